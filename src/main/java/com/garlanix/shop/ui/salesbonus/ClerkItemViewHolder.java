/*
 * Holds the views of one clerk row: a background layout, a name, and two amount texts. Each is
 * found once by id so that ClerkSalesBonusAdapter can fill them when the row is bound or recycled.
 */
package com.garlanix.shop.ui.salesbonus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.shop.R;

public class ClerkItemViewHolder extends RecyclerView.ViewHolder {


    public TextView nameText;
    public TextView paidText;
    public TextView unpaidText;
    public RelativeLayout bgLayout;

    public ClerkItemViewHolder(View itemView) {
        super(itemView);
        // The ids must exist in the inflated layout, because a missing one leaves the field null
        // and the adapter's bind would then fail.
        bgLayout = (RelativeLayout)itemView.findViewById(R.id.rl_bg);
        nameText = (TextView) itemView.findViewById(R.id.tv_name);
        paidText = (TextView) itemView.findViewById(R.id.tv_paid);
        unpaidText = (TextView) itemView.findViewById(R.id.tv_unpaid);
    }
}
