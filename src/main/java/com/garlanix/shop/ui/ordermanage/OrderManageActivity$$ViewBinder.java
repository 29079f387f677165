/*
 * Copies three views from the inflated layout into package-visible fields of OrderManageActivity.
 * bind looks each one up by id and casts it to the field's type, and unbind sets the same three
 * fields back to null.
 */
package com.garlanix.shop.ui.ordermanage;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

// Generated code from Butter Knife. Do not modify!
public class OrderManageActivity$$ViewBinder<T extends com.garlanix.shop.ui.ordermanage.OrderManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so bind never
    // leaves one of these fields null.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = finder.findRequiredView(source, R.id.tl_tabs, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.tl_tabs, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'vp_pager'");
    target.vp_pager = finder.castView(view, R.id.vp_pager, "field 'vp_pager'");
  }

  @Override public void unbind(T target) {
    target.btn_right = null;
    target.slidingTabLayout = null;
    target.vp_pager = null;
  }
}
