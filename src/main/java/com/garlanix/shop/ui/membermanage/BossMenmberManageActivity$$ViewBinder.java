/*
 * Connects the boss member screen's fields to views in its inflated layout, then clears them. bind
 * looks up each id through the Finder, which fails when a required view is absent, and casts the
 * view to the field's declared type. unbind sets the same eight fields back to null, so both
 * methods must change together when a field is added or removed.
 */
package com.garlanix.shop.ui.membermanage;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class BossMenmberManageActivity$$ViewBinder<T extends BossMenmberManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.btn_right = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'"), R.id.btn_right, "field 'btn_right'");
    target.tv_menmber_sum_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_menmber_sum_num, "field 'tv_menmber_sum_num'"), R.id.tv_menmber_sum_num, "field 'tv_menmber_sum_num'");
    target.tv_shop_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_num, "field 'tv_shop_num'"), R.id.tv_shop_num, "field 'tv_shop_num'");
    // The list field is bound to the view with id lv. Because the field name and the id differ,
    // renaming either one means updating this line and its message text.
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv, "field 'mRecyclerView'"), R.id.lv, "field 'mRecyclerView'");
    target.rl_no_data = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'"), R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_verified_order = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_verified_order, "field 'rl_verified_order'"), R.id.rl_verified_order, "field 'rl_verified_order'");
    target.iv_flag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_flag, "field 'iv_flag'"), R.id.iv_flag, "field 'iv_flag'");
    target.abl = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.abl, "field 'abl'"), R.id.abl, "field 'abl'");
  }

  @Override public void unbind(T target) {
    // Releasing these references lets the activity's views be collected. Until the next bind, any
    // use of these fields sees null.
    target.btn_right = null;
    target.tv_menmber_sum_num = null;
    target.tv_shop_num = null;
    target.mRecyclerView = null;
    target.rl_no_data = null;
    target.rl_verified_order = null;
    target.iv_flag = null;
    target.abl = null;
  }
}
