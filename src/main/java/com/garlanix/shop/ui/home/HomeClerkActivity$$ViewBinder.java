/*
 * Binds eleven views of HomeClerkActivity to the activity's package-visible fields: the header
 * area, three sales text views, the shop row with its logo and name, the settings button, the wave
 * view, the pager and the dot container. For an activity, ButterKnife.bind(this) passes the
 * activity as the source, so lookups run against its content view, which must already be set.
 * unbind nulls the same eleven fields.
 */
package com.garlanix.shop.ui.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.customview.CircleImageView;
import com.garlanix.shop.logic.customview.WaveView;

public class HomeClerkActivity$$ViewBinder<T extends com.garlanix.shop.ui.home.HomeClerkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a missing id throws an exception naming the field. castView
   * fails the same way if the view has another type, for example if the view at ci_shop_logo is
   * not a CircleImageView.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_up, "field 'home_up'");
    target.home_up = (RelativeLayout) finder.castView(view, R.id.home_up, "field 'home_up'");
    view = finder.findRequiredView(source, R.id.tv_today_sale, "field 'tv_today_sale'");
    target.tv_today_sale = (TextView) finder.castView(view, R.id.tv_today_sale, "field 'tv_today_sale'");
    view = finder.findRequiredView(source, R.id.tv_sum_sale, "field 'tv_sum_sale'");
    target.tv_sum_sale = (TextView) finder.castView(view, R.id.tv_sum_sale, "field 'tv_sum_sale'");
    view = finder.findRequiredView(source, R.id.tv_month_sale, "field 'tv_month_sale'");
    target.tv_month_sale = (TextView) finder.castView(view, R.id.tv_month_sale, "field 'tv_month_sale'");
    view = finder.findRequiredView(source, R.id.rl_shop, "field 'rl_shop'");
    target.rl_shop = (RelativeLayout) finder.castView(view, R.id.rl_shop, "field 'rl_shop'");
    view = finder.findRequiredView(source, R.id.ci_shop_logo, "field 'ci_shop_logo'");
    target.ci_shop_logo = (CircleImageView) finder.castView(view, R.id.ci_shop_logo, "field 'ci_shop_logo'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_name = (TextView) finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    view = finder.findRequiredView(source, R.id.ib_personal_set, "field 'ib_personal_set'");
    target.ib_personal_set = (ImageButton) finder.castView(view, R.id.ib_personal_set, "field 'ib_personal_set'");
    // The resource id is waveview in lower case while the field is waveView. The description
    // string uses the field name, so errors point at the Java field.
    view = finder.findRequiredView(source, R.id.waveview, "field 'waveView'");
    target.waveView = (WaveView) finder.castView(view, R.id.waveview, "field 'waveView'");
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'vp_pager'");
    target.vp_pager = (ViewPager) finder.castView(view, R.id.vp_pager, "field 'vp_pager'");
    view = finder.findRequiredView(source, R.id.ll_point_group, "field 'll_point_group'");
    target.ll_point_group = (LinearLayout) finder.castView(view, R.id.ll_point_group, "field 'll_point_group'");
  }

  @Override public void unbind(T target) {
    target.home_up = null;
    target.tv_today_sale = null;
    target.tv_sum_sale = null;
    target.tv_month_sale = null;
    target.rl_shop = null;
    target.ci_shop_logo = null;
    target.tv_shop_name = null;
    target.ib_personal_set = null;
    target.waveView = null;
    target.vp_pager = null;
    target.ll_point_group = null;
  }
}
