/*
 * Connects the clerk list screen's views to its layout. The refresh layout, list and no-data panel
 * use required lookups, while the right-hand title button uses an optional one. unbind nulls all
 * four fields.
 */
package com.garlanix.shop.ui.clerkmanage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cjj.MaterialRefreshLayout;
import com.garlanix.shop.R;

public class ClerkManageActivity$$ViewBinder<T extends com.garlanix.shop.ui.clerkmanage.ClerkManageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in the error raised when a required id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.mrl, "field 'mMaterialRefreshLayout'");
    target.mMaterialRefreshLayout = (MaterialRefreshLayout) finder.castView(view, R.id.mrl, "field 'mMaterialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_clerk, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.lv_clerk, "field 'mListView'");
    // Optional lookup, matching the @Nullable field, so a layout without btn_right does not make
    // binding fail at this step.
    view = finder.findOptionalView(source, R.id.btn_right, null);
    target.btn_right = (ImageButton) finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = (RelativeLayout) finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
  }

  @Override public void unbind(T target) {
    target.mMaterialRefreshLayout = null;
    target.mListView = null;
    target.btn_right = null;
    target.rl_no_data = null;
  }
}
