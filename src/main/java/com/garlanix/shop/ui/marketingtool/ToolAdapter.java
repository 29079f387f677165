/*
 * Feeds marketing-tool rows to a ListView, each showing a remote image, a name, a validity period
 * and a share icon. The constructor builds one set of image display options and keeps the
 * ImageLoader singleton, and getView uses both for every row. The list passed in is shared with
 * the owning activity and the superclass, so appended items appear after notifyDataSetChanged.
 * Rows are reused through a tagged holder, and each bind rewires the share icon to the item now at
 * that position.
 */
package com.garlanix.shop.ui.marketingtool;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.model.bean.bean.MarketingToolItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class ToolAdapter extends ArrayAdapter {
    private Context context;
    private int layoutResId;
    /**
     * Replaced by the constructor's list, the same instance the superclass holds, so getCount and
     * getItem agree.
     */
    public ArrayList<MarketingToolItem> tools = new ArrayList<>();

    public DisplayImageOptions options;
    public ImageLoader imageLoader;

    public ToolAdapter(Context context, int resource, ArrayList<MarketingToolItem> couponList) {
        super(context, resource, couponList);
        this.context = context;
        this.layoutResId = resource;
        this.tools = couponList;

        // Images are cached in memory and on disk, subsampled by a whole-number factor to fit the
        // view, and decoded as RGB_565 at two bytes per pixel instead of four; one placeholder
        // covers loading, an empty URI and a failed load.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.mipmap.icon_shop_bg)
                .showImageForEmptyUri(R.mipmap.icon_shop_bg)
                .showImageOnFail(R.mipmap.icon_shop_bg)
                .build();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return tools.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MarketingToolItem item = (MarketingToolItem) getItem(position);
        ToolViewHolder holder = null;
        View itemView;
        // A new row is inflated and its four child views looked up once; the holder kept as the
        // tag spares recycled rows the lookups.
        if (convertView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.lv_tools_item, null);
            holder = new ToolViewHolder();
            holder.imageView = (ImageView) itemView.findViewById(R.id.iv_bg);
            holder.nameView = (TextView) itemView.findViewById(R.id.tv_name);
            holder.timeView = (TextView) itemView.findViewById(R.id.tv_time_limit);
            holder.shareView = (ImageView) itemView.findViewById(R.id.iv_share);
            itemView.setTag(holder);
        } else {
            holder = (ToolViewHolder) convertView.getTag();
            itemView = convertView;
        }

        // Loads in the background; the placeholder shows until the image arrives, which also
        // replaces whatever a recycled row showed before.
        imageLoader.displayImage(item.getImg(), holder.imageView, options);

        holder.nameView.setText(item.getName());
        // The period reads start, then 至, then end, e.g. "A至B".
        holder.timeView.setText(item.getStarttime() + "至" + item.getEndtime());

        // A new listener is set on every bind, replacing the one from the row's previous item, so
        // the captured item always matches the row being shown.
        holder.shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share sends the item's name, description, image URL and link.
                ShareSDK.initSDK(context);
                OnekeyShare oks = new OnekeyShare();
                oks.disableSSOWhenAuthorize();
                oks.setTitle(item.getName());
                oks.setText(item.getDes());
                oks.setImageUrl(item.getImg());
                oks.setUrl(item.getUrl());
                oks.show(context);
            }
        });


        if (position < 0 || tools == null || position >= tools.size()) {
            return convertView;
        }

        return itemView;
    }

    class ToolViewHolder {
        ImageView imageView;
        TextView nameView;
        TextView timeView;
        ImageView shareView;
    }

}
