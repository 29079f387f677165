/*
 * Connects the five period radio buttons and six statistic text views of GPMDataStatFragment to
 * the views of a layout, and releases them again. bind looks up each id in the given source, casts
 * the view to the field's declared type and assigns it; unbind clears the same eleven fields.
 * ButterKnife uses it when the fragment binds its inflated view in onCreateView, so the fields are
 * filled before onActivityCreated reads them.
 */
package com.garlanix.shop.ui.goldproducemoney;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class GPMDataStatFragment$$ViewBinder<T extends GPMDataStatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair is a lookup, then a cast. findRequiredView fails with the quoted field description
    // if the id is absent from source. castView fails the same way if the view is not of the
    // field's type. A layout change therefore shows up here at bind time rather than as a later
    // null.
    view = finder.findRequiredView(source, R.id.rb_today, "field 'rb_today'");
    target.rb_today = finder.castView(view, R.id.rb_today, "field 'rb_today'");
    view = finder.findRequiredView(source, R.id.rb_yest, "field 'rb_yest'");
    target.rb_yest = finder.castView(view, R.id.rb_yest, "field 'rb_yest'");
    view = finder.findRequiredView(source, R.id.rb_7_days, "field 'rb_7_days'");
    target.rb_7_days = finder.castView(view, R.id.rb_7_days, "field 'rb_7_days'");
    view = finder.findRequiredView(source, R.id.rb_30_days, "field 'rb_30_days'");
    target.rb_30_days = finder.castView(view, R.id.rb_30_days, "field 'rb_30_days'");
    view = finder.findRequiredView(source, R.id.rb_this_year, "field 'rb_this_year'");
    target.rb_this_year = finder.castView(view, R.id.rb_this_year, "field 'rb_this_year'");
    view = finder.findRequiredView(source, R.id.tv_registered_number, "field 'tv_registered_number'");
    target.tv_registered_number = finder.castView(view, R.id.tv_registered_number, "field 'tv_registered_number'");
    view = finder.findRequiredView(source, R.id.tv_real_name_number, "field 'tv_real_name_number'");
    target.tv_real_name_number = finder.castView(view, R.id.tv_real_name_number, "field 'tv_real_name_number'");
    view = finder.findRequiredView(source, R.id.tv_user_order_weight, "field 'tv_user_order_weight'");
    target.tv_user_order_weight = finder.castView(view, R.id.tv_user_order_weight, "field 'tv_user_order_weight'");
    view = finder.findRequiredView(source, R.id.tv_user_order_amount, "field 'tv_user_order_amount'");
    target.tv_user_order_amount = finder.castView(view, R.id.tv_user_order_amount, "field 'tv_user_order_amount'");
    view = finder.findRequiredView(source, R.id.tv_no_remit_order_weight, "field 'tv_no_remit_order_weight'");
    target.tv_no_remit_order_weight = finder.castView(view, R.id.tv_no_remit_order_weight, "field 'tv_no_remit_order_weight'");
    view = finder.findRequiredView(source, R.id.tv_no_remit_order_amount, "field 'tv_no_remit_order_amount'");
    target.tv_no_remit_order_amount = finder.castView(view, R.id.tv_no_remit_order_amount, "field 'tv_no_remit_order_amount'");
  }

  /**
   * Sets every field bound above back to null so the fragment keeps no references to views of a
   * layout that is gone; each field set in bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.rb_today = null;
    target.rb_yest = null;
    target.rb_7_days = null;
    target.rb_30_days = null;
    target.rb_this_year = null;
    target.tv_registered_number = null;
    target.tv_real_name_number = null;
    target.tv_user_order_weight = null;
    target.tv_user_order_amount = null;
    target.tv_no_remit_order_weight = null;
    target.tv_no_remit_order_amount = null;
  }
}
