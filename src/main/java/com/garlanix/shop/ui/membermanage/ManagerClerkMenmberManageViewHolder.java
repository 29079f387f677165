/*
 * Holds the four views of a member row, looked up by id once when the holder is created, so each
 * later bind only sets their contents. layout is the row background that the adapter colours by
 * position.
 */
package com.garlanix.shop.ui.membermanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.shop.R;

public class ManagerClerkMenmberManageViewHolder extends RecyclerView.ViewHolder {
         public RelativeLayout layout;
         public TextView memberId;
         public TextView phone;
         public TextView spend;


    public ManagerClerkMenmberManageViewHolder(View v) {
        super(v);
        layout = (RelativeLayout) v.findViewById(R.id.rl_bg);
        memberId = (TextView) v.findViewById(R.id.tv_menmber_id);
        phone = (TextView) v.findViewById(R.id.tv_phone);
        spend = (TextView) v.findViewById(R.id.tv_spend);
    }
}
