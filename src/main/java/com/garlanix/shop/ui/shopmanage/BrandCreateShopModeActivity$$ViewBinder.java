/*
 * Looks up six required views in the source by resource id and stores each in the matching field
 * of a BrandCreateShopModeActivity, and unbind sets those same six fields back to null. bind must
 * run before the activity reads these fields. ButterKnife's findRequiredView fails if an id is
 * missing from the layout, and castView casts each view to the type of its field.
 */
package com.garlanix.shop.ui.shopmanage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class BrandCreateShopModeActivity$$ViewBinder<T extends BrandCreateShopModeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_apply, "field 'bt_apply'");
    target.bt_apply = finder.castView(view, R.id.bt_apply, "field 'bt_apply'");
    view = finder.findRequiredView(source, R.id.rl_brand_des, "field 'rl_brand_des'");
    target.rl_brand_des = finder.castView(view, R.id.rl_brand_des, "field 'rl_brand_des'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_current_page, "field 'tv_current_page'");
    target.tv_current_page = finder.castView(view, R.id.tv_current_page, "field 'tv_current_page'");
    // vp_pager becomes the ViewPager that the activity later gives its template pager adapter.
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'vp_pager'");
    target.vp_pager = finder.castView(view, R.id.vp_pager, "field 'vp_pager'");
    // ll_point_group is the container that the activity fills with one indicator dot per template.
    view = finder.findRequiredView(source, R.id.ll_point_group, "field 'll_point_group'");
    target.ll_point_group = finder.castView(view, R.id.ll_point_group, "field 'll_point_group'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the target no longer holds references to its
   * views.
   */
  @Override public void unbind(T target) {
    target.bt_apply = null;
    target.rl_brand_des = null;
    target.tv_name = null;
    target.tv_current_page = null;
    target.vp_pager = null;
    target.ll_point_group = null;
  }
}
