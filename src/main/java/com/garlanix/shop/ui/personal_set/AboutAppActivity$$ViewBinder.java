/*
 * ButterKnife view binder for AboutAppActivity. bind looks up each of nine views by id in the
 * source through the Finder, casts it to the widget type of the matching field, and writes it into
 * the target's package-visible fields. unbind clears the same nine fields. The activity's own
 * fields are only usable after bind has run on its inflated layout.
 */
package com.garlanix.shop.ui.personal_set;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

/**
 * The type bound T extends AboutAppActivity, so a subclass of the activity can reuse this binder
 * for the inherited fields.
 */
public class AboutAppActivity$$ViewBinder<T extends AboutAppActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each line looks the view up as required and then casts it. The quoted field description
        // is passed to both calls so a lookup or cast failure can name the field involved.
        target.btnBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'");
        target.rlBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'"), R.id.rl_back, "field 'rlBack'");
        target.screenTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.screen_title, "field 'screenTitle'"), R.id.screen_title, "field 'screenTitle'");
        target.btnRight = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'"), R.id.btn_right, "field 'btnRight'");
        // The three clickable rows and two version labels below are the views that
        // AboutAppActivity later wires to listeners and fills with version text.
        target.rl_detail_des = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_detail_des, "field 'rl_detail_des'"), R.id.rl_detail_des, "field 'rl_detail_des'");
        target.rl_contact_us = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_contact_us, "field 'rl_contact_us'"), R.id.rl_contact_us, "field 'rl_contact_us'");
        target.rl_check_version = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_check_version, "field 'rl_check_version'"), R.id.rl_check_version, "field 'rl_check_version'");
        target.tv_new_version_flag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_new_version_flag, "field 'tv_new_version_flag'"), R.id.tv_new_version_flag, "field 'tv_new_version_flag'");
        target.tv_current_version = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_current_version, "field 'tv_current_version'"), R.id.tv_current_version, "field 'tv_current_version'");
    }

    @Override
    public void unbind(T target) {
        // Setting every field back to null drops the activity's references to the views, so they
        // can be collected once the layout is gone.
        target.btnBack = null;
        target.rlBack = null;
        target.screenTitle = null;
        target.btnRight = null;
        target.rl_detail_des = null;
        target.rl_contact_us = null;
        target.rl_check_version = null;
        target.tv_new_version_flag = null;
        target.tv_current_version = null;
    }
}
