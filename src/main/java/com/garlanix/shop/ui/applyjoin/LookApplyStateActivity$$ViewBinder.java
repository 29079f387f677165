/*
 * Connects the activity's view fields to its inflated layout. bind looks up each id in the source,
 * casts the view to the field's declared type and assigns it. unbind sets each of those fields
 * back to null. Most lookups are required, and a missing required view is reported with the quoted
 * field description. Three lookups are optional and may leave their field null when the layout
 * lacks that id.
 */
package com.garlanix.shop.ui.applyjoin;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

/**
 * T lets the same binder serve the activity or a subclass of it, since every field it touches is
 * reached through target.
 */
public class LookApplyStateActivity$$ViewBinder<T extends com.garlanix.shop.ui.applyjoin.LookApplyStateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the layout is set, because every lookup searches source. The order of the
   * lookups does not change the result, since each pair assigns a different field.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_apply_type, "field 'tv_apply_type'");
    target.tv_apply_type = finder.castView(view, R.id.tv_apply_type, "field 'tv_apply_type'");
    view = finder.findRequiredView(source, R.id.tv_review_state, "field 'tv_review_state'");
    target.tv_review_state = finder.castView(view, R.id.tv_review_state, "field 'tv_review_state'");
    view = finder.findRequiredView(source, R.id.rl_review_time, "field 'rl_review_time'");
    target.rl_review_time = finder.castView(view, R.id.rl_review_time, "field 'rl_review_time'");
    view = finder.findRequiredView(source, R.id.rl_company_name, "field 'rl_company_name'");
    target.rl_company_name = finder.castView(view, R.id.rl_company_name, "field 'rl_company_name'");
    view = finder.findRequiredView(source, R.id.tv_review_time, "field 'tv_review_time'");
    target.tv_review_time = finder.castView(view, R.id.tv_review_time, "field 'tv_review_time'");
    // The reason row, the reason text and the license image use findOptionalView with no
    // description. A layout without these ids gives null here instead of an error, and the
    // matching activity fields carry @Nullable.
    view = finder.findOptionalView(source, R.id.rl_review_no_pass_reason, null);
    target.rl_review_no_pass_reason = finder.castView(view, R.id.rl_review_no_pass_reason, "field 'rl_review_no_pass_reason'");
    view = finder.findOptionalView(source, R.id.tv_review_no_pass_reason, null);
    target.tv_review_no_pass_reason = finder.castView(view, R.id.tv_review_no_pass_reason, "field 'tv_review_no_pass_reason'");
    view = finder.findRequiredView(source, R.id.et_compayname, "field 'et_compayname'");
    target.et_compayname = finder.castView(view, R.id.et_compayname, "field 'et_compayname'");
    view = finder.findRequiredView(source, R.id.et_legal_name, "field 'et_legal_name'");
    target.et_legal_name = finder.castView(view, R.id.et_legal_name, "field 'et_legal_name'");
    view = finder.findRequiredView(source, R.id.et_legal_id, "field 'et_legal_id'");
    target.et_legal_id = finder.castView(view, R.id.et_legal_id, "field 'et_legal_id'");
    view = finder.findRequiredView(source, R.id.rl_bus_lisence_pic, "field 'rl_bus_lisence_pic'");
    target.rl_bus_lisence_pic = finder.castView(view, R.id.rl_bus_lisence_pic, "field 'rl_bus_lisence_pic'");
    view = finder.findOptionalView(source, R.id.iv_bus_lisence, null);
    target.iv_bus_lisence = finder.castView(view, R.id.iv_bus_lisence, "field 'iv_bus_lisence'");
    view = finder.findRequiredView(source, R.id.iv_legal_id_positive, "field 'iv_legal_id_positive'");
    target.iv_legal_id_positive = finder.castView(view, R.id.iv_legal_id_positive, "field 'iv_legal_id_positive'");
    view = finder.findRequiredView(source, R.id.iv_legal_id_opposite, "field 'iv_legal_id_opposite'");
    target.iv_legal_id_opposite = finder.castView(view, R.id.iv_legal_id_opposite, "field 'iv_legal_id_opposite'");
    view = finder.findRequiredView(source, R.id.bt_apply, "field 'bt_apply'");
    target.bt_apply = finder.castView(view, R.id.bt_apply, "field 'bt_apply'");
  }

  /**
   * Clears exactly the fifteen fields set in bind so the target no longer holds its views. Any
   * later use of those fields in the target sees null.
   */
  @Override
  public void unbind(T target) {
    target.tv_apply_type = null;
    target.tv_review_state = null;
    target.rl_review_time = null;
    target.rl_company_name = null;
    target.tv_review_time = null;
    target.rl_review_no_pass_reason = null;
    target.tv_review_no_pass_reason = null;
    target.et_compayname = null;
    target.et_legal_name = null;
    target.et_legal_id = null;
    target.rl_bus_lisence_pic = null;
    target.iv_bus_lisence = null;
    target.iv_legal_id_positive = null;
    target.iv_legal_id_opposite = null;
    target.bt_apply = null;
  }
}
