/*
 * Binds MemberManageActivity's single grid field to the view with id gv_member on bind, as a
 * required view cast to the field's type, and sets it back to null on unbind.
 */
package com.garlanix.shop.ui.membermanage;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class MemberManageActivity$$ViewBinder<T extends com.garlanix.shop.ui.membermanage.MemberManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_member, "field 'gv_member'");
    target.gv_member = finder.castView(view, R.id.gv_member, "field 'gv_member'");
  }

  @Override public void unbind(T target) {
    target.gv_member = null;
  }
}
