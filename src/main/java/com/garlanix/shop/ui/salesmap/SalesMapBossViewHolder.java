package com.garlanix.shop.ui.salesmap;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.shop.R;

/**
 * Holds the views of a salesmap_boss_item row: the background, the name and the sales text.
 */
public class SalesMapBossViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout background;
    public TextView nameView;
    public TextView salesView;

    /**
     * The ids are looked up once per holder, so binding can reuse them without searching again.
     */
    public SalesMapBossViewHolder(View itemView) {
        super(itemView);
        background = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        salesView = (TextView) itemView.findViewById(R.id.tv_sales);
    }
}
