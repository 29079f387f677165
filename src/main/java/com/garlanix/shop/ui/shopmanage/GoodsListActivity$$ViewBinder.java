/*
 * Wires GoodsListActivity's four view fields. bind finds each required view by id in the source
 * and casts it into its field, and unbind sets all four back to null. GoodsListActivity binds
 * right after setContentView, so every id must be present in that layout.
 */
package com.garlanix.shop.ui.shopmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class GoodsListActivity$$ViewBinder<T extends com.garlanix.shop.ui.shopmanage.GoodsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    // Here the field names differ from the ids: id mrl fills mMaterialRefreshLayout and id
    // gridview fills mGridView. The quoted text names the field in error messages.
    view = finder.findRequiredView(source, R.id.mrl, "field 'mMaterialRefreshLayout'");
    target.mMaterialRefreshLayout = finder.castView(view, R.id.mrl, "field 'mMaterialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
  }

  @Override public void unbind(T target) {
    target.btn_right = null;
    target.mMaterialRefreshLayout = null;
    target.mGridView = null;
    target.rl_no_data = null;
  }
}
