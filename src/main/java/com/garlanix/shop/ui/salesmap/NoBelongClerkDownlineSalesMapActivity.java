/*
 * Reads a cached NoBelongClerkDownlineSalesBounsItem, shows its verified amount, and lists its
 * distribution entries through DownlineClerkAdapter, with a bracketed count and an empty-state
 * layout. onCreate binds views, builds the title bar and adapter in initViews, and then fills the
 * list in loadDownlineData; that order matters because loading uses the adapter. Tapping
 * rl_verified_order flips sortOrder and re-sorts the shared list by the total key. While resumed,
 * the activity listens to the app bar offset and scrolls the list back to its top.
 */
package com.garlanix.shop.ui.salesmap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.garlanix.shop.logic.model.bean.NoBelongClerkDownlineSalesBounsItem;
import com.garlanix.shop.logic.model.bean.SalesMapManagerItem;
import com.garlanix.shop.ui.distribution.GrowthDownLineActivity;
import com.garlanix.shop.util.ACache;
import com.garlanix.shop.util.SortListUtil;
import com.garlanix.shop.util.Util;

import java.util.ArrayList;

public class NoBelongClerkDownlineSalesMapActivity extends FragmentActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {
    private String TAG = "NoBelongClerkDownlineSalesMapActivity";
    @Bind(R.id.btn_right)
    ImageButton btn_right;
    @Bind(R.id.abl)
    AppBarLayout abl;
    private Context context;
    private ACache cache;
    private ArrayList<NoBelongClerkDownlineSalesBounsItem.DistributionListBean> dataList = new ArrayList<>();
    @Bind(R.id.tv_verified)
    TextView tv_verified;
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
    @Bind(R.id.bt_downline)
    Button bt_downline;
    private RecyclerView.LayoutManager layoutManager;
    private DownlineClerkAdapter adapter;
    private final String descOrder = "desc";
    private final String ascOrder = "asc";
    /**
     * Holds either descOrder or ascOrder; onCreate starts it at desc to match the descending sort
     * that loadDownlineData applies.
     */
    private String sortOrder;
    /**
     * The single sort key passed to SortListUtil for every sort in this activity.
     */
    private final String totalKey = "total";
    /**
     * Serializable shop item from the launching intent's clerkItem extra, forwarded unchanged to
     * GrowthDownLineActivity.
     */
    private SalesMapManagerItem.ShopBean shopItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clerk_sales_map);
        // Must follow setContentView so the @Bind fields resolve against the inflated layout;
        // every later step uses them.
        ButterKnife.bind(NoBelongClerkDownlineSalesMapActivity.this);

        context = NoBelongClerkDownlineSalesMapActivity.this;
        cache = ACache.get(context);
        sortOrder = descOrder;
        context = NoBelongClerkDownlineSalesMapActivity.this;
        shopItem = (SalesMapManagerItem.ShopBean) getIntent().getSerializableExtra("clerkItem");
        setScreenTitle("未分配珠宝顾问列表");
        // initViews must run before loadDownlineData, which calls setItems and
        // notifyDataSetChanged on the adapter created there.
        initViews();
        loadDownlineData(1);
    }

    void initViews() {
        setupBackButton(true, R.mipmap.icon_add_normal, NoBelongClerkDownlineSalesMapActivity.this);

        // Only user type 7 gets a visible right button that opens GrowthDownLineActivity; every
        // other type gets INVISIBLE, which keeps the button's space in the layout.
        if (GCNShopApp.mUserInfo.getUserType() != 7) {
            btn_right.setVisibility(View.INVISIBLE);
        } else {
            btn_right.setBackgroundResource(R.mipmap.icon_downline);
            btn_right.setVisibility(View.VISIBLE);
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GrowthDownLineActivity.class);
                    intent.putExtra("shopItem", shopItem);
                    NoBelongClerkDownlineSalesMapActivity.this.startActivity(intent);
                }
            });
        }

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // The adapter starts with the empty dataList, and loadDownlineData later swaps in the
        // cached list.
        adapter = new DownlineClerkAdapter(context, dataList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);

        rl_verified_order.setOnClickListener(this);
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Any collapse or expansion of the app bar resets the list to its first row.
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so offset callbacks reach the activity only
        // while it is in the foreground.
        abl.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        abl.removeOnOffsetChangedListener(this);
    }

    /**
     * Reads synchronously from ACache and requires the entry to be present, since a null result
     * would fail at getVerifiAmount. dataList is replaced by the item's own list and handed to the
     * adapter, so both share one list object and any reordering in onClick is exactly what the
     * adapter binds.
     */
    void loadDownlineData(int type) {
        NoBelongClerkDownlineSalesBounsItem item = (NoBelongClerkDownlineSalesBounsItem) cache.getAsObject("NoBelongClerkDownlineSalesBounsItem");
        tv_verified.setText(Util.formatMoneyShow(item.getVerifiAmount()));
        dataList = item.getList();
        iv_flag.setBackgroundResource(R.mipmap.icon_sort_down);
        // Always starts descending, matching the down arrow set just above and the initial
        // sortOrder.
        SortListUtil.sort(dataList, totalKey, descOrder);
        adapter.setItems(dataList);
        // For example, a list of 12 entries shows "(12)".
        tv_downline_num.setText("(" + dataList.size() + ")");
        if (dataList == null || dataList.size() == 0) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

    public void setScreenTitle(String title) {
        TextView textView = (TextView) findViewById(R.id.screen_title);
        textView.setText(title);
    }

    /**
     * Looks up rl_back in the given activity and makes it call this activity's onBackPressed;
     * setBtnReturn only decides whether it is visible.
     */
    public void setupBackButton(boolean setBtnReturn, int returnBtn, Activity mActivity) {
        RelativeLayout rl_back = (RelativeLayout) mActivity.findViewById(R.id.rl_back);

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (setBtnReturn) {
            rl_back.setVisibility(View.VISIBLE);
        } else
            rl_back.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_verified_order://审核订单
                // Toggles the order: desc becomes asc with the up arrow, and anything else returns
                // to desc with the down arrow. Each branch re-sorts and then notifies the adapter
                // so the rows rebind in the new order.
                if (sortOrder.equals(descOrder)) {
                    sortOrder = ascOrder;
                    iv_flag.setBackgroundResource(R.mipmap.icon_sort_up);
                    SortListUtil.sort(dataList, totalKey, ascOrder);
                    adapter.notifyDataSetChanged();
                } else {
                    sortOrder = descOrder;
                    iv_flag.setBackgroundResource(R.mipmap.icon_sort_down);
                    SortListUtil.sort(dataList, totalKey, descOrder);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
