/*
 * Backs a RecyclerView of sales rows, each showing a shop name and its amount formatted by
 * Util.formatMoneyShow on alternating stripe colours. The generic onCreateViewHolder and
 * onBindViewHolder delegate to typed methods that inflate salesmap_boss_item and fill a
 * SalesMapBossViewHolder. An optional listener, set through setItemClickListener, receives the
 * clicked row view and its position.
 */
package com.garlanix.shop.ui.salesmap;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.model.bean.SalesMapBossItem;
import com.garlanix.shop.util.Util;

import java.util.ArrayList;

public class SalesMapBossAdapter extends RecyclerView.Adapter {

    /**
     * Referenced, not copied; getItemCount reads its size directly, so it must be non-null
     * whenever the RecyclerView asks for a count.
     */
    public ArrayList<SalesMapBossItem.SalesBean> items;
    public Context context;
    public LayoutInflater inflater;
    public OnItemClickListener itemClickListener;

    public SalesMapBossAdapter(Context context, ArrayList<SalesMapBossItem.SalesBean> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public SalesMapBossViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.salesmap_boss_item, parent, false);
        SalesMapBossViewHolder holder = new SalesMapBossViewHolder(itemView);
        return holder;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Affects only rows bound afterwards; rows already on screen get the handler when they are
     * next rebound.
     */
    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    /**
     * Row 0 is white_bg, row 1 text_color_3F8, and row 2 white again. The click handler passes the
     * position captured at this bind.
     */
    public void bindItemViewHolder(SalesMapBossViewHolder holder, final int position) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        if (position % 2 == 0)
            holder.background.setBackgroundResource(R.color.white_bg);
        else
            holder.background.setBackgroundResource(R.color.text_color_3F8);

        holder.nameView.setText(items.get(position).getShopName());

        holder.salesView.setText(Util.formatMoneyShow(items.get(position).getAmount()));
    }

    /**
     * Only replaces the reference, so call notifyDataSetChanged afterwards to redraw the list.
     */
    public void setItems(ArrayList<SalesMapBossItem.SalesBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SalesMapBossViewHolder clerkHolder = (SalesMapBossViewHolder) holder;
        bindItemViewHolder(clerkHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
