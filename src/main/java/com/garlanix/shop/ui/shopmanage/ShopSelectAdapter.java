/*
 * Lists shops for selection and marks one with a flag icon. The row at selectedPosition is flagged
 * when bound and remembered in selectedShop and selectedView. A tap moves the flag to the tapped
 * row, then opens BossOrderManageActivity when type is 1 or DataStatActivity otherwise, passing
 * the shop and its position and finishing the hosting activity. An optional
 * OnShopFlagClickListener receives taps on the flag icon itself.
 */
package com.garlanix.shop.ui.shopmanage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.model.bean.ShopInfo;
import com.garlanix.shop.ui.datastat.DataStatActivity;
import com.garlanix.shop.ui.ordermanage.BossOrderManageActivity;

import java.util.List;

public class ShopSelectAdapter extends ArrayAdapter {
    private Context context;
    private int layoutRes;
    private List<ShopInfo> shops;
    /**
     * The last shop flagged, either by binding the row at selectedPosition or by a tap.
     */
    private ShopInfo selectedShop;
    /**
     * The row whose flag is currently shown; a tap hides the flag here before showing it on the
     * new row.
     */
    private View selectedView;
    private int selectedPosition; // 保存默认选择
    private int type; // 1：代表从Boss端选择店铺

    public ShopSelectAdapter(Context context, int layoutRes, List<ShopInfo> shops,int selectedPosition,int type) {
        super(context, layoutRes, shops);
        this.context = context;
        this.layoutRes = layoutRes;
        this.shops = shops;
        this.selectedPosition = selectedPosition;
        this.type = type;
    }

    /**
     * Replaces the list that getCount and getView read. No refresh is triggered here.
     */
    public void setShops(List<ShopInfo> shops) {
        this.shops = shops;
    }

    @Override
    public int getCount() {
        // shops must be non-null.
        return shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ShopInfo item = (ShopInfo) getItem(position);
        ShopViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_select_shop_item, null);
            viewHolder = new ShopViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_shop_name);
            viewHolder.flagImage = (ImageView) convertView.findViewById(R.id.iv_flag);
            viewHolder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShopViewHolder) convertView.getTag();
        }
        viewHolder.nameText.setText(item.getSso_shopName());
        // Only the initial position is compared here; taps do not change selectedPosition.
        if (selectedPosition == position) {
            selectedShop = shops.get(selectedPosition);
            selectedView = convertView;
            viewHolder.flagImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.flagImage.setVisibility(View.INVISIBLE);
        }
        // The flag listener is attached only if onShopFlagClickListener is set when the row is
        // bound; a listener set later reaches only rows bound after it.
        if (onShopFlagClickListener != null) {
            final ShopViewHolder holder = viewHolder;
            viewHolder.flagImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShopFlagClickListener.onFlagClick(holder.flagImage, position);
                }
            });
        }
        // Captured for the click handler, which needs the row view to move the flag.
        final View view = convertView;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedView != null) {
                    selectedView.findViewById(R.id.iv_flag).setVisibility(View.INVISIBLE);
                }
                selectedShop = item;
                selectedView = view;
                selectedView.findViewById(R.id.iv_flag).setVisibility(View.VISIBLE);
                // Both branches send "item" and "position" with FLAG_ACTIVITY_CLEAR_TOP and then
                // finish the context, which must therefore be a BossSelectShopActivity or the cast
                // fails.
                if (type == 1){ // 从Boss端选择的店铺
                    Intent intent = new Intent(context, BossOrderManageActivity.class);
                    intent.putExtra("item", item);
                    intent.putExtra("position", position);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    ((BossSelectShopActivity)context).finish();
                } else {
                    Intent intent = new Intent(context, DataStatActivity.class);
                    intent.putExtra("item", item);
                    intent.putExtra("position", position);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    ((BossSelectShopActivity)context).finish();
                }


            }
        });

        return convertView;
    }

    class ShopViewHolder {
        TextView nameText;
        ImageView flagImage;
        View divider;
    }

    /**
     * Public so the host can set it before the list is shown; while it is null, flag taps are not
     * handled separately.
     */
    public OnShopFlagClickListener onShopFlagClickListener;
    public interface OnShopFlagClickListener {
        void onFlagClick(View view, int position);
    }
}
