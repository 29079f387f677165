/*
 * Holds the one name TextView of a salesmap_manager_item row, looked up once when the row is
 * inflated.
 */
package com.garlanix.shop.ui.salesmap;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garlanix.shop.R;

public class SalesMapManagerViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;

    public SalesMapManagerViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
    }

}
