/*
 * Finds the brand list view and the cancel and confirm buttons in the inflated brand picker layout
 * and assigns them to the activity's fields. Binding fails if any view is missing, and unbind
 * nulls the same three fields.
 */
package com.garlanix.shop.ui.shopmanage;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class SelectBrandsActivity$$ViewBinder<T extends SelectBrandsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.lv_brands, "field 'mListView'"), R.id.lv_brands, "field 'mListView'");
    target.bt_cancle = finder.castView(finder.findRequiredView(source, R.id.dialog_cancle, "field 'bt_cancle'"), R.id.dialog_cancle, "field 'bt_cancle'");
    target.bt_confirm = finder.castView(finder.findRequiredView(source, R.id.dialog_confirm, "field 'bt_confirm'"), R.id.dialog_confirm, "field 'bt_confirm'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.bt_cancle = null;
    target.bt_confirm = null;
  }
}
