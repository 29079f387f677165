/*
 * Attaches the three views that RegistFirstActivity uses from its inflated layout to its fields,
 * and clears them again on unbind.
 */
package com.garlanix.shop.ui.applyjoin;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class RegistFirstActivity$$ViewBinder<T extends RegistFirstActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is found in source and cast to the field's type; the quoted name is used in the error
   * raised when the view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_container, "field 'login_container'");
    target.login_container = finder.castView(view, R.id.login_container, "field 'login_container'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.bt_apply, "field 'bt_apply'");
    target.bt_apply = finder.castView(view, R.id.bt_apply, "field 'bt_apply'");
  }

  @Override public void unbind(T target) {
    target.login_container = null;
    target.et_phone = null;
    target.bt_apply = null;
  }
}
