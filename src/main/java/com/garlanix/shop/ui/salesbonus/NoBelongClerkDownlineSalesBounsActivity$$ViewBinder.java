/*
 * Fills the view fields of NoBelongClerkDownlineSalesBounsActivity from its inflated layout and
 * nulls them all on unbind. Each id is looked up with findRequiredView, which fails when the id is
 * missing, and castView then checks the view's type. The quoted field description is the text
 * reported in either failure. Besides the totals, count, list, empty view and app bar, it binds
 * the two sort header rows and their indicator images that the activity's click handler uses.
 */
package com.garlanix.shop.ui.salesbonus;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class NoBelongClerkDownlineSalesBounsActivity$$ViewBinder<T extends NoBelongClerkDownlineSalesBounsActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups run against the activity's content view, so bind must follow setContentView with
     * activity_clerk_sales_bonus, and every id here must exist in that layout.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tv_sum_bonus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sum_bonus, "field 'tv_sum_bonus'"), R.id.tv_sum_bonus, "field 'tv_sum_bonus'");
        target.tv_paid_bonus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_paid_bonus, "field 'tv_paid_bonus'"), R.id.tv_paid_bonus, "field 'tv_paid_bonus'");
        target.tv_uppaid_bonus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_uppaid_bonus, "field 'tv_uppaid_bonus'"), R.id.tv_uppaid_bonus, "field 'tv_uppaid_bonus'");
        target.tv_shop_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_num, "field 'tv_shop_num'"), R.id.tv_shop_num, "field 'tv_shop_num'");
        // The mRecyclerView field is filled from the id lv, so the field name and the id must
        // change together.
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv, "field 'mRecyclerView'"), R.id.lv, "field 'mRecyclerView'");
        target.rl_no_data = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'"), R.id.rl_no_data, "field 'rl_no_data'");
        target.abl = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.abl, "field 'abl'"), R.id.abl, "field 'abl'");
        // The two header rows bound here are the click targets for sorting by paid and unpaid
        // amounts.
        target.rl_paid_bonus_flag = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_paid_bonus_flag, "field 'rl_paid_bonus_flag'"), R.id.rl_paid_bonus_flag, "field 'rl_paid_bonus_flag'");
        target.rl_unpaid_bonus_flag = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_unpaid_bonus_flag, "field 'rl_unpaid_bonus_flag'"), R.id.rl_unpaid_bonus_flag, "field 'rl_unpaid_bonus_flag'");
        // These indicator images get a new icon each time a sort header is tapped.
        target.iv_paid_flag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_paid_flag, "field 'iv_paid_flag'"), R.id.iv_paid_flag, "field 'iv_paid_flag'");
        target.iv_unpaid_flag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_unpaid_flag, "field 'iv_unpaid_flag'"), R.id.iv_unpaid_flag, "field 'iv_unpaid_flag'");
    }

    /**
     * Once every field is cleared, any later callback touching these views on the activity meets
     * null.
     */
    @Override
    public void unbind(T target) {
        target.tv_sum_bonus = null;
        target.tv_paid_bonus = null;
        target.tv_uppaid_bonus = null;
        target.tv_shop_num = null;
        target.mRecyclerView = null;
        target.rl_no_data = null;
        target.abl = null;
        target.rl_paid_bonus_flag = null;
        target.rl_unpaid_bonus_flag = null;
        target.iv_paid_flag = null;
        target.iv_unpaid_flag = null;
    }
}
