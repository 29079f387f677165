/*
 * Ties eleven fields of HomeManagerActivity to views by id: a clickable header layout, three sales
 * texts, the shop row with its logo and name, a settings button, the wave view, the pager and the
 * dot container. bind finds each view in source, casts it to the field's declared type and assigns
 * it. If a view is absent or has the wrong type, the call fails with an exception that names the
 * field. unbind sets all eleven back to null.
 */
package com.garlanix.shop.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class HomeManagerActivity$$ViewBinder<T extends HomeManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_up, "field 'home_up'");
    target.home_up = finder.castView(view, R.id.home_up, "field 'home_up'");
    view = finder.findRequiredView(source, R.id.tv_sum_sale, "field 'tv_sum_sale'");
    target.tv_sum_sale = finder.castView(view, R.id.tv_sum_sale, "field 'tv_sum_sale'");
    view = finder.findRequiredView(source, R.id.tv_month_sale, "field 'tv_month_sale'");
    target.tv_month_sale = finder.castView(view, R.id.tv_month_sale, "field 'tv_month_sale'");
    view = finder.findRequiredView(source, R.id.tv_today_sale, "field 'tv_today_sale'");
    target.tv_today_sale = finder.castView(view, R.id.tv_today_sale, "field 'tv_today_sale'");
    view = finder.findRequiredView(source, R.id.rl_shop, "field 'rl_shop'");
    target.rl_shop = finder.castView(view, R.id.rl_shop, "field 'rl_shop'");
    view = finder.findRequiredView(source, R.id.ci_shop_logo, "field 'ci_shop_logo'");
    target.ci_shop_logo = finder.castView(view, R.id.ci_shop_logo, "field 'ci_shop_logo'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    view = finder.findRequiredView(source, R.id.ib_personal_set, "field 'ib_personal_set'");
    target.ib_personal_set = finder.castView(view, R.id.ib_personal_set, "field 'ib_personal_set'");
    // The layout id is waveview in lower case while the field is waveView. The description string
    // names the field, so an error would mention waveView.
    view = finder.findRequiredView(source, R.id.waveview, "field 'waveView'");
    target.waveView = finder.castView(view, R.id.waveview, "field 'waveView'");
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'vp_pager'");
    target.vp_pager = finder.castView(view, R.id.vp_pager, "field 'vp_pager'");
    view = finder.findRequiredView(source, R.id.ll_point_group, "field 'll_point_group'");
    target.ll_point_group = finder.castView(view, R.id.ll_point_group, "field 'll_point_group'");
  }

  /**
   * Fields are cleared in the order they were bound. After this the activity must not use any of
   * them until bind runs again.
   */
  @Override public void unbind(T target) {
    target.home_up = null;
    target.tv_sum_sale = null;
    target.tv_month_sale = null;
    target.tv_today_sale = null;
    target.rl_shop = null;
    target.ci_shop_logo = null;
    target.tv_shop_name = null;
    target.ib_personal_set = null;
    target.waveView = null;
    target.vp_pager = null;
    target.ll_point_group = null;
  }
}
