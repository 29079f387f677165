/*
 * Binds the activity's refresh layout, grid and no-data view from their ids through ButterKnife,
 * and clears those fields again on unbind.
 */
package com.garlanix.shop.ui.shopmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class SupplyGoodsTemplateGoodsListActivity$$ViewBinder<T extends com.garlanix.shop.ui.shopmanage.SupplyGoodsTemplateGoodsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when an id is missing from the
    // layout, so all three ids must exist.
    target.mMaterialRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.mrl, "field 'mMaterialRefreshLayout'"), R.id.mrl, "field 'mMaterialRefreshLayout'");
    target.mGridView = finder.castView((View) finder.findRequiredView(source, R.id.gridview, "field 'mGridView'"), R.id.gridview, "field 'mGridView'");
    target.rl_no_data = finder.castView((View) finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'"), R.id.rl_no_data, "field 'rl_no_data'");
  }

  @Override public void unbind(T target) {
    target.mMaterialRefreshLayout = null;
    target.mGridView = null;
    target.rl_no_data = null;
  }
}
