/*
 * Holds a row's name text and gap view, each found once by id from the R.id.tv_name and
 * R.id.view_gap ids, so that an adapter can fill both on bind without another lookup.
 */
package com.garlanix.shop.ui.salesbonus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garlanix.shop.R;

public class NameGapViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText;
    public View gapView;


    public NameGapViewHolder(View itemView) {
        super(itemView);
        nameText = (TextView) itemView.findViewById(R.id.tv_name);
        gapView = itemView.findViewById(R.id.view_gap);
    }
}
