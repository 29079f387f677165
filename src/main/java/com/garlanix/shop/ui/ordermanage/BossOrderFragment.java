package com.garlanix.shop.ui.ordermanage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.callback.DataCallback;
import com.garlanix.shop.logic.service.OrderService;
import com.garlanix.shop.logic.model.bean.RepOrderInfoNew;
import com.garlanix.shop.logic.model.bean.ReqOrderNew;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged order list with pull-to-refresh and load-more, driven by the userId and orderType passed
 * to loadOrders.
 */
public class BossOrderFragment extends Fragment {
    private String logTag = "OrderFragment";
    private Context context;
    @Bind(R.id.mrl)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    private OrderVerifyAdapter adapter;

    /**
     * pageNo is 1-based; refresh resets it to 1, and load-more increments it before requesting.
     */
    private int pageNo = 1, pageSize = 10;
    private ArrayList<RepOrderInfoNew.DataBean.DataInfoBean> orderList = new ArrayList<>();

    /**
     * Set before a request whose result should replace the list. The success callback clears
     * orderList once and resets the flag, so later pages append.
     */
    private boolean refreshing;

    private String userId;
    private int orderType;//订单类型
    /**
     * Bound to the looper of the thread that creates the fragment. what 1 means the list loaded;
     * any other value means failure, which the request has already shown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                adapter.notifyDataSetChanged();
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            } else {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            super.handleMessage(msg);
        }
    };

    void sendResult(int i) {
        Message msg = Message.obtain();
        msg.what = i;
        handler.sendMessage(msg);
    }

    /**
     * The request uses the arguments directly; they are then stored so refresh and load-more can
     * reuse them. A page the pager has not created yet (a shop handed in from BossSelectShopActivity
     * is loaded from the activity's onCreate) sends its request from onCreateView, once its list exists.
     */
    public void loadOrders(String userId, int orderType) {
        if (mMaterialRefreshLayout != null) requestOrders(userId, orderType);
        this.userId = userId;
        this.orderType = orderType;
    }

    void requestOrders(String userId, int orderType) {
        ReqOrderNew reqOrderNew = new ReqOrderNew(userId, pageNo, pageSize, orderType);
        OrderService.getInstance().getOrderList(context, reqOrderNew, new DataCallback<List<RepOrderInfoNew.DataBean.DataInfoBean>, Integer>() {
            @Override
            public void onSuccess(List<RepOrderInfoNew.DataBean.DataInfoBean> dataList, Integer infos) {
                //判断是否是刷新

                if (refreshing) {
                    orderList.clear();
                    refreshing =false;
                }
                MyProgressDialog.stopDialog();
                // infos is treated as the page count: after page 3 of 3, load-more is turned off.
                if (pageNo >= infos) {
                    mMaterialRefreshLayout.setLoadMore(false);
                }
                orderList.addAll(dataList);
                // An empty list after appending also disables load-more and shows the no-data
                // view.
                if (orderList == null || orderList.size() == 0) {
                    mMaterialRefreshLayout.setLoadMore(false);
                    rl_no_data.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data.setVisibility(View.INVISIBLE);
                }
                adapter.setOrders(orderList);
                sendResult(1);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                MyProgressDialog.stopDialog();
                if (!refreshing && pageNo > 1) pageNo--;
                if (!TextUtils.isEmpty(errorMsg)) {
                    zToast.showLong(context, errorMsg);
                } else {
                    zToast.showLong(context, "获取数据失败");
                }
                sendResult(0);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        ButterKnife.bind(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_manage_child, container, false);
        ButterKnife.bind(this, v);
        // 设置适配器 显示订单
        adapter = new OrderVerifyAdapter(context, R.layout.list_item_order_manage, orderList, rl_no_data, orderType);
        mListView.setAdapter(adapter);
        //设置下拉刷新监听
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //下拉刷新
                refreshing = true;
                pageNo = 1;
                requestOrders(userId,orderType);
                // Re-enables load-more, which the last page may have turned off.
                materialRefreshLayout.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                refreshing =false;
                // 上拉加载更多
                pageNo++;
                requestOrders(userId, orderType);
            }
        });
        if (userId != null) requestOrders(userId, orderType);
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the page becomes visible with a signed-in user. refreshing makes the
        // result replace the list. The stored userId is passed, not the one in mUserInfo. The pager
        // also calls this before onCreate (context still null); the activity loads that page.
        if (isVisibleToUser && context != null && GCNShopApp.mUserInfo != null && GCNShopApp.mUserInfo.getUserID() != null) {
            refreshing = true;
            pageNo = 1;
            if (mMaterialRefreshLayout != null) mMaterialRefreshLayout.setLoadMore(true);
            MyProgressDialog.getDialogInstance(context, "加载中...");
            loadOrders(userId, orderType);
        }
    }

    @Override
    public void onDestroyView() {
        // The adapter made in onCreateView stops listening for deliveries with its list.
        adapter.unregisterReceiver();
        super.onDestroyView();
    }
}
