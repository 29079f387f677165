/*
 * Connects the three clickable rows of HomeClerkSecondFragment to views in an inflated layout.
 * bind looks up each id in source, casts the view to the field's type and assigns it. A missing
 * view or a wrong type ends the call with an exception that carries the quoted field description.
 */
package com.garlanix.shop.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class HomeClerkSecondFragment$$ViewBinder<T extends HomeClerkSecondFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_sales_rank, "field 'rl_sales_rank'");
    target.rl_sales_rank = finder.castView(view, R.id.rl_sales_rank, "field 'rl_sales_rank'");
    view = finder.findRequiredView(source, R.id.rl_marketing_tool, "field 'rl_marketing_tool'");
    target.rl_marketing_tool = finder.castView(view, R.id.rl_marketing_tool, "field 'rl_marketing_tool'");
    view = finder.findRequiredView(source, R.id.rl_shop_preview, "field 'rl_shop_preview'");
    target.rl_shop_preview = finder.castView(view, R.id.rl_shop_preview, "field 'rl_shop_preview'");
  }

  /**
   * Clears the same three fields, so after this the fragment must not touch them until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.rl_sales_rank = null;
    target.rl_marketing_tool = null;
    target.rl_shop_preview = null;
  }
}
