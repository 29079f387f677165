/*
 * Shows a shop's orders with verify status "2" in a pull-to-refresh list, ten per page, using the
 * same request, callback and handler flow as NoVerifyOrderFragment. onCreateView resets to page 1
 * and loads it; pull-down reloads from page 1 and pull-up loads the next page. Each reply is
 * appended to the shared orderItems list before a handler message refreshes the adapter. Two local
 * broadcast receivers, registered together once and unregistered in onDestroy, insert orders at
 * the top of that list.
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

public class VerifiedOrderFragment extends Fragment {
    private Context context;
    private String tag = "VerifiedOrderFragment";

    @Bind(R.id.mrl)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @Bind(R.id.listview)
    ListView mListView;

    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;//没有数据

    /**
     * Load-more raises pageNo before its request, and pageNo drops by one when a request made with
     * operation 1 fails.
     */
    private int pageNo = 1;
    private ArrayList<RepOrderInfo.DataEntity.OrderItem> orderItems = new ArrayList<>();
    private OrderManageAdapter orderAdapter;
    private int pageSize = 10;
    private String orderStatus = "ALL";
    private String verifyStatus = "2";


    //用于广播
    public LocalBroadcastManager localBroadcastManager;//局部广播
    private AllOrderReceiver allOrderReceiver;
    private NoVerifyOrderReceiver noVerifyOrderReceiver;


    public static VerifiedOrderFragment newInstance(String type) {

        VerifiedOrderFragment f = new VerifiedOrderFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // allOrderReceiver doubles as a flag: once it is set, a later call on the same instance
        // returns early, so both receivers stay registered exactly once.
        if (allOrderReceiver != null) return;
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        allOrderReceiver = new AllOrderReceiver();
        // NoVerifyOrderFragment removes an order on this same action. So, when both fragments are
        // registered, one broadcast takes the order out of that list and puts it at the top of
        // this one.
        localBroadcastManager.registerReceiver(allOrderReceiver, new IntentFilter("com.garlanix.taozhubao.allOrder"));

        noVerifyOrderReceiver = new NoVerifyOrderReceiver();
        localBroadcastManager.registerReceiver(noVerifyOrderReceiver, new IntentFilter("com.garlanix.taozhubao.noVerifyOrder"));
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
        LoadingDialog.show(context,"加载中...");
        loadOrders(1);

        orderAdapter = new OrderManageAdapter(context, R.layout.list_item_order_manage, orderItems, rl_no_data, 2);
        mListView.setAdapter(orderAdapter);
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void a(final MaterialRefreshLayout materialRefreshLayout) {
                // The list is emptied without notifying the adapter. The list view shows the
                // change when the load's handler message calls notifyDataSetChanged, which both of
                // its branches do.
                orderItems.clear();
                pageNo = 1;
                loadOrders(0);
                materialRefreshLayout.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Example: after pages 1 and 2, a pull-up requests page 3 with operation 1, so a
                // failure returns pageNo to 2 for the next try.
                pageNo++;
                loadOrders(1);
            }
        });
        return rootView;
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Success and failure are handled alike here: the adapter is refreshed and both
            // refresh indicators are stopped.
            if (msg.what == 1) {
                orderAdapter.notifyDataSetChanged();
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            } else {
                orderAdapter.notifyDataSetChanged();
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
                // Only operation 1 steps pageNo back, so a failed pull-down, which passes 0,
                // leaves pageNo at 1.
                if (operation == 1) pageNo--;
                postResult(0);
                if (!TextUtils.isEmpty(response)) {
                    ToastUtil.showToast(context,response);
                } else {
                    ToastUtil.showToast(context,"获取订单失败");
                }
            }

            @Override
            public void onSuccess(List<RepOrderInfo.DataEntity.OrderItem> orderItems1, Integer pages) {
                LoadingDialog.dismiss();
                // Example: with pages at 4, reaching pageNo 4 turns load-more off; a later
                // pull-down turns it back on.
                if (pageNo >= pages) {
                    mMaterialRefreshLayout.setLoadMore(false);
                }
                orderItems.addAll(orderItems1);
                // An empty list after appending means no orders for this status, so load-more is
                // switched off and the no-data view is shown.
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
    void postResult(int orderResult) {
        Message message = Message.obtain();
        message.what = orderResult;
        handler.sendMessage(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are removed so the process-wide manager no longer delivers to this
        // destroyed fragment or holds a reference to it.
        localBroadcastManager.unregisterReceiver(allOrderReceiver);
        localBroadcastManager.unregisterReceiver(noVerifyOrderReceiver);
    }

    /**
     * 所有订单
     */
    class AllOrderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            RepOrderInfo.DataEntity.OrderItem reOrderItem = (RepOrderInfo.DataEntity.OrderItem) intent.getSerializableExtra("OrderItem");
            // Inserting at index 0 puts the broadcast order at the top. No search is made for an
            // order with the same number, so each broadcast adds one row.
            orderItems.add(0, reOrderItem);
            orderAdapter.notifyDataSetChanged();
            rl_no_data.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 未审核订单
     */
    class NoVerifyOrderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            RepOrderInfo.DataEntity.OrderItem reOrderItem = (RepOrderInfo.DataEntity.OrderItem) intent.getSerializableExtra("OrderItem");
            // Handles the "noVerifyOrder" action the same way as AllOrderReceiver: the order goes
            // to the top, and the no-data view is hidden because the list now holds at least one
            // order.
            orderItems.add(0, reOrderItem);
            orderAdapter.notifyDataSetChanged();
            rl_no_data.setVisibility(View.INVISIBLE);
        }
    }
}
