/*
 * Fills GrowthDownLineActivity's two bound fields, the QR image view and its loading spinner, from
 * the inflated layout. It fails with the quoted description if either id is missing or has the
 * wrong view type, and it nulls both fields again on unbind.
 */
package com.garlanix.shop.ui.distribution;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class GrowthDownLineActivity$$ViewBinder<T extends com.garlanix.shop.ui.distribution.GrowthDownLineActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_downline, "field 'iv_downline'");
        target.iv_downline = (ImageView) finder.castView(view, R.id.iv_downline, "field 'iv_downline'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = (CircleProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
    }

    @Override public void unbind(T target) {
        target.iv_downline = null;
        target.progressBar = null;
    }
}
