/*
 * Binds the tab bar and view pager of GoldProduceMoneyActivity to the views with ids tl_tabs and
 * vp_pager. It fails with the quoted field description if either view is missing or of the wrong
 * type, and unbind sets both fields back to null.
 */
package com.garlanix.shop.ui.goldproducemoney;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class GoldProduceMoneyActivity$$ViewBinder<T extends GoldProduceMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_tabs, "field 'tl_tabs'");
    target.tl_tabs = finder.castView(view, R.id.tl_tabs, "field 'tl_tabs'");
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'vp_pager'");
    target.vp_pager = finder.castView(view, R.id.vp_pager, "field 'vp_pager'");
  }

  @Override public void unbind(T target) {
    target.tl_tabs = null;
    target.vp_pager = null;
  }
}
