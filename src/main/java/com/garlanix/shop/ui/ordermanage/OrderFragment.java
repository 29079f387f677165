/*
 * Shows one tab of orders, filtered by the status given in the fragment's arguments, and fetches
 * it page by page through OrderService. onCreateView reads the status, starts the first load and
 * sets up pull-to-refresh and load-more. setUserVisibleHint reloads page 1 each time the tab
 * becomes visible after onCreate. loadData shares pageIndex and needRefresh with these callers;
 * the response is posted to the handler, which redraws the list and always stops both spinners.
 */
package com.garlanix.shop.ui.ordermanage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.garlanix.shop.logic.callback.DataCallback;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.model.bean.RepOrderInfoNew;
import com.garlanix.shop.logic.model.bean.ReqOrderNew;
import com.garlanix.shop.logic.service.OrderService;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends Fragment {
    private Context mContext;
    private String TAG = "OrderFragment";
    private int pageIndex = 1;

    @Bind(R.id.mrl)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Shared with the adapter. Rows are appended page by page and cleared when needRefresh is set.
     */
    private ArrayList<RepOrderInfoNew.DataBean.DataInfoBean> dataList = new ArrayList<>();
    private int pageSize = 10;
    private OrderVerifyAdapter adapter;
    /**
     * When true, the next successful response clears dataList first, and this flag is then reset
     * to false. A failure leaves it set.
     */
    private boolean needRefresh;

    /**
     * Read from the "status" argument in onCreateView. It is sent with every request and also
     * passed to the adapter.
     */
    private int status;

    /**
     * Stops both spinners for any message, but redraws the list only for message 1. Failures post
     * 0.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                adapter.notifyDataSetChanged();
            }
            mMaterialRefreshLayout.finishRefresh();
            mMaterialRefreshLayout.finishRefreshLoadMore();
            super.handleMessage(msg);
        }
    };

    // the request always uses the fragment's own status, not the argument
    void loadData(int status) {
        // The request carries the shop id, page, page size and status, with no type or keyword.
        ReqOrderNew reqOrders = new ReqOrderNew(GCNShopApp.mUserInfo.getShopId(), pageIndex, pageSize, this.status);
        OrderService.getInstance().getOrderList(mContext,
                reqOrders,
                new DataCallback<List<RepOrderInfoNew.DataBean.DataInfoBean>, Integer>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        MyProgressDialog.stopDialog();
                        // Rolls back a failed load-more so the same page is asked for again. A
                        // failed refresh keeps page 1.
                        if (!needRefresh && pageIndex > 1) pageIndex--;
                        if (!TextUtils.isEmpty(msg)) {
                            zToast.showLong(mContext, msg);
                        } else {
                            zToast.showLong(mContext, "获取数据失败");
                        }
                        sendHandlerMessage(0);
                    }

                    @Override
                    public void onSuccess(List<RepOrderInfoNew.DataBean.DataInfoBean> data, Integer pageCount) {
                        if (needRefresh) {
                            dataList.clear();
                            needRefresh = false;
                        }


                        MyProgressDialog.stopDialog();
                        // Disables load-more at the last page. For example, pageIndex 3 with a
                        // pageCount of 3 turns it off.
                        if (pageIndex >= pageCount) {
                            mMaterialRefreshLayout.setLoadMore(false);
                        }
                        dataList.addAll(data);
                        // An empty list after a refresh shows rl_no_data and stops load-more.
                        if (dataList != null && dataList.size() != 0) {
                            rl_no_data.setVisibility(View.INVISIBLE);
                        } else {
                            mMaterialRefreshLayout.setLoadMore(false);
                            rl_no_data.setVisibility(View.VISIBLE);
                        }
                        adapter.setOrders(dataList);
                        sendHandlerMessage(1);
                    }
                });
    }

    void sendHandlerMessage(int param) {
        Message msg = Message.obtain();
        msg.what = param;
        handler.sendMessage(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setUserVisibleHint checks mContext to skip loading before this point.
        mContext = getActivity();

        ButterKnife.bind(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_manage_child, container, false);

        ButterKnife.bind(this, view);
        // The fragment must be created with arguments. Bundle.getInt gives 0 when the "status" key
        // is absent.
        status = getArguments().getInt("status");
        MyProgressDialog.getDialogInstance(mContext, "加载中...");
        loadData(1);
        adapter = new OrderVerifyAdapter(mContext, R.layout.list_item_order_manage,
                dataList, rl_no_data,status);

        mListView.setAdapter(adapter);
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {

            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // A refresh restarts at page 1 and replaces the list. The argument to loadData is
                // not used.
                needRefresh = true;
                pageIndex = 1;
                loadData(0);
                materialRefreshLayout.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Load-more appends the next page to the rows already shown.
                needRefresh = false;
                pageIndex++;
                loadData(1);
            }
        });
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the tab becomes visible and a user ID is present. needRefresh makes the
        // result replace the list. The pager also calls this before onCreate (mContext still null);
        // that first page loads in onCreateView.
        if ((isVisibleToUser && mContext != null && GCNShopApp.mUserInfo != null && GCNShopApp.mUserInfo.getUserID() != null)) {
            needRefresh = true;
            pageIndex = 1;
            // The refresh layout exists only after onCreateView, so it is checked before use.
            if (mMaterialRefreshLayout != null) mMaterialRefreshLayout.setLoadMore(true);
            MyProgressDialog.getDialogInstance(mContext, "加载中...");
            loadData(1);
        }
    }

    @Override
    public void onDestroyView() {
        // The adapter made in onCreateView stops listening for deliveries with its list.
        adapter.unregisterReceiver();
        super.onDestroyView();
    }

}
