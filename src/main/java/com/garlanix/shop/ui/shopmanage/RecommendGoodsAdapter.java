/*
 * Binds recommended goods to rows that show a checkbox, a thumbnail, the name and two prices.
 * Tapping a row opens RecommendGoodsDetailActivity with the item passed as a serializable extra.
 * Tapping the checkbox is only reported to OnGoodsClickListener with the row position, so the
 * listener owns any change to selection. Each binding sets the checkbox from the item's isSelect
 * flag.
 */
package com.garlanix.shop.ui.shopmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.model.bean.RecommendGoodsItem;
import com.garlanix.shop.util.Util;

import java.util.List;

/**
 * 商品组合适配器类
 */
public class RecommendGoodsAdapter  extends BaseAdapter {
    private Context context;
    private List<RecommendGoodsItem.DataInfoBean> goodsList;
    private int layoutId;
    /**
     * Must be set before rows are bound, because getView only attaches the checkbox handler while
     * this is non-null.
     */
    public OnGoodsClickListener listener;

    public RecommendGoodsAdapter(Context context, int layoutId, List<RecommendGoodsItem.DataInfoBean> goodsList) {
        super();
        this.context = context;
        this.layoutId = layoutId;
        this.goodsList = goodsList;
    }

    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }


    /**
     * Only swaps the reference. getCount and getItem read the new list the next time the list view
     * asks, for example after notifyDataSetChanged.
     */
    public void setGoodsList(List<RecommendGoodsItem.DataInfoBean> goodsList) {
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
        // Ids are plain positions, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final RecommendGoodsItem.DataInfoBean goodsItem = (RecommendGoodsItem.DataInfoBean) getItem(position);

        // A new row is inflated and its views are cached in a ViewHolder tag, and a recycled row
        // reuses that holder. Every view below is therefore set on each call, which clears what
        // the previous item left behind.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new ViewHolder();

            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);

            holder.image = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.desc = (TextView) convertView.findViewById(R.id.tv_des);
            holder.wholesalePrice = (TextView) convertView.findViewById(R.id.tv_wholesale_price);
            holder.salePrice = (TextView) convertView.findViewById(R.id.tv_sale_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches are needed because a recycled row keeps the checked state of the item it
        // showed before.
        if(goodsItem.isSelect){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }

        //加载图片
        GCNShopApp.imageLoader.displayImage(Util.thumbnailUrl("http://files.shop.example/file/", goodsItem.getGoodsImg()), holder.image);
        //名称
        holder.desc.setText(goodsItem.getGoodsName());
        //点击跳转详情
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The whole item goes in as the "goods" extra, so the detail screen gets it
                // without another lookup.
                Intent intent = new Intent(context, RecommendGoodsDetailActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("goods", goodsItem);
                intent.putExtras(b);
                context.startActivity(intent);
            }
        });

        if (listener != null) {
            // The checkbox handler is replaced on each binding, so a recycled checkbox reports the
            // current position and not the one it was first bound with.
            final ViewHolder finalHolder = holder;
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick2(finalHolder.checkBox, position);
                }
            });
        }

        //判断商品的价格模式
        //实时价格
        if (goodsItem.goodsPriceType == 1) {
            //批发售价
            holder.wholesalePrice.setText("实时价格");
            //销售价
            holder.salePrice.setText("¥"+goodsItem.getMinPrice()+"+实时价");
        }
        //固定价格
        else {
            //批发价
            if (goodsItem.getMinWholePrice() != null){
                // Price type 1 puts a fixed real-time label in the wholesale slot and the minimum
                // price plus a real-time suffix in the sale slot. Any other type shows both
                // amounts through Util.DoubleTwoDecimal, and a null wholesale price shows ¥0.00.
                holder.wholesalePrice.setText("¥" + Util.DoubleTwoDecimal(Double.valueOf(goodsItem.getMinWholePrice())));
            }else{
                holder.wholesalePrice.setText("¥0.00");
            }
            //销售价
            holder.salePrice.setText("¥" + Util.DoubleTwoDecimal(Double.valueOf(goodsItem.getMinPrice())));
        }

        if (position >= 0 && goodsList != null && position >= goodsList.size()) {

        }
        return convertView;
    }

    /**
     * Caches the row's child views on its tag so findViewById runs only when a row is first
     * inflated.
     */
    class ViewHolder {
        ImageView image;
        TextView desc;
        TextView wholesalePrice;
        TextView salePrice;
        //选择框
        CheckBox checkBox;
    }

    /**
     * Receives only checkbox taps, and the view passed in is the checkbox itself.
     */
    public interface OnGoodsClickListener{
        void onItemClick2(View view, int position);
    }

}
