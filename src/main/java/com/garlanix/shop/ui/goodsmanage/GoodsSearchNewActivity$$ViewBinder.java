/*
 * Connects the activity's nine @Bind fields to views. bind looks up each id in the source through
 * the finder as a required view, casts it to the field's type and assigns it to the target. unbind
 * sets the same fields back to null. Because the fields are assigned directly, they cannot be
 * private in the activity.
 */
package com.garlanix.shop.ui.goodsmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class GoodsSearchNewActivity$$ViewBinder<T extends com.garlanix.shop.ui.goodsmanage.GoodsSearchNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    // Ids and field names differ here: mrl goes to mMaterialRefreshLayout and listview goes to
    // mListView.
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

  @Override
  public void unbind(T target) {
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
