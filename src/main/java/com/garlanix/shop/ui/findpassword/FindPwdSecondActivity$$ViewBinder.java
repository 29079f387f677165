/*
 * Binds the six views of FindPwdSecondActivity. For each id, bind finds the view in source, casts
 * it to the type of the target field and assigns it, failing with the quoted field name if the id
 * is absent. unbind sets the same six fields to null so the target no longer holds the views.
 */
package com.garlanix.shop.ui.findpassword;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class FindPwdSecondActivity$$ViewBinder<T extends com.garlanix.shop.ui.findpassword.FindPwdSecondActivity> implements ButterKnife.ViewBinder<T> {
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
   * The fields are null afterwards, so activity code that calls methods on them after unbinding
   * would throw a NullPointerException.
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
