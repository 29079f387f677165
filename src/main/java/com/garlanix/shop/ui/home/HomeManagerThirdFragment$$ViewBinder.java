/*
 * Assigns HomeManagerThirdFragment's single rl_gold_produce_money field from the layout by
 * resource id in bind, failing with a message naming that field if the view is absent, and clears
 * the field to null in unbind.
 */
package com.garlanix.shop.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class HomeManagerThirdFragment$$ViewBinder<T extends com.garlanix.shop.ui.home.HomeManagerThirdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_gold_produce_money, "field 'rl_gold_produce_money'");
    target.rl_gold_produce_money = finder.castView(view, R.id.rl_gold_produce_money, "field 'rl_gold_produce_money'");
  }

  @Override public void unbind(T target) {
    target.rl_gold_produce_money = null;
  }
}
