/*
 * Binds the activity's view fields to views from its layout and releases them again. bind looks up
 * each view by resource id with findRequiredView, then castView casts it to the target field's
 * type and assigns it; the quoted field name only feeds the error ButterKnife raises when a view
 * is missing or of the wrong type. unbind sets the same fields back to null. The fields are
 * assigned directly, so they must stay non-private in the activity, and a field added or removed
 * there needs matching lines in both bind and unbind.
 */
package com.garlanix.shop.ui.datastat;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.garlanix.shop.R;

// Generated code from Butter Knife. Do not modify!
public class DataStatActivity$$ViewBinder<T extends com.garlanix.shop.ui.datastat.DataStatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills all 20 view fields in one pass, reusing the single local view for each lookup. A layout
   * lacking any of these ids makes findRequiredView fail here, before the activity's initData
   * runs, so every id listed must exist in the layout passed to setContentView.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pull-to-refresh layout; initData attaches the refresh listener to it after this binding.
    view = finder.findRequiredView(source, R.id.mrl, "field 'mMaterialRefreshLayout'");
    target.mMaterialRefreshLayout = finder.castView(view, R.id.mrl, "field 'mMaterialRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_shop_info, "field 'rl_shop_info'");
    target.rl_shop_info = finder.castView(view, R.id.rl_shop_info, "field 'rl_shop_info'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    view = finder.findRequiredView(source, R.id.rb_today, "field 'rb_today'");
    target.rb_today = finder.castView(view, R.id.rb_today, "field 'rb_today'");
    view = finder.findRequiredView(source, R.id.rb_yest, "field 'rb_yest'");
    target.rb_yest = finder.castView(view, R.id.rb_yest, "field 'rb_yest'");
    view = finder.findRequiredView(source, R.id.rb_7_days, "field 'rb_7_days'");
    target.rb_7_days = finder.castView(view, R.id.rb_7_days, "field 'rb_7_days'");
    view = finder.findRequiredView(source, R.id.rb_30_days, "field 'rb_30_days'");
    target.rb_30_days = finder.castView(view, R.id.rb_30_days, "field 'rb_30_days'");
    view = finder.findRequiredView(source, R.id.rb_this_year, "field 'rb_this_year'");
    target.rb_this_year = finder.castView(view, R.id.rb_this_year, "field 'rb_this_year'");
    view = finder.findRequiredView(source, R.id.tv_no_verify_order_number, "field 'tv_no_verify_order_number'");
    target.tv_no_verify_order_number = finder.castView(view, R.id.tv_no_verify_order_number, "field 'tv_no_verify_order_number'");
    view = finder.findRequiredView(source, R.id.tv_verified_order_number, "field 'tv_verified_order_number'");
    target.tv_verified_order_number = finder.castView(view, R.id.tv_verified_order_number, "field 'tv_verified_order_number'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'");
    target.tv_order_number = finder.castView(view, R.id.tv_order_number, "field 'tv_order_number'");
    view = finder.findRequiredView(source, R.id.tv_sell_goods_number, "field 'tv_sell_goods_number'");
    target.tv_sell_goods_number = finder.castView(view, R.id.tv_sell_goods_number, "field 'tv_sell_goods_number'");
    view = finder.findRequiredView(source, R.id.tv_sale, "field 'tv_sale'");
    target.tv_sale = finder.castView(view, R.id.tv_sale, "field 'tv_sale'");
    view = finder.findRequiredView(source, R.id.tv_buyer_menmber_num, "field 'tv_buyer_menmber_num'");
    target.tv_buyer_menmber_num = finder.castView(view, R.id.tv_buyer_menmber_num, "field 'tv_buyer_menmber_num'");
    view = finder.findRequiredView(source, R.id.tv_bind_fans_num, "field 'tv_bind_fans_num'");
    target.tv_bind_fans_num = finder.castView(view, R.id.tv_bind_fans_num, "field 'tv_bind_fans_num'");
    view = finder.findRequiredView(source, R.id.tv_visitor_num, "field 'tv_visitor_num'");
    target.tv_visitor_num = finder.castView(view, R.id.tv_visitor_num, "field 'tv_visitor_num'");
    view = finder.findRequiredView(source, R.id.tv_menmber_num, "field 'tv_menmber_num'");
    target.tv_menmber_num = finder.castView(view, R.id.tv_menmber_num, "field 'tv_menmber_num'");
    // The three line charts are bound here; initData styles them and the setup methods give them
    // data, so both depend on this binding having run first.
    view = finder.findRequiredView(source, R.id.lc_menmber_chart, "field 'lc_menmber_chart'");
    target.lc_menmber_chart = finder.castView(view, R.id.lc_menmber_chart, "field 'lc_menmber_chart'");
    view = finder.findRequiredView(source, R.id.lc_order_num_chart, "field 'lc_order_num_chart'");
    target.lc_order_num_chart = finder.castView(view, R.id.lc_order_num_chart, "field 'lc_order_num_chart'");
    view = finder.findRequiredView(source, R.id.lc_sell_chart, "field 'lc_sell_chart'");
    target.lc_sell_chart = finder.castView(view, R.id.lc_sell_chart, "field 'lc_sell_chart'");
  }

  /**
   * Clears every field that bind assigned, so the activity no longer references its views; after
   * this call any chart or text update through these fields would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mMaterialRefreshLayout = null;
    target.rl_shop_info = null;
    target.tv_shop_name = null;
    target.rb_today = null;
    target.rb_yest = null;
    target.rb_7_days = null;
    target.rb_30_days = null;
    target.rb_this_year = null;
    target.tv_no_verify_order_number = null;
    target.tv_verified_order_number = null;
    target.tv_order_number = null;
    target.tv_sell_goods_number = null;
    target.tv_sale = null;
    target.tv_buyer_menmber_num = null;
    target.tv_bind_fans_num = null;
    target.tv_visitor_num = null;
    target.tv_menmber_num = null;
    target.lc_menmber_chart = null;
    target.lc_order_num_chart = null;
    target.lc_sell_chart = null;
  }
}
