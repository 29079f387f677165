/*
 * Copies views out of an inflated layout into the goods screen's package-private fields, and
 * clears those fields again. bind receives a Finder and a source to search. For each layout id it
 * locates the view with findRequiredView, narrows it with castView where the field has a narrower
 * type, and assigns it to the target. unbind sets each of the same fields back to null, so the two
 * methods must list the same fields for the target to hold no views after unbinding.
 */
package com.garlanix.shop.ui.goodsmanage;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.garlanix.shop.R;
import com.garlanix.shop.logic.customview.CustomGridView;

/**
 * Typed to any subclass of the goods screen so the assignments can reach its fields directly; it
 * keeps no state of its own, so one instance can bind and unbind any number of targets.
 */
public class GoodsManageActivity$$ViewBinder<T extends GoodsManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Scratch reference reused for every lookup; it only holds the latest result until the
        // next findRequiredView call.
        View view;
        // findRequiredView throws when the id is absent from the source, and the quoted text is
        // the description its message uses to name the field. Adding a bound field means adding
        // both calls here and a matching null assignment in unbind.
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
        // castView returns the found view typed to the field being assigned, here a DrawerLayout;
        // the id and description are passed again only so a type mismatch can be reported with
        // them.
        target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
        view = finder.findRequiredView(source, R.id.rl_shop_name, "field 'rl_shop_name'");
        target.rl_shop_name = finder.castView(view, R.id.rl_shop_name, "field 'rl_shop_name'");
        view = finder.findRequiredView(source, R.id.tv_sale, "field 'tv_sale'");
        target.tv_sale = finder.castView(view, R.id.tv_sale, "field 'tv_sale'");
        view = finder.findRequiredView(source, R.id.tv_stock, "field 'tv_stock'");
        target.tv_stock = finder.castView(view, R.id.tv_stock, "field 'tv_stock'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.iv_sale, "field 'iv_sale'");
        target.iv_sale = finder.castView(view, R.id.iv_sale, "field 'iv_sale'");
        view = finder.findRequiredView(source, R.id.iv_stock, "field 'iv_stock'");
        target.iv_stock = finder.castView(view, R.id.iv_stock, "field 'iv_stock'");
        view = finder.findRequiredView(source, R.id.iv_price, "field 'iv_price'");
        target.iv_price = finder.castView(view, R.id.iv_price, "field 'iv_price'");
        view = finder.findRequiredView(source, R.id.rl_sale, "field 'rl_sale'");
        target.rl_sale = finder.castView(view, R.id.rl_sale, "field 'rl_sale'");
        view = finder.findRequiredView(source, R.id.rl_stock, "field 'rl_stock'");
        target.rl_stock = finder.castView(view, R.id.rl_stock, "field 'rl_stock'");
        view = finder.findRequiredView(source, R.id.rl_price, "field 'rl_price'");
        target.rl_price = finder.castView(view, R.id.rl_price, "field 'rl_price'");
        view = finder.findRequiredView(source, R.id.rl_filter, "field 'rl_filter'");
        target.rl_filter = finder.castView(view, R.id.rl_filter, "field 'rl_filter'");
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
        target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
        view = finder.findRequiredView(source, R.id.ibt_rows_change, "field 'ibt_rows_change'");
        target.ibt_rows_change = finder.castView(view, R.id.ibt_rows_change, "field 'ibt_rows_change'");
        view = finder.findRequiredView(source, R.id.gv_shop, "field 'gv_shop'");
        target.gv_shop = finder.castView(view, R.id.gv_shop, "field 'gv_shop'");
        view = finder.findRequiredView(source, R.id.gv_brand, "field 'gv_brand'");
        target.gv_brand = finder.castView(view, R.id.gv_brand, "field 'gv_brand'");
        view = finder.findRequiredView(source, R.id.gv_category, "field 'gv_category'");
        target.gv_category = finder.castView(view, R.id.gv_category, "field 'gv_category'");
        view = finder.findRequiredView(source, R.id.gv_style, "field 'gv_style'");
        target.gv_style = finder.castView(view, R.id.gv_style, "field 'gv_style'");
        // The refresh layout and the goods grid sit in fields whose names differ from their ids,
        // so the description string carries the field name rather than the id.
        view = finder.findRequiredView(source, R.id.mrl, "field 'mMaterialRefreshLayout'");
        target.mMaterialRefreshLayout = finder.castView(view, R.id.mrl, "field 'mMaterialRefreshLayout'");
        view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.gridview, "field 'mGridView'");
        view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
        target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
        view = finder.findRequiredView(source, R.id.bt_reset, "field 'bt_reset'");
        target.bt_reset = finder.castView(view, R.id.bt_reset, "field 'bt_reset'");
        view = finder.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm'");
        target.bt_confirm = finder.castView(view, R.id.bt_confirm, "field 'bt_confirm'");
        view = finder.findRequiredView(source, R.id.rl_shop_switch, "field 'rl_shop_switch'");
        target.rl_shop_switch = finder.castView(view, R.id.rl_shop_switch, "field 'rl_shop_switch'");
        view = finder.findRequiredView(source, R.id.rl_brand_switch, "field 'rl_brand_switch'");
        target.rl_brand_switch = finder.castView(view, R.id.rl_brand_switch, "field 'rl_brand_switch'");
        view = finder.findRequiredView(source, R.id.rl_catetory_switch, "field 'rl_catetory_switch'");
        target.rl_catetory_switch = finder.castView(view, R.id.rl_catetory_switch, "field 'rl_catetory_switch'");
        view = finder.findRequiredView(source, R.id.rl_style, "field 'rl_style'");
        target.rl_style = finder.castView(view, R.id.rl_style, "field 'rl_style'");
        view = finder.findRequiredView(source, R.id.rl_style_switch, "field 'rl_style_switch'");
        target.rl_style_switch = finder.castView(view, R.id.rl_style_switch, "field 'rl_style_switch'");
        view = finder.findRequiredView(source, R.id.iv_shop_arrow, "field 'iv_shop_arrow'");
        target.iv_shop_arrow = finder.castView(view, R.id.iv_shop_arrow, "field 'iv_shop_arrow'");
        view = finder.findRequiredView(source, R.id.iv_brand_arrow, "field 'iv_brand_arrow'");
        target.iv_brand_arrow = finder.castView(view, R.id.iv_brand_arrow, "field 'iv_brand_arrow'");
        view = finder.findRequiredView(source, R.id.iv_category_arrow, "field 'iv_category_arrow'");
        target.iv_category_arrow = finder.castView(view, R.id.iv_category_arrow, "field 'iv_category_arrow'");
        view = finder.findRequiredView(source, R.id.iv_style_arrow, "field 'iv_style_arrow'");
        target.iv_style_arrow = finder.castView(view, R.id.iv_style_arrow, "field 'iv_style_arrow'");
        // The three dividers are declared as plain View fields, so the found view is assigned as
        // is and no cast step is needed.
        view = finder.findRequiredView(source, R.id.divider_shop, "field 'divider_shop'");
        target.divider_shop = view;
        view = finder.findRequiredView(source, R.id.divider_brand, "field 'divider_brand'");
        target.divider_brand = view;
        view = finder.findRequiredView(source, R.id.divider_category, "field 'divider_category'");
        target.divider_category = view;
    }

    /**
     * Clears each of the 35 references that bind assigns, in the same order, so the target keeps
     * no views once this returns; the views themselves are not changed.
     */
    @Override public void unbind(T target) {
        target.drawerLayout = null;
        target.rl_shop_name = null;
        target.tv_sale = null;
        target.tv_stock = null;
        target.tv_price = null;
        target.iv_sale = null;
        target.iv_stock = null;
        target.iv_price = null;
        target.rl_sale = null;
        target.rl_stock = null;
        target.rl_price = null;
        target.rl_filter = null;
        target.btn_right = null;
        target.ibt_rows_change = null;
        target.gv_shop = null;
        target.gv_brand = null;
        target.gv_category = null;
        target.gv_style = null;
        target.mMaterialRefreshLayout = null;
        target.mGridView = null;
        target.rl_no_data = null;
        target.bt_reset = null;
        target.bt_confirm = null;
        target.rl_shop_switch = null;
        target.rl_brand_switch = null;
        target.rl_catetory_switch = null;
        target.rl_style = null;
        target.rl_style_switch = null;
        target.iv_shop_arrow = null;
        target.iv_brand_arrow = null;
        target.iv_category_arrow = null;
        target.iv_style_arrow = null;
        target.divider_shop = null;
        target.divider_brand = null;
        target.divider_category = null;
    }
}
