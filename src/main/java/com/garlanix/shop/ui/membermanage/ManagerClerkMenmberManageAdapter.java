/*
 * Builds RecyclerView rows for a shop's members, each showing nickname, phone and formatted
 * spending on alternating backgrounds. onCreateViewHolder inflates
 * manager_clerk_menmber_manage_item into a ManagerClerkMenmberManageViewHolder, and
 * onBindViewHolder fills it through bindItem. setData only replaces the list, so the caller must
 * notify the adapter afterwards.
 */
package com.garlanix.shop.ui.membermanage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.model.bean.ManagerClerkMenmberManageItem;
import com.garlanix.shop.util.Util;

import java.util.ArrayList;

public class ManagerClerkMenmberManageAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * This field is public and set directly, because the class has no setter. While it is null,
     * bound rows get no click handler.
     */
    public OnItemClickListener listener;
    public ArrayList<ManagerClerkMenmberManageItem.ShopBean> items;


    public ManagerClerkMenmberManageAdapter(Context context, ArrayList<ManagerClerkMenmberManageItem.ShopBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public ManagerClerkMenmberManageViewHolder onCreateItemView(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.manager_clerk_menmber_manage_item, parent, false);
        ManagerClerkMenmberManageViewHolder holder = new ManagerClerkMenmberManageViewHolder(v);
        return holder;
    }

    public void bindItem(final ManagerClerkMenmberManageViewHolder holder, final int position) {
        // The position is captured when the row is bound and is reported together with the row
        // view on each click.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, position);
                }
            });
        }

        // Even positions get white_bg and odd ones get text_color_3F8, so rows 0, 1 and 2
        // alternate white, the other colour, then white.
        if (position % 2 == 0) {
            holder.layout.setBackgroundResource(R.color.white_bg);
        } else {
            holder.layout.setBackgroundResource(R.color.text_color_3F8);

        }
        holder.memberId.setText(items.get(position).getNickName());
        // The phone value is turned into a String so the CharSequence overload of setText is used.
        // Spending is passed through Util.formatMoneyShow.
        holder.phone.setText(items.get(position).getPhone()+"");
        holder.spend.setText(Util.formatMoneyShow(items.get(position).getSpending()));
    }

    public void setData(ArrayList<ManagerClerkMenmberManageItem.ShopBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ManagerClerkMenmberManageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemView(parent, viewType);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
