/*
 * Backs a RecyclerView of employee rows, showing each employee's phone in the name slot and the
 * amount formatted by Util.formatMoneyShow, on alternating stripe colours. It reuses the
 * salesmap_clerk_item row layout, and the generic create and bind callbacks delegate to typed
 * methods working on SalesMapClerkViewHolder. Click handling depends on the public
 * itemClickListener field being set before rows bind.
 */
package com.garlanix.shop.ui.salesmap;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.model.bean.SalesMapClerkItem;
import com.garlanix.shop.util.Util;

import java.util.ArrayList;

public class SalesMapClerkAdapter extends RecyclerView.Adapter {

    /**
     * Shared by reference with the caller, and getItemCount reads it directly, so it must be
     * non-null while attached.
     */
    public ArrayList<SalesMapClerkItem.EmployeeBean> items;
    public Context context;
    public LayoutInflater inflater;
    public ClerkItemClickListener itemClickListener;

    public SalesMapClerkAdapter(Context context, ArrayList<SalesMapClerkItem.EmployeeBean> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public SalesMapClerkViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.salesmap_clerk_item, parent, false);
        SalesMapClerkViewHolder holder = new SalesMapClerkViewHolder(itemView);
        return holder;
    }

    public interface ClerkItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Even positions get white_bg and odd ones text_color_3F8; for example, position 5 gets
     * text_color_3F8. The handler reports the position from this bind.
     */
    public void bindItemViewHolder(SalesMapClerkViewHolder holder, final int position) {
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

        // The phone number, not a name, fills nameView.
        holder.nameView.setText(items.get(position).getPhone());

        holder.salesView.setText(Util.formatMoneyShow(items.get(position).getAmount()));
    }

    /**
     * Only swaps the reference; the caller must notify the adapter afterwards.
     */
    public void setItems(ArrayList<SalesMapClerkItem.EmployeeBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SalesMapClerkViewHolder clerkHolder = (SalesMapClerkViewHolder) holder;
        bindItemViewHolder(clerkHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

}
