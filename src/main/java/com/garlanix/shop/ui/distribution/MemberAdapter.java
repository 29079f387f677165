/*
 * Binds distribution members to list rows with name, phone and a "¥" amount formatted by
 * Util.DoubleTwoDecimal. getCount and getItem read this adapter's own items field instead of
 * ArrayAdapter's storage, so setItems decides what rows show and the owner calls
 * notifyDataSetChanged to redraw. getView inflates a row only when no recycled view is given,
 * caches its three text views in a holder stored as the view tag, and then rebinds every field for
 * the current position.
 */
package com.garlanix.shop.ui.distribution;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.model.bean.DistMenmbersData.DistMenmberItem;
import com.garlanix.shop.util.Util;

import java.util.List;

public class MemberAdapter extends ArrayAdapter {

    private Context context;
    private int layoutRes;
    /**
     * Read by getCount, getItem and getView; getCount calls size() on it, so it must not be null.
     */
    private List<DistMenmberItem> items;

    public void setItems(List<DistMenmberItem> items) {
        this.items = items;
    }

    public MemberAdapter(Context context, int resource, List<DistMenmberItem> items) {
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
        MemberViewHolder holder;
        // Fetched before the recycle check so both the new and the reused row are bound from the
        // same record.
        DistMenmberItem  item = (DistMenmberItem) this.getItem(position);
        if (v == null) {
            LayoutInflater vi;
            vi = LayoutInflater.from(context);
            v = vi.inflate(R.layout.lv_dist_menmber_item, null);
            holder = new MemberViewHolder();

            holder.nameView = (TextView) v.findViewById(R.id.tv_name);
            holder.phoneView = (TextView) v.findViewById(R.id.tv_phone);
            holder.sumView = (TextView) v.findViewById(R.id.tv_sum);
            v.setTag(holder);
        } else {
            holder = (MemberViewHolder) v.getTag();
        }
        // A null name or phone clears the text of a recycled row.
        if (item.getSonName() != null) {
            holder.nameView.setText(item.getSonName());
        } else {
            holder.nameView.setText("");
        }
        if (item.getPhone() != null) {
            holder.phoneView.setText(item.getPhone());
        } else {
            holder.phoneView.setText("");
        }
        // The amount goes through Double.valueOf and Util.DoubleTwoDecimal, then gets the "¥"
        // prefix.
        if (item.getAmount()+"" != null) {
            holder.sumView.setText("¥" + Util.DoubleTwoDecimal(Double.valueOf(item.getAmount())));
        }else{
            holder.sumView.setText("¥0.00");
        }
        // Odd positions are tinted; even positions are set to transparent explicitly, so a row
        // recycled from an odd position loses the tint.
        if (position % 2 != 0) {
            v.setBackgroundColor(context.getResources().getColor(R.color.text_color_3F8));
        } else {
            v.setBackgroundColor(Color.TRANSPARENT);
        }
        if (position >= 0 && items != null && position >= items.size()) {
        }
        return v;
    }

    class MemberViewHolder {
        TextView nameView, phoneView, sumView;
    }

}
