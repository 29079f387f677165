/*
 * Connects the seven annotated view fields of ManagerSalesMapActivity to views of its layout, and
 * clears them again. bind uses the finder to find each required view by resource id, failing with
 * the quoted field description if it is absent. It stores each view on the target, cast to the
 * field's type. unbind nulls the same seven fields.
 */
package com.garlanix.shop.ui.salesmap;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class ManagerSalesMapActivity$$ViewBinder<T extends com.garlanix.shop.ui.salesmap.ManagerSalesMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = finder.findRequiredView(source, R.id.tv_verified, "field 'tv_verified'");
    target.tv_verified = finder.castView(view, R.id.tv_verified, "field 'tv_verified'");
    view = finder.findRequiredView(source, R.id.tv_clerk_num, "field 'tv_clerk_num'");
    target.tv_clerk_num = finder.castView(view, R.id.tv_clerk_num, "field 'tv_clerk_num'");
    view = finder.findRequiredView(source, R.id.tv_downline_num, "field 'tv_downline_num'");
    target.tv_downline_num = finder.castView(view, R.id.tv_downline_num, "field 'tv_downline_num'");
    // The id lv feeds the field mRecyclerView; the quoted text names the field, not the id.
    view = finder.findRequiredView(source, R.id.lv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.lv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
    view = finder.findRequiredView(source, R.id.abl, "field 'abl'");
    target.abl = finder.castView(view, R.id.abl, "field 'abl'");
  }

  @Override
  public void unbind(T target) {
    target.btn_right = null;
    target.tv_verified = null;
    target.tv_clerk_num = null;
    target.tv_downline_num = null;
    target.mRecyclerView = null;
    target.rl_no_data = null;
    target.abl = null;
  }
}
