/*
 * Finds the save button and the name and phone inputs in the shop manager form layout and assigns
 * them to the activity's fields. Binding fails if any view is missing, and unbind nulls all three
 * fields.
 */
package com.garlanix.shop.ui.shopmanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class SetShopMangerActivity$$ViewBinder<T extends SetShopMangerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.bt_save = finder.castView(finder.findRequiredView(source, R.id.bt_save, "field 'bt_save'"), R.id.bt_save, "field 'bt_save'");
    target.et_name = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'et_name'"), R.id.et_name, "field 'et_name'");
    target.et_phone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'");
  }

  @Override public void unbind(T target) {
    target.bt_save = null;
    target.et_name = null;
    target.et_phone = null;
  }
}
