/*
 * Binds ShopPreviewActivity's share button and WebView fields to the inflated layout, routes
 * clicks on the button to share(), and nulls both fields again when unbound.
 */
package com.garlanix.shop.ui.shopmanage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlanix.shop.R;

public class ShopPreviewActivity$$ViewBinder<T extends ShopPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the layout has no btn_right view; the description string names the field and the
    // method in that error.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'share'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    // The debouncing listener drops a click that arrives before the main thread has run again, so
    // a fast double tap calls share() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.webview, "field 'web'");
    target.web = finder.castView(view, R.id.webview, "field 'web'");
  }

  @Override public void unbind(T target) {
    target.btn_right = null;
    target.web = null;
  }
}
