/*
 * Connects MarketingToolActivity's four row fields to the RelativeLayouts with matching ids; bind
 * finds each required view in the source, casts it and assigns it, and unbind sets all four back
 * to null so the activity no longer holds the views.
 */
package com.garlanix.shop.ui.marketingtool;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class MarketingToolActivity$$ViewBinder<T extends MarketingToolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the target field, so an absent or mistyped view can be
    // reported against that field.
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rl_coupon'");
    target.rl_coupon = (RelativeLayout) finder.castView(view, R.id.rl_coupon, "field 'rl_coupon'");
    view = finder.findRequiredView(source, R.id.rl_scratch, "field 'rl_scratch'");
    target.rl_scratch = (RelativeLayout) finder.castView(view, R.id.rl_scratch, "field 'rl_scratch'");
    view = finder.findRequiredView(source, R.id.rl_egg_renzy, "field 'rl_egg_renzy'");
    target.rl_egg_renzy = (RelativeLayout) finder.castView(view, R.id.rl_egg_renzy, "field 'rl_egg_renzy'");
    view = finder.findRequiredView(source, R.id.rl_lucky_wheel, "field 'rl_lucky_wheel'");
    target.rl_lucky_wheel = (RelativeLayout) finder.castView(view, R.id.rl_lucky_wheel, "field 'rl_lucky_wheel'");
  }

  @Override
  public void unbind(T target) {
    target.rl_coupon = null;
    target.rl_scratch = null;
    target.rl_egg_renzy = null;
    target.rl_lucky_wheel = null;
  }
}
