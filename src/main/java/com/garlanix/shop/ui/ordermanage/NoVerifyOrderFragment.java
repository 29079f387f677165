/*
 * Pages through a shop's orders ten at a time in a pull-to-refresh list. onCreateView resets
 * paging, shows a loading dialog and requests page 1; pull-down reloads from page 1 and pull-up
 * asks for the next page. Each reply reaches the loadOrders callback, which appends to the shared
 * orderItems list and then posts a message, so the handler can refresh the adapter and stop the
 * refresh indicators. A local broadcast receiver edits the same list; it is registered once in
 * onActivityCreated and unregistered in onDestroy.
 */
package com.garlanix.shop.ui.ordermanage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.util.ToastUtil;
import com.garlanix.shop.logic.customview.LoadingDialog;
import com.garlanix.shop.logic.callback.OrderCallback;
import com.garlanix.shop.logic.manager.OrderManager;
import com.garlanix.shop.logic.model.bean.RepOrderInfo;
import com.garlanix.shop.logic.model.bean.ReqOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists orders whose verifyStatus is "1", one page at a time, and removes an order when the
 * "com.garlanix.taozhubao.allOrder" broadcast names it.
 */
public class NoVerifyOrderFragment extends Fragment {

    private Context context;
    private String tag = "NoVerifyOrderFragment";

    @Bind(R.id.mrl)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * pageNo is the last page requested; load-more raises it before loading, and a failed load
     * lowers it again, never below 1.
     */
    private int pageNo = 1;
    /**
     * The same list object is used by every load, refresh and broadcast removal, and it is handed
     * to the adapter after each change.
     */
    private ArrayList<RepOrderInfo.DataEntity.OrderItem> orderItems = new ArrayList<>();
    private OrderManageAdapter orderAdapter;
    private int pageSize = 10;
    private String orderStatus = "ALL";
    private String verifyStatus = "1";


    //用于广播
    public LocalBroadcastManager localBroadcastManager;
    private RemoveOrderReceiver removeOrderReceiver;


    public static NoVerifyOrderFragment newInstance(String type) {

        NoVerifyOrderFragment f = new NoVerifyOrderFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        f.setArguments(args);
        return f;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getInstance returns the process-wide manager, and the null check keeps the receiver
        // registered only once if this runs again on the same instance.
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        if (removeOrderReceiver == null) {
            removeOrderReceiver = new RemoveOrderReceiver();
            localBroadcastManager.registerReceiver(removeOrderReceiver, new IntentFilter("com.garlanix.taozhubao.allOrder"));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        ButterKnife.bind(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_order_manage_child, container, false);
        ButterKnife.bind(this, rootView);
        orderItems.clear();
        pageNo = 1;
        LoadingDialog.show(context, "加载中...");
        loadOrders(1);

        orderAdapter = new OrderManageAdapter(context, R.layout.list_item_order_manage, orderItems, rl_no_data, 1);
        mListView.setAdapter(orderAdapter);
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void a(final MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down empties the list and notifies the adapter at once. It then asks for
                // page 1 and turns load-more back on, since onSuccess may have switched it off on
                // the last page.
                orderItems.clear();
                orderAdapter.notifyDataSetChanged();
                pageNo = 1;
                loadOrders(0);
                materialRefreshLayout.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Example: with pages 1 and 2 shown, a pull-up sets pageNo to 3 and requests that
                // page; if the request fails, onFailure puts pageNo back to 2.
                pageNo++;
                loadOrders(1);
            }
        });
        return rootView;
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A what of 1 comes from a successful load and refreshes the adapter; any other value
            // only stops the pull-down and pull-up indicators.
            if (msg.what == 1) {
                orderAdapter.notifyDataSetChanged();
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            } else {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            super.handleMessage(msg);
        }
    };

    void loadOrders(final int operation) {
        ReqOrder reqOrder = new ReqOrder(GCNShopApp.user.getShopId(), pageNo, pageSize, orderStatus, verifyStatus);
        OrderManager.getInstance().getOrderList(context, reqOrder, new OrderCallback<List<RepOrderInfo.DataEntity.OrderItem>, Integer>() {
            @Override
            public void onFailure(int statuCode, String response) {
                LoadingDialog.dismiss();
                // Stepping back makes the next load-more ask for the failed page again; the toast
                // shows the response text when there is one.
                if (pageNo > 1) {
                    pageNo--;
                }
                postResult(0);
                if (!TextUtils.isEmpty(response)) {
                    ToastUtil.showToast(context, response);
                } else {
                    ToastUtil.showToast(context,"获取数据失败");
                }
            }

            @Override
            public void onSuccess(List<RepOrderInfo.DataEntity.OrderItem> orderItems1, Integer pages) {
                LoadingDialog.dismiss();
                // Example: pages is 3 and pageNo is 3, so load-more is switched off; on page 2 it
                // stays on.
                if (pageNo >= pages) {
                    mMaterialRefreshLayout.setLoadMore(false);
                }
                orderItems.addAll(orderItems1);
                // An empty list after appending means this status has no orders at all, so
                // load-more is switched off and the no-data view is shown.
                if (orderItems == null || orderItems.size() == 0) {
                    mMaterialRefreshLayout.setLoadMore(false);
                    rl_no_data.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data.setVisibility(View.INVISIBLE);
                }
                orderAdapter.setData(orderItems);
                postResult(1);
            }
        });
    }

    // 1 表示加载成功，其他值表示失败
    void postResult(int orderResul) {
        // Message.obtain reuses a pooled message. Sending it to handler runs handleMessage on the
        // looper of the thread that created the fragment.
        Message message = Message.obtain();
        message.what = orderResul;
        handler.sendMessage(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the process-wide manager from delivering broadcasts to this
        // destroyed fragment and from keeping a reference to it.
        localBroadcastManager.unregisterReceiver(removeOrderReceiver);
    }

    class RemoveOrderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            RepOrderInfo.DataEntity.OrderItem reOrderItem= (RepOrderInfo.DataEntity.OrderItem)intent.getSerializableExtra("OrderItem");
            // Orders are matched by order number, calling equals on each listed order's number,
            // and only the first match is removed. If no order matches, the list stays as it is,
            // but the no-data check and the adapter update still run.
            for (int i = 0; i < orderItems.size(); i++) {
                RepOrderInfo.DataEntity.OrderItem orderItem = orderItems.get(i);
                if(orderItem.getOrderNo().equals(reOrderItem.getOrderNo())){
                    orderItems.remove(i);
                    break;
                }
            }
            if (orderItems.size() == 0)
                rl_no_data.setVisibility(View.VISIBLE);
            orderAdapter.setData(orderItems);
            orderAdapter.notifyDataSetChanged();
        }
    }
}
