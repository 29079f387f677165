/*
 * Binds the pricing screen's tab strip and view pager from the source, failing through the finder
 * if either required id is absent; unbind clears both fields.
 */
package com.garlanix.shop.ui.pricing;

import android.view.View;

import com.garlanix.shop.R;

public class PricingActivity$$ViewBinder<T extends com.garlanix.shop.ui.pricing.PricingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tl_tabs, "field 'tl_tabs'");
        target.tl_tabs = finder.castView(view, R.id.tl_tabs, "field 'tl_tabs'");
        view = finder.findRequiredView(source, R.id.vp_pager, "field 'vp_pager'");
        target.vp_pager = finder.castView(view, R.id.vp_pager, "field 'vp_pager'");
    }

    @Override public void unbind(T target) {
        target.tl_tabs = null;
        target.vp_pager = null;
    }
}
