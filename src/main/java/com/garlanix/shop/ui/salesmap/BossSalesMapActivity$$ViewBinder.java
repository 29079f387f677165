/*
 * Binds BossSalesMapActivity's annotated view fields: bind looks up each required id in the source
 * and casts the view into the matching field, and unbind nulls those same fields again.
 * ButterKnife.bind in the activity's onCreate triggers bind after setContentView, so every id must
 * be present in that layout.
 */
package com.garlanix.shop.ui.salesmap;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class BossSalesMapActivity$$ViewBinder<T extends com.garlanix.shop.ui.salesmap.BossSalesMapActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is absent, so a layout
   * missing any of these views stops the binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = finder.findRequiredView(source, R.id.tv_verified, "field 'tv_verified'");
    target.tv_verified = finder.castView(view, R.id.tv_verified, "field 'tv_verified'");
    view = finder.findRequiredView(source, R.id.tv_shop_num, "field 'tv_shop_num'");
    target.tv_shop_num = finder.castView(view, R.id.tv_shop_num, "field 'tv_shop_num'");
    view = finder.findRequiredView(source, R.id.tv_clerk_num, "field 'tv_clerk_num'");
    target.tv_clerk_num = finder.castView(view, R.id.tv_clerk_num, "field 'tv_clerk_num'");
    view = finder.findRequiredView(source, R.id.tv_downline_num, "field 'tv_downline_num'");
    target.tv_downline_num = finder.castView(view, R.id.tv_downline_num, "field 'tv_downline_num'");
    // The field mRecyclerView is filled from the view with id lv.
    view = finder.findRequiredView(source, R.id.lv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.lv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
    view = finder.findRequiredView(source, R.id.rl_verified_order, "field 'rl_verified_order'");
    target.rl_verified_order = finder.castView(view, R.id.rl_verified_order, "field 'rl_verified_order'");
    view = finder.findRequiredView(source, R.id.iv_flag, "field 'iv_flag'");
    target.iv_flag = finder.castView(view, R.id.iv_flag, "field 'iv_flag'");
    view = finder.findRequiredView(source, R.id.abl, "field 'abl'");
    target.abl = finder.castView(view, R.id.abl, "field 'abl'");
  }

  /**
   * Clearing the same fields that bind set drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.btn_right = null;
    target.tv_verified = null;
    target.tv_shop_num = null;
    target.tv_clerk_num = null;
    target.tv_downline_num = null;
    target.mRecyclerView = null;
    target.rl_no_data = null;
    target.rl_verified_order = null;
    target.iv_flag = null;
    target.abl = null;
  }
}
