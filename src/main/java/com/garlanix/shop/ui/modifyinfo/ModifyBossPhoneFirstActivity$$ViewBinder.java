/*
 * Copies the four views of the first phone-change screen from the layout into the activity's
 * fields, and clears them on unbind. Each id is looked up as required, so a layout lacking one
 * makes bind throw with the quoted field name in its message. castView then casts each view to the
 * field's declared type.
 */
package com.garlanix.shop.ui.modifyinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class ModifyBossPhoneFirstActivity$$ViewBinder<T extends com.garlanix.shop.ui.modifyinfo.ModifyBossPhoneFirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_container, "field 'login_container'");
    target.login_container = finder.castView(view, R.id.login_container, "field 'login_container'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.bt_apply, "field 'bt_apply'");
    target.bt_apply = finder.castView(view, R.id.bt_apply, "field 'bt_apply'");
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tv_forget'");
    target.tv_forget = finder.castView(view, R.id.tv_forget, "field 'tv_forget'");
  }

  /**
   * Drops the same four references so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.login_container = null;
    target.et_pwd = null;
    target.bt_apply = null;
    target.tv_forget = null;
  }
}
