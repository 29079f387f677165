/*
 * Fills the six menu tile fields of the first home fragment from a view tree, and clears them
 * again. bind looks up each id in source, failing with the quoted field name if it is absent, and
 * casts the view to its field's type. unbind sets the same six fields to null.
 */
package com.garlanix.shop.ui.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class HomeBossFirstFragment$$ViewBinder<T extends com.garlanix.shop.ui.home.HomeBossFirstFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the fragment's inflated root view, so this must run after inflation and before the
   * tiles are given listeners.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_shop_manage, "field 'rl_shop_manage'");
    target.rl_shop_manage = finder.castView(view, R.id.rl_shop_manage, "field 'rl_shop_manage'");
    view = finder.findRequiredView(source, R.id.rl_goods_manage, "field 'rl_goods_manage'");
    target.rl_goods_manage = finder.castView(view, R.id.rl_goods_manage, "field 'rl_goods_manage'");
    view = finder.findRequiredView(source, R.id.rl_order_manage, "field 'rl_order_manage'");
    target.rl_order_manage = finder.castView(view, R.id.rl_order_manage, "field 'rl_order_manage'");
    view = finder.findRequiredView(source, R.id.rl_sales_map, "field 'rl_sales_map'");
    target.rl_sales_map = finder.castView(view, R.id.rl_sales_map, "field 'rl_sales_map'");
    view = finder.findRequiredView(source, R.id.rl_data_stat, "field 'rl_data_stat'");
    target.rl_data_stat = finder.castView(view, R.id.rl_data_stat, "field 'rl_data_stat'");
    view = finder.findRequiredView(source, R.id.rl_pricing, "field 'rl_pricing'");
    target.rl_pricing = finder.castView(view, R.id.rl_pricing, "field 'rl_pricing'");
  }

  /**
   * After this the fields are null, so setting listeners or any other use of the tiles must happen
   * between bind and unbind.
   */
  @Override public void unbind(T target) {
    target.rl_shop_manage = null;
    target.rl_goods_manage = null;
    target.rl_order_manage = null;
    target.rl_sales_map = null;
    target.rl_data_stat = null;
    target.rl_pricing = null;
  }
}
