/*
 * Butter Knife binder for PersonalSetActivity: bind looks up each of its twenty view fields by
 * resource id in the source and casts the view into that field, and unbind sets the same twenty
 * fields back to null. The lookups are required ones, so a layout lacking any of these ids makes
 * binding fail instead of leaving a field null, and the quoted field name goes into that failure's
 * message.
 */
package com.garlanix.shop.ui.personal_set;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.customview.CircleImageView;

/**
 * The type parameter lets the same binder fill a subclass of the activity, since every field is
 * assigned through target.
 */
public class PersonalSetActivity$$ViewBinder<T extends com.garlanix.shop.ui.personal_set.PersonalSetActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each field is always found first and only then cast,
    // with the same id and description passed to both calls.
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    // castView converts to the field's declared type, here ImageView, so a view of another class
    // under btn_back fails at bind time rather than at its later use.
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.screen_title, "field 'screenTitle'");
    target.screenTitle = finder.castView(view, R.id.screen_title, "field 'screenTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // The avatar field is a CircleImageView, so the view under R.id.avatar must be that custom
    // class for the cast to succeed.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.rl_icon, "field 'rlIcon'");
    target.rlIcon = finder.castView(view, R.id.rl_icon, "field 'rlIcon'");
    view = finder.findRequiredView(source, R.id.tv_login_name, "field 'tv_login_name'");
    target.tv_login_name = finder.castView(view, R.id.tv_login_name, "field 'tv_login_name'");
    view = finder.findRequiredView(source, R.id.rl_login_name, "field 'rl_login_name'");
    target.rl_login_name = finder.castView(view, R.id.rl_login_name, "field 'rl_login_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
    target.rlPhone = finder.castView(view, R.id.rl_phone, "field 'rlPhone'");
    view = finder.findRequiredView(source, R.id.tv_update_password, "field 'tvUpdatePassword'");
    target.tvUpdatePassword = finder.castView(view, R.id.tv_update_password, "field 'tvUpdatePassword'");
    view = finder.findRequiredView(source, R.id.rl_password, "field 'rlPassword'");
    target.rlPassword = finder.castView(view, R.id.rl_password, "field 'rlPassword'");
    // Snake-case fields such as rl_apply_state keep the names declared in the activity; the
    // description strings quote them exactly as declared.
    view = finder.findRequiredView(source, R.id.rl_apply_state, "field 'rl_apply_state'");
    target.rl_apply_state = finder.castView(view, R.id.rl_apply_state, "field 'rl_apply_state'");
    view = finder.findRequiredView(source, R.id.bt_apply, "field 'bt_apply'");
    target.bt_apply = finder.castView(view, R.id.bt_apply, "field 'bt_apply'");
    view = finder.findRequiredView(source, R.id.iv_into_phone, "field 'iv_into_phone'");
    target.iv_into_phone = finder.castView(view, R.id.iv_into_phone, "field 'iv_into_phone'");
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rl_clear_cache'");
    target.rl_clear_cache = finder.castView(view, R.id.rl_clear_cache, "field 'rl_clear_cache'");
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tv_cache_size'");
    target.tv_cache_size = finder.castView(view, R.id.tv_cache_size, "field 'tv_cache_size'");
    view = finder.findRequiredView(source, R.id.rl_about_app, "field 'rl_about_app'");
    target.rl_about_app = finder.castView(view, R.id.rl_about_app, "field 'rl_about_app'");
    view = finder.findRequiredView(source, R.id.tv_user_type, "field 'tv_user_type'");
    target.tv_user_type = finder.castView(view, R.id.tv_user_type, "field 'tv_user_type'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the order bind set them, so the activity no longer holds these views
    // after unbinding and any later use of them sees null.
    target.btnBack = null;
    target.rlBack = null;
    target.screenTitle = null;
    target.btnRight = null;
    target.tvSubmit = null;
    target.avatar = null;
    target.rlIcon = null;
    target.tv_login_name = null;
    target.rl_login_name = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.tvUpdatePassword = null;
    target.rlPassword = null;
    target.rl_apply_state = null;
    target.bt_apply = null;
    target.iv_into_phone = null;
    target.rl_clear_cache = null;
    target.tv_cache_size = null;
    target.rl_about_app = null;
    target.tv_user_type = null;
  }
}
