/*
 * Connects the application screen's tab strip, pager, failure banner and failure reason text to
 * the activity's fields, and clears them on unbind. All four lookups are required, so a layout
 * missing any of them fails during bind, and the error names the quoted field.
 */
package com.garlanix.shop.ui.applyjoin;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class ApplyJoinActivity$$ViewBinder<T extends com.garlanix.shop.ui.applyjoin.ApplyJoinActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tl_tabs, "field 'tl_tabs'");
        target.tl_tabs = finder.castView(view, R.id.tl_tabs, "field 'tl_tabs'");
        view = finder.findRequiredView(source, R.id.vp_pager, "field 'vp_pager'");
        target.vp_pager = finder.castView(view, R.id.vp_pager, "field 'vp_pager'");
        view = finder.findRequiredView(source, R.id.rl_apply_failer, "field 'rl_apply_failer'");
        target.rl_apply_failer = finder.castView(view, R.id.rl_apply_failer, "field 'rl_apply_failer'");
        view = finder.findRequiredView(source, R.id.tv_failer_reason, "field 'tv_failer_reason'");
        target.tv_failer_reason = finder.castView(view, R.id.tv_failer_reason, "field 'tv_failer_reason'");
    }

    @Override
    public void unbind(T target) {
        target.tl_tabs = null;
        target.vp_pager = null;
        target.rl_apply_failer = null;
        target.tv_failer_reason = null;
    }
}
