/*
 * Assigns the six views of the commission list screen to MyDistCommissionActivity's fields: the
 * refresh wrapper, the list, the header rows, the empty-state panel and the total label. Layout
 * ids mrl and lv go to fields with other names, mMaterialRefreshLayout and mListView. Each lookup
 * fails with the quoted field description when the id is absent or the view has another type.
 */
package com.garlanix.shop.ui.distribution;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.garlanix.shop.R;

public class MyDistCommissionActivity$$ViewBinder<T extends com.garlanix.shop.ui.distribution.MyDistCommissionActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field rather than the id, so a failure message points
        // at mMaterialRefreshLayout.
        view = finder.findRequiredView(source, R.id.mrl, "field 'mMaterialRefreshLayout'");
        target.mMaterialRefreshLayout = (MaterialRefreshLayout) finder.castView(view, R.id.mrl, "field 'mMaterialRefreshLayout'");
        view = finder.findRequiredView(source, R.id.lv, "field 'mListView'");
        target.mListView = (ListView) finder.castView(view, R.id.lv, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.rl_up, "field 'rl_up'");
        target.rl_up = (RelativeLayout) finder.castView(view, R.id.rl_up, "field 'rl_up'");
        view = finder.findRequiredView(source, R.id.rl_list_title, "field 'rl_list_title'");
        target.rl_list_title = (LinearLayout) finder.castView(view, R.id.rl_list_title, "field 'rl_list_title'");
        view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
        target.rl_no_data = (RelativeLayout) finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
        view = finder.findRequiredView(source, R.id.tv_com, "field 'tv_com'");
        target.tv_com = (TextView) finder.castView(view, R.id.tv_com, "field 'tv_com'");
    }

    /**
     * Clearing the six fields on unbind releases the activity's hold on the view tree.
     */
    @Override public void unbind(T target) {
        target.mMaterialRefreshLayout = null;
        target.mListView = null;
        target.rl_up = null;
        target.rl_list_title = null;
        target.rl_no_data = null;
        target.tv_com = null;
    }
}
