/*
 * Connects an activity's view fields to the views in its layout by id, and clears them again. bind
 * looks up each of the eleven ids in source, casts each view to its field's type and assigns it;
 * unbind sets the same eleven fields to null. bind can succeed only after the layout holding these
 * ids has been set, which is why the activity binds after setContentView.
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

public class HomeBossActivity$$ViewBinder<T extends com.garlanix.shop.ui.home.HomeBossActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is missing, instead of
   * leaving the field null. castView likewise names the field when the view's type does not match.
   * The one shared local only carries each lookup into its cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_top_bar, "field 'rl_top_bar'");
    target.rl_top_bar = finder.castView(view, R.id.rl_top_bar, "field 'rl_top_bar'");
    view = finder.findRequiredView(source, R.id.home_up, "field 'home_up'");
    target.home_up = finder.castView(view, R.id.home_up, "field 'home_up'");
    view = finder.findRequiredView(source, R.id.tv_sum_sale, "field 'tv_sum_sale'");
    target.tv_sum_sale = finder.castView(view, R.id.tv_sum_sale, "field 'tv_sum_sale'");
    view = finder.findRequiredView(source, R.id.tv_month_sale, "field 'tv_month_sale'");
    target.tv_month_sale = finder.castView(view, R.id.tv_month_sale, "field 'tv_month_sale'");
    view = finder.findRequiredView(source, R.id.tv_today_sale, "field 'tv_today_sale'");
    target.tv_today_sale = finder.castView(view, R.id.tv_today_sale, "field 'tv_today_sale'");
    view = finder.findRequiredView(source, R.id.ci_shop_logo, "field 'ci_shop_logo'");
    target.ci_shop_logo = finder.castView(view, R.id.ci_shop_logo, "field 'ci_shop_logo'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    view = finder.findRequiredView(source, R.id.ib_personal_set, "field 'ib_personal_set'");
    target.ib_personal_set = finder.castView(view, R.id.ib_personal_set, "field 'ib_personal_set'");
    // The id is spelled waveview while the field is waveView. Both must stay as written for the
    // lookup to match the layout and the activity.
    view = finder.findRequiredView(source, R.id.waveview, "field 'waveView'");
    target.waveView = finder.castView(view, R.id.waveview, "field 'waveView'");
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'vp_pager'");
    target.vp_pager = finder.castView(view, R.id.vp_pager, "field 'vp_pager'");
    view = finder.findRequiredView(source, R.id.ll_point_group, "field 'll_point_group'");
    target.ll_point_group = finder.castView(view, R.id.ll_point_group, "field 'll_point_group'");
  }

  /**
   * Clearing the references lets the views be released while the target lives on. Any later use of
   * these fields will find null.
   */
  @Override public void unbind(T target) {
    target.rl_top_bar = null;
    target.home_up = null;
    target.tv_sum_sale = null;
    target.tv_month_sale = null;
    target.tv_today_sale = null;
    target.ci_shop_logo = null;
    target.tv_shop_name = null;
    target.ib_personal_set = null;
    target.waveView = null;
    target.vp_pager = null;
    target.ll_point_group = null;
  }
}
