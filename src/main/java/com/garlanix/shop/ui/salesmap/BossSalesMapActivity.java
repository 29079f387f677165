/*
 * Shows a boss's sales map: totals for the verified amount, shops, clerks and downlines, plus a
 * list of per-shop sales fetched through OrderService in a toggleable sort order. onCreate binds
 * the views, sets the order to descending, starts loadData and then builds the list in setupViews.
 * The success callback fills the totals, swaps the adapter's list and posts a message to the
 * handler, which refreshes the list or shows a failure toast. Tapping a row opens
 * ManagerSalesMapActivity for that row, and while the activity is resumed, app bar offset changes
 * scroll the list to the top.
 */
package com.garlanix.shop.ui.salesmap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.service.OrderService;
import com.garlanix.shop.logic.model.bean.SalesMapBossItem;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;

public class BossSalesMapActivity extends FragmentActivity implements AppBarLayout.OnOffsetChangedListener,SalesMapBossAdapter.OnItemClickListener {

    @Bind(R.id.btn_right)
    ImageButton btn_right;
    @Bind(R.id.tv_verified)
    TextView tv_verified;
    @Bind(R.id.tv_shop_num)
    TextView tv_shop_num;
    @Bind(R.id.tv_clerk_num)
    TextView tv_clerk_num;
    @Bind(R.id.tv_downline_num)
    TextView tv_downline_num;
    @Bind(R.id.lv)
    RecyclerView mRecyclerView;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @Bind(R.id.rl_verified_order)
    RelativeLayout rl_verified_order;
    @Bind(R.id.iv_flag)
    ImageView iv_flag;
    @Bind(R.id.abl)
    AppBarLayout abl;

    private Context context;
    private String TAG = "BossSalesMapActivity";

    private int pageIndex = 1;
    private SalesMapBossAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<SalesMapBossItem.SalesBean> salesList = new ArrayList<>();
    /**
     * Holds either sortDesc or sortAsc, and onCreate sets it before the first request; the toggle
     * calls equals on it, so it must never be null.
     */
    private String sortOrder;
    private final String sortDesc = "desc";
    private final String sortAsc = "asc";
    /**
     * initTitleBar shows btn_right, so hiding it must come after that call or the button would
     * stay visible.
     */
    void setupViews(){
        setScreenTitle(getResources().getString(R.string.sales_map));
        initTitleBar(true,R.mipmap.icon_add_normal,this);
        btn_right.setVisibility(View.INVISIBLE);

        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // The adapter starts on the empty salesList, and handleBossItem later hands it the
        // server's list.
        adapter = new SalesMapBossAdapter(context, salesList);
        adapter.setItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
        // toggles the sort order of the verified amount and reloads
        rl_verified_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the order and its arrow icon, from desc with a down arrow to asc
                // with an up arrow and back, then fetches again so the server returns the list in
                // the new order.
                if (sortOrder.equals(sortDesc)){
                    sortOrder = sortAsc;
                    iv_flag.setBackgroundResource(R.mipmap.icon_sort_up);
                }else {
                    sortOrder = sortDesc;
                    iv_flag.setBackgroundResource(R.mipmap.icon_sort_down);
                }
                loadData(1);
            }
        });
    }

    /**
     * Posting to the handler lets notifyDataSetChanged and the failure toast run on the thread
     * that created the handler, which is the main thread where the activity is built.
     */
    void sendHandlerMessage(int what){
        Message msg = Message.obtain();
        msg.what = what;
        handler.sendMessage(msg);
    }
    // what == 1: data loaded, refresh the list; anything else: show an error
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1)
                adapter.notifyDataSetChanged();
            else
                zToast.showLong(context,"获取数据失败");
            super.handleMessage(msg);
        }
    };

    private SalesMapBossItem bossItem;
    /**
     * The progress dialog uses context, so context must be set before this call. The request sends
     * the current user's id and sortOrder.
     */
    void loadData(int loadType){
        // On failure the dialog is closed and the failure toast shown. The previous totals and
        // list stay on screen.
        MyProgressDialog.getDialogInstance(context,"加载中...");
        OrderService.getInstance().loadBossSalesMap(context, GCNShopApp.mUserInfo.userID, sortOrder, new ResultCallback() {
            @Override
            public void onFailure(int code, String msg) {
                MyProgressDialog.stopDialog();
                sendHandlerMessage(0);
            }

            @Override
            public void onSuccess(Object result) {
                // The service is expected to deliver a SalesMapBossItem, and any other type fails
                // this cast.
                SalesMapBossItem item = (SalesMapBossItem) result;
                handleBossItem(item);
            }

            public void handleBossItem(SalesMapBossItem item) {
                MyProgressDialog.stopDialog();

                tv_verified.setText(Util.formatMoneyShow(item.getAmountTotal()));
                // Appending an empty string makes each total a String, so a numeric total is shown
                // as text and not passed to setText as a resource id.
                tv_shop_num.setText(item.getShopTotal() + "");
                tv_clerk_num.setText(item.getAssistantTotal() + "");
                tv_downline_num.setText(item.getAdvisorTotal() + "");

                // salesList is replaced by the server's list, and onItemClick indexes this latest
                // list, so clicks match the rows shown after the refresh below.
                salesList = item.getSales();
                if (salesList == null || salesList.size() == 0){
                    rl_no_data.setVisibility(View.VISIBLE);
                }else {
                    rl_no_data.setVisibility(View.GONE);
                }
                adapter.setItems(salesList);
                // The adapter gets the new list before the refresh message is posted, so the
                // refresh shows the new rows.
                sendHandlerMessage(1);
                // Keeps the latest response on the activity.
                bossItem =  item;
            }


        });

    }
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(context, ManagerSalesMapActivity.class);
        intent.putExtra("shopItem", salesList.get(position));
        startActivity(intent);
    }
    /**
     * Looks up screen_title each time, so the content view must be set before this runs.
     */
    public void setScreenTitle(String title) {
        TextView tv_title = (TextView) findViewById(R.id.screen_title);
        tv_title.setText(title);
    }
    /**
     * The back area always calls onBackPressed, and isBack only controls whether it is visible.
     * The right button is always shown with the share selector, and callers hide it afterwards
     * when it is not wanted.
     */
    public void initTitleBar(boolean isBack ,int rightImage, Activity activity) {
        RelativeLayout back = (RelativeLayout) activity.findViewById(R.id.rl_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (isBack){
            back.setVisibility(View.VISIBLE);
        }else {
            back.setVisibility(View.GONE);
        }
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setBackgroundResource(R.drawable.selector_share);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boss_sales_map);
        ButterKnife.bind(this);
        context = this;
        pageIndex  = 1;
        sortOrder = sortDesc;
        loadData(1);
        setupViews();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        abl.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        abl.addOnOffsetChangedListener(this);
    }
}
