/*
 * Binds the six menu rows of HomeBossSecondFragment from its inflated layout to the fragment's
 * package-visible RelativeLayout fields, and clears them again. ButterKnife.bind calls bind with
 * the fragment's root view as the source. unbind nulls the same six fields, so the fragment no
 * longer holds those views afterwards.
 */
package com.garlanix.shop.ui.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class HomeBossSecondFragment$$ViewBinder<T extends com.garlanix.shop.ui.home.HomeBossSecondFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each row is looked up with findRequiredView, which throws if the id is absent from source.
   * castView then checks that the view is a RelativeLayout. The quoted field name only appears in
   * the error messages of those two calls.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_boss_menmber_manage, "field 'rl_boss_menmber_manage'");
    target.rl_boss_menmber_manage = (RelativeLayout) finder.castView(view, R.id.rl_boss_menmber_manage, "field 'rl_boss_menmber_manage'");
    view = finder.findRequiredView(source, R.id.rl_sales_rank, "field 'rl_sales_rank'");
    target.rl_sales_rank = (RelativeLayout) finder.castView(view, R.id.rl_sales_rank, "field 'rl_sales_rank'");
    view = finder.findRequiredView(source, R.id.rl_sales_bonus, "field 'rl_sales_bonus'");
    target.rl_sales_bonus = (RelativeLayout) finder.castView(view, R.id.rl_sales_bonus, "field 'rl_sales_bonus'");
    view = finder.findRequiredView(source, R.id.rl_marketing_tool, "field 'rl_marketing_tool'");
    target.rl_marketing_tool = (RelativeLayout) finder.castView(view, R.id.rl_marketing_tool, "field 'rl_marketing_tool'");
    view = finder.findRequiredView(source, R.id.rl_bus_union, "field 'rl_bus_union'");
    target.rl_bus_union = (RelativeLayout) finder.castView(view, R.id.rl_bus_union, "field 'rl_bus_union'");
    view = finder.findRequiredView(source, R.id.rl_gold_produce_money, "field 'rl_gold_produce_money'");
    target.rl_gold_produce_money = (RelativeLayout) finder.castView(view, R.id.rl_gold_produce_money, "field 'rl_gold_produce_money'");
  }

  @Override public void unbind(T target) {
    target.rl_boss_menmber_manage = null;
    target.rl_sales_rank = null;
    target.rl_sales_bonus = null;
    target.rl_marketing_tool = null;
    target.rl_bus_union = null;
    target.rl_gold_produce_money = null;
  }
}
