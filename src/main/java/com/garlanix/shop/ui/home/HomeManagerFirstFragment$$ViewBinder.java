/*
 * Connects six fields of HomeManagerFirstFragment to views in an inflated layout. bind looks up
 * each id in source, casts the view to the field's type and stores it. If a view is missing or has
 * the wrong type, the call throws with the quoted field description. Every lookup is required, so
 * the layout must contain all six ids. unbind sets the same six fields back to null.
 */
package com.garlanix.shop.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class HomeManagerFirstFragment$$ViewBinder<T extends HomeManagerFirstFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_goods_manage, "field 'rl_goods_manage'");
    target.rl_goods_manage = finder.castView(view, R.id.rl_goods_manage, "field 'rl_goods_manage'");
    view = finder.findRequiredView(source, R.id.rl_order_manage, "field 'rl_order_manage'");
    target.rl_order_manage = finder.castView(view, R.id.rl_order_manage, "field 'rl_order_manage'");
    view = finder.findRequiredView(source, R.id.rl_add_goods, "field 'rl_add_goods'");
    target.rl_add_goods = finder.castView(view, R.id.rl_add_goods, "field 'rl_add_goods'");
    view = finder.findRequiredView(source, R.id.rl_clerk_manage, "field 'rl_clerk_manage'");
    target.rl_clerk_manage = finder.castView(view, R.id.rl_clerk_manage, "field 'rl_clerk_manage'");
    view = finder.findRequiredView(source, R.id.rl_sales_map, "field 'rl_sales_map'");
    target.rl_sales_map = finder.castView(view, R.id.rl_sales_map, "field 'rl_sales_map'");
    view = finder.findRequiredView(source, R.id.rl_data_stat, "field 'rl_data_stat'");
    target.rl_data_stat = finder.castView(view, R.id.rl_data_stat, "field 'rl_data_stat'");
  }

  /**
   * After this the fields are null, so registering clicks or any other use has to wait for the
   * next bind.
   */
  @Override public void unbind(T target) {
    target.rl_goods_manage = null;
    target.rl_order_manage = null;
    target.rl_add_goods = null;
    target.rl_clerk_manage = null;
    target.rl_sales_map = null;
    target.rl_data_stat = null;
  }
}
