/*
 * Shows one clerk's sales network: a money total, an advisor count and a list of employees that
 * can be re-sorted by toggling an order flag. onCreate picks the shop and clerk from the intent
 * extras, falling back to the logged-in user's shop and id. It then starts loadSalesMap before
 * setupViews builds the adapter and click handlers. loadSalesMap asks OrderService for the data
 * using the current shopId, clerkId and sortOrder, and its callbacks update the header views. Each
 * callback then posts a code to messageHandler, which refreshes the adapter on success or shows a
 * toast otherwise. The app bar listener is registered only between onResume and onPause.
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
import android.widget.Button;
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
import com.garlanix.shop.logic.model.bean.SalesMapClerkItem;
import com.garlanix.shop.logic.model.bean.SalesMapManagerItem;
import com.garlanix.shop.ui.distribution.GrowthDownLineActivity;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;

public class ClerkSalesMapActivity extends FragmentActivity implements AppBarLayout.OnOffsetChangedListener {
    private Context context;

    private String logTag = ClerkSalesMapActivity.class.getSimpleName();

    @Bind(R.id.btn_right)
    ImageButton btn_right;
    @Bind(R.id.tv_verified)
    TextView tv_verified;
    @Bind(R.id.tv_downline_num)
    TextView tv_downline_num;

    private RecyclerView.LayoutManager layoutManager;

    @Bind(R.id.lv)
    RecyclerView mRecyclerView;
    private SalesMapClerkAdapter adapter;

    private String shopId;
    private String clerkId;

    private int pageIndex = 1;

    private SalesMapManagerItem.ShopBean shopBean;

    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @Bind(R.id.rl_verified_order)
    RelativeLayout rl_verified_order;

    private ArrayList<SalesMapClerkItem.EmployeeBean> employees = new ArrayList<SalesMapClerkItem.EmployeeBean>();

    @Bind(R.id.iv_flag)
    ImageView iv_flag;

    /**
     * Holds either sortDesc or sortAsc. onCreate starts it at sortDesc, and it is sent with every
     * load request.
     */
    private String sortOrder;

    private final String sortDesc = "desc";
    private final String sortAsc = "asc";

    @Bind(R.id.abl)
    AppBarLayout abl;
    
    @Bind(R.id.bt_downline)
    Button bt_downline;

    void setupViews() {
        // setupTitleBar makes btn_right visible with the share selector, so the user-type branch
        // below must run after it to override that.
        setupTitleBar(true, R.mipmap.icon_add_normal, this);

        // only user type 7 gets the downline shortcut in the title bar
        if (GCNShopApp.mUserInfo.getUserType() != 7) {
            btn_right.setVisibility(View.INVISIBLE);
        } else {
            btn_right.setBackgroundResource(R.mipmap.icon_downline);
            btn_right.setVisibility(View.VISIBLE);
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, GrowthDownLineActivity.class));
                }
            });

        }
        
        // Unlike btn_right, this button is wired for every user; onCreate hides it when the screen
        // was opened with a shop extra.
        bt_downline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, GrowthDownLineActivity.class));
            }
        });

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // The adapter starts on the current employees list; later loads hand it new lists through
        // setItems.
        adapter = new SalesMapClerkAdapter(context, employees);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
        rl_verified_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sortOrder is not null here because onCreate assigns it before setupViews runs.
                // Each click flips between the two orders, swaps the arrow icon to match and
                // reloads from the first page; for example, desc becomes asc with the up icon.
                if (sortOrder.equals(sortDesc)) {
                    sortOrder = sortAsc;
                    iv_flag.setBackgroundResource(R.mipmap.icon_sort_up);
                } else {
                    sortOrder = sortDesc;
                    iv_flag.setBackgroundResource(R.mipmap.icon_sort_down);
                }
                loadSalesMap(1);
            }
        });
    }

    void loadSalesMap(final int pageIndex) {
        // Both callbacks close the dialog opened here before they touch any view.
        MyProgressDialog.getDialogInstance(context, "加载中...");
        OrderService.getInstance().loadClerkSalesMap(context, shopId, clerkId, sortOrder, new ResultCallback<SalesMapClerkItem>() {
            @Override
            public void onSuccess(SalesMapClerkItem item) {

                MyProgressDialog.stopDialog();
                tv_verified.setText(Util.formatMoneyShow(item.getAmountTotal()));
                // An advisor total of 12 is shown as "(12)".
                tv_downline_num.setText("(" + item.getAdvisorTotal() + ")");
                // The field is replaced by the server list, which may be null. A null or empty
                // list shows the no-data view, and the adapter is given the list either way.
                employees = item.getEmployee();

                if (employees == null || employees.size() == 0) {
                    rl_no_data.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data.setVisibility(View.GONE);
                }
                adapter.setItems(employees);
                // The adapter is refreshed only when messageHandler handles SUCCESS, after the new
                // items are set.
                sendHandlerMessage(SUCCESS);

            }

            @Override
            public void onFailure(int error, String msg) {
                // On failure the earlier totals and rows stay on screen, and the failure toast is
                // shown.
                MyProgressDialog.stopDialog();
                // A code of 0 falls into the default branch of messageHandler.
                sendHandlerMessage(0);
            }
        });
    }

    public void setTitle(String str) {
        // Looks up the title view on every call, so it works only after setContentView has
        // inflated a layout holding screen_title.
        TextView screen_title = (TextView) findViewById(R.id.screen_title);
        screen_title.setText(str);
    }

    public void setupTitleBar(final boolean isShowBackButton, final int resouces, final Activity context) {
        // The back row is looked up on the activity passed in, while its click calls onBackPressed
        // on this activity.
        final RelativeLayout mrl_back = (RelativeLayout) context.findViewById(R.id.rl_back);
        mrl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        if (isShowBackButton)
            mrl_back.setVisibility(View.VISIBLE);
        else
            mrl_back.setVisibility(View.GONE);
        // The right button is shown here with the share selector whatever the arguments are;
        // setupViews changes it afterwards.
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setBackgroundResource(R.drawable.selector_share);
    }


    public static final int SUCCESS = 1;

    /**
     * Created without a looper argument, so it handles messages on the thread that constructs the
     * activity, the main thread, where adapter and view updates are made.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUCCESS:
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
        setContentView(R.layout.activity_clerk_sales_map);
        ButterKnife.bind(this);
        context = this;

        pageIndex = 1;
        sortOrder = sortDesc;
        // A shop extra, as passed by ManagerSalesMapActivity, supplies the shop id and hides the
        // downline button. Without it, the logged-in user's shop is used.
        shopBean = (SalesMapManagerItem.ShopBean) getIntent().getSerializableExtra("shopItem");
        if (shopBean == null) {
            shopId = GCNShopApp.mUserInfo.shopId;
        } else {
            bt_downline.setVisibility(View.INVISIBLE);
            shopId = shopBean.getShopInfoID();
        }
        String name = getIntent().getStringExtra("clerkName");
        // A missing clerkId falls back to the logged-in user's id, so the request is then made for
        // that user.
        clerkId = getIntent().getStringExtra("clerkId");
        if (name != null)
            setTitle(name);
        else
            setTitle("销售网络");
        if (clerkId == null){
            clerkId = GCNShopApp.mUserInfo.userID;
        }
        // The request is started before setupViews creates the adapter that its success callback
        // uses.
        loadSalesMap(1);
        setupViews();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Every offset change of the app bar, while the listener is registered, scrolls the list
        // back to its first row.
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removed here and re-added in onResume, so offset changes reach this activity only while
        // it is resumed.
        abl.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        abl.addOnOffsetChangedListener(this);
    }
}
