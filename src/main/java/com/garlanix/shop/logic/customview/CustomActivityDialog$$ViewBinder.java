/*
 * Binds the six views of CustomActivityDialog by resource id into its package-private fields, and
 * clears them again on unbind. bind has to run after the activity's layout is set, because
 * findRequiredView fails when an id is not found in the source.
 */
package com.garlanix.shop.logic.customview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class CustomActivityDialog$$ViewBinder<T extends CustomActivityDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found in source and then cast to the type of its target field; the quoted string
   * only names the field in ButterKnife's error if the view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tv_version_name'");
    target.tv_version_name = finder.castView(view, R.id.tv_version_name, "field 'tv_version_name'");
    view = finder.findRequiredView(source, R.id.tv_publish_date, "field 'tv_publish_date'");
    target.tv_publish_date = finder.castView(view, R.id.tv_publish_date, "field 'tv_publish_date'");
    view = finder.findRequiredView(source, R.id.tv_app_size, "field 'tv_app_size'");
    target.tv_app_size = finder.castView(view, R.id.tv_app_size, "field 'tv_app_size'");
    view = finder.findRequiredView(source, R.id.tv_update_des, "field 'tv_update_des'");
    target.tv_update_des = finder.castView(view, R.id.tv_update_des, "field 'tv_update_des'");
    view = finder.findRequiredView(source, R.id.bt_cancle, "field 'bt_cancle'");
    target.bt_cancle = finder.castView(view, R.id.bt_cancle, "field 'bt_cancle'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm'");
    target.bt_confirm = finder.castView(view, R.id.bt_confirm, "field 'bt_confirm'");
  }

  /**
   * Nulls every bound field so the target no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.tv_version_name = null;
    target.tv_publish_date = null;
    target.tv_app_size = null;
    target.tv_update_des = null;
    target.bt_cancle = null;
    target.bt_confirm = null;
  }
}
