/*
 * Looks up the clerk row's background container and two text views once per inflated row for the
 * clerk adapter's binding; the casts require rl_bg to be a RelativeLayout and both text ids to be
 * TextViews.
 */
package com.garlanix.shop.ui.salesmap;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.shop.R;

public class SalesMapClerkViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout background;
    public TextView nameView;
    public TextView salesView;

    public SalesMapClerkViewHolder(View itemView) {
        super(itemView);
        background = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        salesView = (TextView) itemView.findViewById(R.id.tv_sales);
    }

}
