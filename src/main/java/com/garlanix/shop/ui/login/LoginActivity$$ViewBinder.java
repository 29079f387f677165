/*
 * Binds the login screen's views to a LoginActivity's fields. bind looks each view up by id in the
 * source through ButterKnife's Finder and casts it to the field's type. unbind sets the same seven
 * fields back to null so the activity stops holding the views. Only login_container is looked up
 * as optional. The other six lookups are required and pass a field description for the finder's
 * error.
 */
package com.garlanix.shop.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class LoginActivity$$ViewBinder<T extends com.garlanix.shop.ui.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The optional lookup lets a layout without login_container leave the field null instead of
    // failing; this matches the @Nullable on that field.
    view = finder.findOptionalView(source, R.id.login_container, null);
    target.login_container = finder.castView(view, R.id.login_container, "field 'login_container'");
    view = finder.findRequiredView(source, R.id.civ_photo, "field 'civ_photo'");
    target.civ_photo = finder.castView(view, R.id.civ_photo, "field 'civ_photo'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'et_username'");
    target.et_username = finder.castView(view, R.id.et_username, "field 'et_username'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'bt_login'");
    target.bt_login = finder.castView(view, R.id.bt_login, "field 'bt_login'");
    view = finder.findRequiredView(source, R.id.tv_apply, "field 'tv_apply'");
    target.tv_apply = finder.castView(view, R.id.tv_apply, "field 'tv_apply'");
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tv_forget'");
    target.tv_forget = finder.castView(view, R.id.tv_forget, "field 'tv_forget'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order bind assigned them, so adding a bound field means
    // touching both methods.
    target.login_container = null;
    target.civ_photo = null;
    target.et_username = null;
    target.et_password = null;
    target.bt_login = null;
    target.tv_apply = null;
    target.tv_forget = null;
  }
}
