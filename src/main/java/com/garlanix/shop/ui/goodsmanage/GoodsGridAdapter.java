/*
 * Renders searched goods as square grid cells. The cell size is computed once in the constructor
 * and applied to the image of every bound cell. Each bind loads the thumbnail, name, price, stock
 * and sales, and sets a click that opens GoodsDetailActivity with the item under the extra
 * "goods". A price of "-1" shows the label 实时金价 instead of a number. setGoodsList swaps the list
 * that count, lookup and binding read.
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
import com.garlanix.shop.util.zScreenUtil;

import java.util.List;

public class GoodsGridAdapter extends ArrayAdapter {

    private Context context;
    private int layoutResId;
    private List<SearchGoodsItem> goodsList;
    /**
     * Pixel side of each image. For example, a screen 1080 wide gives (1080 - 40 - 15) / 2 = 1025
     * / 2 = 512, using integer division.
     */
    private int itemSize;


    public GoodsGridAdapter(Context context, int layoutResId, List<SearchGoodsItem> goodsList) {
        super(context, layoutResId, goodsList);
        this.context = context;
        this.layoutResId = layoutResId;
        this.goodsList = goodsList;
        itemSize = (zScreenUtil.getScreenWidth(context) - 40 - 15) / 2;
    }

    /**
     * Only this adapter's own reference changes, while ArrayAdapter keeps the constructor's list.
     * getCount, getItem and getView are overridden to read this field, so call
     * notifyDataSetChanged afterwards to redraw.
     */
    public void setGoodsList(List<SearchGoodsItem> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsGridViewHolder viewHolder;
        final SearchGoodsItem goods = (SearchGoodsItem) getItem(position);
        // Inflates and caches the views only when no recycled cell is supplied; a reused cell
        // brings its holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, null);
            viewHolder = new GoodsGridViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_img);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_des);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.stockView = (TextView) convertView.findViewById(R.id.tv_stock);
            viewHolder.salesView = (TextView) convertView.findViewById(R.id.tv_sale);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GoodsGridViewHolder) convertView.getTag();
        }
        //动态设置imageItem的宽高
        GCNShopApp.imageLoader.displayImage(
                Util.thumbnailUrl("http://images.example/file/", goods.getGoodsUrl()),
                viewHolder.imageView);
        // The size is applied on every bind, not only at inflation, so recycled cells also get
        // itemSize by itemSize.
        ViewGroup.LayoutParams params = viewHolder.imageView.getLayoutParams();
        params.width = itemSize;
        params.height = itemSize;
        viewHolder.imageView.setLayoutParams(params);
        viewHolder.nameView.setText(goods.getGoodsName());
        // The price is compared as text. Any value other than "-1" goes through Double.valueOf, so
        // non-numeric text throws NumberFormatException and a null price throws at equals. For
        // example, "12.5" is parsed, passed to Util.DoubleTwoDecimal and prefixed with ¥.
        if (goods.getPrice().equals("-1")) {
            viewHolder.priceView.setText("实时金价");
        } else {
            viewHolder.priceView.setText("¥"+Util.DoubleTwoDecimal(Double.valueOf(goods.getPrice())));
        }
        // Concatenating with "" turns the value into a String, so setText shows it as text
        // whatever its numeric type.
        viewHolder.stockView.setText(goods.getInventory() + "");
        viewHolder.salesView.setText(goods.getSales() + "");
        // A new listener is set on each bind and replaces the one from the cell's previous item,
        // so a recycled cell opens the goods it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                // putSerializable requires SearchGoodsItem to be Serializable; the detail screen
                // reads it back under the key "goods".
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
     * Cached in each cell's tag so views are looked up only once per inflated cell.
     */
    class GoodsGridViewHolder {
        ImageView imageView;
        TextView nameView;
        TextView priceView;
        TextView stockView;//库存
        TextView salesView;//销售量
    }
}
