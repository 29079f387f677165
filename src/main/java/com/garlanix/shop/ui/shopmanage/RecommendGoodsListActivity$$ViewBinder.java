/*
 * Fills the view fields of RecommendGoodsListActivity from its inflated layout and clears them
 * again. bind looks up each id in source through the Finder, casts the view to the field's
 * declared type and assigns it to the target. unbind sets the same eighteen fields back to null.
 * ButterKnife.bind(this) in the activity's onCreate runs bind after setContentView, so every id
 * looked up here has to exist in that layout.
 */
package com.garlanix.shop.ui.shopmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class RecommendGoodsListActivity$$ViewBinder<T extends RecommendGoodsListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an id missing from source makes binding fail at that
   * field instead of leaving it null. The quoted string only names the field in that failure
   * message. The fields are assigned in the order they appear in the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the type of cb_all; a view of another class in the
    // layout would fail here with the same field description.
    view = finder.findRequiredView(source, R.id.cb_all, "field 'cb_all'");
    target.cb_all = finder.castView(view, R.id.cb_all, "field 'cb_all'");
    view = finder.findRequiredView(source, R.id.rl_filter, "field 'rl_filter'");
    target.rl_filter = finder.castView(view, R.id.rl_filter, "field 'rl_filter'");
    view = finder.findRequiredView(source, R.id.mrl, "field 'mMaterialRefreshLayout'");
    target.mMaterialRefreshLayout = finder.castView(view, R.id.mrl, "field 'mMaterialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
    view = finder.findRequiredView(source, R.id.bt_skip, "field 'bt_skip'");
    target.bt_skip = finder.castView(view, R.id.bt_skip, "field 'bt_skip'");
    view = finder.findRequiredView(source, R.id.bt_next, "field 'bt_next'");
    target.bt_next = finder.castView(view, R.id.bt_next, "field 'bt_next'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.bt_reset, "field 'bt_reset'");
    target.bt_reset = finder.castView(view, R.id.bt_reset, "field 'bt_reset'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm'");
    target.bt_confirm = finder.castView(view, R.id.bt_confirm, "field 'bt_confirm'");
    view = finder.findRequiredView(source, R.id.gv_brand, "field 'gv_brand'");
    target.gv_brand = finder.castView(view, R.id.gv_brand, "field 'gv_brand'");
    view = finder.findRequiredView(source, R.id.gv_category, "field 'gv_category'");
    target.gv_category = finder.castView(view, R.id.gv_category, "field 'gv_category'");
    view = finder.findRequiredView(source, R.id.rl_brand_switch, "field 'rl_brand_switch'");
    target.rl_brand_switch = finder.castView(view, R.id.rl_brand_switch, "field 'rl_brand_switch'");
    view = finder.findRequiredView(source, R.id.rl_catetory_switch, "field 'rl_catetory_switch'");
    target.rl_catetory_switch = finder.castView(view, R.id.rl_catetory_switch, "field 'rl_catetory_switch'");
    view = finder.findRequiredView(source, R.id.iv_brand_arrow, "field 'iv_brand_arrow'");
    target.iv_brand_arrow = finder.castView(view, R.id.iv_brand_arrow, "field 'iv_brand_arrow'");
    view = finder.findRequiredView(source, R.id.iv_category_arrow, "field 'iv_category_arrow'");
    target.iv_category_arrow = finder.castView(view, R.id.iv_category_arrow, "field 'iv_category_arrow'");
    // The two divider fields are declared as plain View, so the found view is assigned directly
    // with no cast.
    view = finder.findRequiredView(source, R.id.divider_brand, "field 'divider_brand'");
    target.divider_brand = view;
    view = finder.findRequiredView(source, R.id.divider_category, "field 'divider_category'");
    target.divider_category = view;
  }

  /**
   * Nulls every field that bind set, so the activity drops its references to the layout's views;
   * any use of these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.cb_all = null;
    target.rl_filter = null;
    target.mMaterialRefreshLayout = null;
    target.mListView = null;
    target.rl_no_data = null;
    target.bt_skip = null;
    target.bt_next = null;
    target.drawerLayout = null;
    target.bt_reset = null;
    target.bt_confirm = null;
    target.gv_brand = null;
    target.gv_category = null;
    target.rl_brand_switch = null;
    target.rl_catetory_switch = null;
    target.iv_brand_arrow = null;
    target.iv_category_arrow = null;
    target.divider_brand = null;
    target.divider_category = null;
  }
}
