/*
 * Shows the shop's distribution orders in a pull-to-refresh list, with a search box that filters
 * them by a typed key. onStart and pull-to-refresh reload from page 1, load-more fetches the next
 * page, and the search button or keyboard search action run searchOrders with the current key.
 * loadOrders and searchOrders ask the order service for a page, drop entries whose verification
 * state is 3, append the rest to orderList and hand it to the adapter. Their callbacks post to
 * mHandler, which repaints the list and ends the refresh spinners. pageNum, searchKey and
 * orderList are shared by all these paths, so each reload first clears the list and resets the
 * page.
 */
package com.garlanix.shop.ui.distribution;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.callback.DataCallback;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.model.bean.RepOrderInfoNew;
import com.garlanix.shop.logic.model.bean.ReqOrderNew;
import com.garlanix.shop.logic.service.OrderService;
import com.garlanix.shop.ui.ordermanage.OrderGoodsAdapter;
import com.garlanix.shop.util.KeyBoardUtils;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的分销订单
 */
public class MyDistOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate just before initView, which passes it to the adapter, so it
     * is null until then.
     */
    private Context mContext;
    private String logTag = "MyDistOrderActivity";
    @Bind(R.id.mrl)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @Bind(R.id.lv)
    ListView mListView;
    private OrderGoodsAdapter mAdapter;
    /**
     * 1-based, like the order service's pages; onStart and onRefresh reset it to 1 before loading.
     */
    private int pageNum = 1;
    /**
     * Accumulates every page loaded since the last reset; each successful load appends to it
     * rather than replacing it.
     */
    private ArrayList<RepOrderInfoNew.DataBean.DataInfoBean> orderList = new ArrayList<RepOrderInfoNew.DataBean.DataInfoBean>();
    private int pageSize = 10;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @Bind(R.id.et_search_condi)
    EditText et_search_condi;
    @Bind(R.id.ibt_serch)
    ImageButton ibt_serch;
    /**
     * Both are kept as strings and parsed with Integer.valueOf each time a request is built, so
     * every request sends 2 for order type and status.
     */
    private String orderType = "2";
    private String status = "2";
    /**
     * Null or empty means loadOrders sends no key. The search button and keyboard action overwrite
     * it with the trimmed input even when that is empty, which also drops the filter for later
     * reloads.
     */
    private String searchKey;

    /**
     * Must run after ButterKnife.bind, because it uses the bound list, refresh layout, search box
     * and button.
     */
    void initView() {
        initSearchListener();
        setTitle("分销订单");
        ibt_serch.setOnClickListener(this);
        initTitleBar(true, R.mipmap.icon_add_normal, this);
        mAdapter = new OrderGoodsAdapter(mContext, R.layout.list_item_dist_order, orderList, rl_no_data, 0);
        mListView.setAdapter(mAdapter);
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh starts over from page 1. Load-more is turned back on because an
                // earlier last page or empty result switched it off.
                orderList.clear();
                pageNum = 1;
                loadOrders(0);
                materialRefreshLayout.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                pageNum++;
                loadOrders(1);
            }
        });
    }

    /**
     * Lets onStart show the loading dialog only on the first start; later starts reload without
     * it.
     */
    private boolean firstLoad = true;

    /**
     * Builds the request from the current pageNum, pageSize and searchKey, using the constructor
     * with the key only when one is set, and returns at once; the list changes only in the
     * callbacks.
     */
    void loadOrders(int type) {
        ReqOrderNew mReq = TextUtils.isEmpty(searchKey)
                ? new ReqOrderNew(GCNShopApp.mUserInfo.getShopId(), Integer.valueOf(orderType), pageNum, pageSize, Integer.valueOf(status))
                : new ReqOrderNew(GCNShopApp.mUserInfo.getShopId(), Integer.valueOf(orderType), pageNum, pageSize, Integer.valueOf(status), searchKey);
        OrderService.getInstance().getOrderList(mContext, mReq, new DataCallback<List<RepOrderInfoNew.DataBean.DataInfoBean>, Integer>() {
            @Override
            public void onFailure(int code, String msg) {
                MyProgressDialog.stopDialog();
                if (!TextUtils.isEmpty(msg))
                    zToast.showLong(mContext, msg);
                else {
                    zToast.showLong(mContext, "获取数据失败");
                }
                // Gives back the page that load-more claimed, so the next load-more asks for it
                // again; page 1 is never decremented.
                if (pageNum > 1) pageNum--;
                sendMessage(0);

            }

            @Override
            public void onSuccess(List<RepOrderInfoNew.DataBean.DataInfoBean> data, Integer totalSize) {
                MyProgressDialog.stopDialog();
                // totalSize is compared with the page number, so it acts as a page count: with
                // totalSize 3, loading page 3 turns load-more off.
                if (pageNum >= totalSize) {
                    mMaterialRefreshLayout.setLoadMore(false);
                }
                // Walks backwards so that removing an entry does not shift the ones not yet
                // checked; a forward loop would skip the second of two adjacent entries in state
                // 3.
                for(int i = data.size() - 1; i >= 0; i--){
                    if(data.get(i).getVerifyInfo().getVerifiState() == 3){
                        data.remove(i);
                    }
                }
                orderList.addAll(data);
                // Tests the whole accumulated list, so the no-data view appears only when no page
                // loaded so far has left any entries.
                if (orderList == null || orderList.size() == 0) {
                    mMaterialRefreshLayout.setLoadMore(false);
                    rl_no_data.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data.setVisibility(View.INVISIBLE);
                }
                mAdapter.setOrders(orderList);
                sendMessage(1);
            }
        });
    }

    public void initSearchListener() {
        // Returns false for every action, so the edit text's own handling still runs after a
        // search.
        et_search_condi.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    KeyBoardUtils.closeKeybord(et_search_condi, mContext);
                    // Cleared before the key is checked; with an empty key only a toast follows,
                    // and nothing reloads until the next refresh or start.
                    orderList.clear();
                    searchFromInput();
                }
                return false;
            }
        });
    }

    //手动输入搜索
    private void searchFromInput() {
        searchKey = et_search_condi.getText().toString().trim();
        if (TextUtils.isEmpty(searchKey)) {
            zToast.showShort(this, "搜索框为空，请输入");
        } else {
            searchOrders();
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so its messages run there.
     * what 1 repaints the list and calls finishRefresh() and finishRefreshLoadMore() on the refresh layout. Any other value
     * shows the generic failure toast and also finishes both.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mAdapter.notifyDataSetChanged();
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            } else {
                zToast.showLong(mContext, "获取数据失败");
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Message.obtain takes a message from the shared pool instead of allocating one. Posting it
     * through mHandler keeps the list and refresh-layout updates on the thread that created the
     * handler.
     */
    void sendMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        mHandler.sendMessage(msg);
    }

    /**
     * Starts a fresh first-page search. The list, page and load-more flag are reset before the
     * request, so results from an earlier key or page are not mixed in. Its callbacks match those
     * of loadOrders, except that a failure leaves pageNum at 1.
     */
    void searchOrders() {
        orderList.clear();
        pageNum = 1;
        mMaterialRefreshLayout.setLoadMore(true);
        MyProgressDialog.getDialogInstance(mContext, "加载中...");
        // This constructor adds the search key, which loadOrders also uses while a key is set.
        ReqOrderNew mReq = new ReqOrderNew(GCNShopApp.mUserInfo.getShopId(), Integer.valueOf(orderType), pageNum, pageSize, Integer.valueOf(status), searchKey);
        OrderService.getInstance().getOrderList(mContext, mReq, new DataCallback<List<RepOrderInfoNew.DataBean.DataInfoBean>, Integer>() {
            @Override
            public void onFailure(int code, String msg) {
                MyProgressDialog.stopDialog();
                if (!TextUtils.isEmpty(msg))
                    zToast.showLong(mContext, msg);
                else {
                    zToast.showLong(mContext, "获取数据失败");
                }
                sendMessage(0);

            }

            @Override
            public void onSuccess(List<RepOrderInfoNew.DataBean.DataInfoBean> data, Integer totalSize) {
                MyProgressDialog.stopDialog();
                if (pageNum >= totalSize) {
                    mMaterialRefreshLayout.setLoadMore(false);
                }
                for(int i = data.size() - 1; i >= 0; i--){
                    if(data.get(i).getVerifyInfo().getVerifiState() == 3){
                        data.remove(i);
                    }
                }
                orderList.addAll(data);
                if (orderList == null || orderList.size() == 0) {
                    mMaterialRefreshLayout.setLoadMore(false);
                    rl_no_data.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data.setVisibility(View.INVISIBLE);
                }
                mAdapter.setOrders(orderList);
                sendMessage(1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_serch:
                // Same check as the keyboard search, but the list is left untouched when the key
                // is empty, since searchOrders clears it itself.
                searchKey = et_search_condi.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    searchOrders();
                } else {
                    zToast.showShort(mContext, "请输入订单号或用户名");
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up the fields' ids in
        // it, and both must come before initView.
        setContentView(R.layout.activity_dist_order);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the activity becomes visible again, so coming back from another screen
        // reloads from page 1.
        orderList.clear();
        pageNum = 1;
        if (firstLoad) {
            MyProgressDialog.getDialogInstance(mContext, "加载中...");
            firstLoad = false;
        }
        loadOrders(1);
    }
}
