/*
 * Binds the activity's right title button, tab strip and pager to their fields. bind finds each
 * required view by id in the source and casts it to the field's type, with the quoted field name
 * used in the error if that fails; unbind clears the same three fields.
 */
package com.garlanix.shop.ui.ordermanage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.garlanix.shop.R;

public class DistOrderActivity$$ViewBinder<T extends DistOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = (ImageButton) finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = (View) finder.findRequiredView(source, R.id.tl_tabs, "field 'slidingTabLayout'");
    target.slidingTabLayout = (SlidingTabLayout) finder.castView(view, R.id.tl_tabs, "field 'slidingTabLayout'");
    view = (View) finder.findRequiredView(source, R.id.vp_pager, "field 'vp_pager'");
    target.vp_pager = (ViewPager) finder.castView(view, R.id.vp_pager, "field 'vp_pager'");
  }

  /**
   * Setting the fields to null lets the activity drop its view references once unbound.
   */
  @Override public void unbind(T target) {
    target.btn_right = null;
    target.slidingTabLayout = null;
    target.vp_pager = null;
  }
}
