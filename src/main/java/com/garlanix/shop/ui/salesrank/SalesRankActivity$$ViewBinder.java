/*
 * Wires the three views of the sales rank screen into the activity's fields. bind looks up each id
 * in the given source, requires it to exist and casts it to the field's type. unbind clears the
 * same fields so the views are no longer held.
 */
package com.garlanix.shop.ui.salesrank;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.customview.ScrollOnOffViewpager;

public class SalesRankActivity$$ViewBinder<T extends SalesRankActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with the quoted field name in its message if the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.ll_tab_content, "field 'll_tab_content'");
    target.ll_tab_content = finder.castView(view, R.id.ll_tab_content, "field 'll_tab_content'");
    view = finder.findRequiredView(source, R.id.tl_tabs, "field 'tl_tabs'");
    target.tl_tabs = finder.castView(view, R.id.tl_tabs, "field 'tl_tabs'");
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'vp_pager'");
    target.vp_pager = finder.castView(view, R.id.vp_pager, "field 'vp_pager'");
  }

  @Override public void unbind(T target) {
    target.ll_tab_content = null;
    target.tl_tabs = null;
    target.vp_pager = null;
  }
}
