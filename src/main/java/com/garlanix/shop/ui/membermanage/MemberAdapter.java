/*
 * Adapter that shows each member's name in a grid cell and reuses recycled cells through a view
 * holder stored as the view tag. The member list is held by reference, so edits to it show after
 * the adapter is notified.
 */
package com.garlanix.shop.ui.membermanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.model.bean.Member;

import java.util.List;

/**
 * 会员网格适配器
 */
public class MemberAdapter extends BaseAdapter {

    private Context context;//运行上下文
    private List<Member> members;//会员列表

    public MemberAdapter(Context context, List<Member> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout parameters declared on the item's root are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.gv_member_item, null);
            holder = new MemberViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }
        // Set on every call because a recycled cell still shows its previous member's name.
        holder.nameView.setText(members.get(position).getName());
        return convertView;
    }

    class MemberViewHolder {
        TextView nameView;
    }
}
