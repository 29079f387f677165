/*
 * Wires the gold trend fragment's six view fields from its inflated layout: the chart, three price
 * labels and two clickable gold bar rows. Each lookup is required, so a layout lacking any of
 * these ids fails at bind time instead of leaving a null field. Unbind nulls all six so the
 * fragment stops holding the views.
 */
package com.garlanix.shop.ui.pricing;

import android.view.View;

import com.garlanix.shop.R;

public class GoldPriceTrendFragment$$ViewBinder<T extends com.garlanix.shop.ui.pricing.GoldPriceTrendFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is the text the finder puts in its error when this id cannot be
        // resolved or cast.
        view = finder.findRequiredView(source, R.id.lc_gold_trend_chart, "field 'lc_gold_trend_chart'");
        target.lc_gold_trend_chart = finder.castView(view, R.id.lc_gold_trend_chart, "field 'lc_gold_trend_chart'");
        view = finder.findRequiredView(source, R.id.tv_today_gold_price, "field 'tv_today_gold_price'");
        target.tv_today_gold_price = finder.castView(view, R.id.tv_today_gold_price, "field 'tv_today_gold_price'");
        view = finder.findRequiredView(source, R.id.tv_no_tax_gold_price, "field 'tv_no_tax_gold_price'");
        target.tv_no_tax_gold_price = finder.castView(view, R.id.tv_no_tax_gold_price, "field 'tv_no_tax_gold_price'");
        view = finder.findRequiredView(source, R.id.tv_tax_gold_price, "field 'tv_tax_gold_price'");
        target.tv_tax_gold_price = finder.castView(view, R.id.tv_tax_gold_price, "field 'tv_tax_gold_price'");
        view = finder.findRequiredView(source, R.id.rl_trapezoid_gold_bar, "field 'rl_trapezoid_gold_bar'");
        target.rl_trapezoid_gold_bar = finder.castView(view, R.id.rl_trapezoid_gold_bar, "field 'rl_trapezoid_gold_bar'");
        view = finder.findRequiredView(source, R.id.rl_wealth_gold_bar, "field 'rl_wealth_gold_bar'");
        target.rl_wealth_gold_bar = finder.castView(view, R.id.rl_wealth_gold_bar, "field 'rl_wealth_gold_bar'");
    }

    /**
     * Mirrors bind field by field; any field added to bind needs clearing here as well.
     */
    @Override public void unbind(T target) {
        target.lc_gold_trend_chart = null;
        target.tv_today_gold_price = null;
        target.tv_no_tax_gold_price = null;
        target.tv_tax_gold_price = null;
        target.rl_trapezoid_gold_bar = null;
        target.rl_wealth_gold_bar = null;
    }
}
