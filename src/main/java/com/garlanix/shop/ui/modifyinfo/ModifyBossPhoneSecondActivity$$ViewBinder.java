/*
 * Copies the five views of the second phone-change screen into the activity's fields: the
 * container, the new-number and SMS-code fields, the code button and the apply button. Each id is
 * required, so a missing one makes bind throw with the field named in the message. castView casts
 * each view to the field's declared type.
 */
package com.garlanix.shop.ui.modifyinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class ModifyBossPhoneSecondActivity$$ViewBinder<T extends com.garlanix.shop.ui.modifyinfo.ModifyBossPhoneSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_container, "field 'login_container'");
    target.login_container = finder.castView(view, R.id.login_container, "field 'login_container'");
    view = finder.findRequiredView(source, R.id.et_newphone, "field 'et_newphone'");
    target.et_newphone = finder.castView(view, R.id.et_newphone, "field 'et_newphone'");
    view = finder.findRequiredView(source, R.id.et_sms_code, "field 'et_sms_code'");
    target.et_sms_code = finder.castView(view, R.id.et_sms_code, "field 'et_sms_code'");
    view = finder.findRequiredView(source, R.id.authcode_bt, "field 'authcode_bt'");
    target.authcode_bt = finder.castView(view, R.id.authcode_bt, "field 'authcode_bt'");
    view = finder.findRequiredView(source, R.id.bt_apply, "field 'bt_apply'");
    target.bt_apply = finder.castView(view, R.id.bt_apply, "field 'bt_apply'");
  }

  /**
   * Nulls all five fields so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.login_container = null;
    target.et_newphone = null;
    target.et_sms_code = null;
    target.authcode_bt = null;
    target.bt_apply = null;
  }
}
