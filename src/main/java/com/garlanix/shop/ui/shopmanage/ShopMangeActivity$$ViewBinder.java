/*
 * Fills four view fields of a ShopMangeActivity from the layout by id, and clears them again. bind
 * looks up each id with findRequiredView, which fails with the given field description if the view
 * is absent, then casts the view to the field's type; unbind sets the same four fields to null.
 */
package com.garlanix.shop.ui.shopmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class ShopMangeActivity$$ViewBinder<T extends ShopMangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = finder.findRequiredView(source, R.id.mrl, "field 'mMaterialRefreshLayout'");
    target.mMaterialRefreshLayout = finder.castView(view, R.id.mrl, "field 'mMaterialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
  }

  /**
   * Drops every view reference bind set, so the activity holds none after unbinding.
   */
  @Override public void unbind(T target) {
    target.btn_right = null;
    target.mMaterialRefreshLayout = null;
    target.mListView = null;
    target.rl_no_data = null;
  }
}
