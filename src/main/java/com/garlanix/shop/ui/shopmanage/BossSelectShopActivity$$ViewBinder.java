/*
 * Looks up six required views in the source by resource id and stores each in the matching field
 * of a BossSelectShopActivity, and unbind sets those same six fields back to null. bind must run
 * before the activity reads any of these fields. ButterKnife's findRequiredView fails if an id is
 * missing from the layout, and castView casts each view to the declared type of its field.
 */
package com.garlanix.shop.ui.shopmanage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class BossSelectShopActivity$$ViewBinder<T extends BossSelectShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
    target.rl_search = finder.castView(view, R.id.rl_search, "field 'rl_search'");
    view = finder.findRequiredView(source, R.id.et_search_condi, "field 'et_search_condi'");
    target.et_search_condi = finder.castView(view, R.id.et_search_condi, "field 'et_search_condi'");
    view = finder.findRequiredView(source, R.id.ibt_serch, "field 'ibt_serch'");
    target.ibt_serch = finder.castView(view, R.id.ibt_serch, "field 'ibt_serch'");
    // The list under id lv goes into mListView; the quoted field name is only used in the error
    // message when the view is missing.
    view = finder.findRequiredView(source, R.id.lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the target no longer holds references to its
   * views.
   */
  @Override public void unbind(T target) {
    target.btn_right = null;
    target.rl_search = null;
    target.et_search_condi = null;
    target.ibt_serch = null;
    target.mListView = null;
    target.rl_no_data = null;
  }
}
