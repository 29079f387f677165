/*
 * Connects OrderFragment's refresh layout, list and no-data view to views inside the fragment's
 * inflated layout. bind requires each id to exist in source and casts the view to the field's
 * type. unbind sets the same three fields to null so the fragment drops its view references when
 * its view goes away.
 */
package com.garlanix.shop.ui.ordermanage;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.garlanix.shop.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source here is the view inflated in onCreateView, which is passed to ButterKnife.bind(this,
   * view).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.mrl, "field 'mMaterialRefreshLayout'");
    target.mMaterialRefreshLayout = (MaterialRefreshLayout) finder.castView(view, R.id.mrl, "field 'mMaterialRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.listview, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = (RelativeLayout) finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
  }

  /**
   * Nulls exactly the three fields that bind fills.
   */
  @Override public void unbind(T target) {
    target.mMaterialRefreshLayout = null;
    target.mListView = null;
    target.rl_no_data = null;
  }
}
