/*
 * Copies each view that SalesRankShopFragment marks with @Bind from a root into the matching
 * fragment field, and clears those fields on unbind. The fragment's ButterKnife.bind(this, root)
 * call in onCreateView reaches this class, so the fields are set from then on.
 */
package com.garlanix.shop.ui.salesrank;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.shop.R;

public class SalesRankShopFragment$$ViewBinder<T extends SalesRankShopFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from the source, using the quoted text to
        // name the field. castView then casts the view to the field's declared type, such as
        // RadioButton or ListView.
        View view;
        view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
        target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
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
        view = finder.findRequiredView(source, R.id.rl_sales_flag, "field 'rl_sales_flag'");
        target.rl_sales_flag = finder.castView(view, R.id.rl_sales_flag, "field 'rl_sales_flag'");
        view = finder.findRequiredView(source, R.id.iv_unpaid_flag, "field 'iv_unpaid_flag'");
        target.iv_unpaid_flag = finder.castView(view, R.id.iv_unpaid_flag, "field 'iv_unpaid_flag'");
        // The id lv fills the field listView, the one field here whose name differs from its id.
        view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
        target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.rl_no_data = null;
        target.rb_today = null;
        target.rb_yest = null;
        target.rb_7_days = null;
        target.rb_30_days = null;
        target.rb_this_year = null;
        target.rl_sales_flag = null;
        target.iv_unpaid_flag = null;
        target.listView = null;
    }
}
