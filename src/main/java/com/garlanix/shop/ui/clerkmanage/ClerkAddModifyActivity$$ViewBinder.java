/*
 * Connects the add/edit clerk screen's view fields to its layout. bind finds the save button and
 * the name and phone inputs by id and casts each into the target's field. unbind clears the same
 * three references.
 */
package com.garlanix.shop.ui.clerkmanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garlanix.shop.R;

public class ClerkAddModifyActivity$$ViewBinder<T extends com.garlanix.shop.ui.clerkmanage.ClerkAddModifyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails binding, naming the quoted field, when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.bt_save, "field 'bt_save'");
    target.bt_save = (Button) finder.castView(view, R.id.bt_save, "field 'bt_save'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = (EditText) finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = (EditText) finder.castView(view, R.id.et_phone, "field 'et_phone'");
  }

  @Override public void unbind(T target) {
    target.bt_save = null;
    target.et_name = null;
    target.et_phone = null;
  }
}
