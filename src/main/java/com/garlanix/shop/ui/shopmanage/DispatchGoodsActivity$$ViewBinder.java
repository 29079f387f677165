/*
 * Wires DispatchGoodsActivity's tab strip and pager: bind finds each required view by id in the
 * source and casts it into tl_tabs or vp_pager, and unbind sets both fields back to null.
 */
package com.garlanix.shop.ui.shopmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class DispatchGoodsActivity$$ViewBinder<T extends com.garlanix.shop.ui.shopmanage.DispatchGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // onCreate binds right after setContentView, so both ids must exist in the layout it sets.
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
