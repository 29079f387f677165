/*
 * Shows sales bonus totals and a distribution list, either for the logged-in user or for a clerk
 * passed in the "clerkItem" extra. onCreate chooses the clerk id and the title from that extra,
 * starts the OrderService request, then builds the list in initViews. The callback fills the
 * header, stores the server list in distributionList, renames its first row and posts code 1 to
 * messageHandler to refresh the adapter. Taps on the paid and unpaid headers sort every row after
 * the first one in place. Each column cycles between ascending and descending, and a tap on one
 * column resets the other column's arrow.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.service.OrderService;
import com.garlanix.shop.logic.model.bean.ClerkSalesBonusItem;
import com.garlanix.shop.logic.model.bean.ManagerSalesBonusItem;
import com.garlanix.shop.ui.ordermanage.DistOrderActivity;
import com.garlanix.shop.util.SortListUtil;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;

public class ClerkSalesBounsActivity extends FragmentActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener, ClerkSalesBonusAdapter.OnItemClickListener {

    @Bind(R.id.btn_right)
    ImageButton btn_right;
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
    @Bind(R.id.rl_unpaid_bonus_flag)
    RelativeLayout rl_unpaid_bonus_flag;
    @Bind(R.id.rl_paid_bonus_flag)
    RelativeLayout rl_paid_bonus_flag;
    @Bind(R.id.iv_paid_flag)
    ImageView iv_paid_flag;
    @Bind(R.id.iv_unpaid_flag)
    ImageView iv_unpaid_flag;
    private RecyclerView.LayoutManager layoutManager;
    private ClerkSalesBonusAdapter adapter;
    private String logTag = ManagerSalesBounsActivity.class.getSimpleName();
    private int pageIndex = 1;
    private Context context;
    private String clerkId;
    /**
     * Null when the activity was opened without a "clerkItem" extra; this decides whose id is
     * requested and how the first row is named.
     */
    private ManagerSalesBonusItem.ShopAssistantListBean clerkItem;
    /**
     * Each successful load replaces this list with the server's list, and a null list becomes an
     * empty one; onClick sorts it in place but never moves the first row.
     */
    private ArrayList<ClerkSalesBonusItem.DistributionListBean> distributionList = new ArrayList<>();

    /**
     * These key names are passed to SortListUtil.sort for the paid and unpaid columns.
     */
    private final String applyField = "apply";
    private final String waitApplyField = "waitApply";
    /**
     * Sort state per column: 0 is unsorted with the default icon, 1 is ascending and 2 is
     * descending. Paid starts at 2 and unpaid at 0, and from either state the first tap sorts
     * ascending.
     */
    private int paidSortState = 2;
    private int unpaidSortState = 0;

    /**
     * Registers this activity as the click listener of both sort headers; onClick tells them apart
     * by view id.
     */
    void initViews() {
        rl_paid_bonus_flag.setOnClickListener(this);
        rl_unpaid_bonus_flag.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(context, OrientationHelper.VERTICAL, false);
        adapter = new ClerkSalesBonusAdapter(context, distributionList);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);

    }

    /**
     * Sent unchanged as the query type on every request.
     */
    private String queryType = "2";

    void loadBonusData(int pageIndex) {
        // Requests data for clerkId as onCreate set it; if neither a clerk extra nor user info was
        // available, clerkId is still null here.
        MyProgressDialog.getDialogInstance(context, "加载中...");
        OrderService.getInstance().loadClerkSalesBonus(context, clerkId, queryType, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                showBonusData((ClerkSalesBonusItem) obj);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                MyProgressDialog.stopDialog();
                // Code 0 reaches messageHandler's default branch and shows the failure toast;
                // unlike the success path, this leaves rl_no_data untouched.
                sendUiMessage(0);
            }

            void showBonusData(ClerkSalesBonusItem clerkSalesBonusItem) {
                MyProgressDialog.stopDialog();
                tv_sum_bonus.setText(Util.formatMoneyShow(clerkSalesBonusItem.getTotal()));
                tv_paid_bonus.setText(Util.formatMoneyShow(clerkSalesBonusItem.getApply()));
                tv_uppaid_bonus.setText(Util.formatMoneyShow(clerkSalesBonusItem.getWaitApply()));
                // The server list replaces the field. Its first row is renamed to the viewer: the
                // logged-in user when no clerkItem was passed, otherwise the clerk. An empty list
                // has no row to rename.
                distributionList = clerkSalesBonusItem.getDistributionList();
                if (distributionList == null) {
                    distributionList = new ArrayList<>();
                }
                if (!distributionList.isEmpty()) {
                    if (clerkItem == null && GCNShopApp.mUserInfo != null) {
                        distributionList.get(0).setName(GCNShopApp.mUserInfo.userName);
                    } else if (clerkItem != null) {
                        distributionList.get(0).setName(clerkItem.getName());
                    }
                }
                // The adapter receives the list after the renaming, so its first row already shows
                // the viewer's name.
                adapter.setItems(distributionList);
                // The first row is left out of the count: 4 rows show "(3)", and Math.max makes
                // both 1 row and 0 rows show "(0)".
                tv_shop_num.setText("(" + Math.max(0, distributionList.size() - 1) + ")");
                if (distributionList == null || distributionList.size() == 0) {
                    rl_no_data.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data.setVisibility(View.GONE);
                }
                sendUiMessage(1);
            }
        });

    }

    /**
     * Created at field initialization without a Looper, so it handles messages on the thread that
     * constructed the activity. Code 1 refreshes the list, and every other code shows the failure
     * toast.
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

    }

    public void setScreenTitle(String screenTitle) {
        TextView tv = (TextView) this.findViewById(R.id.screen_title);
        tv.setText(screenTitle);
    }

    /**
     * Only wires and shows or hides rl_back; onCreate sets btn_right's state itself.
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

    }

    void sendUiMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        messageHandler.sendMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clerk_sales_bonus);
        ButterKnife.bind(this);
        context = this;
        pageIndex = 1;
        initBackButton(true, 0, this);
        // Hidden by default; only the self view below shows it, with the order icon that opens
        // DistOrderActivity.
        btn_right.setVisibility(View.INVISIBLE);
        clerkItem = (ManagerSalesBonusItem.ShopAssistantListBean) getIntent().getSerializableExtra("clerkItem");
        // Without a clerk extra the screen shows the logged-in user's own bonus. With one, it
        // shows that clerk's bonus under the clerk's name. If neither is available, no id or title
        // is set.
        if (clerkItem == null && GCNShopApp.mUserInfo != null) {
            clerkId = GCNShopApp.mUserInfo.userID;
            setScreenTitle("销售奖金");
            btn_right.setBackgroundResource(R.mipmap.icon_order_flag);
            btn_right.setVisibility(View.VISIBLE);
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, DistOrderActivity.class));
                }
            });
        } else if (clerkItem != null) {
            clerkId = clerkItem.getId();
            setScreenTitle(clerkItem.getName());
        }
        // The request starts before initViews creates the adapter, so the callback's use of
        // adapter depends on the result arriving after onCreate returns.
        loadBonusData(pageIndex);
        initViews();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Any offset change jumps the list back to its first row.
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removed here and added again in onResume, so offsets are tracked only while the activity
        // is in the foreground.
        abl.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        abl.addOnOffsetChangedListener(this);
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        // 列表为空时无可排序内容（第一项不参与排序）
        if (distributionList.isEmpty()) {
            return;
        }
        // The clicked header's id selects the column; any other id leaves both sort states
        // unchanged.
        switch (v.getId()) {
            case R.id.rl_paid_bonus_flag:
                // 恢复未付款排序状态
                unpaidSortState = 0;
                iv_unpaid_flag.setImageResource(R.mipmap.icon_sort_default);

                // Cycle for this column: 0 goes to 1 (ascending), 1 goes to 2 (descending), and 2
                // goes back to 1. From the initial 2, three taps give ascending, descending,
                // ascending.
                if (paidSortState == 0) {
                    paidSortState = 1;
                    iv_paid_flag.setImageResource(R.mipmap.icon_sort_up);
                    // 升序排列
                    SortListUtil.sort(distributionList.subList(1, distributionList.size()), applyField, "asc");
                    // The adapter is refreshed directly instead of through messageHandler, because
                    // click callbacks already run on the UI thread.
                    adapter.notifyDataSetChanged();
                } else if (paidSortState == 1) {
                    paidSortState = 2;
                    iv_paid_flag.setImageResource(R.mipmap.icon_sort_down);
                    // subList(1, size) is a view backed by distributionList, so sorting it
                    // reorders rows 1 onward in place while row 0 stays on top. A one-row list
                    // gives an empty view, and the early return above prevents asking for
                    // subList(1, 0).
                    SortListUtil.sort(distributionList.subList(1, distributionList.size()), applyField, "desc");
                    adapter.notifyDataSetChanged();
                } else {
                    paidSortState = 1;
                    iv_paid_flag.setImageResource(R.mipmap.icon_sort_up);
                    // 升序排列
                    SortListUtil.sort(distributionList.subList(1, distributionList.size()), applyField, "asc");
                    adapter.notifyDataSetChanged();
                }

                break;
            case R.id.rl_unpaid_bonus_flag:
                // Tapping unpaid resets paid to 0, so the next paid tap starts again at ascending.
                paidSortState = 0;
                iv_paid_flag.setImageResource(R.mipmap.icon_sort_default);

                // Same cycle as the paid column but keyed by waitApplyField: states 0 and 2 move
                // to ascending, and state 1 moves to descending.
                if (unpaidSortState == 0) {
                    unpaidSortState = 1;
                    iv_unpaid_flag.setImageResource(R.mipmap.icon_sort_up);
                    SortListUtil.sort(distributionList.subList(1, distributionList.size()), waitApplyField, "asc");
                    adapter.notifyDataSetChanged();
                } else if (unpaidSortState == 1) {
                    unpaidSortState = 2;
                    iv_unpaid_flag.setImageResource(R.mipmap.icon_sort_down);
                    SortListUtil.sort(distributionList.subList(1, distributionList.size()), waitApplyField, "desc");
                    adapter.notifyDataSetChanged();
                } else {
                    unpaidSortState = 1;
                    iv_unpaid_flag.setImageResource(R.mipmap.icon_sort_up);
                    SortListUtil.sort(distributionList.subList(1, distributionList.size()), waitApplyField, "asc");
                    adapter.notifyDataSetChanged();
                }

                break;
            default:
                break;
        }
    }
}
