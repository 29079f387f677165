/*
 * Attaches the six views RegistSecondActivity uses, among them the two password fields, the SMS
 * code field and the apply and resend buttons, to its fields by id, and clears them on unbind. The
 * activity calls bind right after setting its layout, so every id can be found there.
 */
package com.garlanix.shop.ui.applyjoin;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class RegistSecondActivity$$ViewBinder<T extends RegistSecondActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of another type fails here with an error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_container, "field 'login_container'");
    target.login_container = finder.castView(view, R.id.login_container, "field 'login_container'");
    view = finder.findRequiredView(source, R.id.et_newpwd, "field 'et_newpwd'");
    target.et_newpwd = finder.castView(view, R.id.et_newpwd, "field 'et_newpwd'");
    view = finder.findRequiredView(source, R.id.et_re_newpwd, "field 'et_re_newpwd'");
    target.et_re_newpwd = finder.castView(view, R.id.et_re_newpwd, "field 'et_re_newpwd'");
    view = finder.findRequiredView(source, R.id.et_sms_code, "field 'et_sms_code'");
    target.et_sms_code = finder.castView(view, R.id.et_sms_code, "field 'et_sms_code'");
    view = finder.findRequiredView(source, R.id.bt_apply, "field 'bt_apply'");
    target.bt_apply = finder.castView(view, R.id.bt_apply, "field 'bt_apply'");
    view = finder.findRequiredView(source, R.id.authcode_bt, "field 'authcode_bt'");
    target.authcode_bt = finder.castView(view, R.id.authcode_bt, "field 'authcode_bt'");
  }

  /**
   * Clears every reference so the views are not kept through the target.
   */
  @Override public void unbind(T target) {
    target.login_container = null;
    target.et_newpwd = null;
    target.et_re_newpwd = null;
    target.et_sms_code = null;
    target.bt_apply = null;
    target.authcode_bt = null;
  }
}
