/*
 * Shows a list of shops as RecyclerView rows, each with the shop's name and a gap view below every
 * row except the last. The list comes in through the constructor or through setShopList. An
 * optional OnItemClickListener is read each time a row is bound, so it should be set before rows
 * are first bound. The framework's create and bind callbacks hand off to createItemViewHolder and
 * bindViewHolder, which work on NameGapViewHolder.
 */
package com.garlanix.shop.ui.salesbonus;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.model.bean.BossSalesBonusItem;

import java.util.ArrayList;

public class BossSalesBonusAdapter extends RecyclerView.Adapter
{

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<BossSalesBonusItem.ShopListBean> shopList;
    public OnItemClickListener listener;

    public BossSalesBonusAdapter(Context context, ArrayList<BossSalesBonusItem.ShopListBean> shopList)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.shopList = shopList;
    }

    public interface OnItemClickListener
    {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because createItemViewHolder is the only place holders are made here, and
        // it always returns a NameGapViewHolder.
        bindViewHolder((NameGapViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createItemViewHolder(parent, viewType);
    }

    public void bindViewHolder(final NameGapViewHolder holder, final int position)
    {

        // A listener set after a row is bound reaches that row only when the row is bound again.
        if (listener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position passed on is the one captured when the row was bound, not a
                    // value looked up at click time.
                    listener.onItemClick(holder.itemView, position);
                }
            });
        }

        // With three shops, only position 2 hides its gap. INVISIBLE still keeps the gap's space
        // in the layout.
        if (position == shopList.size() - 1)
        {
            holder.gapView.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.gapView.setVisibility(View.VISIBLE);
        }
        holder.nameText.setText(shopList.get(position).getShopName());
    }



    public NameGapViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        // Passing false lets the parent supply layout params while RecyclerView attaches the row
        // view itself.
        View v = inflater.inflate(R.layout.salesbonus_boss_item, parent, false);
        NameGapViewHolder holder = new NameGapViewHolder(v);
        return holder;
    }

    public void setShopList(ArrayList<BossSalesBonusItem.ShopListBean> shopList)
    {
        // Only the reference is swapped, so the caller must notify the adapter for the rows to
        // refresh.
        this.shopList = shopList;
    }

    @Override
    public int getItemCount()
    {
        return shopList.size();
    }

}
