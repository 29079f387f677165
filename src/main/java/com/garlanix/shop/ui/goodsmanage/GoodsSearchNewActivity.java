/*
 * Searches goods by keyword across one or more shops, pages the results into a list and keeps a
 * search history. init loads the saved history into a grid, picks shopIds (the intent extra
 * "shopIdsArr" for user types 0 and 2, otherwise the user's own shop) and wires the adapters and
 * refresh listeners. A search from the keyboard or a history tap resets offset to 0 and sets
 * isRefreshing. Refresh reloads the first page and load-more adds 10 to offset; each calls
 * requestGoods. Results land in showGoods, which clears or appends to goodsList and then posts
 * message 1 so the handler redraws and ends both refresh animations. The callback reads the shared
 * offset and isRefreshing flags.
 */
package com.garlanix.shop.ui.goodsmanage;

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
import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.goods.GoodsLogic;
import com.garlanix.shop.logic.model.bean.ReqSearchItem;
import com.garlanix.shop.logic.model.bean.SearchGoodsItem;
import com.garlanix.shop.util.ACache;
import com.garlanix.shop.util.KeyBoardUtils;
import com.garlanix.shop.util.zLog;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodsSearchNewActivity extends BaseActivity implements View.OnClickListener,
        SearchHistoryAdapter.OnHistoryClickListener {
    private Context context;
    private ACache cache;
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

    private String TAG = "GoodsSearchNewActivity";

    /**
     * Only the non-0/2 user types fill this; for those users the single-element shopIds holds the
     * same id.
     */
    private String shopId = "";
    private String[] shopIds;
    /**
     * Last submitted search text. Refresh and load-more reuse it, so they repeat the same query.
     */
    private String keyword = "";
    private String shopName = "";


    /**
     * True when the next result should replace goodsList (a new search or a pull refresh). False
     * when it should be appended (load-more). The failure path also reads it to decide whether to
     * roll back offset.
     */
    private boolean isRefreshing;
    /**
     * This same list object is handed to goodsAdapter, so adding to it or clearing it changes what
     * the list view shows.
     */
    private ArrayList<SearchGoodsItem> goodsList = new ArrayList<>();
    private GoodsListAdapter goodsAdapter;
    private List<String> historyList = new ArrayList<>();
    private SearchHistoryAdapter historyAdapter;
    /**
     * Start position sent with each request; it moves in steps of 10 to match the page size of 10.
     */
    private int offset = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search_new);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    /**
     * showHistory must run here before any search, because saveHistory calls methods on
     * historyAdapter and only showHistory creates it.
     */
    void init() {
        cache = ACache.get(context);
        SharedPreferences sharedPreferences = getSharedPreferences("search_history", Context.MODE_PRIVATE);
        String string = sharedPreferences.getString("history", "");
        showHistory(string);
        // User types 0 and 2 search the shops passed in by the caller; any other type searches
        // only its own shop.
        if (GCNShopApp.mUserInfo.getUserType() == 0 || GCNShopApp.mUserInfo.getUserType() == 2) {
            shopIds = getIntent().getStringArrayExtra("shopIdsArr");
        } else {
            shopId = GCNShopApp.mUserInfo.shopId;
            shopName = GCNShopApp.mUserInfo.shopName;
            zLog.e(TAG, "GCNShopApp.mUserInfo.shopId" + GCNShopApp.mUserInfo.shopId);
            shopIds = new String[1];
            shopIds[0] = shopId;
        }
        rl_back.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        //商品列表
        goodsAdapter = new GoodsListAdapter(context, R.layout.list_item_goods_manage_search, goodsList);
        mListView.setAdapter(goodsAdapter);
        //刷新
        mMaterialRefreshLayout.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A refresh replaces the list from the first page, so offset returns to 0 and the
                // result clears goodsList.
                isRefreshing = true;
                offset = 0;

                // Before any search there is nothing to reload.
                if (!TextUtils.isEmpty(keyword)) {
                    requestGoods(new ReqSearchItem(keyword, "sales",
                            "desc", offset, 10, shopIds));
                }
                // The refresh animation is ended right after the request is issued, and also when
                // nothing was requested. The handler calls finishRefresh again once results land.
                mMaterialRefreshLayout.finishRefresh();
                // Turns load-more back on, since showGoods switches it off after a short or empty
                // page.
                materialRefreshLayout.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                isRefreshing = false;
                // Moves to the next page before asking. For example, the first load-more sends
                // offset 10 and the second sends 20. It runs even if keyword is still empty.
                offset += 10;

                ReqSearchItem item = new ReqSearchItem(keyword, "sales",
                        "desc", offset, 10, shopIds);
                requestGoods(item);
            }
        });
        setListeners();
    }

    //******************************************handle***********************************************
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                goodsAdapter.notifyDataSetChanged();
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            } else {
                zToast.showLong(context, "获取数据失败");
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Uses Message.obtain to reuse a pooled message instead of allocating a new one.
     */
    void sendMessage(int what) {
        Message message = Message.obtain();
        message.what = what;
        handler.sendMessage(message);
    }

    /**
     * position indexes historyList, which is the list this activity gave to historyAdapter, so it
     * matches the tapped row.
     */
    @Override
    public void onItemClick(View view, int position) {
        rl_recently.setVisibility(View.GONE);
        String stringItem = historyList.get(position);
        et_search_condi.setText(stringItem);
        startSearch(stringItem);
    }

    //******************************************http***********************************************
    //请求商品
    void requestGoods(ReqSearchItem item) {
        GoodsLogic.getRepository().searchGoods(context, item, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // An unchecked cast: the elements are only type-checked when they are read later.
                List<SearchGoodsItem> goodses = (List<SearchGoodsItem>) data;
                showGoods(goodses);
            }

            @Override
            public void onFailure(int errorEvent, String message) {
                // Closes the loading dialog opened by startSearch; closing it when none was opened
                // is left to MyProgressDialog.
                MyProgressDialog.stopDialog();
                if (!TextUtils.isEmpty(message)) {
                    zToast.showLong(context, message);
                } else {
                    zToast.showLong(context, "获取数据失败");
                }
                // A failed load-more moves offset back, so the same page is asked for next time.
                if (!isRefreshing) {
                    offset -= 10;
                }
                // Sent after a failure too, so the spinners stop and the list redraws even without
                // new data.
                sendMessage(1);
            }

            public void showGoods(List<SearchGoodsItem> goodses) {
                // A new search or refresh drops the earlier rows before the new page is added;
                // load-more keeps them.
                if (isRefreshing) {
                    goodsList.clear();
                }
                MyProgressDialog.stopDialog();
                // Fewer than 10 rows marks the last page. For example, a page of 7 turns load-more
                // off so no further page is requested.
                if (goodses.size() < 10) {
                    mMaterialRefreshLayout.setLoadMore(false);
                }
                goodsList.addAll(goodses);
                // An empty list shows the no-data panel and resets offset to 0. Otherwise the
                // no-data panel and the history panel are hidden.
                if (goodsList == null || goodsList.size() == 0) {
                    mMaterialRefreshLayout.setLoadMore(false);
                    rl_no_data.setVisibility(View.VISIBLE);
                    offset = 0;
                    goodsAdapter.setGoodsList(goodsList);
                    sendMessage(1);
                } else {
                    rl_no_data.setVisibility(View.INVISIBLE);
                    rl_recently.setVisibility(View.INVISIBLE);
                    goodsAdapter.setGoodsList(goodsList);
                    sendMessage(1);
                }
            }
        });
    }

    //******************************************搜索框***********************************************
    public void setListeners() {
        et_search_condi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (rl_recently.getVisibility() != View.VISIBLE) {
                    rl_recently.setVisibility(View.VISIBLE);
                }
                // Returning false lets the EditText still handle the touch, so it gains focus and
                // places the cursor.
                return false;
            }
        });
        et_search_condi.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; any other action is ignored.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // 隐藏键盘
                        KeyBoardUtils.closeKeybord(et_search_condi, context);
                        //开始查询，并作处理
                        String string = et_search_condi.getText().toString().trim();
                        startSearch(string);
                        break;
                    default:
                        break;
                }
                // Returns false even after a search, so the editor's default action handling still
                // runs.
                return false;
            }
        });
    }

    private void startSearch(String string) {
        // Empty text, including text that was only spaces and then trimmed, shows a toast and
        // keeps the previous keyword and results.
        if (TextUtils.isEmpty(string)) {
            zToast.showShort(this, "搜索内容为空，请输入");
        } else {
            rl_recently.setVisibility(View.GONE);
            isRefreshing = true;
            MyProgressDialog.getDialogInstance(context, "加载中...");
            keyword = string;
            isRefreshing = true;
            offset = 0;
            mMaterialRefreshLayout.setLoadMore(true);
            // Uses the other ReqSearchItem constructor, with offset 0 and page size 10 given
            // first, for the first page of the new keyword.
            requestGoods(new ReqSearchItem(0, 10, shopIds, keyword, "sales", "desc"));
            // saveHistory reads the field again, untrimmed, so the history keeps the text as it
            // was typed.
            saveHistory();
        }
    }

    /**
     * 保存历史记录
     */
    public void saveHistory() {
        // Reads the input field directly; a history tap only reaches here after onItemClick has
        // put the entry into the field.
        String condi = et_search_condi.getText().toString();
        if (!TextUtils.isEmpty(condi)) {
            SharedPreferences sharedPreferences = getSharedPreferences("search_history",
                    Context.MODE_PRIVATE);
            String string = sharedPreferences.getString("history", "");
            StringBuilder builder = new StringBuilder(string);
            // Prepends the new entry with a trailing comma. For example, stored "a,b," plus "c"
            // gives "c,a,b,".
            builder.insert(0, condi + ",");
            // Putting a comma before the stored text makes every entry comma-bounded. ",a,b,"
            // contains ",a,", so searching "a" again is neither saved nor moved to the front. Text
            // that contains a comma is split into several entries when loaded.
            if (!("," + string).contains("," + condi + ",")) {//本地不包含此记录
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("history", builder.toString());
                editor.commit();

                // The in-memory list gets the same entry at its head so the grid updates without
                // rereading the preferences.
                historyList.add(0, condi);
                // Only the in-memory list is capped at ten; the stored string keeps every entry.
                // subList returns a view backed by the previous list.
                if (historyList.size() > 10) {
                    historyList = historyList.subList(0, 10);
                }
                historyAdapter.setHistory(historyList);
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 显示历史搜索记录
     */
    private void showHistory(String string) {
        if (!TextUtils.isEmpty(string)) {//显示历史搜索记录
            tv_no_history.setVisibility(View.GONE);
            // split drops trailing empty strings, so "c,a,b," yields [c, a, b].
            String[] history = string.split(",");
            // Keeps the first ten entries, which are the newest because saveHistory prepends. For
            // example, twelve stored entries show the ten most recent.
            if (history.length > 10) {//若长度多于十条
                String[] dest = new String[10];
                System.arraycopy(history, 0, dest, 0, 10);
                historyList.clear();
                Collections.addAll(historyList, dest);
                historyAdapter = new SearchHistoryAdapter(context, historyList);
                gv_rencent.setAdapter(historyAdapter);
                historyAdapter.setOnHistoryClickListener(this);
            } else {
                Collections.addAll(historyList, history);
                historyAdapter = new SearchHistoryAdapter(context, historyList);
                gv_rencent.setAdapter(historyAdapter);
                historyAdapter.setOnHistoryClickListener(this);
            }
        } else {
            // With no history the adapter is still created and this activity is still registered,
            // so later saves and taps work.
            historyAdapter = new SearchHistoryAdapter(context, historyList);
            gv_rencent.setAdapter(historyAdapter);
            historyAdapter.setOnHistoryClickListener(this);
            tv_no_history.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清空搜索记录
     */
    public void clearHistory() {
        SharedPreferences sharedPreferences = getSharedPreferences("search_history",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear removes every key in the "search_history" preferences, not only "history".
        editor.clear();
        editor.commit();
        historyList.clear();
        // The adapter reads this same list object, so clearing it and notifying empties the grid.
        historyAdapter.notifyDataSetChanged();
        Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // onBackPressed already closes the screen in the default case; finish also closes
                // it when back handling does something else.
                onBackPressed();
                finish();
                break;
            case R.id.iv_delete:
                // Asks for confirmation first. Only the positive button clears the history and
                // shows the no-history text; the negative button just closes the dialog.
                new AlertDialog.Builder(context).setTitle("提示")
                        .setIcon(android.R.drawable.ic_dialog_info).setMessage("确定清除历史记录?")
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

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
