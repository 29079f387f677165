/*
 * Connects MyDistOrderActivity's five view fields to the views with the matching ids in the
 * source, and clears them again. bind looks up each id as a required view and casts it to the
 * field's declared type. unbind sets every one of those fields back to null, so the activity no
 * longer holds the views.
 */
package com.garlanix.shop.ui.distribution;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class MyDistOrderActivity$$ViewBinder<T extends com.garlanix.shop.ui.distribution.MyDistOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks one of these ids fails here, before the
   * activity ever uses the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mrl, "field 'mMaterialRefreshLayout'");
    target.mMaterialRefreshLayout = finder.castView(view, R.id.mrl, "field 'mMaterialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
    view = finder.findRequiredView(source, R.id.et_search_condi, "field 'et_search_condi'");
    target.et_search_condi = finder.castView(view, R.id.et_search_condi, "field 'et_search_condi'");
    view = finder.findRequiredView(source, R.id.ibt_serch, "field 'ibt_serch'");
    target.ibt_serch = finder.castView(view, R.id.ibt_serch, "field 'ibt_serch'");
  }

  @Override public void unbind(T target) {
    target.mMaterialRefreshLayout = null;
    target.mListView = null;
    target.rl_no_data = null;
    target.et_search_condi = null;
    target.ibt_serch = null;
  }
}
