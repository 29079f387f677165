/*
 * Backs a two-column grid of search results. Each cell shows a square thumbnail and the goods
 * name, and a tap opens GoodsDetailActivity with the item under "goods". ArrayAdapter is given the
 * same list at construction, but count and items are read from the results field, which setResults
 * can replace.
 */
package com.garlanix.shop.ui.shopmanage;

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
import com.garlanix.shop.ui.goodsmanage.GoodsDetailActivity;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zScreenUtil;

import java.util.List;

public class SearchGoodsAdapter extends ArrayAdapter {
    private Context context;
    private int layoutRes;
    private List<SearchGoodsItem> results;
    private int itemSize;

    public SearchGoodsAdapter(Context context, int layoutRes, List<SearchGoodsItem> results) {
        super(context, layoutRes, results);
        this.context = context;
        this.layoutRes = layoutRes;
        this.results = results;
        // Half the screen width after removing 40 and 15; for a 720-wide screen that is (720 - 55)
        // / 2 = 332 with integer division.
        itemSize = (zScreenUtil.getScreenWidth(context)  - 40 - 15) / 2;
    }

    /**
     * Replaces the list that getCount and getView read. Nothing is notified here.
     */
    public void setResults(List<SearchGoodsItem> results) {
        this.results = results;
    }

    @Override
    public int getCount() {
        // results must be non-null; an empty list gives an empty grid.
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SearchGoodsItem item = (SearchGoodsItem) getItem(position);
        SearchGoodsViewHolder viewHolder;
        // New rows resolve the image, name and two price views once and store them in the tag;
        // recycled rows take them back from getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
            viewHolder = new SearchGoodsViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_img);
            viewHolder.nameText = (TextView)convertView.findViewById(R.id.tv_des);
            viewHolder.wholesalePriceText = (TextView)convertView.findViewById(R.id.tv_wholesale_price);
            viewHolder.salePriceText = (TextView)convertView.findViewById(R.id.tv_sale_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchGoodsViewHolder) convertView.getTag();
        }
        // The size suffix goes before the last dot, e.g. "p/q.png" becomes "p/q_350x350.png".
        GCNShopApp.imageLoader.displayImage(Util.thumbnailUrl("http://static.example/file/", item.getGoodsUrl()), viewHolder.imageView);
        // Width and height are set together on every bind, so each thumbnail stays square at
        // itemSize, including in recycled rows.
        ViewGroup.LayoutParams lp = viewHolder.imageView.getLayoutParams();
        lp.width = itemSize;
        lp.height = itemSize;
        viewHolder.imageView.setLayoutParams(lp);
        viewHolder.nameText.setText(item.getGoodsName() );

        // The listener is set anew on each bind so a recycled row opens its current item; the item
        // goes into the bundle with putSerializable.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("goods", item);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });

        if(position>=0&&results!=null&&position>=results.size()){
        }

        return convertView;
    }

    /**
     * Cached child views of one row, kept in the row's tag.
     */
    class SearchGoodsViewHolder {
        TextView nameText;
        TextView wholesalePriceText;
        TextView salePriceText;
        ImageView imageView;
    }
}
