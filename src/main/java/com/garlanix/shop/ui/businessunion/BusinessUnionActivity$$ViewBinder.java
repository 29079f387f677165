/*
 * Wires BusinessUnionActivity's bound fields. bind looks up the webview and btn_right views in the
 * source, fails if either is missing, and casts them into web and btn_right. unbind nulls both so
 * the activity stops holding the views.
 */
package com.garlanix.shop.ui.businessunion;

import android.view.View;

import com.garlanix.shop.R;

public class BusinessUnionActivity$$ViewBinder<T extends com.garlanix.shop.ui.businessunion.BusinessUnionActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = finder.findRequiredView(source, R.id.webview, "field 'web'");
    target.web = finder.castView(view, R.id.webview, "field 'web'");
  }

  @Override public void unbind(T target) {
    target.btn_right = null;
    target.web = null;
  }
}
