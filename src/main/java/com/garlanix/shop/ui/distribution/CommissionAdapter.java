/*
 * Binds a list of commission records to list rows, showing each record's add time as a date and
 * its account value as a "¥" amount formatted by Util.DoubleTwoDecimal. getCount and getItem read
 * this adapter's own items field, not the list held by ArrayAdapter, so setItems changes what rows
 * show, though the list only redraws after notifyDataSetChanged. getView reuses rows through a
 * holder kept in the view tag and stripes odd positions with a colour.
 */
package com.garlanix.shop.ui.distribution;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.model.bean.DistCommissionData.DistCommissionItem;
import com.garlanix.shop.util.LongToDate;
import com.garlanix.shop.util.Util;

import java.util.List;

public class CommissionAdapter extends ArrayAdapter {

    private Context context;
    private int layoutRes;
    /**
     * Source for getCount, getItem and getView; it must be non-null, since getCount calls size()
     * on it directly.
     */
    private List<DistCommissionItem> items;

    public void setItems(List<DistCommissionItem> items) {
        this.items = items;
    }

    public CommissionAdapter(Context context, int resource, List<DistCommissionItem> items) {
        super(context, resource,  items);
        this.context = context;
        this.layoutRes = resource;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        CommissionViewHolder holder;
        // The record is read before the recycle check, so both branches bind the same data.
        DistCommissionItem  item = (DistCommissionItem) this.getItem(position);
        if (v == null) {
            LayoutInflater vi;
            vi = LayoutInflater.from(context);
            v = vi.inflate(R.layout.lv_dist_commission_item, null);
            holder = new CommissionViewHolder();

            holder.nameView = (TextView) v.findViewById(R.id.tv_name);
            holder.sumView = (TextView) v.findViewById(R.id.tv_sum);
            // Saves the inflated row's own background so even positions can restore it after a
            // recycled row was painted with the odd-row colour.
            holder.defaultBackground = v.getBackground();
            v.setTag(holder);
        } else {
            holder = (CommissionViewHolder) v.getTag();
        }
        // A null add time clears the text, so a recycled row does not keep the previous record's
        // date.
        if (item.getAddTime() != null) {
            holder.nameView.setText(LongToDate.longToDate(Long.valueOf(item.getAddTime())));
        } else {
            holder.nameView.setText("");
        }
        if (item.getAccount()+"" != null) {
            holder.sumView.setText("¥" + Util.DoubleTwoDecimal(Double.valueOf(item.getAccount())));
        }else{
            holder.sumView.setText("¥0.00");
        }
        // Odd positions (1, 3, 5) get the colour and even ones get the saved background; both
        // branches set it because a row can move between odd and even positions when recycled.
        if (position % 2 != 0) {
            v.setBackgroundColor(context.getResources().getColor(R.color.text_color_3F8));
        } else {
            v.setBackgroundDrawable(holder.defaultBackground);
        }
        if (position >= 0 && items != null && position >= items.size()) {
        }
        return v;
    }

    class CommissionViewHolder {
        TextView nameView, sumView;
        Drawable defaultBackground;
    }

}
