/*
 * Renders a list of orders whose action panel depends on the order state, with goods rows and the
 * total quantity rebuilt by bindGoods on each bind. Tapping the verify panel opens
 * CustomVerifyDialog, and confirming calls verifyOrder. verifyOrder submits through OrderService
 * and, on success, updates or removes an order depending on type. Tapping the to-ship panel starts
 * ConfirmDelivieyActivity with the order, type and row position. Adapters of type 0 or 5 register
 * DeliveryReceiver for a local broadcast, which marks the matching row shipped or removes it. Both
 * follow-ups act on the shared currentOrder field, which is set at the moment of the tap.
 */
package com.garlanix.shop.ui.ordermanage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.customview.CustomVerifyDialog;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.service.OrderService;
import com.garlanix.shop.logic.model.bean.RepOrderInfoNew;
import com.garlanix.shop.logic.model.bean.VerifyInfo;
import com.garlanix.shop.util.LongToDate;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zLog;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 核销管理列表
 */
public class OrderVerifyAdapter extends ArrayAdapter {

    private Context context;
    private int layoutRes;
    private List<RepOrderInfoNew.DataBean.DataInfoBean> orders;
    /**
     * Made visible when verification or delivery removes the last order; no code here hides it
     * again.
     */
    private RelativeLayout emptyView;
    /**
     * Chooses behaviour. Types 0 and 5 register the delivery receiver, verifyOrder treats types 0
     * and 2 differently on success, and the value is forwarded to the delivery screen.
     */
    private int type;

    public OrderVerifyAdapter(Context context, int resource, List<RepOrderInfoNew.DataBean.DataInfoBean> orders, RelativeLayout emptyView, int type)
    {
        // ArrayAdapter also receives this list, but the overridden getCount and getItem read the
        // orders field instead.
        super(context, resource, orders);
        this.context = context;
        this.layoutRes = resource;
        this.orders = orders;
        this.emptyView = emptyView;
        this.type = type;
        // Only adapters of type 0 or 5 listen for delivery results; for other types
        // broadcastManager stays null. The single | gives the same result as || here, but it
        // always evaluates both comparisons.
        if (type==0|type==5) {
            broadcastManager = LocalBroadcastManager.getInstance(context);
            receiver = new DeliveryReceiver();
            IntentFilter intentFilter = new IntentFilter();
            // Only local broadcasts carrying exactly this action reach DeliveryReceiver.
            intentFilter.addAction("com.garlanix.taozhubao.order.sendGoods");
            broadcastManager.registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Goods item most recently handled by bindGoods; it is replaced on each loop pass and read
     * only within that pass.
     */
    private RepOrderInfoNew.DataBean.DataInfoBean.OrderItemListBean currentItem;

    /**
     * Rebuilds one row's goods block from scratch. It empties goodsInfo, since a recycled row
     * still holds the previous order's goods, then inflates one goods row per item and finally
     * writes the summed quantity.
     */
    public void bindGoods(VerifyViewHolder holder,RepOrderInfoNew.DataBean.DataInfoBean item)
    {
        holder.goodsInfo.removeAllViews();
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0,0,0,0);
        // The cast needs getOrderItemList to return an ArrayList or null; any other List type
        // throws ClassCastException.
        ArrayList<RepOrderInfoNew.DataBean.DataInfoBean.OrderItemListBean> currentGoods=(ArrayList<RepOrderInfoNew.DataBean.DataInfoBean.OrderItemListBean>)item.getOrderItemList();
        int sumNum = 0;
        if (currentGoods != null && currentGoods.size() > 0) {
            for (int i = 0; i < currentGoods.size(); i++) {
                currentItem = currentGoods.get(i);
                if (!TextUtils.isEmpty(currentItem.getGoodsName()+""))
                {
                    currentItem.setGoodsName(currentItem.getGoodsName());
                }
                if (!TextUtils.isEmpty(currentItem.getGiID()+""))
                {
                    currentItem.setGiID(currentItem.getGiID());
                }
                // Because "" is appended, the string is never empty, even for a null value, so
                // every item's quantity is added to sumNum.
                if (!TextUtils.isEmpty(currentItem.getQty()+""))
                {
                    currentItem.setQty(currentItem.getQty());
                    sumNum += currentItem.getQty();
                }
                if (!TextUtils.isEmpty(currentItem.getGoodsImg()))
                {
                    currentItem.setGoodsImg(currentItem.getGoodsImg());
                }
                if (!TextUtils.isEmpty(currentItem.getAmount()+""))
                {
                    currentItem.setAmount(currentItem.getAmount());
                }
                // Each item gets a newly inflated goods row on every bind; these inner rows are
                // not reused.
                final RelativeLayout itemLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.list_item_order_manager_goods,null);

                final ImageView imgGoods = (ImageView) itemLayout.findViewById(R.id.iv_img);
                final TextView goodsName = (TextView) itemLayout.findViewById(R.id.tv_des);
                final TextView price = (TextView) itemLayout.findViewById(R.id.tv_sum);
                final TextView num = (TextView) itemLayout.findViewById(R.id.tv_num);
                final TextView color = (TextView) itemLayout.findViewById(R.id.tv_color);

                // The thumbnail URL is built from the fixed file base and the item's image name,
                // then handed to the app-wide image loader with this row's ImageView.
                GCNShopApp.imageLoader.displayImage(Util.thumbnailUrl("http://files.shop.example/file/", currentItem.getGoodsImg()), imgGoods);
                goodsName.setText(""+currentItem.getGoodsName());
                price.setText("¥"+ Util.DoubleTwoDecimal(currentItem.getPrice()));
                num.setText(""+currentItem.getQty());

                // The SKU text is read as a JSON object and its "v" value is shown as the color;
                // on a malformed SKU or a missing "v" the exception is printed and the field keeps
                // the new layout's text.
                try {
                    JSONObject json=new JSONObject(currentItem.getGoodsSku());
                    color.setText(json.getString("v"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                holder.goodsInfo.addView(itemLayout);
            }

        }
        // The total of all quantities, e.g. 1 and 4 show "5"; an order without goods shows "0".
        holder.sumNum.setText(""+sumNum);
    }

    /**
     * Only swaps the reference used by getCount, getItem, verifyOrder and the receiver.
     */
    public void setOrders(List<RepOrderInfoNew.DataBean.DataInfoBean> orders) {
        this.orders = orders;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return orders != null ? orders.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Follows the orders field, so it reflects setOrders; an out-of-range position throws
        // IndexOutOfBoundsException.
        return orders.get(position);
    }

    /**
     * Order whose verify or ship panel was tapped last. verifyOrder's success callback and
     * DeliveryReceiver both act on this field, so they use whichever order was tapped most
     * recently, not necessarily the row that started the request.
     */
    private RepOrderInfoNew.DataBean.DataInfoBean currentOrder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RepOrderInfoNew.DataBean.DataInfoBean item = (RepOrderInfoNew.DataBean.DataInfoBean) getItem(position);
        final VerifyViewHolder holder;
        View view=null;
        // The first use of a row inflates it and looks up every child once into a holder kept as
        // the tag. A null parent means the row root's layout_ attributes are not applied.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutRes, null);
            holder = new VerifyViewHolder();
            holder.orderNo = (TextView) view.findViewById(R.id.tv_order_no);
            holder.orderTime = (TextView) view.findViewById(R.id.tv_order_time);
            holder.sumNum = (TextView) view.findViewById(R.id.tv_sum_num);
            holder.pay = (TextView) view.findViewById(R.id.tv_pay);
            holder.goodsInfo = (LinearLayout) view.findViewById(R.id.ll_goods_info);
            holder.verifyInfoLayout = (RelativeLayout) view.findViewById(R.id.rl_verify_info);
            holder.verifiedInfoLayout = (RelativeLayout) view.findViewById(R.id.rl_verified_info);
            holder.verifyExpireLayout = (RelativeLayout) view.findViewById(R.id.rl_verify_expire);
            holder.verifiedNo = (TextView) view.findViewById(R.id.tv_verified_no);
            holder.verifyLayout = (RelativeLayout) view.findViewById(R.id.rl_verify);
            holder.verifyPerson = (TextView) view.findViewById(R.id.tv_verify_person);
            holder.verifyTime = (TextView) view.findViewById(R.id.tv_verify_time);
            holder.verifyButton = (TextView) view.findViewById(R.id.tv_verify);
            holder.underline = view.findViewById(R.id.underline_sum_info_bottom);
            holder.waitPayLayout = (RelativeLayout) view.findViewById(R.id.rl_wait_pay);
            holder.waitReceiveLayout = (RelativeLayout) view.findViewById(R.id.rl_wait_receive);
            holder.waitSendLayout = (RelativeLayout) view.findViewById(R.id.rl_wait_send);
            holder.waitSendText = (TextView) view.findViewById(R.id.tv_wait_send);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (VerifyViewHolder) view.getTag();
            // goodsInfo is looked up again on each reuse; the other holder fields keep the views
            // found at inflation.
            holder.goodsInfo = (LinearLayout) view.findViewById(R.id.ll_goods_info);
        }

        holder.orderNo.setText(""+item.getOrderNo());
        holder.orderTime.setText(LongToDate.longToDate(item.getAddTime()));
        holder.pay.setText("¥"+ Util.DoubleTwoDecimal(item.getOrderAmount()));
        // Every state except 19 needs the underline, and a recycled row may come from a verified
        // order that hid it.
        holder.underline.setVisibility(View.VISIBLE);


        // The state 1 branches bind goods and return from inside the switch, while states 5, 9, 30
        // and 19 break to the shared bindGoods below. With no default branch, any other state
        // leaves each panel's visibility and listener as the recycled row had them.
        switch (item.getState()) {
            case 1:
                switch (item.getPayType()) {
                    case 1:
                        holder.waitPayLayout.setVisibility(View.VISIBLE);
                        holder.waitPayLayout.setBackgroundResource(R.drawable.corners_bg_6e);
                        holder.waitSendLayout.setVisibility(View.GONE);
                        holder.waitReceiveLayout.setVisibility(View.GONE);
                        holder.verifiedInfoLayout.setVisibility(View.GONE);
                        holder.verifyInfoLayout.setVisibility(View.GONE);
                        holder.verifyExpireLayout.setVisibility(View.GONE);
                        holder.verifyLayout.setVisibility(View.GONE);
                        bindGoods(holder,item);
                        if (position >= 0 && orders != null && position < orders.size()) {
                            return view;
                        }
                        return convertView;
                    // Only the verify panel is shown. User type 7 gets corners_bg_6e and no
                    // listener from this branch; every other user type gets selector_red_bg and a
                    // tap that opens the verify dialog.
                    case 2:
                        holder.waitPayLayout.setVisibility(View.GONE);
                        holder.waitSendLayout.setVisibility(View.GONE);
                        holder.waitReceiveLayout.setVisibility(View.GONE);
                        holder.verifiedInfoLayout.setVisibility(View.GONE);
                        holder.verifyInfoLayout.setVisibility(View.GONE);
                        holder.verifyExpireLayout.setVisibility(View.GONE);
                        holder.verifyLayout.setVisibility(View.VISIBLE);
                        if (GCNShopApp.mUserInfo.getUserType()==7)
                        {
                            holder.verifyLayout.setBackgroundResource(R.drawable.corners_bg_6e);
                            holder.verifyButton.setTextColor(context.getResources().getColor(R.color.txt_color_444));
                            bindGoods(holder,item);
                            if (position >= 0 && orders != null && position < orders.size()) {
                                return view;
                            }
                            return convertView;
                        }
                        else
                        {
                            holder.verifyLayout.setBackgroundResource(R.drawable.selector_red_bg);
                            holder.verifyLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Set before the dialog opens because verifyOrder's success
                                    // handling changes currentOrder, not this row's item.
                                    currentOrder = item;
                                    new CustomVerifyDialog(context).build().setVerifyCode(item.getVerifyInfo().getVerifiCode())
                                            .setVerifyPerson(GCNShopApp.mUserInfo.userName)
                                            .setOnConfirmListener(new CustomVerifyDialog.OnDialogConfirmListener() {
                                        @Override
                                        public void onConfirm(String code) {
                                            // Submits the order's stored verify code together with
                                            // the logged-in user's id and name.
                                            verifyOrder(item.getOrderID(), item.getVerifyInfo().getVerifiCode(), GCNShopApp.mUserInfo.getUserId(), GCNShopApp.mUserInfo.getUserName());
                                        }
                                    }).setOnCancleListener(new CustomVerifyDialog.OnDialogCancleListener() {
                                        @Override
                                        public void onCancle() {
                                        }
                                    }).show();
                                }
                            });
                            bindGoods(holder,item);
                            if (position >= 0 && orders != null && position < orders.size()) {
                                return view;
                            }
                            return convertView;
                        }
                    // Pay types other than 1 and 2 change no panel visibility, so the panels stay
                    // as the recycled row had them.
                    default:
                        bindGoods(holder,item);
                        if (position >= 0 && orders != null && position < orders.size()) {
                            return view;
                        }
                        return convertView;
                }
            // Only the to-ship panel is shown. User types 7, 2 and 0 get corners_bg_6e with the
            // darker text color and no listener from this branch; all others get selector_red_bg
            // and a tap that opens the delivery screen.
            case 5:
                holder.waitPayLayout.setVisibility(View.GONE);
                holder.waitSendLayout.setVisibility(View.VISIBLE);
                holder.waitReceiveLayout.setVisibility(View.GONE);
                holder.verifiedInfoLayout.setVisibility(View.GONE);
                holder.verifyInfoLayout.setVisibility(View.GONE);
                holder.verifyExpireLayout.setVisibility(View.GONE);
                holder.verifyLayout.setVisibility(View.GONE);

                if (GCNShopApp.mUserInfo.getUserType() == 7 || GCNShopApp.mUserInfo.getUserType() == 2 || GCNShopApp.mUserInfo.getUserType() == 0)
                {
                    holder.waitSendLayout.setBackgroundResource(R.drawable.corners_bg_6e);
                    holder.waitSendText.setTextColor(context.getResources().getColor(R.color.txt_color_444));
                }
                else
                {
                    holder.waitSendLayout.setBackgroundResource(R.drawable.selector_red_bg);
                    holder.waitSendLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                         //确认配送
                            currentOrder = item;
                            // The order, this adapter's type and the row position go to
                            // ConfirmDelivieyActivity. DeliveryReceiver later reads extras under
                            // the same "type" and "position" keys and applies them only if that
                            // position still holds currentOrder.
                            Intent intent=new Intent(context, ConfirmDelivieyActivity.class);
                            // If a ConfirmDelivieyActivity is already in the task, CLEAR_TOP
                            // closes the activities above it instead of stacking another on top.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("orderItem",item);
                            intent.putExtra("type",type);
                            intent.putExtra("position",position);
                            context.startActivity(intent);
                        }
                    });
                }
                break;
            // Only the awaiting-receipt panel is shown, with corners_bg_6e and no listener set.
            case 9:
                holder.waitPayLayout.setVisibility(View.GONE);
                holder.waitSendLayout.setVisibility(View.GONE);
                holder.waitReceiveLayout.setVisibility(View.VISIBLE);
                holder.waitReceiveLayout.setBackgroundResource(R.drawable.corners_bg_6e);
                holder.verifiedInfoLayout.setVisibility(View.GONE);
                holder.verifyInfoLayout.setVisibility(View.GONE);
                holder.verifyExpireLayout.setVisibility(View.GONE);
                holder.verifyLayout.setVisibility(View.GONE);
                break;
            case 30:
                holder.waitPayLayout.setVisibility(View.GONE);
                holder.waitSendLayout.setVisibility(View.GONE);
                holder.waitReceiveLayout.setVisibility(View.GONE);
                holder.verifiedInfoLayout.setVisibility(View.GONE);
                holder.verifyInfoLayout.setVisibility(View.GONE);
                holder.verifyLayout.setVisibility(View.GONE);
                holder.verifyExpireLayout.setVisibility(View.VISIBLE);
                // The empty listener replaces any verify tap handler a recycled row still carried;
                // verifyLayout is hidden in this state anyway.
                holder.verifyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
            // Shows the stored code, verifier name and verify time, so getVerifyInfo must be
            // non-null for a state 19 order, or a NullPointerException is thrown here.
            case 19:
                holder.waitPayLayout.setVisibility(View.GONE);
                holder.waitSendLayout.setVisibility(View.GONE);
                holder.waitReceiveLayout.setVisibility(View.GONE);
                holder.verifiedInfoLayout.setVisibility(View.VISIBLE);
                holder.verifyInfoLayout.setVisibility(View.VISIBLE);
                holder.verifyLayout.setVisibility(View.GONE);
                holder.verifyExpireLayout.setVisibility(View.GONE);
                holder.verifiedNo.setText(item.getVerifyInfo().getVerifiCode());
                holder.verifyPerson.setText(item.getVerifyInfo().getVerifiUserName());
                holder.verifyTime.setText(LongToDate.longToDate(item.getVerifyInfo().getVerifiTime()));
                holder.underline.setVisibility(View.GONE);
                holder.verifyPerson.setText(item.getVerifyInfo().getVerifiUserName());
                break;
        }

        // Reached by states 5, 9, 30 and 19 and by any unlisted state; the state 1 branches have
        // already returned.
        bindGoods(holder, item);

        if (position >= 0 && orders != null && position < orders.size()) {
            return view;
        }
        return convertView;
    }



    /**
     * Child views of one row, looked up once at inflation and reused while the row is recycled.
     */
    class VerifyViewHolder {
        TextView orderNo;
        TextView orderTime;
        TextView pay;
        RelativeLayout verifyInfoLayout;
        RelativeLayout verifiedInfoLayout;
        RelativeLayout verifyExpireLayout;
        TextView verifiedNo;
        RelativeLayout verifyLayout;
        TextView verifyPerson;
        TextView verifyTime;
        View underline;
        TextView verifyButton;
        TextView sumNum;
        LinearLayout goodsInfo;
        RelativeLayout waitPayLayout;
        RelativeLayout waitSendLayout;
        RelativeLayout waitReceiveLayout;
        TextView waitSendText;
    }

    /**
     * On failure, shows the server message, or a fixed failure text when the message is empty. On
     * success the result is applied to currentOrder as it stands when the response arrives. A type
     * 0 list rewrites that order in place as verified, a type 2 list removes it, and other types
     * only refresh.
     */
    void verifyOrder(String orderId, String verifiCode, String verifiUserId, final String verifiUserName) {
        OrderService.getInstance().submitVerification(context, new VerifyInfo(verifiUserId, verifiUserName, orderId, verifiCode), new ResultCallback() {
            @Override
            public void onFailure(int code, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    zToast.showLong(context, msg);
                } else {
                    zToast.showLong(context, "核销失败");
                }
            }

            @Override
            public void onSuccess(Object object) {
                zToast.showShort(context, "核销成功");
                if (type == 0) {
                    currentOrder.setState(19);
                    currentOrder.getVerifyInfo().setVerifiUserName(verifiUserName);
                    // The verify time is the device clock at the moment of the response, not a
                    // value read from the response.
                    currentOrder.getVerifyInfo().setVerifiTime(System.currentTimeMillis());
                    currentOrder.getVerifyInfo().setVerifiState(2);
                } else if (type == 2) {
                        // remove(Object) uses equals, so the first matching order is dropped; if
                        // currentOrder is not in the list, nothing is removed and emptyView is
                        // shown only when the list is already empty.
                        orders.remove(currentOrder);
                    if (orders.size()==0)
                    {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
                // Redraws from the changed data: a type 0 row now takes the state 19 branch of
                // getView, and a removed row disappears.
                notifyDataSetChanged();
            }
        });
    }


    /**
     * Assigned only in the constructor and only for types 0 and 5; null for every other type.
     */
    public LocalBroadcastManager broadcastManager;
    private DeliveryReceiver receiver;
    /**
     * Applies each delivery result to the list.
     */
    class DeliveryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
           zLog.e("OrderFragmentListAdapterNew","收到刷新店铺店长及号码广播");
            // With an empty list the broadcast is ignored.
            if (orders.size()==0)
            {
                return;
            }
            // Missing extras default to 0. Every listening list gets the broadcast (the all and
            // to-ship tabs, a search screen): only the one whose row opened the delivery screen
            // (currentOrder, set on that tap) applies it.
            int type1=intent.getIntExtra("type",0);
            int position=intent.getIntExtra("position",0);
            // The bounds check runs first so orders.get cannot throw. != compares references, so a
            // different object equal to currentOrder is still skipped.
            if (position >= orders.size() || orders.get(position) != currentOrder) {
                return;
            }
            // Type 0 keeps the row and marks it shipped with state 9. Type 5 removes it; for
            // example, position 2 in a three-order list leaves two orders, and emptyView appears
            // once none remain. Any other type only refreshes.
            if (type1==0) {
                orders.get(position).setState(9);
            }else if (type1==5)
            {
                orders.remove(position);
                if (orders.size()==0)
                {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Stops listening for deliveries; the screen or tab that made this adapter calls it when its
     * list goes away.
     */
    public void unregisterReceiver() {
        // broadcastManager is null when type was neither 0 nor 5, since nothing was registered
        // then.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(receiver);
        }
    }
}
