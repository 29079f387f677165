/*
 * Copies the nickname field and the submit view from the layout into the activity's fields,
 * throwing at bind if either id is missing. unbind nulls both fields again.
 */
package com.garlanix.shop.ui.modifyinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class ModifyNickNameActivity$$ViewBinder<T extends com.garlanix.shop.ui.modifyinfo.ModifyNickNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'et_nickname'");
    target.et_nickname = finder.castView(view, R.id.et_nickname, "field 'et_nickname'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
  }

  @Override public void unbind(T target) {
    target.et_nickname = null;
    target.tv_submit = null;
  }
}
