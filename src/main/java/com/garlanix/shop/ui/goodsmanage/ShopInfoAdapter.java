/*
 * Lists shop records by shop name, reusing the same item_drawer row layout and view ids as the
 * drawer adapter. Rows are reused through a holder kept in each row's tag, so inflation and child
 * lookups happen only when no old row is passed in.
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
import com.garlanix.shop.logic.model.bean.ShopInfo;

import java.util.List;

public class ShopInfoAdapter extends BaseAdapter {
    private Context context = null;
    private List<ShopInfo> shopInfos;

    /**
     * The list is kept by reference, so later changes to it show up in getCount and getView.
     */
    public ShopInfoAdapter(Context context, List<ShopInfo> shopInfos){
        this.context = context;
        this.shopInfos = shopInfos;
    }

    @Override
    public int getCount() {
        return shopInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return shopInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves; for example, the third row has id 2.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 1.加载，复用缓存

        ShopInfo so = (ShopInfo) getItem(position);
        ShopInfoViewHolder holder = null;

        // With no row to reuse, a new one is inflated and its holder is attached to it. With one,
        // the holder is read back from the tag instead.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.item_drawer, null);

            holder = new ShopInfoViewHolder();

            holder.rlOut = (RelativeLayout) convertView.findViewById(R.id.rl_out);
            holder.drawerTitle = (TextView) convertView.findViewById(R.id.drawer_title);

            convertView.setTag(holder);
        }else{
            holder = (ShopInfoViewHolder) convertView.getTag();
        }

        // The name is set on every call so that a reused row never keeps the name from its earlier
        // position.
        holder.drawerTitle.setText(shopInfos.get(position).getSso_shopName());

        return convertView;
    }

    class ShopInfoViewHolder{
        RelativeLayout rlOut;
        TextView drawerTitle;
    }

}
