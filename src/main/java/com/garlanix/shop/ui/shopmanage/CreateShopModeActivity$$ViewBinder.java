/*
 * Connects the open-shop mode screen to its layout for ButterKnife. bind finds the brand panel,
 * the supply-chain panel and the apply button by id and stores them in the target. unbind sets all
 * three back to null.
 */
package com.garlanix.shop.ui.shopmanage;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class CreateShopModeActivity$$ViewBinder<T extends CreateShopModeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout without one of these ids fails at bind with the quoted
    // field name.
    view = finder.findRequiredView(source, R.id.rl_brand_create_shop, "field 'rl_brand_create_shop'");
    target.rl_brand_create_shop = finder.castView(view, R.id.rl_brand_create_shop, "field 'rl_brand_create_shop'");
    view = finder.findRequiredView(source, R.id.rl_goods_create_shop, "field 'rl_goods_create_shop'");
    target.rl_goods_create_shop = finder.castView(view, R.id.rl_goods_create_shop, "field 'rl_goods_create_shop'");
    view = finder.findRequiredView(source, R.id.bt_apply, "field 'bt_apply'");
    target.bt_apply = finder.castView(view, R.id.bt_apply, "field 'bt_apply'");
  }

  @Override public void unbind(T target) {
    target.rl_brand_create_shop = null;
    target.rl_goods_create_shop = null;
    target.bt_apply = null;
  }
}
