/*
 * Binds supply-template goods to cards laid out two per row, each with a square thumbnail, the
 * name, and a wholesale and sale price chosen by price type. The card width is worked out once in
 * the constructor from the screen width and applied to every image. Tapping a card opens
 * SupplyGoodsTemplateGoodsDetailActivity with the item as the serializable "goods" extra. Price
 * type 1 shows a fixed real-time label and the base price with a real-time suffix; other types
 * show both amounts.
 */
package com.garlanix.shop.ui.shopmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.model.bean.SupplyGoodsTemplateGoodsItem;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zScreenUtil;

import java.util.List;

/**
 * 套货模板适配器类
 */
public class SupplyGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<SupplyGoodsTemplateGoodsItem.DataBean> goodsList;
    private int layoutId;
    private int itemWidth;


    public SupplyGoodsAdapter(Context context, int layoutId, List<SupplyGoodsTemplateGoodsItem.DataBean> goodsList) {
        super();
        this.context = context;
        this.layoutId = layoutId;
        this.goodsList = goodsList;
        // Half the screen width after subtracting 40 and 15. For a screen width of 1080 that is
        // (1080 - 55) / 2 = 512 after truncation to int. It is computed once, so a later change in
        // screen width is not picked up.
        itemWidth = (int) ((zScreenUtil.getScreenWidth(context) - 40 - 15) / 2);
    }

    /**
     * Only the reference changes, and rows show the new list once the list view reads the adapter
     * again.
     */
    public void setGoodsList(List<SupplyGoodsTemplateGoodsItem.DataBean> goodsList) {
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final SupplyGoodsTemplateGoodsItem.DataBean goodsItem = (SupplyGoodsTemplateGoodsItem.DataBean) getItem(position);

        // A new row is inflated from layoutId and its views are cached in a ViewHolder tag, while
        // a recycled row reuses that holder. Every view is set below on each call so nothing from
        // the previous item remains.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.desc = (TextView) convertView.findViewById(R.id.tv_des);
            holder.wholesalePrice = (TextView) convertView.findViewById(R.id.tv_wholesale_price);
            holder.salePrice = (TextView) convertView.findViewById(R.id.tv_sale_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //加载图片
        GCNShopApp.imageLoader.displayImage(Util.thumbnailUrl("http://files.shop.example/file/", goodsItem.getGoodsimg()), holder.image);
        // Width and height are both set to itemWidth on every binding, which keeps the image
        // square whatever the layout declares.
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        params.width = itemWidth;
        params.height= itemWidth;
        holder.image.setLayoutParams(params);

        //名称
        holder.desc.setText(goodsItem.getGoodsname());
        //销售价格
        //判断商品的价格模式
        //实时价格
        if (goodsItem.goodspricetype == 1) {
            //批发售价
            holder.wholesalePrice.setText("实时价格");
            //销售价
            holder.salePrice.setText("¥" + Util.DoubleTwoDecimal(Double.valueOf(goodsItem.getGoodsprice()))+"+实时价");
        }
        //固定价格
        else{
            //批发价
            holder.wholesalePrice.setText("¥" + Util.DoubleTwoDecimal(Double.valueOf(goodsItem.getMinWholePrice())));
            //销售价
            holder.salePrice.setText("¥" + Util.DoubleTwoDecimal(Double.valueOf(goodsItem.getGoodsprice())));
        }
        //点击跳转详情
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler captures this binding's goodsItem and replaces the recycled row's
                // old one, so a tap opens the item now shown.
                Intent intent = new Intent(context, SupplyGoodsTemplateGoodsDetailActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("goods", goodsItem);
                intent.putExtras(b);
                context.startActivity(intent);
            }
        });

        if (position >= 0 && goodsList != null && position >= goodsList.size()) {

        }
        return convertView;
    }

    /**
     * Caches the image and text views on the row's tag so findViewById runs only on first
     * inflation.
     */
    class ViewHolder {
        ImageView image;
        TextView desc;
        TextView wholesalePrice;
        TextView salePrice;
    }
}
