/*
 * Fills the refresh layout, list and empty-state fields of VerifiedOrderFragment from views found
 * in source, and sets those fields back to null on unbind.
 */
package com.garlanix.shop.ui.ordermanage;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.garlanix.shop.R;

public class VerifiedOrderFragment$$ViewBinder<T extends VerifiedOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws when its id is missing and names the field in the message, so a
    // layout without any one of the three ids fails at bind time.
    view = finder.findRequiredView(source, R.id.mrl, "field 'mMaterialRefreshLayout'");
    target.mMaterialRefreshLayout = finder.castView(view, R.id.mrl, "field 'mMaterialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
  }

  @Override public void unbind(T target) {
    target.mMaterialRefreshLayout = null;
    target.mListView = null;
    target.rl_no_data = null;
  }
}
