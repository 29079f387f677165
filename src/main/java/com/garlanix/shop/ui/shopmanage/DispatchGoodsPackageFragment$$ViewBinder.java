/*
 * Wires DispatchGoodsPackageFragment's five view fields. bind finds each required view by id in
 * the source and casts it into the matching field, and unbind sets every one of them back to null.
 * The fragment's onSuccess checks ll_point_group for null to tell whether unbind has already run.
 */
package com.garlanix.shop.ui.shopmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class DispatchGoodsPackageFragment$$ViewBinder<T extends com.garlanix.shop.ui.shopmanage.DispatchGoodsPackageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_apply, "field 'bt_apply'");
    target.bt_apply = finder.castView(view, R.id.bt_apply, "field 'bt_apply'");
    view = finder.findRequiredView(source, R.id.rl_brand_des, "field 'rl_brand_des'");
    target.rl_brand_des = finder.castView(view, R.id.rl_brand_des, "field 'rl_brand_des'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'vp_pager'");
    target.vp_pager = finder.castView(view, R.id.vp_pager, "field 'vp_pager'");
    view = finder.findRequiredView(source, R.id.ll_point_group, "field 'll_point_group'");
    target.ll_point_group = finder.castView(view, R.id.ll_point_group, "field 'll_point_group'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView; after this the fragment's view fields are
   * null until the next bind.
   */
  @Override public void unbind(T target) {
    target.bt_apply = null;
    target.rl_brand_des = null;
    target.tv_name = null;
    target.vp_pager = null;
    target.ll_point_group = null;
  }
}
