/*
 * Binds the three views FindPwdFirstActivity uses: bind finds each id in source, casts the view
 * and stores it in the matching field of target, and unbind clears those same fields.
 */
package com.garlanix.shop.ui.findpassword;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class FindPwdFirstActivity$$ViewBinder<T extends com.garlanix.shop.ui.findpassword.FindPwdFirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, so the
    // layout set before binding must hold all three ids.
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
