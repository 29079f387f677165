/*
 * Looks up the row's background container and its two text views once per inflated row, so binding
 * avoids repeated findViewById calls; the casts require rl_bg to be a RelativeLayout and tv_name
 * and tv_sales to be TextViews.
 */
package com.garlanix.shop.ui.salesmap;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.shop.R;

public class DownlineClerkViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout background;
    public TextView nameView;
    public TextView salesView;

    public DownlineClerkViewHolder(View itemView) {
        super(itemView);
        background = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        salesView = (TextView) itemView.findViewById(R.id.tv_sales);
    }

}
