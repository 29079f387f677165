/*
 * Fills the view fields of the info activity from its inflated layout, then clears them again.
 * bind looks each field up by its layout id and casts it to the field's declared type, and unbind
 * sets every one of those fields back to null. The activity's ButterKnife.bind call reaches this
 * class, so the two must list the same fields.
 */
package com.garlanix.shop.ui.applyjoin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class PersonalLookApplyInfoActivity$$ViewBinder<T extends PersonalLookApplyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found and then cast, in declaration order. findRequiredView fails at bind time
   * if an id is absent from the layout, and the quoted field name appears in that failure. This
   * makes a layout mismatch show up when the screen opens rather than on first use of the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_apply_type, "field 'tv_apply_type'");
    target.tv_apply_type = finder.castView(view, R.id.tv_apply_type, "field 'tv_apply_type'");
    view = finder.findRequiredView(source, R.id.rl_review_time, "field 'rl_review_time'");
    target.rl_review_time = finder.castView(view, R.id.rl_review_time, "field 'rl_review_time'");
    view = finder.findRequiredView(source, R.id.rl_company_name, "field 'rl_company_name'");
    target.rl_company_name = finder.castView(view, R.id.rl_company_name, "field 'rl_company_name'");
    view = finder.findRequiredView(source, R.id.tv_review_time, "field 'tv_review_time'");
    target.tv_review_time = finder.castView(view, R.id.tv_review_time, "field 'tv_review_time'");
    view = finder.findRequiredView(source, R.id.rl_review_type, "field 'rl_review_type'");
    target.rl_review_type = finder.castView(view, R.id.rl_review_type, "field 'rl_review_type'");
    view = finder.findRequiredView(source, R.id.tv_review_state, "field 'tv_review_state'");
    target.tv_review_state = finder.castView(view, R.id.tv_review_state, "field 'tv_review_state'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tv_company_name'");
    target.tv_company_name = finder.castView(view, R.id.tv_company_name, "field 'tv_company_name'");
    view = finder.findRequiredView(source, R.id.tv_legal_name, "field 'tv_legal_name'");
    target.tv_legal_name = finder.castView(view, R.id.tv_legal_name, "field 'tv_legal_name'");
    view = finder.findRequiredView(source, R.id.tv_legal_id, "field 'tv_legal_id'");
    target.tv_legal_id = finder.castView(view, R.id.tv_legal_id, "field 'tv_legal_id'");
    view = finder.findRequiredView(source, R.id.rl_bus_lisence_pic, "field 'rl_bus_lisence_pic'");
    target.rl_bus_lisence_pic = finder.castView(view, R.id.rl_bus_lisence_pic, "field 'rl_bus_lisence_pic'");
    // This is the only lookup made with findOptionalView and a null description, matching the
    // @Nullable annotation on the field. If the layout lacks this id, the view is null and the
    // field is left null rather than bind failing.
    view = finder.findOptionalView(source, R.id.iv_bus_lisence, null);
    target.iv_bus_lisence = finder.castView(view, R.id.iv_bus_lisence, "field 'iv_bus_lisence'");
    view = finder.findRequiredView(source, R.id.iv_legal_id_positive, "field 'iv_legal_id_positive'");
    target.iv_legal_id_positive = finder.castView(view, R.id.iv_legal_id_positive, "field 'iv_legal_id_positive'");
    view = finder.findRequiredView(source, R.id.iv_legal_id_opposite, "field 'iv_legal_id_opposite'");
    target.iv_legal_id_opposite = finder.castView(view, R.id.iv_legal_id_opposite, "field 'iv_legal_id_opposite'");
    view = finder.findRequiredView(source, R.id.rl_flag_lis, "field 'rl_flag_lis'");
    target.rl_flag_lis = finder.castView(view, R.id.rl_flag_lis, "field 'rl_flag_lis'");
    view = finder.findRequiredView(source, R.id.rl_flag_pos, "field 'rl_flag_pos'");
    target.rl_flag_pos = finder.castView(view, R.id.rl_flag_pos, "field 'rl_flag_pos'");
    view = finder.findRequiredView(source, R.id.rl_flag_opp, "field 'rl_flag_opp'");
    target.rl_flag_opp = finder.castView(view, R.id.rl_flag_opp, "field 'rl_flag_opp'");
  }

  /**
   * Nulls all sixteen fields that bind set, so the activity stops holding references to views from
   * a layout it no longer shows.
   */
  @Override public void unbind(T target) {
    target.tv_apply_type = null;
    target.rl_review_time = null;
    target.rl_company_name = null;
    target.tv_review_time = null;
    target.rl_review_type = null;
    target.tv_review_state = null;
    target.tv_company_name = null;
    target.tv_legal_name = null;
    target.tv_legal_id = null;
    target.rl_bus_lisence_pic = null;
    target.iv_bus_lisence = null;
    target.iv_legal_id_positive = null;
    target.iv_legal_id_opposite = null;
    target.rl_flag_lis = null;
    target.rl_flag_pos = null;
    target.rl_flag_opp = null;
  }
}
