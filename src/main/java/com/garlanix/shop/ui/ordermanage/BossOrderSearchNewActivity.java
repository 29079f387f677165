/*
 * Lets a user search their orders by keyword, page through the results and reuse recent searches.
 * A search sets keyword, resets paging and calls loadOrders. Its reply fills the shared orders
 * list behind the list adapter and posts a message to handler, which refreshes the list and stops
 * the pull indicators. Pull-to-refresh repeats the first page for the same keyword, while
 * load-more advances pageIndex and appends. Recent searches are kept newest first, both as one
 * comma-separated string in the "ordersearch_history" preferences and in searchHistory for the
 * grid.
 */
package com.garlanix.shop.ui.ordermanage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.callback.DataCallback;
import com.garlanix.shop.logic.service.OrderService;
import com.garlanix.shop.logic.model.bean.RepOrderInfoNew;
import com.garlanix.shop.logic.model.bean.ReqOrderNew;
import com.garlanix.shop.ui.goodsmanage.SearchHistoryAdapter;
import com.garlanix.shop.util.ACache;
import com.garlanix.shop.util.KeyBoardUtils;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BossOrderSearchNewActivity extends BaseActivity implements View.OnClickListener
, SearchHistoryAdapter.OnHistoryClickListener
{
    private String TAG = "BossOrderSearchNewActivity";
    @Bind(R.id.rl_back)
    RelativeLayout rl_back;
    @Bind(R.id.mrl)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @Bind(R.id.listview)
    ListView mListView;
    private Context mContext;
    @Bind(R.id.et_search_condi)
    EditText et_search_condi;
    @Bind(R.id.iv_delete)
    ImageView iv_delete;
    @Bind(R.id.gv_rencent)
    GridView gv_rencent;
    @Bind(R.id.tv_no_history)
    TextView tv_no_history;
    @Bind(R.id.rl_recently)
    RelativeLayout rl_recently;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    /**
     * The last searched text, reused by pull-to-refresh and load-more. It stays empty until the
     * first search, and while it is empty a pull only stops the indicator.
     */
    private String keyword = "";

    private OrderVerifyAdapter orderAdapter;
    private SearchHistoryAdapter recentAdapter;
    /**
     * Backs orderAdapter. First-page replies replace its contents and load-more replies append to
     * it.
     */
    private ArrayList<RepOrderInfoNew.DataBean.DataInfoBean> orders = new ArrayList<>();
    /**
     * True for a first-page request (a new search or a pull) and false for load-more. The reply
     * reads it to decide whether to clear orders, and the failure path reads it to decide whether
     * to roll pageIndex back.
     */
    private boolean isRefreshing;
    /**
     * Recent search texts for the grid, newest first, at most 10 after loading or saving.
     */
    private List<String> searchHistory = new ArrayList<>();
    /**
     * One-based page number sent with each request. Load-more increments it before asking.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private String orderStatusCode = "2";
    private String timeFilter = "ALL";
    private String channelFilter = "ALL";
    private ACache aCache;
    /**
     * Built with the no-argument constructor during field setup, so it runs on the creating
     * thread's looper, here the main thread. A what of 1 refreshes the list; any other value ends
     * the refresh indicators.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 1)
            {
                //update ui
                orderAdapter.notifyDataSetChanged();
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            else
            {
                // A failed load-more has already advanced pageIndex, and stepping back makes the
                // next pull-up ask for the same page again. Example: page 3 fails, pageIndex
                // returns to 2, and the next load-more requests 3.
                if (!isRefreshing) {
                    pageIndex--;
                }
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            super.handleMessage(msg);
        }
    };




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind before initView, because
        // initView uses the bound views. mContext is set before initView because loadHistory
        // builds its adapter with it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search_new);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    /**
     * Fills searchHistory from the stored string and attaches the grid adapter and click listener
     * in every branch. split drops trailing empty strings, so "c,b,a," gives three entries. Only
     * the first 10 entries, which are the newest, are kept, so a stored string of 12 entries shows
     * 10.
     */
    private void loadHistory(String strHistory) {

        if(!TextUtils.isEmpty(strHistory)){
            String[] history;
            tv_no_history.setVisibility(View.GONE);
            history = strHistory.split(",");
            if(history.length > 10){
                String[]  newHistory = new String[10];
                System.arraycopy(history, 0, newHistory, 0, 10);
                searchHistory.clear();
                Collections.addAll(searchHistory,newHistory);//向集合中添加数组元素

                recentAdapter = new SearchHistoryAdapter(mContext, searchHistory);
                gv_rencent.setAdapter(recentAdapter);

                recentAdapter.setOnHistoryClickListener(this);
            }else{
                Collections.addAll(searchHistory,history);
                recentAdapter = new SearchHistoryAdapter(mContext, searchHistory);
                gv_rencent.setAdapter(recentAdapter);

                recentAdapter.setOnHistoryClickListener(this);
            }
        }else {
            // The adapter is still created over the empty list so that saveHistory and
            // clearHistory have one to update later.
            recentAdapter = new SearchHistoryAdapter(mContext, searchHistory);
            gv_rencent.setAdapter(recentAdapter);
            recentAdapter.setOnHistoryClickListener(this);

            tv_no_history.setVisibility(View.VISIBLE);
        }
    }

    /**
     * receitveStr is appended to the trimmed field text. Callers pass an empty string, so the
     * field alone decides the search, and blank input only shows a toast.
     */
    private void doSearch(String receitveStr) {
        String etSearch = et_search_condi.getText().toString().trim() + receitveStr;
        if(TextUtils.isEmpty(etSearch)){
            zToast.showShort(this, "搜索内容为空，请输入");

        }else {
            rl_recently.setVisibility(View.GONE);
            // The dialog opened here is closed by stopDialog in both loadOrders callbacks.
            MyProgressDialog.getDialogInstance(mContext,"加载中...");
            keyword = etSearch;
            // A new search starts from the first page with the list cleared.
            isRefreshing = true;
            pageIndex = 1;
            mMaterialRefreshLayout.setLoadMore(true);
            loadOrders(etSearch);

            // History is saved when the request is sent, not when it succeeds.
            saveHistory();

        }

    }

    void initView() {
        aCache = ACache.get(mContext);
        // Same file and key that saveHistory writes and clearHistory wipes, so history carries
        // over between visits to this screen.
        SharedPreferences sharedPreferences = getSharedPreferences("ordersearch_history", Activity.MODE_PRIVATE);
        String strHistory = sharedPreferences.getString("history", "");
        loadHistory(strHistory);

        rl_back.setOnClickListener(this);

        iv_delete.setOnClickListener(this);

        // The adapter is given the same orders list that loadOrders fills, so setOrders followed
        // by a notify shows the new rows.
        orderAdapter = new OrderVerifyAdapter(mContext, R.layout.list_item_order_manage, orders,rl_no_data, 0);
        mListView.setAdapter(orderAdapter);
        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Restarts at page 1 and turns load-more back on, since an earlier last-page or
                // empty reply may have switched it off.
                isRefreshing = true;
                pageIndex = 1;
                materialRefreshLayout.setLoadMore(true);
                if (TextUtils.isEmpty(keyword)) {
                    mMaterialRefreshLayout.finishRefresh();
                } else {
                    loadOrders(keyword);
                }
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                isRefreshing = false;
                // Advances the page before the request. The reply appends because isRefreshing is
                // false, and a failure steps back through the handler.
                pageIndex++;
                loadOrders(keyword);
            }
        });
        setListeners();

    }

    /**
     * Sends the outcome to handler, whose handleMessage refreshes the adapter and finishes the
     * indicators. Message.obtain reuses a pooled message.
     */
    void sendHandlerMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        handler.sendMessage(msg);
    }

    @Override
    public void onItemClick(View view, int position) {
        rl_recently.setVisibility(View.GONE);
        // The tapped history entry is placed in the field and then searched.
        String history = searchHistory.get(position);
        et_search_condi.setText(history);
        doSearch("");
    }

    /**
     * Requests one page for keyCode. When isRefreshing is set, existing rows are dropped once
     * the reply arrives.
     */
    void loadOrders(String keyCode) {
        ReqOrderNew ron = new ReqOrderNew(GCNShopApp.mUserInfo.getUserId(),pageIndex,pageSize,0,keyCode);
        OrderService.getInstance().getOrderList(mContext, ron, new DataCallback<List<RepOrderInfoNew.DataBean.DataInfoBean>, Integer>() {
            @Override
            public void onSuccess(List<RepOrderInfoNew.DataBean.DataInfoBean> list, Integer integer) {
                MyProgressDialog.stopDialog();
                // The second value is treated as the last page number. Example: with 3 and
                // pageIndex 3, load-more is switched off.
                if (pageIndex >= integer) {
                    mMaterialRefreshLayout.setLoadMore(false);
                }
                // Clearing happens on the reply rather than when the request starts, so the old
                // rows stay visible while it loads.
                if (isRefreshing) {
                    orders.clear();
                }
                orders.addAll(list);

                // An empty list shows the no-data panel and keeps load-more off. Otherwise both
                // panels are hidden.
                if (orders == null || orders.size() == 0) {
                    mMaterialRefreshLayout.setLoadMore(false);
                    rl_no_data.setVisibility(View.VISIBLE);
                }
                else {
                    rl_no_data.setVisibility(View.INVISIBLE);
                    rl_recently.setVisibility(View.INVISIBLE);
                }

                orderAdapter.setOrders(orders);
                // Message 1 makes the handler notify the adapter and stop both indicators.
                sendHandlerMessage(1);
            }

            @Override
            public void onFailure(int code, String msg) {
                MyProgressDialog.stopDialog();
                if(!TextUtils.isEmpty(msg)){
                    zToast.showLong(mContext, msg);
                }else {
                    zToast.showLong(mContext, "获取数据失败");
                }
                // Message 0 stops the indicators and, for a failed load-more, rolls pageIndex
                // back.
                sendHandlerMessage(0);
            }
        });

    }

    /**
     * 给输入框添加监听器
     */
    public void setListeners() {

        et_search_condi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the field reopens the recent-search panel that a search hides.
                if(rl_recently.getVisibility() != View.VISIBLE){
                    rl_recently.setVisibility(View.VISIBLE);

                }
                // 返回false，让输入框继续处理触摸事件
                return false;
            }
        });


        et_search_condi.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    KeyBoardUtils.closeKeybord(et_search_condi, mContext);
                    doSearch("");
                }
                return false;
            }
        });
    }

    /**
     * 将输入框内容保存到搜索历史
     */
    public void saveHistory() {
        // Uses the raw field text, so leading or trailing spaces become part of the saved entry.
        String text = et_search_condi.getText().toString();
        if (TextUtils.isEmpty(text))
            return;

        /** 判断是否已经包含该搜索记录,若有，不保存；无，保存此记录 */
        SharedPreferences sharedPreferences = getSharedPreferences("ordersearch_history", Activity.MODE_PRIVATE);
        String longhistory = sharedPreferences.getString("history", "");
        // Example: a stored "b,a," with text "c" becomes "c,b,a,". With text "a", the check finds
        // ",a," in ",b,a," and nothing is written.
        StringBuilder sb = new StringBuilder(longhistory);

        //add the latest record to the front
        sb.insert(0, text + ",");
        // The duplicate check looks for the text as a whole comma-separated entry in the stored
        // string. A match leaves both storage and the list untouched.
        if (!("," + longhistory).contains("," + text + ",")) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("history", sb.toString());
            editor.commit();
            searchHistory.add(0, text);
            // Only the in-memory list is capped at 10. The stored string keeps every entry, and
            // loadHistory trims it on the next read.
            if(searchHistory.size() > 10){
                searchHistory = searchHistory.subList(0, 10);
            }
            recentAdapter.setHistory(searchHistory);
            recentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 清除保存的搜索记录
     */
    public void clearHistory() {
        // clear removes every key in the "ordersearch_history" file, not only "history".
        SharedPreferences sp = getSharedPreferences("ordersearch_history", Activity.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.clear();
        e.commit();
        searchHistory.clear();
        recentAdapter.notifyDataSetChanged();
        Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        orderAdapter.unregisterReceiver();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                onBackPressed();
                finish();
                break;
            case R.id.iv_delete:
                // Confirming clears the stored and shown history and shows the no-history text.
                // Cancelling leaves everything as it is.
                new AlertDialog.Builder(mContext).setTitle("提示").setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage("确定清除历史记录?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clearHistory();
                                tv_no_history.setVisibility(View.VISIBLE);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                break;
        }
    }
}
