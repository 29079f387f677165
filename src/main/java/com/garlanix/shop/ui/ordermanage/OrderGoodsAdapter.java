/*
 * Renders a list of orders: getView writes one order's number, times, amounts and two user fields
 * into a row, sets a status label and time line from the order state, and then calls bindGoods to
 * rebuild the row's goods block and total quantity. Rows are recycled through an OrderViewHolder
 * kept as the view's tag, so each bind overwrites what the previous order left behind. For the
 * same reason the goods block is emptied before new goods rows are added. The list is read from
 * the orders field, which setOrders can replace.
 */
package com.garlanix.shop.ui.ordermanage;

import android.content.Context;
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
import com.garlanix.shop.logic.model.bean.RepOrderInfoNew;
import com.garlanix.shop.util.LongToDate;
import com.garlanix.shop.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 商品列表适配器
 */
public class OrderGoodsAdapter extends ArrayAdapter {

    private Context context;
    private int layoutRes;
    private List<RepOrderInfoNew.DataBean.DataInfoBean> orders;
    private RelativeLayout container;
    private int type;
    /**
     * Goods item most recently handled by bindGoods; it is overwritten on each loop pass and read
     * only within that pass.
     */
    private RepOrderInfoNew.DataBean.DataInfoBean.OrderItemListBean currentItem;

    public OrderGoodsAdapter(Context context, int resource, List<RepOrderInfoNew.DataBean.DataInfoBean> orders, RelativeLayout container, int type)
    {
        // ArrayAdapter is given the same list, but getCount and getItem are overridden to read the
        // orders field, so the field is what drives the list.
        super(context, resource, orders);
        this.context = context;
        this.layoutRes = resource;
        this.orders = orders;
        this.container = container;
        this.type=type;
    }

    /**
     * Only swaps the reference read by getCount and getItem.
     */
    public void setOrders(List<RepOrderInfoNew.DataBean.DataInfoBean> orders) {
        this.orders = orders;
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        return orders != null ? orders.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Reads the orders field, so it follows setOrders; a position outside the list throws
        // IndexOutOfBoundsException.
        return orders.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RepOrderInfoNew.DataBean.DataInfoBean item = (RepOrderInfoNew.DataBean.DataInfoBean) getItem(position);
        final OrderViewHolder holder;
        View view=null;
        // On a row's first use the layout is inflated and each child is looked up once into a new
        // holder stored as the tag; recycled rows get the holder back from the tag. Inflating with
        // a null parent means the row root's layout_ attributes are not applied.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutRes, null);
            holder = new OrderViewHolder();
            holder.orderNo = (TextView) view.findViewById(R.id.tv_order_no);
            holder.orderTime = (TextView) view.findViewById(R.id.tv_order_time);
            holder.sumNum = (TextView) view.findViewById(R.id.tv_sum_num);
            holder.sumPay = (TextView) view.findViewById(R.id.tv_sum_pay);
            holder.distCompany = (TextView) view.findViewById(R.id.tv_dist_com);
            holder.buyerPhone = (TextView) view.findViewById(R.id.tv_buyer_phone);
            holder.salerPhone = (TextView) view.findViewById(R.id.tv_saler_phone);
            holder.goodsInfo = (LinearLayout) view.findViewById(R.id.ll_goods_info);
            holder.verifyInfoLayout = (RelativeLayout) view.findViewById(R.id.rl_verify_info);
            holder.verifiedInfoLayout = (RelativeLayout) view.findViewById(R.id.rl_verified_info);
            holder.verifyTime = (TextView) view.findViewById(R.id.tv_verify_time);
            holder.underline = view.findViewById(R.id.underline_sum_info_bottom);
            holder.verifyState = (TextView) view.findViewById(R.id.tv_verify_state);
            holder.verifyTimeLayout=(RelativeLayout)view.findViewById(R.id.rl_verify_time);
            holder.verifyTimeTitle=(TextView)view.findViewById(R.id.tv_verify_time_title);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (OrderViewHolder) view.getTag();
            // goodsInfo is looked up again on every reuse, while the other holder fields keep the
            // views found when the row was inflated.
            holder.goodsInfo = (LinearLayout) view.findViewById(R.id.ll_goods_info);
        }

        // Concatenating with an empty string turns the value into text; a null reference would
        // show as "null".
        holder.orderNo.setText(""+item.getOrderNo());
        holder.orderTime.setText(LongToDate.longToDate(item.getAddTime()));
        // sumPay shows the order amount and distCompany the sales amount, each as "¥" followed by
        // the text from Util.DoubleTwoDecimal.
        holder.sumPay.setText("¥"+ Util.DoubleTwoDecimal(item.getOrderAmount()));
        holder.distCompany.setText("¥"+Util.DoubleTwoDecimal(item.getSalesAmount()));
        holder.buyerPhone.setText(""+item.getUserName());
        holder.salerPhone.setText(""+item.getRecomandUserId());
        holder.underline.setVisibility(View.VISIBLE);

        // State 1 is split by pay type 1 or 2. Any other state or pay type clears the label and
        // leaves the time visibility from the order this view last showed.
        switch (item.getState()) {
            case 1:
                switch (item.getPayType()) {
                    case 1:
                        holder.verifyState.setText("待付款");
                        break;
                    case 2:
                        holder.verifyState.setText("待核销");
                        break;
                    default:
                        holder.verifyState.setText("");
                        break;
                }
                holder.verifyTimeTitle.setVisibility(View.INVISIBLE);
                holder.verifyTime.setVisibility(View.INVISIBLE);
                break;
            // States 5 and 9 both show codeTime and make the whole time row visible; only the
            // title differs (purchase time here, shipping time for 9). verifyTimeLayout is set
            // visible only in these two states, and no branch here hides it again.
            case 5:
                holder.verifyState.setText("待发货");
                holder.verifyTimeLayout.setVisibility(View.VISIBLE);
                holder.verifyTimeTitle.setVisibility(View.VISIBLE);
                holder.verifyTime.setVisibility(View.VISIBLE);
                holder.verifyTimeTitle.setText("购买时间:");
                holder.verifyTime.setText(LongToDate.longToDate(Long.valueOf(item.getCodeTime())));//购买时间
                break;
            case 9:
                holder.verifyState.setText("已发货");
                holder.verifyTimeLayout.setVisibility(View.VISIBLE);
                holder.verifyTimeTitle.setVisibility(View.VISIBLE);
                holder.verifyTime.setVisibility(View.VISIBLE);
                holder.verifyTimeTitle.setText("发货时间:");
                holder.verifyTime.setText(LongToDate.longToDate(Long.valueOf(item.getCodeTime())));//发货时间
                break;
            // Hides the time title and value but, like state 1, leaves verifyTimeLayout as it was.
            case 30:
                holder.verifyState.setText("已过期");
                holder.verifyTimeTitle.setVisibility(View.INVISIBLE);
                holder.verifyTime.setVisibility(View.INVISIBLE);
                break;
            // Shows codeTime under a verification-time title; unlike states 5 and 9, this branch
            // does not set verifyTimeLayout's visibility.
            case 19:
                holder.verifyState.setText("已核销");
                holder.verifyTime.setVisibility(View.VISIBLE);
                holder.verifyTime.setText(LongToDate.longToDate(Long.valueOf(item.getCodeTime())));
                // The underline is hidden only here; it is shown again before the switch.
                holder.underline.setVisibility(View.GONE);
                holder.verifyTimeTitle.setVisibility(View.VISIBLE);
                holder.verifyTimeTitle.setText("核销时间:");
                break;
            default:
                holder.verifyState.setText("");
                break;
        }
        // The goods block is rebuilt on every bind, after the header fields.
        bindGoods(holder, item);

        // Returns the row just bound when position is inside the list, otherwise the recycled view
        // that was passed in.
        if (position >= 0 && orders != null && position < orders.size()) {
            return view;
        }
        return convertView;
    }

    /**
     * Clearing goodsInfo first matters because the holder belongs to a recycled row that may still
     * show the previous order's goods; without it the goods rows would pile up on each bind.
     */
    public void bindGoods(OrderViewHolder holder, RepOrderInfoNew.DataBean.DataInfoBean item)
    {
        holder.goodsInfo.removeAllViews();
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.setMargins(0,0,0,0);
        // The cast requires getOrderItemList to return an ArrayList or null; any other List type
        // throws ClassCastException.
        ArrayList<RepOrderInfoNew.DataBean.DataInfoBean.OrderItemListBean> currentGoods=(ArrayList<RepOrderInfoNew.DataBean.DataInfoBean.OrderItemListBean>)item.getOrderItemList();
        int sumNum = 0;
        // A null or empty item list adds no goods rows and leaves the total at 0.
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
                // Appending "" yields a non-empty string even for a null value ("null"), so this
                // check passes for every item and each quantity is added; quantities 2 and 3 give
                // a total of 5.
                if (!TextUtils.isEmpty(currentItem.getQty()+""))
                {
                    currentItem.setQty(currentItem.getQty());
                    sumNum += currentItem.getQty();
                }
                // Only this check can see an empty image name, because getGoodsImg is tested
                // without appending "".
                if (!TextUtils.isEmpty(currentItem.getGoodsImg()))
                {
                    currentItem.setGoodsImg(currentItem.getGoodsImg());
                }
                if (!TextUtils.isEmpty(currentItem.getAmount()+""))
                {
                    currentItem.setAmount(currentItem.getAmount());
                }
               // A fresh goods row is inflated for each item on every bind; these inner rows are
               // not recycled.
               final RelativeLayout itemLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.list_item_order_manager_goods,null);

                final ImageView imgGoods = (ImageView) itemLayout.findViewById(R.id.iv_img);
                final TextView goodsName = (TextView) itemLayout.findViewById(R.id.tv_des);
                final TextView price = (TextView) itemLayout.findViewById(R.id.tv_sum);
                final TextView num = (TextView) itemLayout.findViewById(R.id.tv_num);
                final TextView color = (TextView) itemLayout.findViewById(R.id.tv_color);

                // The size suffix goes before the last dot, so "a.jpg" becomes "a_350x350.jpg".
                GCNShopApp.imageLoader.displayImage(Util.thumbnailUrl("http://files.shop.example/file/", currentItem.getGoodsImg()), imgGoods);
                goodsName.setText(""+currentItem.getGoodsName());
                price.setText("¥"+ Util.DoubleTwoDecimal(currentItem.getPrice()));
                num.setText(""+currentItem.getQty());
                // The SKU is parsed as a JSON object and its "v" string goes into the color field;
                // if the text is not a JSON object or has no "v", the JSONException is printed and
                // the field keeps the new layout's own text.
                try {
                    JSONObject json=new JSONObject(currentItem.getGoodsSku());
                    color.setText(json.getString("v"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                holder.goodsInfo.addView(itemLayout);
            }

        }
        // Written on every bind, so a recycled row never keeps the previous order's count.
        holder.sumNum.setText(""+sumNum);

    }

    /**
     * Child views of one order row, found once at inflation and reused for as long as the row is
     * recycled.
     */
    class OrderViewHolder
    {
        TextView orderNo ;
        TextView orderTime ;
        TextView sumPay ;
        TextView distCompany ;
        TextView buyerPhone ;
        TextView salerPhone ;
        RelativeLayout verifyInfoLayout ;
        RelativeLayout verifiedInfoLayout ;
        TextView verifyTime ;
        View underline;
        TextView verifyState ;
        TextView sumNum;
        LinearLayout goodsInfo;
        RelativeLayout verifyTimeLayout;
        TextView verifyTimeTitle;
    }





}
