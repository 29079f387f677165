/*
 * Supplies rows for a list widget from a list of drawer items, showing each item's title. getCount
 * and getItem read straight from the list, and getView inflates the item_drawer row only when no
 * row is passed in to reuse, caching its child views in a holder stored as the row's tag.
 */
package com.garlanix.shop.ui.goodsmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.model.bean.NavDrawerItem;

import java.util.List;

/**
 * 左边抽屉列表的适配器
 */
public class NavDrawerAdapter extends BaseAdapter {
    /**
     * The context is needed only to get the layout inflater when a new row is built.
     */
    private Context context = null;
    /**
     * Kept by reference, so the adapter reads the list on every call and its current size decides
     * getCount.
     */
    private List<NavDrawerItem> items = null;

    // 构造方法
    public NavDrawerAdapter(Context context, List<NavDrawerItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size(); // 总数
    }

    @Override
    public Object getItem(int position) {
        return items.get(position); // 根据位置获取对象
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so the row at position 3 gets id 3.
        return position; // 根据位置获取id
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 1.加载，复用缓存
        NavDrawerViewHolder holder = null;
        // A null convertView means there is no row to reuse, so one is inflated and its children
        // are looked up once. Otherwise the holder saved in the tag skips those lookups.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.item_drawer, null);
            
            holder = new NavDrawerViewHolder();

            holder.rlOut = (RelativeLayout) convertView.findViewById(R.id.rl_out);
            holder.drawerTitle = (TextView) convertView.findViewById(R.id.drawer_title);

            convertView.setTag(holder);
        }else{
            holder = (NavDrawerViewHolder) convertView.getTag();
        }

        // This runs for both new and reused rows, because a reused row still shows the title from
        // its earlier position.
        holder.drawerTitle.setText(items.get(position).getTitle());

        return convertView;
    }

    class NavDrawerViewHolder{
        RelativeLayout rlOut;
        TextView drawerTitle;
    }
}
