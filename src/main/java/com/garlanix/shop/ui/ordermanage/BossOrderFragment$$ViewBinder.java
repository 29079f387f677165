/*
 * Binds the order list fragment's refresh layout, list and empty-data view from source into the
 * target's fields. unbind sets all three back to null.
 */
package com.garlanix.shop.ui.ordermanage;

import android.view.View;

import com.garlanix.shop.R;

public class BossOrderFragment$$ViewBinder<T extends BossOrderFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names the field, mMaterialRefreshLayout, not the id mrl, so a missing
        // view is reported under the field name.
        view = finder.findRequiredView(source, R.id.mrl, "field 'mMaterialRefreshLayout'");
        target.mMaterialRefreshLayout = finder.castView(view, R.id.mrl, "field 'mMaterialRefreshLayout'");
        view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
        target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
    }

    @Override
    public void unbind(T target) {
        target.mMaterialRefreshLayout = null;
        target.mListView = null;
        target.rl_no_data = null;
    }
}
