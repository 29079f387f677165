/*
 * Feeds a grid of brand template goods. Each cell shows a square thumbnail sized to half the
 * usable screen width and the item name, and tapping a cell opens BrandTemplateGoodsDetailActivity
 * with the item passed under "goods". Rows are recycled through a view holder stored in the view's
 * tag.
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
import com.garlanix.shop.logic.model.bean.BrandTemplateGoodsItem;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zScreenUtil;

import java.util.List;

public class BrandTemplateGoodsAdapter extends BaseAdapter {
    private Context context;
    private int layoutRes;
    private List<BrandTemplateGoodsItem.DataInfoBean> goods;
    private int itemSize;

    public BrandTemplateGoodsAdapter(Context context, int layoutRes, List<BrandTemplateGoodsItem.DataInfoBean> goods) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.goods = goods;
        // Two columns share the width after 40 and 15 are taken off; e.g. a 1080-wide screen gives
        // (1080 - 55) / 2 = 512, with integer division dropping the half.
        itemSize = (zScreenUtil.getScreenWidth(context)  - 40 - 15) / 2;
    }

    /**
     * Only swaps the list reference; the caller has to call notifyDataSetChanged for the grid to
     * redraw.
     */
    public void setGoods(List<BrandTemplateGoodsItem.DataInfoBean> goods) {
        this.goods = goods;
    }

    @Override
    public int getCount() {
        // goods must not be null, since the count is read straight from it.
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BrandTemplateGoodsItem.DataInfoBean item = (BrandTemplateGoodsItem.DataInfoBean) getItem(position);
        BrandGoodsViewHolder viewHolder;
        // A fresh row looks up its views once and keeps them in the tag; a recycled row takes them
        // back from getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
            viewHolder = new BrandGoodsViewHolder();
            viewHolder.nameText = (TextView)convertView.findViewById(R.id.tv_des);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BrandGoodsViewHolder) convertView.getTag();
        }
        // The size suffix goes before the last dot, e.g. "a/b.jpg" becomes "a/b_350x350.jpg".
        GCNShopApp.imageLoader.displayImage(Util.thumbnailUrl("http://static.example/file/", item.getImg()), viewHolder.imageView);
        // The size is set on every bind, so recycled rows also stay square at itemSize.
        ViewGroup.LayoutParams lp = viewHolder.imageView.getLayoutParams();
        lp.width = itemSize;
        lp.height = itemSize;
        viewHolder.imageView.setLayoutParams(lp);
        viewHolder.nameText.setText(item.getName());


        // The listener is replaced on each bind so a recycled row opens the item it now shows, not
        // the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BrandTemplateGoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("goods", item);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        if(position>=0&&goods!=null&&position>=goods.size()){
        }

        return convertView;
    }

    class BrandGoodsViewHolder {
        TextView nameText;
        ImageView imageView;
    }
}
