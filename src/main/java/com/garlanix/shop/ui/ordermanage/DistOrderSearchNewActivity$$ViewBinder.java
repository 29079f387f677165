/*
 * Connects the order search activity's nine view fields to views in its layout.
 * ButterKnife.bind(this) in the activity's onCreate reaches this class. bind looks up each id in
 * the given source, requires the view to exist, and casts it to the field's declared type. unbind
 * sets the same nine fields back to null, so the activity holds no view references after it runs.
 */
package com.garlanix.shop.ui.ordermanage;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.garlanix.shop.R;

public class DistOrderSearchNewActivity$$ViewBinder<T extends DistOrderSearchNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled by the same two steps: a required lookup by id, then a cast to the
   * field's type. The quoted field name is the text ButterKnife puts in the error it raises when a
   * step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails right away when the source has no view with this id, rather than
    // leaving the field null for later code to trip over.
    view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rl_back'");
    // castView raises an error naming the field when the view at this id is not a RelativeLayout.
    target.rl_back = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rl_back'");
    view = (View) finder.findRequiredView(source, R.id.mrl, "field 'mMaterialRefreshLayout'");
    target.mMaterialRefreshLayout = (MaterialRefreshLayout) finder.castView(view, R.id.mrl, "field 'mMaterialRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.listview, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.et_search_condi, "field 'et_search_condi'");
    target.et_search_condi = (EditText) finder.castView(view, R.id.et_search_condi, "field 'et_search_condi'");
    view = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    // The id and the field are both spelled gv_rencent, and they must stay matched to the layout's
    // id.
    view = (View) finder.findRequiredView(source, R.id.gv_rencent, "field 'gv_rencent'");
    target.gv_rencent = (GridView) finder.castView(view, R.id.gv_rencent, "field 'gv_rencent'");
    view = (View) finder.findRequiredView(source, R.id.tv_no_history, "field 'tv_no_history'");
    target.tv_no_history = (TextView) finder.castView(view, R.id.tv_no_history, "field 'tv_no_history'");
    view = (View) finder.findRequiredView(source, R.id.rl_recently, "field 'rl_recently'");
    target.rl_recently = (RelativeLayout) finder.castView(view, R.id.rl_recently, "field 'rl_recently'");
    view = (View) finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = (RelativeLayout) finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
  }

  /**
   * Clears the same nine fields that bind fills, so bind and unbind must be changed together when
   * a view field is added or removed.
   */
  @Override public void unbind(T target) {
    target.rl_back = null;
    target.mMaterialRefreshLayout = null;
    target.mListView = null;
    target.et_search_condi = null;
    target.iv_delete = null;
    target.gv_rencent = null;
    target.tv_no_history = null;
    target.rl_recently = null;
    target.rl_no_data = null;
  }
}
