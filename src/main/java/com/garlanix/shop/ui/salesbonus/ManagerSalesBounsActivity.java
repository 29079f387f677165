/*
 * Shows one shop's sales bonus totals and its shop assistant list. The shop is the one passed in
 * as "shopItem" or, when that extra is absent, the logged-in user's shop. The manager bonus
 * request fills the totals and assistantList, then posts message 1 to the handler, which refreshes
 * the adapter and only then requests the unassigned clerk data. When that data has entries, one
 * extra labelled row is appended and the result is cached under
 * "NoBelongClerkDownlineSalesBounsItem" for NoBelongClerkDownlineSalesBounsActivity to read.
 * Clicking that last row opens that activity, while the other rows open ClerkSalesBounsActivity.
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
import com.garlanix.shop.logic.model.bean.BossSalesBonusItem;
import com.garlanix.shop.logic.model.bean.ManagerSalesBonusItem;
import com.garlanix.shop.logic.model.bean.NoBelongClerkDownlineSalesBounsItem;
import com.garlanix.shop.util.ACache;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;

public class ManagerSalesBounsActivity extends FragmentActivity implements AppBarLayout.OnOffsetChangedListener, ManagerSalesBonusAdapter.OnItemClickListener
{
    @Bind(R.id.abl)
    AppBarLayout        abl;

    @Bind(R.id.btn_right)
    ImageButton         btn_right;

    @Bind(R.id.tv_sum_bonus)
    TextView            tv_sum_bonus;
    @Bind(R.id.tv_paid_bonus)
    TextView            tv_paid_bonus;
    @Bind(R.id.tv_uppaid_bonus)
    TextView            tv_uppaid_bonus;
    @Bind(R.id.tv_shop_num)
    TextView            tv_shop_num;

    @Bind(R.id.lv)
    RecyclerView        mRecyclerView;
    @Bind(R.id.rl_no_data)
    RelativeLayout      rl_no_data;

    private String                       tag                      = "ManagerSalesBounsActivity";
    private Context                      context;
    private RecyclerView.LayoutManager   layoutManager;

    private ManagerSalesBonusAdapter                      adapter;
    private int page = 1;
    private BossSalesBonusItem.ShopListBean shopItem;
    /**
     * Rows for the adapter: assistants appended by the first request, followed by the one extra
     * labelled row when unassigned data exists.
     */
    private ArrayList<ManagerSalesBonusItem.ShopAssistantListBean> assistantList = new ArrayList<>();
    private String shopId;
    /**
     * Replaced by the second response's list, which may be null. onItemClick uses it to tell
     * whether the last row is the extra labelled row.
     */
    private ArrayList<NoBelongClerkDownlineSalesBounsItem.DistributionListBean> noBelongClerkList = new ArrayList<>();
    /**
     * Sent unchanged as the type argument of loadManagerSalesBonus.
     */
    private String type = "1";
    private ACache cache;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_sales_bonus);
        ButterKnife.bind(this);
        context = this;
        cache = ACache.get(context);
        page = 1;
        // Absent extra gives null, which selects the user's own shop and a fixed title.
        shopItem = (BossSalesBonusItem.ShopListBean) getIntent().getSerializableExtra("shopItem");
        if (shopItem == null)
        {
            shopId = GCNShopApp.mUserInfo.shopId;
            setScreenTitle("销售奖金");
        }
        else
        {
            shopId = shopItem.getShopId();
            setScreenTitle(shopItem.getShopName());
        }
        // showBonusData uses adapter, which initViews creates on the next line, so the result must
        // be delivered after onCreate returns.
        loadData(1);
        initViews();
    }

    void initViews()
    {
        // setupTitleBar shows btn_right with the share background, so the hide on the next line
        // has to come after it.
        setupTitleBar(true, 0, this);
        btn_right.setVisibility(View.INVISIBLE);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        adapter = new ManagerSalesBonusAdapter(context, assistantList);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    void loadData(int page)
    {
        // Both callbacks of the request below stop this dialog, on success and on failure.
        MyProgressDialog.getDialogInstance(context, "加载中...");

        OrderService.getInstance().loadManagerSalesBonus(context, shopId, type, new ResultCallback()
        {
            @Override
            public void onSuccess(Object result)
            {
                showBonusData((ManagerSalesBonusItem) result);
            }

            public void showBonusData(ManagerSalesBonusItem result)
            {
                MyProgressDialog.stopDialog();
                tv_sum_bonus.setText(Util.formatMoneyShow(result.getTotal()));
                tv_paid_bonus.setText(Util.formatMoneyShow(result.getApply()));
                tv_uppaid_bonus.setText(Util.formatMoneyShow(result.getWaitApply()));
                // addAll appends without clearing, so a second successful load adds its rows after
                // the first load's rows.
                if (result.getShopAssistantList() != null)
                    assistantList.addAll(result.getShopAssistantList());
                // This count is taken before the extra labelled row is added, so it shows only
                // real assistants.
                if (assistantList != null)
                    tv_shop_num.setText("(" + assistantList.size() + ")");
                if (assistantList != null && assistantList.size() > 0)
                {
                    adapter.setItems(assistantList);
                    rl_no_data.setVisibility(View.GONE);
                }
                else
                    rl_no_data.setVisibility(View.VISIBLE);

                // Message 1 makes the handler refresh the adapter and then start
                // loadNoBelongClerkData.
                sendHandlerMessage(1);
            }

            @Override
            public void onFailure(int errorNo, String strMsg)
            {
                MyProgressDialog.stopDialog();
                // Message 0 makes the handler show the failure toast.
                sendHandlerMessage(0);
            }
        });

    }

    @Override
    public void onItemClick(View view, int position)
    {
        // the last entry is the extra "no belong clerk" row added after loading
        if( noBelongClerkList != null && noBelongClerkList.size() > 0 && position == assistantList.size()-1 )
        {
           // Example: with 4 assistants plus the extra row, size is 5, so position 4 opens this
           // activity. That activity reads its data from the cache rather than from this extra.
           Intent intent = new Intent(context,NoBelongClerkDownlineSalesBounsActivity.class);
            intent.putExtra("clerkItem",assistantList.get(position));
            startActivity(intent);
        }
        else {
            // Every row that is not the trailing extra row passes its assistant bean on as
            // "clerkItem".
            Intent intent = new Intent(context, ClerkSalesBounsActivity.class);
            intent.putExtra("clerkItem", assistantList.get(position));
            startActivity(intent);
        }
    }

    /**
     * 设置页面上方的文字标题
     */
    public void setScreenTitle(String text)
    {
        // screen_title must be in the content layout, so this is only callable after
        // setContentView.
        TextView title = (TextView) findViewById(R.id.screen_title);
        title.setText(text);
    }

    /**
     * 初始化标题栏
     * @param isNeedReturnIcon boolean，确定是否需要显示返回标签
     * @param activity Activity 传入当前的Activity
     */
    public void setupTitleBar(boolean isNeedReturnIcon, int iconID,
                              Activity activity)
    {
        // rl_back is looked up in the given activity, not necessarily this one.
        RelativeLayout btn_return = (RelativeLayout) activity.findViewById(R.id.rl_back);
        btn_return.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tapping the back area behaves like the system back button.
                onBackPressed();
            }
        });
        if (isNeedReturnIcon == true)
        {
            btn_return.setVisibility(View.VISIBLE);
        }
        else
        {
            btn_return.setVisibility(View.GONE);
        }
        // This runs whatever the arguments are, so any caller wanting btn_right hidden must hide
        // it afterwards.
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setBackgroundResource(R.drawable.selector_share);
    }

    void loadNoBelongClerkData()
    {
        OrderService.getInstance().loadNoBelongClerkBonus(context,shopId, new ResultCallback()
        {
            public void showNoBelongData(NoBelongClerkDownlineSalesBounsItem result)
            {
                MyProgressDialog.stopDialog();
                // The response list replaces the field even when it is null or empty.
                noBelongClerkList = result.getList();
                // A labelled row is added only when unassigned records exist, keeping the click
                // rule on the last position consistent.
                if( noBelongClerkList != null && noBelongClerkList.size() != 0 ) {
                    if( assistantList != null )
                    {
                        // The placeholder bean only carries the resource label. Appending it at
                        // the end is what the last-position test in onItemClick relies on.
                        assistantList.add(new ManagerSalesBonusItem.ShopAssistantListBean(getResources().getString(R.string.no_belong_clerk_downline)));
                        adapter.notifyDataSetChanged();
                        // The cache entry is written only on this path, and
                        // NoBelongClerkDownlineSalesBounsActivity needs it to fill its screen.
                        cache.put("NoBelongClerkDownlineSalesBounsItem",result);
                        rl_no_data.setVisibility(View.GONE);
                    }
                    else
                        rl_no_data.setVisibility(View.VISIBLE);
                }
                else if( assistantList != null && assistantList.size() != 0 )
                    rl_no_data.setVisibility(View.GONE);
                else
                    rl_no_data.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int errorNo, String strMsg)
            {
                // A failure only closes the dialog; the assistant rows already shown stay as they
                // are.
                MyProgressDialog.stopDialog();
            }

            @Override
            public void onSuccess(Object result)
            {
                showNoBelongData((NoBelongClerkDownlineSalesBounsItem) result);
            }
        });

    }

    void sendHandlerMessage(int what)
    {
        // Message.obtain reuses a pooled message rather than allocating a new one.
        Message m = Message.obtain();
        m.what = what;
        handler.sendMessage(m);
    }

    /**
     * Created while the activity is constructed, so it is tied to the main thread's looper and
     * handleMessage touches views on that thread.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 1)
            {
                adapter.notifyDataSetChanged();
                // Chaining here means the second request starts only after the first succeeds, so
                // the extra row always lands after the assistant rows.
                loadNoBelongClerkData();
            }
            else
            {
                zToast.showLong(context, "获取数据失败");
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
    {
        // Any change in the app bar's offset scrolls the list back to its first row.
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Detaching here and attaching in onResume limits scroll callbacks to the resumed state.
        abl.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        abl.addOnOffsetChangedListener(this);
    }
}
