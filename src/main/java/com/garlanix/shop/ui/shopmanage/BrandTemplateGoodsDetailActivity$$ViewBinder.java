/*
 * Connects the goods detail screen to its layout for ButterKnife. bind finds the share button and
 * the web view by id and stores them in the target, and routes clicks on the button to
 * target.share(). unbind sets both fields back to null.
 */
package com.garlanix.shop.ui.shopmanage;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlanix.shop.R;

public class BrandTemplateGoodsDetailActivity$$ViewBinder<T extends BrandTemplateGoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so the bound
    // layout must contain both views.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'share'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // calls share() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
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
