/*
 * Fills the view fields of ManagerSalesBounsActivity from its inflated layout and clears them
 * again on unbind. bind looks up each id with findRequiredView, which fails when the id is absent,
 * and castView checks the view's type. The quoted field description names the field in either
 * failure. bind must run after setContentView, an order that onCreate keeps by calling
 * ButterKnife.bind(this) right after setting the layout.
 */
package com.garlanix.shop.ui.salesbonus;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class ManagerSalesBounsActivity$$ViewBinder<T extends ManagerSalesBounsActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups search source, which is the activity itself here, so every id below must exist in
     * its content layout.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.btn_right = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'"), R.id.btn_right, "field 'btn_right'");
        target.tv_sum_bonus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sum_bonus, "field 'tv_sum_bonus'"), R.id.tv_sum_bonus, "field 'tv_sum_bonus'");
        target.tv_paid_bonus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_paid_bonus, "field 'tv_paid_bonus'"), R.id.tv_paid_bonus, "field 'tv_paid_bonus'");
        target.tv_uppaid_bonus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_uppaid_bonus, "field 'tv_uppaid_bonus'"), R.id.tv_uppaid_bonus, "field 'tv_uppaid_bonus'");
        target.tv_shop_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_num, "field 'tv_shop_num'"), R.id.tv_shop_num, "field 'tv_shop_num'");
        // The mRecyclerView field is filled from the id lv, so renaming either side means changing
        // this line too.
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv, "field 'mRecyclerView'"), R.id.lv, "field 'mRecyclerView'");
        target.rl_no_data = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'"), R.id.rl_no_data, "field 'rl_no_data'");
        // The app bar bound here is what onResume and onPause attach and detach the offset
        // listener on.
        target.abl = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.abl, "field 'abl'"), R.id.abl, "field 'abl'");
    }

    /**
     * After unbind, any use of these fields on the activity sees null.
     */
    @Override
    public void unbind(T target) {
        target.btn_right = null;
        target.tv_sum_bonus = null;
        target.tv_paid_bonus = null;
        target.tv_uppaid_bonus = null;
        target.tv_shop_num = null;
        target.mRecyclerView = null;
        target.rl_no_data = null;
        target.abl = null;
    }
}
