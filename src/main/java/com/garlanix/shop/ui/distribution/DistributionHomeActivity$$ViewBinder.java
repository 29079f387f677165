/*
 * Copies eight views from the inflated layout into DistributionHomeActivity's package-private
 * fields and clears them again on unbind. bind runs through ButterKnife.bind(this) in the
 * activity's onCreate, after setContentView, so every id it looks up must already exist in that
 * layout. It sits in the activity's package because it assigns fields that are not private.
 */
package com.garlanix.shop.ui.distribution;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class DistributionHomeActivity$$ViewBinder<T extends com.garlanix.shop.ui.distribution.DistributionHomeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls first looks the id up in source, where findRequiredView fails with the
     * quoted field description if the view is missing. castView then checks the view against the
     * field's declared type before it is assigned.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_dist_order, "field 'rl_dist_order'");
        target.rl_dist_order = (RelativeLayout) finder.castView(view, R.id.rl_dist_order, "field 'rl_dist_order'");
        view = finder.findRequiredView(source, R.id.rl_dist_commission, "field 'rl_dist_commission'");
        target.rl_dist_commission = (RelativeLayout) finder.castView(view, R.id.rl_dist_commission, "field 'rl_dist_commission'");
        view = finder.findRequiredView(source, R.id.rl_dist_downline, "field 'rl_dist_downline'");
        target.rl_dist_downline = (RelativeLayout) finder.castView(view, R.id.rl_dist_downline, "field 'rl_dist_downline'");
        view = finder.findRequiredView(source, R.id.rl_dist_menmbers, "field 'rl_dist_menmbers'");
        target.rl_dist_menmbers = (RelativeLayout) finder.castView(view, R.id.rl_dist_menmbers, "field 'rl_dist_menmbers'");
        view = finder.findRequiredView(source, R.id.tv_avaliable, "field 'tv_avaliable'");
        target.tv_avaliable = (TextView) finder.castView(view, R.id.tv_avaliable, "field 'tv_avaliable'");
        view = finder.findRequiredView(source, R.id.tv_com_draw, "field 'tv_com_draw'");
        target.tv_com_draw = (TextView) finder.castView(view, R.id.tv_com_draw, "field 'tv_com_draw'");
        view = finder.findRequiredView(source, R.id.tv_dist_sum, "field 'tv_dist_sum'");
        target.tv_dist_sum = (TextView) finder.castView(view, R.id.tv_dist_sum, "field 'tv_dist_sum'");
        view = finder.findRequiredView(source, R.id.tv_dist_menmbers_num, "field 'tv_dist_menmbers_num'");
        target.tv_dist_menmbers_num = (TextView) finder.castView(view, R.id.tv_dist_menmbers_num, "field 'tv_dist_menmbers_num'");
    }

    /**
     * Sets every bound field back to null so the activity keeps no view references once unbound.
     */
    @Override public void unbind(T target) {
        target.rl_dist_order = null;
        target.rl_dist_commission = null;
        target.rl_dist_downline = null;
        target.rl_dist_menmbers = null;
        target.tv_avaliable = null;
        target.tv_com_draw = null;
        target.tv_dist_sum = null;
        target.tv_dist_menmbers_num = null;
    }
}
