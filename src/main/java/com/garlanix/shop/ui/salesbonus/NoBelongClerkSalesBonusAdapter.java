/*
 * Lists downline bonus entries in a RecyclerView, showing each entry's name and its two amounts
 * formatted to two decimals. Rows use the same salesbonus_clerk_item layout as the clerk bonus
 * list, wrapped in their own holder class. Binding wires the optional click listener, alternates
 * the background and fills the texts. The caller owns the list and must notify the adapter after
 * setItems.
 */
package com.garlanix.shop.ui.salesbonus;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.model.bean.NoBelongClerkDownlineSalesBounsItem;
import com.garlanix.shop.util.Util;

import java.util.ArrayList;

public class NoBelongClerkSalesBonusAdapter extends RecyclerView.Adapter {
    public ArrayList<NoBelongClerkDownlineSalesBounsItem.DistributionListBean> items;
    public Context context;
    public LayoutInflater inflater;
    /**
     * The list is kept by reference and must not be null, because its size and elements are read
     * on every count and bind.
     */
    public NoBelongClerkSalesBonusAdapter(Context context, ArrayList<NoBelongClerkDownlineSalesBounsItem.DistributionListBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }
    @Override
    public NoBelongClerkItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is the same layout the clerk bonus adapter inflates, so the holder's id lookups
        // depend on that shared layout.
        View v = inflater.inflate(R.layout.salesbonus_clerk_item, parent, false);
        return new NoBelongClerkItemViewHolder(v);
    }
    public OnItemClickListener listener;
    public interface OnItemClickListener{
        public void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // The listener is checked at bind time, so a listener set later reaches only rows bound
        // after it. Clicks report the position captured at this bind.
        final NoBelongClerkItemViewHolder holder = (NoBelongClerkItemViewHolder)holder1;
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, position);
                }
            });
        }
        // alternate row backgrounds
        if (position % 2 == 0){
            holder.bgLayout.setBackgroundResource(R.color.white_bg);
        }else{
            holder.bgLayout.setBackgroundResource(R.color.text_color_3F8);
        }
        holder.nameText.setText(items.get(position).getName());
        // Double.valueOf turns each bean amount into a Double before Util.DoubleTwoDecimal formats
        // it, so each value must be accepted by Double.valueOf.
        holder.paidText.setText(Util.DoubleTwoDecimal(Double.valueOf(items.get(position).getApply())));
        holder.unpaidText.setText(Util.DoubleTwoDecimal(Double.valueOf(items.get(position).getWaitApply())));
    }
    /**
     * Replaces the reference only, with no refresh, so the caller must call a notify method
     * afterwards.
     */
    public void setItems(ArrayList<NoBelongClerkDownlineSalesBounsItem.DistributionListBean> items) {
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

}
