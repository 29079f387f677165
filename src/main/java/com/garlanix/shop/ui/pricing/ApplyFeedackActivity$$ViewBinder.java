/*
 * Finds the required download image view in the source and assigns it to the activity's field,
 * failing through the finder if the id is absent; unbind clears the field.
 */
package com.garlanix.shop.ui.pricing;

import android.view.View;

import com.garlanix.shop.R;

public class ApplyFeedackActivity$$ViewBinder<T extends com.garlanix.shop.ui.pricing.ApplyFeedackActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_downline, "field 'iv_downline'");
        target.iv_downline = finder.castView(view, R.id.iv_downline, "field 'iv_downline'");
    }

    @Override public void unbind(T target) {
        target.iv_downline = null;
    }
}
