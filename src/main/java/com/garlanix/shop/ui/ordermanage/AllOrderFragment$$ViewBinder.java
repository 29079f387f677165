/*
 * Wires the order fragment's three view fields to views in the source. bind looks up each required
 * id (mrl, listview and rl_no_data), casts the view to the field's type and stores it, passing a
 * field description that names the field in any lookup error; unbind sets all three fields back to
 * null.
 */
package com.garlanix.shop.ui.ordermanage;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.garlanix.shop.R;

public class AllOrderFragment$$ViewBinder<T extends AllOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mMaterialRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.mrl, "field 'mMaterialRefreshLayout'"), R.id.mrl, "field 'mMaterialRefreshLayout'");
    target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'mListView'"), R.id.listview, "field 'mListView'");
    target.rl_no_data = finder.castView((View) finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'"), R.id.rl_no_data, "field 'rl_no_data'");
  }

  @Override public void unbind(T target) {
    target.mMaterialRefreshLayout = null;
    target.mListView = null;
    target.rl_no_data = null;
  }
}
