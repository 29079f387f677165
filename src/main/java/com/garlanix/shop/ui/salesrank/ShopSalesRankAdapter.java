/*
 * Binds the fragment's ShopSalesRankItem list into its ListView. Each row shows a position-based
 * rank, getOd_sellerName and the amount formatted by Util.formatMoneyShow, using the
 * salesrank_goods_item layout that the goods ranking also inflates. Rows are recycled with a
 * ShopViewHolder kept in the view tag. The fragment passes its own list to setItems and may
 * reverse it in place, so rows follow that list's current order after notifyDataSetChanged.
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
import com.garlanix.shop.logic.model.bean.ShopSalesRankItem;
import com.garlanix.shop.util.Util;

import java.util.ArrayList;

public class ShopSalesRankAdapter extends BaseAdapter {
    private Context context;
    /**
     * setItems keeps the caller's list itself, so in-place changes made by the fragment, such as
     * reversing it, show up at the next bind.
     */
    public ArrayList<ShopSalesRankItem> items = new ArrayList<>();

    public ShopSalesRankAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<ShopSalesRankItem> items) {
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
        ShopSalesRankItem item = items.get(position);
        ShopViewHolder holder = null;
        View itemView;
        // When no recycled row is offered, one is inflated and its four child views are cached in
        // a holder stored as the tag, which the else branch reads back.
        if (convertView == null) {
            itemView = LayoutInflater.from(context).inflate(
                    R.layout.salesrank_goods_item, null);
            holder = new ShopViewHolder();
            holder.bgLayout = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
            holder.rankText = (TextView) itemView.findViewById(R.id.tv_rank);
            holder.nameText = (TextView) itemView.findViewById(R.id.tv_name);
            holder.saleText = (TextView) itemView.findViewById(R.id.tv_sale);
            itemView.setTag(holder);
        } else {
            holder = (ShopViewHolder) convertView.getTag();
            itemView = convertView;
        }

        // Row backgrounds alternate: even positions white_bg, odd positions text_color_3F8. Both
        // branches set a value so a recycled row cannot keep the wrong shade.
        if (position % 2 == 0) {
            holder.bgLayout.setBackgroundResource(R.color.white_bg);
        } else {
            holder.bgLayout.setBackgroundResource(R.color.text_color_3F8);
        }
        // The rank label is position plus one, e.g. position 4 shows "5". Reversing the list
        // therefore relabels every row.
        holder.rankText.setText((position + 1) + "");
        holder.nameText.setText(item.getOd_sellerName());
        // Only the first three positions, ranks 1 to 3, get the red badge and red text.
        if (position < 3) {
            holder.rankText.setBackgroundResource(R.drawable.round_red_bg);
            holder.rankText.setTextColor(context.getResources().getColor(R.color.text_color_red));
        } else {
            // recycled rows may still carry the top-three styling
            holder.rankText.setBackgroundResource(R.drawable.round_translate_bg);
            holder.rankText.setTextColor(context.getResources().getColor(R.color.text_color_64));
        }
        // The amount is shown as formatted by Util.formatMoneyShow.
        holder.saleText.setText(Util.formatMoneyShow(item.getAmount()));
        if (position < 0 || items == null || position >= items.size()) {
            return convertView;
        }

        return itemView;
    }

    class ShopViewHolder {
        RelativeLayout bgLayout;
        TextView rankText;
        TextView nameText;
        TextView saleText;
    }
}
