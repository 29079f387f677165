/*
 * Renders the user's shops as cards with logo, background, manager details and two amounts, and
 * keeps one card's manager data in step with edits made elsewhere. A tap on a card's manager
 * button stores its position in clickedPosition and is passed to OnShopItemClickListener. A later
 * local broadcast with name, phone and userId writes those into the shop at that position and
 * redraws the list. The receiver is registered in the constructor and stays registered until
 * unregisterReceiver runs. Tapping the background opens ShopPreviewActivity with the shop and a
 * preview URL built from its id and the logged-in user's id.
 */
package com.garlanix.shop.ui.shopmanage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.customview.CircleImageView;
import com.garlanix.shop.logic.model.bean.ShopInfo;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class ShopManageAdapter extends ArrayAdapter {
    /**
     * Only read when rows are bound, so rows bound while this is null get no manager-button
     * handler.
     */
    public OnShopItemClickListener listener;
    public ArrayList<ShopInfo> shops=new ArrayList<>();
    public ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;
    private Context context;
    private int layoutId;
    //调色板
    private ColorMatrixColorFilter grayFilter;
    private ColorMatrixColorFilter normalFilter;
    /**
     * Position of the last manager-button tap, used as the index that RefreshReceiver updates. It
     * starts at 0, so a broadcast before any tap updates the first shop.
     */
    private int clickedPosition;
    private RefreshReceiver refreshReceiver;
    public LocalBroadcastManager broadcastManager;
    public ShopManageAdapter(Context context, int layoutId, ArrayList<ShopInfo> shops) {
        super(context, layoutId, shops);
        this.context = context;
        this.layoutId = layoutId;
        this.shops = shops;
        //灰色滤镜
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 drops all colour and gives the grayscale used for stopped shops. Saturation
        // 1 below is the identity, needed to undo the gray on a recycled card.
        cm.setSaturation(0);
        grayFilter = new ColorMatrixColorFilter(cm);
        ColorMatrix cm2 = new ColorMatrix();
        cm2.setSaturation(1);
        normalFilter = new ColorMatrixColorFilter(cm2);
        // Loading, empty-URI and failed images all fall back to the same shop placeholder. RGB_565
        // uses two bytes per pixel instead of four, and IN_SAMPLE_INT decodes at an
        // integer-downscaled size, which both cut memory for the list.
        displayOptions =
                new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                        .cacheOnDisk(true)
                        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .showImageOnLoading(R.mipmap.icon_shop_bg)
                        .showImageForEmptyUri(R.mipmap.icon_shop_bg)
                        .showImageOnFail(R.mipmap.icon_shop_bg)
                        .build();
        imageLoader = ImageLoader.getInstance();
        // Uses the app-local broadcast bus, so only senders in this process reach the receiver.
        broadcastManager = LocalBroadcastManager.getInstance(context);
        refreshReceiver = new RefreshReceiver();
        // The action string must match the sender's.
        broadcastManager.registerReceiver(refreshReceiver,new IntentFilter("com.garlanix.taozhubao.setmanagerflush"));
    }

    public void setListener(OnShopItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only this field changes. getCount, getItem and the receiver use it.
     */
    public void setShops(ArrayList<ShopInfo> shops) {
        this.shops = shops;
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final ShopInfo item = (ShopInfo) getItem(position);
        View itemView;

        // New rows are always inflated from lv_shopmanage_item, whatever layoutId holds, and their
        // views are cached in a ViewHolder tag. Recycled rows reuse both.
        if (convertView == null) {

            itemView = LayoutInflater.from(context).inflate(R.layout.lv_shopmanage_item, null);
            holder = new ViewHolder();

            holder.logo = (CircleImageView) itemView.findViewById(R.id.iv_logo);
            holder.background = (ImageView) itemView.findViewById(R.id.iv_shop_bg);
            holder.shopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
            holder.managerName = (TextView) itemView.findViewById(R.id.tv_shop_manager_name);
            holder.managerPhone = (TextView) itemView.findViewById(R.id.tv_shop_manager_phone);
            holder.managerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_manager);
            holder.managerButton = (TextView) itemView.findViewById(R.id.tv_shop_manager);
            holder.salesTotal= (TextView) itemView.findViewById(R.id.tv_sum);
            holder.inventory=(TextView) itemView.findViewById(R.id.tv_yes);

            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            itemView = convertView;
        }
        //展示logo
        imageLoader.displayImage("http://files.shop.example/file/" + item.getLogo(), holder.logo, displayOptions);
        //展示背景
        imageLoader.displayImage("http://files.shop.example/file/" + item.getSso_background(), holder.background, displayOptions);
        //拼装url
        final String shopUrl = "http://mobile.shop.example/fic_web/index.html?shopId=" + item.getSso_shopInfoID() + "&bizId=" + GCNShopApp.mUserInfo.userID;

        //判断是否关闭
        if (item.sso_isStop == 1) {
            //关闭了
            holder.background.setColorFilter(grayFilter);
            // A stopped shop (sso_isStop 1) gets both images grayed and a button label for
            // reopening it. The else branch resets the label and filters, which a recycled card
            // that last showed a stopped shop needs.
            holder.logo.setColorFilter(grayFilter);
            holder.managerButton.setText("开启店铺");
        } else {
            //设置文本
            holder.managerButton.setText("店铺设置");
            //设置滤镜
            holder.background.setColorFilter(normalFilter);
            holder.logo.setColorFilter(normalFilter);
        }


        // The holder is copied to a final local so the click handler can reach the button.
        final ViewHolder finalHolder = holder;
        if (listener != null) {
            holder.managerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded before the callback so that RefreshReceiver knows which shop a
                    // following manager change belongs to.
                    clickedPosition = position;
                    listener.onItemClick(finalHolder.managerButton, position);
                }
            });
        }

        //添加监听
        holder.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopUrl != null) {
                    // The shop object and the built URL both travel as extras, which needs
                    // ShopInfo to be Serializable or Parcelable for putExtra to accept it.
                    Intent intent = new Intent(context, ShopPreviewActivity.class);
                    intent.putExtra("shopItem",item);
                    intent.putExtra("shopUrl", shopUrl);
                    context.startActivity(intent);
                }
            }
        });


        holder.shopName.setText(item.getSso_shopName());
        // A missing manager name or phone shows no_data_info, so a recycled card never keeps the
        // previous shop's values.
        if (item.getSso_name() != null) {
            holder.managerName.setText(item.getSso_name());
        } else {
            holder.managerName.setText(R.string.no_data_info);
        }

        if (item.getSso_phone() != null) {
            holder.managerPhone.setText(item.getSso_phone());
        } else {
            holder.managerPhone.setText(R.string.no_data_info);
        }

        if (item.getSalesTotal() + "" != null) {
            // Sales total and inventory are both shown with a ¥ prefix after
            // Util.DoubleTwoDecimal.
            holder.salesTotal.setText("¥" + Util.DoubleTwoDecimal(Double.valueOf(item.getSalesTotal())));
        } else {
            holder.salesTotal.setText("¥0.00");
        }
        if (item.getInventory() + "" != null) {
            holder.inventory.setText("¥" + Util.DoubleTwoDecimal(Double.valueOf(item.getInventory())));
        } else {
            holder.inventory.setText("¥0.00");
        }
        // out-of-range positions hand back the original convertView
        return position < 0 || shops == null || position >= shops.size() ? convertView : itemView;
    }

    class ViewHolder {
        //店铺logo
        CircleImageView logo;
        //店铺背景
        ImageView background;
        //店铺的名称
        TextView shopName;
        //店长的名称
        TextView managerName;
        //店长的手机号
        TextView managerPhone;
        //店长的布局
        RelativeLayout managerLayout;
        //销售总额
        TextView salesTotal;
        //库存金额
        TextView inventory;
        //店铺设置的按钮
        TextView managerButton;
    }

    /**
     * Receives manager-button taps only, with the button as the view.
     */
    public interface OnShopItemClickListener {
        void onItemClick(View view, int position);
    }

    //接收本地广播
    class RefreshReceiver  extends BroadcastReceiver {
        /**
         * Reads the name, phone and userId extras and writes them into the shop at
         * clickedPosition. notifyDataSetChanged then rebinds the visible cards so the new manager
         * shows.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            zLog.e("ShopListAdapter","收到刷新店铺店长及号码广播");
            //假如店铺列表为0的话，就不用更新了
            if(shops.size()==0){
                return;
            }
            //获取参数
            String name = intent.getStringExtra("name");
            String phone = intent.getStringExtra("phone");
            String userID = intent.getStringExtra("userId");

            // An extra missing from the intent arrives as null, and getView then shows
            // no_data_info for the name or phone.
            shops.get(clickedPosition).setSso_name(name);
            shops.get(clickedPosition).setSso_phone(phone);
            shops.get(clickedPosition).setSso_userID(userID);

            //刷新
            notifyDataSetChanged();
        }
    }

    /**
     * Stops listening for manager changes; the shop list screen calls it when it closes.
     */
    public void unregisterReceiver() {
        // Pairs with the registration in the constructor. Until it runs, the broadcast manager
        // keeps a reference to this receiver and through it to the adapter.
        broadcastManager.unregisterReceiver(refreshReceiver);
    }
}
