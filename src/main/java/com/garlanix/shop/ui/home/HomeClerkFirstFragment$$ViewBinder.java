/*
 * Binds the six menu rows of HomeClerkFirstFragment to its fields and nulls them on unbind. Five
 * rows are required and throw when their id is missing from the inflated layout.
 */
package com.garlanix.shop.ui.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class HomeClerkFirstFragment$$ViewBinder<T extends com.garlanix.shop.ui.home.HomeClerkFirstFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_goods_manage, "field 'rl_goods_manage'");
    target.rl_goods_manage = (RelativeLayout) finder.castView(view, R.id.rl_goods_manage, "field 'rl_goods_manage'");
    view = finder.findRequiredView(source, R.id.rl_order_manage, "field 'rl_order_manage'");
    target.rl_order_manage = (RelativeLayout) finder.castView(view, R.id.rl_order_manage, "field 'rl_order_manage'");
    view = finder.findRequiredView(source, R.id.rl_data_stat, "field 'rl_data_stat'");
    target.rl_data_stat = (RelativeLayout) finder.castView(view, R.id.rl_data_stat, "field 'rl_data_stat'");
    view = finder.findRequiredView(source, R.id.rl_sales_map, "field 'rl_sales_map'");
    target.rl_sales_map = (RelativeLayout) finder.castView(view, R.id.rl_sales_map, "field 'rl_sales_map'");
    view = finder.findRequiredView(source, R.id.rl_menmber_manage, "field 'rl_menmber_manage'");
    target.rl_menmber_manage = (RelativeLayout) finder.castView(view, R.id.rl_menmber_manage, "field 'rl_menmber_manage'");
    // rl_sales_bonus is looked up as optional. findOptionalView returns null when the layout has
    // no such id, castView passes that null through, and the field is left null, which matches its
    // @Nullable annotation.
    view = finder.findOptionalView(source, R.id.rl_sales_bonus, null);
    target.rl_sales_bonus = (RelativeLayout) finder.castView(view, R.id.rl_sales_bonus, "field 'rl_sales_bonus'");
  }

  @Override public void unbind(T target) {
    target.rl_goods_manage = null;
    target.rl_order_manage = null;
    target.rl_data_stat = null;
    target.rl_sales_map = null;
    target.rl_menmber_manage = null;
    target.rl_sales_bonus = null;
  }
}
