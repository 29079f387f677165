/*
 * Shows a shop's sales network as a list of clerks, with the money total, advisor count and clerk
 * count in the header. onCreate takes the shop from a "shopItem" extra or from the logged-in user,
 * and loadSalesMap then fetches the clerks. Its success posts SUCCESS to messageHandler, which
 * starts loadNoBelongClerks and refreshes the adapter. When that second request returns entries,
 * one extra labelled row is appended to the shops list, and onItemClick treats that last row
 * specially. Other rows open ClerkSalesMapActivity with the extras it reads.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.service.OrderService;
import com.garlanix.shop.logic.model.bean.NoBelongClerkDownlineSalesBounsItem;
import com.garlanix.shop.logic.model.bean.SalesMapBossItem;
import com.garlanix.shop.logic.model.bean.SalesMapManagerItem;
import com.garlanix.shop.util.ACache;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;

/**
 * 销售网络页面
 */
public class ManagerSalesMapActivity extends FragmentActivity implements AppBarLayout.OnOffsetChangedListener, SalesMapManagerAdapter.ManagerItemClickListener {
    private Context context;

    private String logTag = ManagerSalesMapActivity.class.getSimpleName();
    @Bind(R.id.btn_right)
    ImageButton btn_right;
    @Bind(R.id.tv_verified)
    TextView tv_verified;
    @Bind(R.id.tv_clerk_num)
    TextView tv_clerk_num;
    @Bind(R.id.tv_downline_num)
    TextView tv_downline_num;

    private RecyclerView.LayoutManager layoutManager;

    @Bind(R.id.lv)
    RecyclerView mRecyclerView;
    private SalesMapManagerAdapter adapter;

    private SalesMapBossItem.SalesBean salesBean;

    private int pageIndex = 1;

    /**
     * Created in onCreate; loadNoBelongClerks stores its non-empty results here.
     */
    private ACache cache;
    private String shopId;

    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Replaced by the server list on each successful load and passed to the adapter when
     * non-empty; onItemClick reads rows from it by position.
     */
    private ArrayList<SalesMapManagerItem.ShopBean> shops = new ArrayList<SalesMapManagerItem.ShopBean>();
    /**
     * Replaced by loadNoBelongClerks; a non-empty list marks the last row of shops as the extra
     * no-clerk row.
     */
    private ArrayList<NoBelongClerkDownlineSalesBounsItem.DistributionListBean> noBelongClerks = new ArrayList<NoBelongClerkDownlineSalesBounsItem.DistributionListBean>();

    @Bind(R.id.abl)
    AppBarLayout abl;


    void setupViews() {
        // setupTitleBar shows btn_right, so the next line hides it again.
        setupTitleBar(true, 0, this);
        btn_right.setVisibility(View.INVISIBLE);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        adapter = new SalesMapManagerAdapter(context, shops);
        adapter.setItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * A success decides the no-data view only together with loadNoBelongClerks, which SUCCESS
     * triggers afterwards. A failure shows it when no shops are listed.
     */
    void loadSalesMap(final int pageIndex) {
        MyProgressDialog.getDialogInstance(context, "加载中...");
        OrderService.getInstance().loadManagerSalesMap(context, shopId, new ResultCallback<SalesMapManagerItem>() {
            @Override
            public void onSuccess(SalesMapManagerItem item) {

                MyProgressDialog.stopDialog();
                tv_verified.setText(Util.formatMoneyShow(item.getAmountTotal()));
                // The advisor total is shown bare here, so 12 appears as "12".
                tv_downline_num.setText(String.valueOf(item.getAdvisorTotal()));
                shops = item.getShop();
                // The clerk count is taken before any no-clerk row is appended, so 3 server shops
                // show "3"; a null list shows "0".
                tv_clerk_num.setText(String.valueOf(shops == null ? 0 : shops.size()));

                // A null or empty list is not passed on, so the adapter keeps what it showed
                // before, which at first is the empty list from setupViews.
                if (shops != null && shops.size() > 0) {
                    adapter.setItems(shops);
                }

                sendHandlerMessage(SUCCESS);

            }

            @Override
            public void onFailure(int error, String msg) {
                MyProgressDialog.stopDialog();
                if (shops == null || shops.size() == 0) {
                    rl_no_data.setVisibility(View.VISIBLE);
                }
                // FAILURE reaches the toast branch of messageHandler and does not start
                // loadNoBelongClerks.
                sendHandlerMessage(FAILURE);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // the last entry stands for downline sales that belong to no clerk
        if (noBelongClerks != null && noBelongClerks.size() > 0 && position == shops.size() - 1) {
            Intent intent = new Intent(context, NoBelongClerkDownlineSalesMapActivity.class);
            // The extra is the appended row, which is constructed from the label string alone.
            intent.putExtra("clerkItem", shops.get(position));
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, ClerkSalesMapActivity.class);
            // ClerkSalesMapActivity reads these three extras: the shop for its id and to hide its
            // downline button, the name as its title, and the id as the clerk to load.
            intent.putExtra("shopItem", shops.get(position));
            intent.putExtra("clerkName", shops.get(position).getUserName());
            intent.putExtra("clerkId", shops.get(position).getUserId());
            startActivity(intent);
        }
    }

    public void setTitle(String str) {
        TextView screen_title = (TextView) findViewById(R.id.screen_title);
        screen_title.setText(str);
    }

    public void setupTitleBar(final boolean isShowBackButton, final int resouces, final Activity context) {
        final RelativeLayout mrl_back = (RelativeLayout) context.findViewById(R.id.rl_back);
        mrl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        if (isShowBackButton) mrl_back.setVisibility(View.VISIBLE);
        else mrl_back.setVisibility(View.GONE);
        // Always shows the right button with the share selector; setupViews hides it right after.
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setBackgroundResource(R.drawable.selector_share);
    }

    void loadNoBelongClerks() {
        OrderService.getInstance().loadNoBelongClerkBonus(context, shopId, new ResultCallback<NoBelongClerkDownlineSalesBounsItem>() {
            @Override
            public void onSuccess(NoBelongClerkDownlineSalesBounsItem item) {
                MyProgressDialog.stopDialog();
                noBelongClerks = item.getList();
                // With an empty result, the no-data view depends only on whether any shops were
                // loaded.
                if (noBelongClerks == null || noBelongClerks.size() == 0) {
                    if (shops == null || shops.size() == 0) {
                        rl_no_data.setVisibility(View.VISIBLE);
                    } else {
                        rl_no_data.setVisibility(View.GONE);
                    }
                } else {
                    if (shops != null) {
                        // Appends one labelled row for downline sales without a clerk; it becomes
                        // the last position that onItemClick checks.
                        shops.add(new SalesMapManagerItem.ShopBean(getResources().getString(R.string.no_belong_clerk_downline)));
                        adapter.setItems(shops);
                        adapter.notifyDataSetChanged();
                        // The whole response is cached under this key only when the row is
                        // appended.
                        cache.put("NoBelongClerkDownlineSalesBounsItem", item);
                        rl_no_data.setVisibility(View.GONE);
                    } else {
                        rl_no_data.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                // A failure only closes the dialog. The list and the no-data view stay as
                // loadSalesMap left them, and no toast is shown.
                MyProgressDialog.stopDialog();
            }
        });
    }

    public static final int SUCCESS = 1;
    private static final int FAILURE = 0;

    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUCCESS:
                    // The second request starts only after the first has succeeded, so it can
                    // append its row to the shops list just set.
                    loadNoBelongClerks();
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    zToast.showLong(context, "获取数据失败");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    void sendHandlerMessage(int code) {
        Message message = Message.obtain();
        message.what = code;
        messageHandler.sendMessage(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_sales_map);
        ButterKnife.bind(this);
        context = this;
        // The cache must exist before loadNoBelongClerks returns entries, since it writes to it
        // then.
        cache = ACache.get(context);

        pageIndex = 1;
        // The shop extra here is a SalesBean, unlike the ShopBean this screen passes on to
        // ClerkSalesMapActivity under the same key.
        salesBean = (SalesMapBossItem.SalesBean) getIntent().getSerializableExtra("shopItem");

        if (salesBean == null) {
            shopId = GCNShopApp.mUserInfo.shopId;
            setTitle("销售网络");
        } else {
            shopId = salesBean.getShopId();
            setTitle(salesBean.getShopName());
        }
        // The request is started before setupViews creates the adapter that its callbacks and
        // messageHandler use.
        loadSalesMap(1);
        setupViews();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Every offset change of the app bar scrolls the list back to its first row.
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so offset changes are handled only while the activity is resumed.
        abl.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        abl.addOnOffsetChangedListener(this);
    }
}
