/*
 * Fills nine package-visible view fields of OrderSearchNewActivity from the layout, using one
 * findRequiredView and castView pair per id. unbind nulls the same nine fields so the activity no
 * longer holds its views.
 */
package com.garlanix.shop.ui.ordermanage;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

// Generated code from Butter Knife. Do not modify!
public class OrderSearchNewActivity$$ViewBinder<T extends com.garlanix.shop.ui.ordermanage.OrderSearchNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id makes bind fail, naming the field in the message, before
   * the activity's initView can touch the view. castView then casts to the declared field type, so
   * a view of another class under the same id also fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    view = finder.findRequiredView(source, R.id.mrl, "field 'mMaterialRefreshLayout'");
    target.mMaterialRefreshLayout = finder.castView(view, R.id.mrl, "field 'mMaterialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.et_search_condi, "field 'et_search_condi'");
    target.et_search_condi = finder.castView(view, R.id.et_search_condi, "field 'et_search_condi'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    view = finder.findRequiredView(source, R.id.gv_rencent, "field 'gv_rencent'");
    target.gv_rencent = finder.castView(view, R.id.gv_rencent, "field 'gv_rencent'");
    view = finder.findRequiredView(source, R.id.tv_no_history, "field 'tv_no_history'");
    target.tv_no_history = finder.castView(view, R.id.tv_no_history, "field 'tv_no_history'");
    view = finder.findRequiredView(source, R.id.rl_recently, "field 'rl_recently'");
    target.rl_recently = finder.castView(view, R.id.rl_recently, "field 'rl_recently'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
  }

  /**
   * Runs in the same order as bind; any field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.rl_back = null;
    target.mMaterialRefreshLayout = null;
    target.mListView = null;
    target.et_search_condi = null;
    target.iv_delete = null;
    target.gv_rencent = null;
    target.tv_no_history = null;
    target.rl_recently = null;
    target.rl_no_data = null;
  }
}
