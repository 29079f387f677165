/*
 * Feeds coupon rows to a ListView from the same list that is handed to ArrayAdapter, so items the
 * owning activity appends become visible after notifyDataSetChanged. getView reuses a passed-in
 * row and its tagged holder, then fills the four text fields from the CouponItem at that position.
 */
package com.garlanix.shop.ui.marketingtool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.model.bean.CouponItem;

import java.util.ArrayList;

public class CouponAdapter extends ArrayAdapter {
    private Context context;
    private int layoutResId;
    /**
     * Replaced in the constructor by the list also given to the superclass, so getCount and
     * getItem both read this one list.
     */
    public ArrayList<CouponItem> coupons = new ArrayList<>();

    public CouponAdapter(Context context, int resource, ArrayList<CouponItem> couponList) {
        super(context, resource, couponList);
        this.context = context;
        this.layoutResId = resource;
        this.coupons = couponList;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponItem item = (CouponItem) getItem(position);
        CouponViewHolder holder = null;
        View itemView;
        // A fresh row is inflated and its four TextViews are looked up once; storing the holder as
        // the view's tag lets recycled rows skip findViewById.
        if (convertView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.lv_coupon_item, null);
            holder = new CouponViewHolder();
            holder.nameView = (TextView) itemView.findViewById(R.id.tv_name);
            holder.priceView = (TextView) itemView.findViewById(R.id.tv_price);
            holder.conditionView = (TextView) itemView.findViewById(R.id.tv_condition);
            holder.timeView = (TextView) itemView.findViewById(R.id.tv_time_limit);
            itemView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
            itemView = convertView;
        }

        holder.nameView.setText(item.getCp_couponName());
        holder.priceView.setText("￥" + item.getCp_random());

        // A threshold of "0" means no minimum spend; any other value is placed between 满 and 可用,
        // so "100" gives "满100可用". The threshold must not be null, since equals is called on it.
        if (item.getCp_expensive().equals("0")) {
            holder.conditionView.setText("无限制条件");
        } else {
            holder.conditionView.setText("满" + item.getCp_expensive() + "可用");
        }
        // The validity period is start, then 至, then end, e.g. "A至B".
        holder.timeView.setText(item.getCp_startTime() + "至" + item.getCp_endTime());


        if (position < 0 || coupons == null || position >= coupons.size()) {
            return convertView;
        }

        return itemView;
    }

    class CouponViewHolder {
        TextView nameView;
        TextView priceView;
        TextView conditionView;
        TextView timeView;
    }
}
