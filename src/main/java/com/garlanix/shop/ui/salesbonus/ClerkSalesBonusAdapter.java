/*
 * Lists clerk bonus entries in a RecyclerView, with a name and two amounts per row formatted to
 * two decimals. The caller supplies the list and any click listener. Each bind wires the click to
 * the listener, picks an alternating background and fills the texts. setItems replaces the list
 * but does not refresh the view.
 */
package com.garlanix.shop.ui.salesbonus;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.model.bean.ClerkSalesBonusItem;
import com.garlanix.shop.util.Util;

import java.util.ArrayList;

public class ClerkSalesBonusAdapter extends RecyclerView.Adapter {
    public ArrayList<ClerkSalesBonusItem.DistributionListBean> items;
    public Context context;
    public LayoutInflater inflater;
    /**
     * The list is kept by reference, so the caller's later changes to it show up at the next bind
     * or count.
     */
    public ClerkSalesBonusAdapter(Context context, ArrayList<ClerkSalesBonusItem.DistributionListBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }
    @Override
    public ClerkItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.salesbonus_clerk_item, parent, false);
        return new ClerkItemViewHolder(v);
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
        final ClerkItemViewHolder holder = (ClerkItemViewHolder)holder1;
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
        // Both amounts go through Double.valueOf before two-decimal formatting, so each bean value
        // must be something Double.valueOf accepts.
        holder.paidText.setText(Util.DoubleTwoDecimal(Double.valueOf(items.get(position).getApply())));
        holder.unpaidText.setText(Util.DoubleTwoDecimal(Double.valueOf(items.get(position).getWaitApply())));
    }
    /**
     * Only the reference is swapped; the caller must notify the adapter before the list shows the
     * new rows.
     */
    public void setItems(ArrayList<ClerkSalesBonusItem.DistributionListBean> items) {
        this.items = items;
    }
    @Override
    public int getItemCount() {
        // items must not be null, since its size is read directly.
        return items.size();
    }

}
