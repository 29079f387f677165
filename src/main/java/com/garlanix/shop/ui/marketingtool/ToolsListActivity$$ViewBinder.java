/*
 * Connects ToolsListActivity's share button, list and no-data panel to the views with matching
 * ids; bind finds, casts and assigns each required view, and unbind clears the three fields.
 */
package com.garlanix.shop.ui.marketingtool;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class ToolsListActivity$$ViewBinder<T extends ToolsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description identifies the field when a required view is absent or of another
    // type.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = (ImageButton) finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = (RelativeLayout) finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
  }

  @Override
  public void unbind(T target) {
    target.btn_right = null;
    target.mListView = null;
    target.rl_no_data = null;
  }
}
