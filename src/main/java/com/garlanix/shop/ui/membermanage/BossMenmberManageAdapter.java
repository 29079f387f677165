/*
 * Turns a list of shop entries into RecyclerView rows, each showing the shop name and member count
 * on alternating backgrounds. onCreateViewHolder inflates salesmap_boss_item into a
 * SalesMapBossViewHolder, and onBindViewHolder fills it through bindItem. setData swaps the
 * backing list, so the caller must notify the adapter afterwards.
 */
package com.garlanix.shop.ui.membermanage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.model.bean.BossMenmberManageItem;
import com.garlanix.shop.ui.salesmap.SalesMapBossViewHolder;

import java.util.ArrayList;

public class BossMenmberManageAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    public OnItemClickListener listener;
    public ArrayList<BossMenmberManageItem.BusinessBean> items;


    public BossMenmberManageAdapter(Context context, ArrayList<BossMenmberManageItem.BusinessBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public SalesMapBossViewHolder onCreateItemView(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.salesmap_boss_item, parent, false);
        SalesMapBossViewHolder holder = new SalesMapBossViewHolder(v);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A click handler is attached only when a listener was set before the row is bound. Each click
     * reports the row view and the position the row had when it was bound.
     */
    public void bindItem(final SalesMapBossViewHolder holder, final int position) {
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, position);
                }
            });
        }

        // Rows alternate by whether the position is even or odd: row 0 gets white_bg, row 1 gets
        // text_color_3F8, and row 2 gets white_bg again.
        if (position % 2 == 0) {
            holder.background.setBackgroundResource(R.color.white_bg);
        } else {
            holder.background.setBackgroundResource(R.color.text_color_3F8);

        }
        holder.nameView.setText(items.get(position).getShopName());
        // Appending to an empty string turns the member count into a String, so the CharSequence
        // overload of setText is the one called.
        holder.salesView.setText(items.get(position).getMemberNum()+"");
    }

    public void setData(ArrayList<BossMenmberManageItem.BusinessBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no row is bound from it.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from onCreateItemView.
        bindItem((SalesMapBossViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemView(parent, viewType);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
