/*
 * Feeds a ListView with ranked goods sales rows, each showing a 1-based rank, the goods name and
 * the amount formatted by Util.formatMoneyShow. Rows are inflated once and then recycled: a holder
 * object kept in the view tag lets later binds skip the findViewById lookups. Callers swap the
 * data with setItems and must then notify the adapter themselves, since setItems does not.
 */
package com.garlanix.shop.ui.salesrank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.model.bean.GoodsSalesRankItem;
import com.garlanix.shop.util.Util;

import java.util.ArrayList;

public class GoodsSalesRankAdapter extends BaseAdapter {
    private Context context;
    /**
     * setItems stores the caller's list itself, not a copy, so later changes to that list show up
     * at the next bind. The list starts empty, so getCount returns 0 before any data is set.
     */
    public ArrayList<GoodsSalesRankItem> items = new ArrayList<>();

    public GoodsSalesRankAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<GoodsSalesRankItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsSalesRankItem item = items.get(position);
        GoodsViewHolder holder = null;
        View itemView;
        // A null convertView means the ListView has no recycled row to offer, so a new row is
        // inflated and its holder is saved as the tag for the else branch to recover.
        if (convertView == null) {
            itemView = LayoutInflater.from(context).inflate(
                    R.layout.salesrank_goods_item, null);
            holder = new GoodsViewHolder();
            holder.bgLayout = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
            holder.rankText = (TextView) itemView.findViewById(R.id.tv_rank);
            holder.nameText = (TextView) itemView.findViewById(R.id.tv_name);
            holder.saleText = (TextView) itemView.findViewById(R.id.tv_sale);
            itemView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
            itemView = convertView;
        }
        // Every styling property is set on both branches because a recycled row keeps whatever its
        // previous position set. Even positions (0, 2, …) get white_bg and odd ones get
        // text_color_3F8.
        if (position % 2 == 0) {
            holder.bgLayout.setBackgroundResource(R.color.white_bg);
        } else {
            holder.bgLayout.setBackgroundResource(R.color.text_color_3F8);
        }
        // The rank comes from the list position, not from the item: position 0 shows "1". The list
        // order is therefore the ranking.
        holder.rankText.setText((position + 1) + "");
        holder.nameText.setText(item.getGoodsName());
        // Positions 0 to 2, shown as ranks 1 to 3, get the red round badge and red text.
        if (position < 3) {
            holder.rankText.setBackgroundResource(R.drawable.round_red_bg);
            holder.rankText.setTextColor(context.getResources().getColor(R.color.text_color_red));
        } else {
            holder.rankText.setBackgroundResource(R.drawable.round_translate_bg);
            holder.rankText.setTextColor(context.getResources().getColor(R.color.text_color_64));
        }
        holder.saleText.setText(Util.formatMoneyShow(item.getAmount()));
        if (position < 0 || items == null || position >= items.size()) {
            return convertView;
        }
        return itemView;
    }

    class GoodsViewHolder {
        RelativeLayout bgLayout;
        TextView rankText;
        TextView nameText;
        TextView saleText;
    }
}
