/*
 * Connects the fragment's eight layout views to its fields and clears them again. bind looks up
 * each view by resource id in the given source, casts it to the field's declared type and assigns
 * it. unbind sets the same eight fields back to null, so any field added to or removed from bind
 * must be matched there.
 */
package com.garlanix.shop.ui.applyjoin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class ApplyPersonalFragment$$ViewBinder<T extends ApplyPersonalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that uses the quoted description when the id is
        // absent from the source. A layout missing any of these ids therefore breaks binding at
        // once rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.login_container, "field 'login_container'");
        target.login_container = finder.castView(view, R.id.login_container, "field 'login_container'");
        view = finder.findRequiredView(source, R.id.et_legal_name, "field 'et_legal_name'");
        target.et_legal_name = finder.castView(view, R.id.et_legal_name, "field 'et_legal_name'");
        view = finder.findRequiredView(source, R.id.et_legal_id, "field 'et_legal_id'");
        target.et_legal_id = finder.castView(view, R.id.et_legal_id, "field 'et_legal_id'");
        view = finder.findRequiredView(source, R.id.iv_legal_id_positive, "field 'iv_legal_id_positive'");
        target.iv_legal_id_positive = finder.castView(view, R.id.iv_legal_id_positive, "field 'iv_legal_id_positive'");
        view = finder.findRequiredView(source, R.id.iv_legal_id_opposite, "field 'iv_legal_id_opposite'");
        target.iv_legal_id_opposite = finder.castView(view, R.id.iv_legal_id_opposite, "field 'iv_legal_id_opposite'");
        view = finder.findRequiredView(source, R.id.bt_apply, "field 'bt_apply'");
        target.bt_apply = finder.castView(view, R.id.bt_apply, "field 'bt_apply'");
        view = finder.findRequiredView(source, R.id.rl_flag_pos, "field 'rl_flag_pos'");
        target.rl_flag_pos = finder.castView(view, R.id.rl_flag_pos, "field 'rl_flag_pos'");
        view = finder.findRequiredView(source, R.id.rl_flag_opp, "field 'rl_flag_opp'");
        target.rl_flag_opp = finder.castView(view, R.id.rl_flag_opp, "field 'rl_flag_opp'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, every bound view field is null, so touching one before the next bind
        // throws a NullPointerException.
        target.login_container = null;
        target.et_legal_name = null;
        target.et_legal_id = null;
        target.iv_legal_id_positive = null;
        target.iv_legal_id_opposite = null;
        target.bt_apply = null;
        target.rl_flag_pos = null;
        target.rl_flag_opp = null;
    }
}
