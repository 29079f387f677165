/*
 * Wraps one sortable row inflated from a layout: a title and an icon that cycles through three
 * sort states on each tap. build() inflates the row and gives its container the id passed to the
 * constructor. The click handler advances the state, swaps the icon and then forwards the click.
 * The inflated view is reachable only through its child fields, so build() must run before
 * setTitle or setOnClickListener.
 */
package com.garlanix.shop.logic.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.util.zScreenUtil;

public class CustomSortItem {
    private final Context context;
    /**
     * This id is applied to the row container, so one shared listener can tell rows apart through
     * v.getId().
     */
    private int id;
    /**
     * Sort state: 0 default, 1 down, 2 up. As an int field it starts at 0.
     */
    private int sort;
    private LayoutInflater inflater;

    private RelativeLayout rl_item;
    private TextView tv_title;
    private ImageView iv_item;

    public CustomSortItem(Context context, int id) {
        this.context = context;
        this.id = id;
        inflater = LayoutInflater.from(context);
    }

    public CustomSortItem build() {
        View view = inflater.inflate(R.layout.custom_sort_item, null);
        view.setMinimumWidth(zScreenUtil.getScreenWidth(context) - zScreenUtil.dp2px(context, 40));

        rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
        // the item view only exists after inflation
        rl_item.setId(id);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        iv_item = (ImageView) view.findViewById(R.id.iv_item);
        return this;
    }

    public interface OnClickListener {
        void onClick(String content);
    }

    /**
     * 设置条目点击的监听，按排序状态切换图标
     *
     * @param onClickListener
     * @return
     */
    public CustomSortItem setOnClickListener(final View.OnClickListener onClickListener) {
        if (rl_item != null) {
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The modulo keeps the state in 0..2: from 0 a tap gives 1 (down icon), from 1
                    // it gives 2 (up icon), and from 2 it wraps to 0 (default icon).
                    sort = (sort + 1) % 3;
                    switch (sort) {
                        case 0:
                            iv_item.setBackgroundResource(R.mipmap.icon_sort_default);
                            break;
                        case 1:
                            iv_item.setBackgroundResource(R.mipmap.icon_sort_down);
                            break;
                        case 2:
                            iv_item.setBackgroundResource(R.mipmap.icon_sort_up);
                            break;
                    }
                    // The forwarded view is the row container carrying the id set in build(), and
                    // the icon has already changed when the listener runs.
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                }
            });
        }
        return this;
    }

    /**
     * 设置title
     *
     * @param s
     * @return
     */
    public CustomSortItem setTitle(String s) {
        // A null or empty title keeps the layout's text.
        if (!TextUtils.isEmpty(s)) {
            tv_title.setText(s);
        }
        return this;
    }
}
