/*
 * Feeds a RecyclerView with distribution rows, each showing a name and a verified amount formatted
 * by Util.formatMoneyShow on alternating stripe colours. The generic onCreateViewHolder and
 * onBindViewHolder only delegate to the typed createItemViewHolder and bindItemViewHolder, casting
 * the holder to DownlineClerkViewHolder. The adapter holds its list by reference, so the owner
 * must notify it after calling setItems or changing that list.
 */
package com.garlanix.shop.ui.salesmap;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.model.bean.NoBelongClerkDownlineSalesBounsItem;
import com.garlanix.shop.util.Util;

import java.util.ArrayList;

public class DownlineClerkAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, and getItemCount calls size() on it directly, so it must be
     * non-null whenever the RecyclerView asks for a count.
     */
    public ArrayList<NoBelongClerkDownlineSalesBounsItem.DistributionListBean> items;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Assigned through this public field; rows bound while it is null get no click handler.
     */
    public DownlineItemClickListener itemClickListener;

    public DownlineClerkAdapter(Context context, ArrayList<NoBelongClerkDownlineSalesBounsItem.DistributionListBean> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Inflates with attachToRoot false so that the RecyclerView, not the inflater, adds the row
     * view to the parent.
     */
    public DownlineClerkViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.salesmap_clerk_item, parent, false);
        DownlineClerkViewHolder holder = new DownlineClerkViewHolder(itemView);
        return holder;
    }

    public interface DownlineItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Parity of the position picks the stripe: rows 0 and 2 get white_bg, rows 1 and 3 get
     * text_color_3F8. The click handler reports the position captured at this bind.
     */
    public void bindItemViewHolder(DownlineClerkViewHolder holder, final int position) {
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

        holder.nameView.setText(items.get(position).getName());

        holder.salesView.setText(Util.formatMoneyShow(items.get(position).getVerifiAmount()));
    }

    /**
     * Only swaps the reference; nothing is redrawn until the caller notifies the adapter, as
     * loadDownlineData does after sorting.
     */
    public void setItems(ArrayList<NoBelongClerkDownlineSalesBounsItem.DistributionListBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownlineClerkViewHolder clerkHolder = (DownlineClerkViewHolder) holder;
        bindItemViewHolder(clerkHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
