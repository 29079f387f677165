/*
 * Supplies category rows to a list view. Each row inflates item_drawer once, keeps its container
 * and title views in a holder stored as the view's tag, and shows the category's clazzname as the
 * title. Count, lookup and binding all read the list given to the constructor, so changes to that
 * list appear once the list view is told to refresh.
 */
package com.garlanix.shop.ui.goodsmanage;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.model.bean.CategoryItem;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    private Context context;//运行上下文
    private List<CategoryItem> categories;//分类列表
    /**
     * Stored by the constructor but not read by any method in this class.
     */
    private DrawerLayout drawerLayout;


    /**
     * Keeps the caller's list reference rather than a copy; a null list makes getCount throw a
     * NullPointerException.
     */
    public CategoryAdapter(Context context, DrawerLayout drawerLayout,
                           List<CategoryItem> categories) {
        this.context = context;
        this.drawerLayout = drawerLayout;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever items are inserted or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        final CategoryItem item = (CategoryItem) getItem(position);
        // A null convertView means there is no recycled row to reuse, so a row is inflated and its
        // views are looked up once. Otherwise the holder from the tag is reused, which avoids
        // calling findViewById on every bind.
        if (convertView == null) {
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.item_drawer, null);
            holder = new CategoryViewHolder();
            holder.container = (RelativeLayout) convertView
                    .findViewById(R.id.rl_out);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.drawer_title);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        // The title is set on every bind because a recycled row still shows the text of its
        // previous item.
        holder.titleView.setText(categories.get(position).getClazzname());
        return convertView;
    }

    /**
     * Cached per row through setTag; only titleView is written during binding.
     */
    class CategoryViewHolder {
        RelativeLayout container;
        TextView titleView;
    }
}
