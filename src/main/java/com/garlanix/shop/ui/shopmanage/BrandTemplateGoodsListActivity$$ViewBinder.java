/*
 * Connects the template goods list screen to its layout for ButterKnife. bind finds the refresh
 * layout, the grid and the empty-data panel by id and stores them in the target. unbind sets all
 * three back to null.
 */
package com.garlanix.shop.ui.shopmanage;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.garlanix.shop.R;

public class BrandTemplateGoodsListActivity$$ViewBinder<T extends BrandTemplateGoodsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids fails during bind with the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.mrl, "field 'mMaterialRefreshLayout'");
    target.mMaterialRefreshLayout = finder.castView(view, R.id.mrl, "field 'mMaterialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
  }

  @Override public void unbind(T target) {
    target.mMaterialRefreshLayout = null;
    target.mGridView = null;
    target.rl_no_data = null;
  }
}
