/*
 * Searches orders by keyword and keeps the user's recent searches. A search starts either from the
 * keyboard's search action or from a tap on a history entry. searchKeyword resets to page 1 and
 * calls loadOrders, whose OrderService callback fills orderList and posts a message so the handler
 * refreshes the list on the main thread. pageNo and isRefreshing are shared by searchKeyword, the
 * pull-to-refresh and load-more callbacks, onSuccess and the handler: a refresh or new search
 * replaces the list, load more appends the next page, and a failed load more steps the page back.
 * Recent searches live as one comma-separated string under "history" in the "ordersearch_history"
 * preferences, newest first, and the grid shows at most ten.
 */
package com.garlanix.shop.ui.ordermanage;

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
import com.garlanix.shop.logic.callback.DataCallback;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.model.bean.RepOrderInfoNew;
import com.garlanix.shop.logic.model.bean.ReqOrderNew;
import com.garlanix.shop.logic.service.OrderService;
import com.garlanix.shop.ui.goodsmanage.SearchHistoryAdapter;
import com.garlanix.shop.util.ACache;
import com.garlanix.shop.util.KeyBoardUtils;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderSearchNewActivity extends BaseActivity implements View.OnClickListener, SearchHistoryAdapter.OnHistoryClickListener {

    private Context context;

    private String TAG = "OrderSearchNewActivity";

    @Bind(R.id.rl_back)
    RelativeLayout rl_back;

    @Bind(R.id.mrl)
    MaterialRefreshLayout mMaterialRefreshLayout;

    @Bind(R.id.listview)
    ListView mListView;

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

    private String shopId = "";
    private String keyword = "";
    private String shopName = "";

    private String[] shopIds;

    private OrderVerifyAdapter orderAdapter;
    /**
     * Shared with orderAdapter through setOrders; isRefreshing decides whether a successful load
     * replaces this list or appends to it.
     */
    private ArrayList<RepOrderInfoNew.DataBean.DataInfoBean> orderList = new ArrayList<RepOrderInfoNew.DataBean.DataInfoBean>();
    /**
     * Backs the recent-search grid, newest entry first, holding at most ten entries.
     */
    private List<String> historyList = new ArrayList<>();
    private ACache cache;
    private SearchHistoryAdapter historyAdapter;
    /**
     * True for a new search or pull-to-refresh, where results replace orderList. False for load
     * more, where results are appended and a failure steps pageNo back.
     */
    private boolean isRefreshing;
    /**
     * A 1-based page number, sent with each request together with pageSize.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private String searchType = "2";
    private String statusFilter = "ALL";
    private String typeFilter = "ALL";

    /**
     * The handler is created on the main thread, so handleMessage runs there. A what of 1
     * refreshes the list, and any other value ends the refresh indicators.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                orderAdapter.notifyDataSetChanged();
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            } else {
                // Only a failed load more rolls back: onRefreshLoadMore raised pageNo before
                // sending the request, so if page 3 fails, pageNo returns to 2 and the next load
                // more asks for page 3 again. A failed search or refresh leaves pageNo at 1.
                if (!isRefreshing) {
                    pageNo--;
                }
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Builds the history grid from the stored comma-separated string. String.split drops trailing
     * empty strings, so the stored form "hat,shoe," yields the two entries hat and shoe. More than
     * ten entries are cut to the first ten, which are the newest because saveHistory prepends.
     */
    private void showHistory(String history) {
        if (!TextUtils.isEmpty(history)) {
            tv_no_history.setVisibility(View.GONE);
            String[] hisArr = history.split(",");
            if (hisArr.length > 10) {
                // 获取前10条历史记录
                String[] newArrays = new String[10];
                System.arraycopy(hisArr, 0, newArrays, 0, 10);

                historyList.clear();
                Collections.addAll(historyList, newArrays);

                historyAdapter = new SearchHistoryAdapter(context, historyList);
                gv_rencent.setAdapter(historyAdapter);
                historyAdapter.setOnHistoryClickListener(OrderSearchNewActivity.this);

            } else {
                Collections.addAll(historyList, hisArr);

                historyAdapter = new SearchHistoryAdapter(context, historyList);
                gv_rencent.setAdapter(historyAdapter);
                historyAdapter.setOnHistoryClickListener(OrderSearchNewActivity.this);

            }
        } else {
            // With no stored history, the adapter still gets the empty historyList, so saveHistory
            // can add to it later and notify.
            historyAdapter = new SearchHistoryAdapter(context, historyList);
            gv_rencent.setAdapter(historyAdapter);
            historyAdapter.setOnHistoryClickListener(OrderSearchNewActivity.this);
            tv_no_history.setVisibility(View.VISIBLE);
        }
    }

    private void searchKeyword(String keyword) {

        // The argument is appended to the trimmed field text; both callers pass "", so the query
        // is the field text alone.
        keyword = et_search_condi.getText().toString().trim() + keyword;
        if (TextUtils.isEmpty(keyword)) {
            zToast.showShort(this, "搜索内容为空，请输入");
            return;
        }

        rl_recently.setVisibility(View.GONE);

        // Shown here and stopped in both onSuccess and onFailure of loadOrders.
        MyProgressDialog.getDialogInstance(context, "加载中...");
        this.keyword = keyword;
        // A new search starts from the first page with the list cleared.
        isRefreshing = true;
        pageNo = 1;
        // Turns load more back on, since onSuccess may have switched it off on the previous
        // keyword's last page.
        mMaterialRefreshLayout.setLoadMore(true);
        loadOrders(keyword);

        // History is saved as soon as the request is sent, whatever its outcome.
        saveHistory();
    }

    void initView() {
        cache = ACache.get(context);
        SharedPreferences sp = getSharedPreferences("ordersearch_history", Context.MODE_PRIVATE);
        String history = sp.getString("history", "");
        showHistory(history);

        // User types 0 and 2 take the shop ids from the launching intent's "shopIdsArr" extra; any
        // other type uses the shop id and name from the logged-in user info.
        if (GCNShopApp.mUserInfo.getUserType() == 0 || GCNShopApp.mUserInfo.getUserType() == 2) {
            shopIds = getIntent().getStringArrayExtra("shopIdsArr");
        } else {
            shopId = GCNShopApp.mUserInfo.shopId;
            shopName = GCNShopApp.mUserInfo.shopName;
        }

        rl_back.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        // rl_no_data is handed to the adapter as well; loadOrders also toggles it directly.
        orderAdapter = new OrderVerifyAdapter(context, R.layout.list_item_order_manage, orderList, rl_no_data, 0);
        mListView.setAdapter(orderAdapter);

        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                isRefreshing = true;
                // Before any search the keyword is still "", so a pull only stops the indicator
                // and sends no request.
                if (TextUtils.isEmpty(keyword)) {
                    mMaterialRefreshLayout.finishRefresh();
                } else {
                    pageNo = 1;
                    loadOrders(keyword);
                }
                // Load more is turned back on after every pull, even when nothing was loaded.
                materialRefreshLayout.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                isRefreshing = false;
                // Advanced before the request is sent; the handler undoes this if the request
                // fails.
                pageNo++;

                // This uses the keyword of the last search.
                loadOrders(keyword);
            }
        });

        bindListeners();
    }

    /**
     * Routes both outcomes through the main-thread handler: 1 for a loaded page, any other value
     * (0 from onFailure) for a failure. Message.obtain takes a message from the pool instead of
     * allocating one.
     */
    void sendHandlerMessage(int s) {
        Message msg = Message.obtain();
        msg.what = s;
        handler.sendMessage(msg);
    }

    @Override
    public void onItemClick(View view, int position) {
        rl_recently.setVisibility(View.GONE);

        // setText runs before the search, so searchKeyword and saveHistory see the tapped entry.
        String keyword = historyList.get(position);
        et_search_condi.setText(keyword);
        searchKeyword("");
    }

    void loadOrders(String query) {

        // Every request takes the shop id from the user info, along with the current pageNo and
        // pageSize 10; the fourth argument is fixed at 0.
        ReqOrderNew req = new ReqOrderNew(GCNShopApp.mUserInfo.getShopId(), pageNo, pageSize, 0, query);

        OrderService.getInstance().getOrderList(context, req, new DataCallback<List<RepOrderInfoNew.DataBean.DataInfoBean>, Integer>() {
            @Override
            public void onFailure(int code, String message) {
                MyProgressDialog.stopDialog();
                if (!TextUtils.isEmpty(message)) {
                    zToast.showLong(context, message);
                } else {
                    zToast.showLong(context, "获取数据失败");
                }
                sendHandlerMessage(0);
            }

            @Override
            public void onSuccess(List<RepOrderInfoNew.DataBean.DataInfoBean> data, Integer count) {
                MyProgressDialog.stopDialog();
                // Switches load more off once pageNo reaches the reported count; for example, a
                // count of 3 stops further loads after page 3 arrives.
                if (pageNo >= count) {//加载全部
                    mMaterialRefreshLayout.setLoadMore(false);
                }

                // Clearing before addAll makes page 1 replace the previous results, while later
                // pages append.
                if (isRefreshing) {
                    orderList.clear();
                }
                orderList.addAll(data);
                // When the list is empty, either after a replace or because no results came back,
                // load more is turned off and the no-data view is shown; otherwise both overlay
                // panels are hidden.
                if (orderList == null || orderList.size() == 0) {
                    mMaterialRefreshLayout.setLoadMore(false);
                    rl_no_data.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data.setVisibility(View.INVISIBLE);
                    rl_recently.setVisibility(View.INVISIBLE);
                }

                orderAdapter.setOrders(orderList);

                // The adapter is notified only when the handler receives this message, by which
                // time setOrders already holds the new list.
                sendHandlerMessage(1);
            }
        });
    }


    public void bindListeners() {

        // Touching the field reopens the recent-search panel; returning false leaves the touch to
        // the EditText, so it still takes focus and places the cursor.
        et_search_condi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (rl_recently.getVisibility() != View.VISIBLE) {
                    rl_recently.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });


        et_search_condi.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索功能在这里实现

                    /*判断是否是搜索键*/
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    //收起键盘
                    KeyBoardUtils.closeKeybord(et_search_condi, context);

                    //执行查询
                    searchKeyword("");
                }

                // Returning false reports the action as unhandled, the search action included.
                return false;
            }
        });

    }

    /**
     * 保存历史搜索记录
     */
    public void saveHistory() {
        // Saves the field text at the front as "text,". It is skipped when "text" is already a
        // whole entry in the stored string.
        String text = et_search_condi.getText().toString();

        if (!TextUtils.isEmpty(text)) {
            SharedPreferences sp = getSharedPreferences("ordersearch_history", Context.MODE_PRIVATE);
            String longhistory = sp.getString("history", "");
            StringBuilder sb = new StringBuilder(longhistory);
            sb.insert(0, text + ",");
            // Prefixing a comma lets the first stored entry match too. Stored "shoe,bag," becomes
            // ",shoe,bag,", which contains ",bag,", so saving bag changes nothing; "ba" does not
            // match and is saved as "ba,shoe,bag,".
            if (!("," + longhistory).contains("," + text + ",")) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("history", sb.toString());
                // commit writes synchronously before historyList is updated.
                editor.commit();
                historyList.add(0, text);
                // The stored string keeps growing; only historyList is cut to ten here, and
                // showHistory caps the entries again on the next start.
                if (historyList.size() > 10) {
                    historyList = historyList.subList(0, 10);
                }
                // historyAdapter is created by showHistory in initView, so it exists before any
                // search can reach this point.
                historyAdapter.setHistory(historyList);
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    public void clearHistory() {
        SharedPreferences sp = getSharedPreferences("ordersearch_history", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // clear() removes every key in this preferences file, not only "history".
        editor.clear();
        editor.commit();
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        Toast.makeText(OrderSearchNewActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                onBackPressed();

                finish();
                break;

            case R.id.iv_delete:
                // History is cleared only from the positive button; the negative button's empty
                // listener just lets the dialog close.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示").setIcon(android.R.drawable.ic_dialog_info).setMessage("确定清除历史记录?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        clearHistory();
                        // clearHistory does not touch this label, so the empty-history text is
                        // shown here.
                        tv_no_history.setVisibility(View.VISIBLE);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search_new);

        // Views are bound before initView, which uses them straight away; context is also set
        // first because showHistory and the adapters use it.
        ButterKnife.bind(this);
        context = this;

        initView();
    }


    @Override
    protected void onDestroy() {
        // orderAdapter exists only after initView has run, so this relies on onCreate having
        // completed.
        orderAdapter.unregisterReceiver();
        super.onDestroy();
    }

}
