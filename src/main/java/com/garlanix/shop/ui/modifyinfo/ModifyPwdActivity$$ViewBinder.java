/*
 * Binds the password-change screen's five views into the target activity's package-visible fields,
 * and clears them again. bind looks up each id in source and casts it to the field's type. unbind
 * nulls every field, so the activity must not touch those views after that.
 */
package com.garlanix.shop.ui.modifyinfo;

import android.view.View;

import com.garlanix.shop.R;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, quoting the field name, when source has no view with this id. A
        // layout without it therefore stops bind here rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.et_oldpwd, "field 'et_oldpwd'");
        target.et_oldpwd = finder.castView(view, R.id.et_oldpwd, "field 'et_oldpwd'");
        view = finder.findRequiredView(source, R.id.et_newpwd, "field 'et_newpwd'");
        target.et_newpwd = finder.castView(view, R.id.et_newpwd, "field 'et_newpwd'");
        view = finder.findRequiredView(source, R.id.et_re_newpwd, "field 'et_re_newpwd'");
        target.et_re_newpwd = finder.castView(view, R.id.et_re_newpwd, "field 'et_re_newpwd'");
        view = finder.findRequiredView(source, R.id.bt_save, "field 'bt_save'");
        target.bt_save = finder.castView(view, R.id.bt_save, "field 'bt_save'");
        view = finder.findRequiredView(source, R.id.tv_forget, "field 'tv_forget'");
        target.tv_forget = finder.castView(view, R.id.tv_forget, "field 'tv_forget'");
    }

    @Override
    public void unbind(T target) {
        target.et_oldpwd = null;
        target.et_newpwd = null;
        target.et_re_newpwd = null;
        target.bt_save = null;
        target.tv_forget = null;
    }
}
