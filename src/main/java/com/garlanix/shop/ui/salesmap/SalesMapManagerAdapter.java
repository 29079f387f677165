/*
 * Backs a RecyclerView of shop entries, showing only each entry's user name, with no striping and
 * no amount. The generic create and bind callbacks delegate to typed methods that inflate
 * salesmap_manager_item and fill a SalesMapManagerViewHolder. A listener set through
 * setItemClickListener receives the clicked row view and the position it was bound at.
 */
package com.garlanix.shop.ui.salesmap;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.model.bean.SalesMapManagerItem;

import java.util.ArrayList;

public class SalesMapManagerAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; getItemCount calls size() on it, so it must be non-null while
     * attached.
     */
    public ArrayList<SalesMapManagerItem.ShopBean> items;
    public Context context;
    public LayoutInflater inflater;
    public ManagerItemClickListener itemClickListener;

    public SalesMapManagerAdapter(Context context, ArrayList<SalesMapManagerItem.ShopBean> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public SalesMapManagerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.salesmap_manager_item, parent, false);
        SalesMapManagerViewHolder holder = new SalesMapManagerViewHolder(itemView);
        return holder;
    }

    public interface ManagerItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Only rows bound after this call get the handler; visible rows pick it up when they are next
     * rebound.
     */
    public void setItemClickListener(ManagerItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    /**
     * Unlike the other sales-map adapters, this sets no row background, so the layout's own colour
     * shows on every row.
     */
    public void bindItemViewHolder(SalesMapManagerViewHolder holder, final int position) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        holder.nameView.setText(items.get(position).getUserName());
    }

    /**
     * Replaces the reference only; call notifyDataSetChanged for the list to reflect it.
     */
    public void setItems(ArrayList<SalesMapManagerItem.ShopBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SalesMapManagerViewHolder managerHolder = (SalesMapManagerViewHolder) holder;
        bindItemViewHolder(managerHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
