/*
 * Renders searched goods as list rows for the search screen. Each bind loads the thumbnail, name,
 * price, stock and sales, and sets a click that opens GoodsDetailActivity with the item as the
 * extra "goods". A price of "-1" shows 实时金价 instead of an amount. Count, lookup and binding read
 * goodsList, which setGoodsList can replace; the list passed to ArrayAdapter's constructor stays
 * as it was.
 */
package com.garlanix.shop.ui.goodsmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.model.bean.SearchGoodsItem;
import com.garlanix.shop.util.Util;

import java.util.List;

public class GoodsListAdapter extends ArrayAdapter {

    private Context context;
    private int layoutResId;
    private List<SearchGoodsItem> goodsList;


    /**
     * Keeps the caller's list by reference, so items the caller adds to or clears from that list
     * show after notifyDataSetChanged.
     */
    public GoodsListAdapter(Context context, int layoutResId, List<SearchGoodsItem> goodsList) {
        super(context, layoutResId, goodsList);
        this.context = context;
        this.layoutResId = layoutResId;
        this.goodsList = goodsList;
    }

    /**
     * Replaces only this field, which the overridden getCount, getItem and getView read. Redrawing
     * still needs notifyDataSetChanged.
     */
    public void setGoodsList(List<SearchGoodsItem> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        // Overridden so the row count follows goodsList rather than ArrayAdapter's internal list.
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    /**
     * Builds or reuses a row. The image path gets "_350x350" before its last ".", so "p/a.jpg"
     * becomes "p/a_350x350.jpg".
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsListViewHolder viewHolder;
        final SearchGoodsItem goods = (SearchGoodsItem) getItem(position);
        // Inflates and looks up the views only when no recycled row is supplied; otherwise the
        // holder from the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, null);
            viewHolder = new GoodsListViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_img);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_des);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.stockView = (TextView) convertView.findViewById(R.id.tv_stock);
            viewHolder.salesView = (TextView) convertView.findViewById(R.id.tv_sale);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GoodsListViewHolder) convertView.getTag();
        }
        //加载图片
        GCNShopApp.imageLoader.displayImage(
                Util.thumbnailUrl("http://images.example/file/", goods.getGoodsUrl()),
                viewHolder.imageView);
        viewHolder.nameView.setText(goods.getGoodsName());
        // A null price throws at equals, and any other non-numeric value throws
        // NumberFormatException in Double.valueOf. For example, "8" is parsed to 8.0, formatted by
        // Util.DoubleTwoDecimal and prefixed with ¥.
        if (goods.getPrice().equals("-1")) {
            viewHolder.priceView.setText("实时金价");
        } else {
            viewHolder.priceView.setText("¥"+Util.DoubleTwoDecimal(Double.valueOf(goods.getPrice())));
        }
        // Appending "" yields a String, so setText shows the number as text whatever its type.
        viewHolder.stockView.setText(goods.getInventory() + "");
        viewHolder.salesView.setText(goods.getSales() + "");
        // Set again on every bind so a recycled row opens the goods now bound to it, not the
        // previous item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                // Requires SearchGoodsItem to be Serializable; the detail screen reads it back
                // under "goods".
                bundle.putSerializable("goods", goods);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        if (position >= 0 && goodsList != null && position >= goodsList.size()) {
        }
        return convertView;
    }

    /**
     * Stored as each row's tag so the five views are found once per inflated row.
     */
    class GoodsListViewHolder {
        ImageView imageView;
        TextView nameView;
        TextView priceView;
        TextView stockView;//库存
        TextView salesView;//销售量
    }
}
