/*
 * Connects the six RelativeLayout fields of HomeManagerSecondFragment to views in an inflated
 * layout, and clears them again. bind looks each view up by its resource id in source through the
 * Finder, casts it to the field's type and assigns it. unbind sets every one of those fields back
 * to null so the fragment stops holding the views.
 */
package com.garlanix.shop.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class HomeManagerSecondFragment$$ViewBinder<T extends com.garlanix.shop.ui.home.HomeManagerSecondFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent, so each of these
    // six ids must exist in the bound layout; the quoted string only feeds that message.
    view = finder.findRequiredView(source, R.id.rl_sales_rank, "field 'rl_sales_rank'");
    target.rl_sales_rank = finder.castView(view, R.id.rl_sales_rank, "field 'rl_sales_rank'");
    view = finder.findRequiredView(source, R.id.rl_sales_bonus, "field 'rl_sales_bonus'");
    target.rl_sales_bonus = finder.castView(view, R.id.rl_sales_bonus, "field 'rl_sales_bonus'");
    view = finder.findRequiredView(source, R.id.rl_marketing_tool, "field 'rl_marketing_tool'");
    target.rl_marketing_tool = finder.castView(view, R.id.rl_marketing_tool, "field 'rl_marketing_tool'");
    view = finder.findRequiredView(source, R.id.rl_shop_preview, "field 'rl_shop_preview'");
    target.rl_shop_preview = finder.castView(view, R.id.rl_shop_preview, "field 'rl_shop_preview'");
    view = finder.findRequiredView(source, R.id.rl_bus_union, "field 'rl_bus_union'");
    target.rl_bus_union = finder.castView(view, R.id.rl_bus_union, "field 'rl_bus_union'");
    view = finder.findRequiredView(source, R.id.rl_menmber_manage, "field 'rl_menmber_manage'");
    target.rl_menmber_manage = finder.castView(view, R.id.rl_menmber_manage, "field 'rl_menmber_manage'");
  }

  @Override public void unbind(T target) {
    target.rl_sales_rank = null;
    target.rl_sales_bonus = null;
    target.rl_marketing_tool = null;
    target.rl_shop_preview = null;
    target.rl_bus_union = null;
    target.rl_menmber_manage = null;
  }
}
