/*
 * Lists shop assistants by name in a RecyclerView, using BossItemViewHolder rows. The divider gap
 * is hidden on the last row. The caller owns the list, may set a click listener that receives the
 * row view and position, and must notify the adapter after setItems.
 */
package com.garlanix.shop.ui.salesbonus;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.model.bean.ManagerSalesBonusItem;

import java.util.ArrayList;

public class ManagerSalesBonusAdapter extends RecyclerView.Adapter {
    public ArrayList<ManagerSalesBonusItem.ShopAssistantListBean> items;
    public Context context;
    public LayoutInflater inflater;
    /**
     * The list is held by reference and must not be null, because getItemCount and the binds read
     * it directly.
     */
    public ManagerSalesBonusAdapter(Context context, ArrayList<ManagerSalesBonusItem.ShopAssistantListBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }
    @Override
    public BossItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.salesbonus_boss_item, parent, false);
        return new BossItemViewHolder(v);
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
        final BossItemViewHolder holder = (BossItemViewHolder)holder1;
        if (listener!= null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, position);
                }
            });
        }
        // no divider below the last row
        if (position==items.size()-1){
            holder.gapView.setVisibility(View.INVISIBLE);
        }else {
            holder.gapView.setVisibility(View.VISIBLE);
        }
        holder.nameText.setText(items.get(position).getName());
    }
    /**
     * Only the reference is swapped, and the gap rule uses the new size at the next bind, so the
     * caller must notify the adapter.
     */
    public void setItems(ArrayList<ManagerSalesBonusItem.ShopAssistantListBean> items) {
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

}
