/*
 * Shows a store owner's sales bonus summary and a list of the owner's shops. onCreate binds the
 * views and starts the request through OrderService, then builds the RecyclerView and its adapter
 * in initViews. On success the callback writes the totals into the header TextViews, swaps the
 * shop list into the adapter and posts a message to messageHandler. The handler refreshes the list
 * for code 1 and shows a failure toast for any other code. Tapping a row opens
 * ManagerSalesBounsActivity with that shop, and while the activity is resumed any app bar offset
 * change scrolls the list back to the top.
 */
package com.garlanix.shop.ui.salesbonus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.service.OrderService;
import com.garlanix.shop.logic.model.bean.BossSalesBonusItem;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;

public class BossSalesBounsActivity extends FragmentActivity implements AppBarLayout.OnOffsetChangedListener, BossSalesBonusAdapter.OnItemClickListener {

    @Bind(R.id.tv_sum_bonus)
    TextView tv_sum_bonus;
    @Bind(R.id.tv_paid_bonus)
    TextView tv_paid_bonus;
    @Bind(R.id.tv_uppaid_bonus)
    TextView tv_uppaid_bonus;
    @Bind(R.id.tv_shop_num)
    TextView tv_shop_num;
    @Bind(R.id.lv)
    RecyclerView mRecyclerView;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @Bind(R.id.abl)
    AppBarLayout abl;
    @Bind(R.id.btn_right)
    ImageButton btn_right;
    private RecyclerView.LayoutManager layoutManager;
    private BossSalesBonusAdapter adapter;
    private String logTag = BossSalesBounsActivity.class.getSimpleName();
    private int pageIndex = 1;
    /**
     * Each successful load replaces this list with the server's list, so it can become null;
     * onItemClick reads from whichever list it holds at that moment.
     */
    private ArrayList<BossSalesBonusItem.ShopListBean> shopList = new ArrayList<>();
    /**
     * Sent as the shop id argument of every load request, and nothing in this class changes it
     * from "0".
     */
    private String shopId = "0";
    private Context context;

    /**
     * Must run after ButterKnife.bind, because it uses btn_right and mRecyclerView.
     */
    void initViews() {
        setScreenTitle("销售奖金");
        initBackButton(true, R.mipmap.icon_add_normal,this);
        // initBackButton always makes btn_right visible with the share background, so the button
        // is hidden again right after that call; swapping the two lines would leave it showing.
        btn_right.setVisibility(View.INVISIBLE);
        layoutManager = new LinearLayoutManager(context, OrientationHelper.VERTICAL, false);
        adapter = new BossSalesBonusAdapter(context, shopList);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);

    }

    void loadBonusData(int pageIndex) {
        // The progress dialog opened here is closed on both callback paths; the request uses the
        // logged-in user's id and shopId.
        MyProgressDialog.getDialogInstance(context, "加载中...");
        OrderService.getInstance().loadBossSalesBonus(context, GCNShopApp.mUserInfo.userID, shopId, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                showBonusData((BossSalesBonusItem) obj);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                MyProgressDialog.stopDialog();
                rl_no_data.setVisibility(View.VISIBLE);
                // Code 0 falls into the default branch of messageHandler, which shows the
                // load-failure toast.
                sendUiMessage(0);
            }

            void showBonusData(BossSalesBonusItem bossSalesBonusItem) {
                MyProgressDialog.stopDialog();
                tv_sum_bonus.setText(Util.formatMoneyShow(bossSalesBonusItem.getTotal()));
                // A null shop list shows "(0)", and a list of 3 shops shows "(3)".
                tv_shop_num.setText("(" + (bossSalesBonusItem.getShopList() == null ? 0 : bossSalesBonusItem.getShopList().size()) + ")");
                tv_paid_bonus.setText(Util.formatMoneyShow(bossSalesBonusItem.getApply()));
                tv_uppaid_bonus.setText(Util.formatMoneyShow(bossSalesBonusItem.getWaitApply()));
                // The field now holds the server list itself, and a null list stays null; the
                // no-data check below covers both null and empty.
                shopList = bossSalesBonusItem.getShopList();
                adapter.setShopList(shopList);
                if (shopList == null || shopList.size() == 0) {
                    rl_no_data.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data.setVisibility(View.GONE);
                }
                // Code 1 makes messageHandler call notifyDataSetChanged, so the adapter redraws
                // with the list just set.
                sendUiMessage(1);
            }
        });

    }

    /**
     * Created during field initialization with no Looper argument, so it is bound to the thread
     * that constructs the activity, and callback messages are handled there. A msg.what of 1
     * refreshes the adapter, and every other value shows the failure toast.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    zToast.showLong(context, "获取数据失败");
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(context, ManagerSalesBounsActivity.class);
        // position indexes the list held in shopList at click time, which is the list last passed
        // to the adapter.
        intent.putExtra("shopItem", shopList.get(position));
        startActivity(intent);
    }

    public void setScreenTitle(String screenTitle) {
        TextView tv = (TextView) this.findViewById(R.id.screen_title);
        tv.setText(screenTitle);
    }

    /**
     * Wires rl_back of the given activity to onBackPressed and shows or hides it according to
     * showBackNav. It also forces btn_right to be visible with the share selector.
     */
    public void initBackButton(boolean showBackNav, int resIdBackground, Activity ac) {
        RelativeLayout rLback = (RelativeLayout) ac.findViewById(R.id.rl_back);
        rLback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (showBackNav) {
            rLback.setVisibility(View.VISIBLE);
        } else {
            rLback.setVisibility(View.GONE);
        }
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setBackgroundResource(R.drawable.selector_share);
    }

    void sendUiMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        messageHandler.sendMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boss_sales_bonus);
        ButterKnife.bind(this);
        // context must be set before loadBonusData and initViews, because both pass it on.
        context = this;
        pageIndex = 1;
        // The request starts before initViews builds the adapter, so the callback's calls on
        // adapter depend on the result arriving after initViews has run.
        loadBonusData(pageIndex);
        initViews();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // An offset change in either direction jumps the list to its first row.
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with the registration in onResume, so offset changes are handled only while
        // the activity is in the foreground.
        abl.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        abl.addOnOffsetChangedListener(this);
    }
}
