/*
 * Copies the nine views that CreateShopActivity marks with @Bind from the inflated layout into its
 * fields, and clears them again. ButterKnife.bind in the activity's init runs bind, so the layout
 * must already be set when it runs. Each view is found by its resource id and then cast to the
 * field's declared type.
 */
package com.garlanix.shop.ui.shopmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class CreateShopActivity$$ViewBinder<T extends com.garlanix.shop.ui.shopmanage.CreateShopActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks one of these ids fails here rather than
   * leaving a null field. The quoted field name is the label used in that failure.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'iv_shop'");
    target.iv_shop = finder.castView(view, R.id.iv_shop, "field 'iv_shop'");
    view = finder.findRequiredView(source, R.id.et_shop_name, "field 'et_shop_name'");
    target.et_shop_name = finder.castView(view, R.id.et_shop_name, "field 'et_shop_name'");
    view = finder.findRequiredView(source, R.id.rl_shop_addr_city, "field 'rl_shop_addr_city'");
    target.rl_shop_addr_city = finder.castView(view, R.id.rl_shop_addr_city, "field 'rl_shop_addr_city'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tv_shop_address'");
    target.tv_shop_address = finder.castView(view, R.id.tv_shop_address, "field 'tv_shop_address'");
    view = finder.findRequiredView(source, R.id.et_shop_addr_detail, "field 'et_shop_addr_detail'");
    target.et_shop_addr_detail = finder.castView(view, R.id.et_shop_addr_detail, "field 'et_shop_addr_detail'");
    view = finder.findRequiredView(source, R.id.rl_shop_brand, "field 'rl_shop_brand'");
    target.rl_shop_brand = finder.castView(view, R.id.rl_shop_brand, "field 'rl_shop_brand'");
    view = finder.findRequiredView(source, R.id.tv_shop_brand, "field 'tv_shop_brand'");
    target.tv_shop_brand = finder.castView(view, R.id.tv_shop_brand, "field 'tv_shop_brand'");
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'bt_commit'");
    target.bt_commit = finder.castView(view, R.id.bt_commit, "field 'bt_commit'");
    view = finder.findRequiredView(source, R.id.fl_photo_flag, "field 'fl_photo_flag'");
    target.fl_photo_flag = finder.castView(view, R.id.fl_photo_flag, "field 'fl_photo_flag'");
  }

  /**
   * Drops each reference so the target no longer holds the views. The fields are cleared in the
   * same order they were bound.
   */
  @Override public void unbind(T target) {
    target.iv_shop = null;
    target.et_shop_name = null;
    target.rl_shop_addr_city = null;
    target.tv_shop_address = null;
    target.et_shop_addr_detail = null;
    target.rl_shop_brand = null;
    target.tv_shop_brand = null;
    target.bt_commit = null;
    target.fl_photo_flag = null;
  }
}
