/*
 * Wires the @Bind fields of MyDistMenmbersActivity: bind looks up each view by id in the source,
 * casts it to the field's type and assigns it to the target, and unbind clears the same eight
 * fields. ButterKnife.bind(this) in the activity's onCreate runs bind after setContentView, so
 * every id must exist in that layout.
 */
package com.garlanix.shop.ui.distribution;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class MyDistMenmbersActivity$$ViewBinder<T extends MyDistMenmbersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.mrl, "field 'mMaterialRefreshLayout'");
    target.mMaterialRefreshLayout = finder.castView(view, R.id.mrl, "field 'mMaterialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.rl_up, "field 'rl_up'");
    target.rl_up = finder.castView(view, R.id.rl_up, "field 'rl_up'");
    view = finder.findRequiredView(source, R.id.rl_list_title, "field 'rl_list_title'");
    target.rl_list_title = finder.castView(view, R.id.rl_list_title, "field 'rl_list_title'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
    view = finder.findRequiredView(source, R.id.tv_sum_num, "field 'tv_sum_num'");
    target.tv_sum_num = finder.castView(view, R.id.tv_sum_num, "field 'tv_sum_num'");
    view = finder.findRequiredView(source, R.id.tv_com, "field 'tv_com'");
    target.tv_com = finder.castView(view, R.id.tv_com, "field 'tv_com'");
    view = finder.findRequiredView(source, R.id.bt_downline, "field 'bt_downline'");
    target.bt_downline = finder.castView(view, R.id.bt_downline, "field 'bt_downline'");
  }

  /**
   * Nulling the fields drops the activity's references to its views; any use of them after this
   * sees null.
   */
  @Override public void unbind(T target) {
    target.mMaterialRefreshLayout = null;
    target.mListView = null;
    target.rl_up = null;
    target.rl_list_title = null;
    target.rl_no_data = null;
    target.tv_sum_num = null;
    target.tv_com = null;
    target.bt_downline = null;
  }
}
