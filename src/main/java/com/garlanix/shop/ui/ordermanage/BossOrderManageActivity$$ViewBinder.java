/*
 * Connects the order-management activity's annotated view fields to the views in its inflated
 * layout, and clears them again. bind looks up each of the five required views by id in the
 * source, casts it to the field's type and assigns it to the target. unbind sets the same five
 * fields back to null.
 */
package com.garlanix.shop.ui.ordermanage;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class BossOrderManageActivity$$ViewBinder<T extends BossOrderManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the source, and the quoted field name is used in
    // that error message.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = finder.findRequiredView(source, R.id.rl_shop_info, "field 'rl_shop_info'");
    target.rl_shop_info = finder.castView(view, R.id.rl_shop_info, "field 'rl_shop_info'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    // The id and the field name differ here: the tl_tabs view is assigned to slidingTabLayout.
    view = finder.findRequiredView(source, R.id.tl_tabs, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.tl_tabs, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'vp_pager'");
    target.vp_pager = finder.castView(view, R.id.vp_pager, "field 'vp_pager'");
  }

  @Override public void unbind(T target) {
    // After this, any use of these fields before the next bind would hit null.
    target.btn_right = null;
    target.rl_shop_info = null;
    target.tv_shop_name = null;
    target.slidingTabLayout = null;
    target.vp_pager = null;
  }
}
