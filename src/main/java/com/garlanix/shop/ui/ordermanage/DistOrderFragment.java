/*
 * Loads a paged list of bonus orders for the status given in the "status" argument. The first load
 * starts in onCreateView, and becoming visible reloads page 1. Pull-down refresh goes back to page
 * 1, while pull-up asks for the next page. loadData's callbacks update pageIndex, dataList and the
 * empty view, then postResult sends a message to handler, which refreshes the list and ends the
 * refresh animations.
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
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.callback.DataCallback;
import com.garlanix.shop.logic.service.OrderService;
import com.garlanix.shop.logic.model.bean.RepOrderInfoNew;
import com.garlanix.shop.logic.model.bean.ReqOrderNew;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 按订单状态显示的奖金订单列表
 */
public class DistOrderFragment extends Fragment {

    @Bind(R.id.mrl)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    private String tag = "DistOrderFragment";
    private Context context;
    /**
     * 1-based page number sent with each request: refresh and visibility reset it to 1, load-more
     * raises it, and a failed load-more rolls it back.
     */
    private int pageIndex = 1;
    private ArrayList<RepOrderInfoNew.DataBean.DataInfoBean> dataList = new ArrayList<>();
    private OrderGoodsAdapter adapter;
    private int pageSize = 10;
    private int orderType = 2; // 订单类型
    private int status; // 订单状态

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        ButterKnife.bind(getActivity());
    }

    /**
     * True when the next successful load should replace dataList instead of appending to it; the
     * first success after it is set clears it.
     */
    private boolean refreshing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_manage_child, container, false);
        ButterKnife.bind(this, view);
        // 获取订单状态
        status = getArguments().getInt("status");

        //加载数据
        if (status != 0) {
            // Bundle.getInt gives 0 when the key is absent, so only a fragment given a nonzero
            // status loads on creation.
            refreshing = true;
            MyProgressDialog.getDialogInstance(context, "加载中...");
            loadData(1);
        }
        adapter = new OrderGoodsAdapter(context, R.layout.list_item_dist_order, dataList, rl_no_data, status);
        mListView.setAdapter(adapter);

        //物料刷新
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //下拉刷新数据
                refreshing = true;
                pageIndex = 1;
                loadData(0);
                //重置上拉加载
                materialRefreshLayout.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                refreshing = false;
                //上拉加载更多
                pageIndex += 1;
                // With refreshing false, a successful result appends this page, and a failure
                // undoes the increment.
                loadData(1);
            }
        });
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Needs a user ID and a status already read in onCreateView, so a call that comes before
        // the view exists starts no load.
        if (isVisibleToUser && GCNShopApp.mUserInfo != null && GCNShopApp.mUserInfo.getUserID() != null && status != 0) {
            refreshing = true;
            pageIndex = 1;
            if (mMaterialRefreshLayout != null) mMaterialRefreshLayout.setLoadMore(true);
            MyProgressDialog.getDialogInstance(context, "加载中...");
            loadData(1);
        }
    }

    /**
     * 加载订单数据
     */
    void loadData(int mode) {
        // Requests page pageIndex, holding pageSize (10) orders of type orderType, for this shop
        // and status.
        ReqOrderNew ron = new ReqOrderNew(GCNShopApp.mUserInfo.getShopId(), orderType, pageIndex, pageSize, status);
        OrderService.getInstance().getOrderList(context, ron,
                new DataCallback<List<RepOrderInfoNew.DataBean.DataInfoBean>, Integer>() {
                    @Override
                    public void onFailure(int code, String message) {
                        MyProgressDialog.stopDialog();
                        // Only a failed load-more rolls back. For example, if page 3 fails,
                        // pageIndex returns to 2, so the next pull-up asks for page 3 again; a
                        // failed refresh stays on page 1.
                        if (!refreshing && pageIndex > 1) pageIndex--;
                        if (!TextUtils.isEmpty(message)) {
                            zToast.showLong(context, message);
                        } else {
                            zToast.showLong(context, "获取数据失败");
                        }
                        postResult(0);
                    }

                    @Override
                    public void onSuccess(List<RepOrderInfoNew.DataBean.DataInfoBean> dataBeen, Integer pageCount) {
                        // The list is cleared only here, after the new page has arrived, so the
                        // old list stays on screen until then.
                        if (refreshing) {
                            dataList.clear();
                            refreshing = false;
                        }
                        MyProgressDialog.stopDialog();

                        // 无下一页，不加载
                        if (pageIndex >= pageCount) mMaterialRefreshLayout.setLoadMore(false);

                        dataList.addAll(dataBeen);
                        if (dataList == null || dataList.size() == 0) {
                            mMaterialRefreshLayout.setLoadMore(false);
                            rl_no_data.setVisibility(View.VISIBLE);
                        } else {
                            rl_no_data.setVisibility(View.INVISIBLE);
                        }
                        postResult(1);
                    }
                });
    }

    /**
     * Created without a Looper argument, so it handles messages on the thread that constructed the
     * fragment; the callbacks' results reach the list and the refresh layout through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 (success) refreshes the list before ending both animations; any other value
            // (failure) only ends them.
            if (msg.what == 1) {
                adapter.notifyDataSetChanged();

                //物料刷新view停止刷新
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            } else {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 发送信息
     */
    void postResult(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        handler.sendMessage(msg);
    }
}
