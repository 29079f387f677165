/*
 * ButterKnife view binder for DetailDesActivity that fills only the four title-bar fields. bind
 * finds each view by id through the Finder and casts it to the field's type. unbind sets the same
 * fields back to null.
 */
package com.garlanix.shop.ui.personal_set;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class DetailDesActivity$$ViewBinder<T extends DetailDesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // As in the other binder, the quoted field name goes to both the lookup and the cast so
        // either failure can name the field.
        target.btnBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'");
        target.rlBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'"), R.id.rl_back, "field 'rlBack'");
        target.screenTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.screen_title, "field 'screenTitle'"), R.id.screen_title, "field 'screenTitle'");
        target.btnRight = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'"), R.id.btn_right, "field 'btnRight'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the four fields that bind assigned.
        target.btnBack = null;
        target.rlBack = null;
        target.screenTitle = null;
        target.btnRight = null;
    }
}
