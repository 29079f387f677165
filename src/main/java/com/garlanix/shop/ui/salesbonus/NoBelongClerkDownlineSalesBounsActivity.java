/*
 * Lists unassigned distribution records, filling every view from the object
 * ManagerSalesBounsActivity cached under "NoBelongClerkDownlineSalesBounsItem" instead of making a
 * request. onCreate sets up the title bar, header click handlers and adapter, then loadData copies
 * the totals, the record count and the list from the cache. Tapping a header sorts the list by
 * paid ("apply") or unpaid ("waitApply") amount, alternating between ascending and descending.
 * Each tap also resets the other header's indicator to its default icon. The app bar offset
 * listener is registered only while the screen is resumed.
 */
package com.garlanix.shop.ui.salesbonus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.logic.model.bean.NoBelongClerkDownlineSalesBounsItem;
import com.garlanix.shop.util.ACache;
import com.garlanix.shop.util.SortListUtil;
import com.garlanix.shop.util.Util;

import java.util.ArrayList;

public class NoBelongClerkDownlineSalesBounsActivity extends FragmentActivity implements AppBarLayout.OnOffsetChangedListener,View.OnClickListener
{
    @Bind(R.id.abl)
    AppBarLayout        abl;

    @Bind(R.id.tv_sum_bonus)
    TextView            tv_sum_bonus;
    @Bind(R.id.tv_paid_bonus)
    TextView            tv_paid_bonus;
    @Bind(R.id.tv_uppaid_bonus)
    TextView            tv_uppaid_bonus;
    @Bind(R.id.tv_shop_num)
    TextView            tv_shop_num;
    @Bind(R.id.rl_paid_bonus_flag)
    RelativeLayout rl_paid_bonus_flag;
    @Bind(R.id.rl_unpaid_bonus_flag)
    RelativeLayout rl_unpaid_bonus_flag;
    @Bind(R.id.iv_paid_flag)
    ImageView iv_paid_flag;
    @Bind(R.id.iv_unpaid_flag)
    ImageView iv_unpaid_flag;

    @Bind(R.id.lv)
    RecyclerView        mRecyclerView;
    @Bind(R.id.rl_no_data)
    RelativeLayout      rl_no_data;

    private String                       tag                      = "NoBelongClerkDownlineSalesBounsActivity";
    private Context                      context;
    private RecyclerView.LayoutManager   layoutManager;

    private NoBelongClerkSalesBonusAdapter adapter;
    /**
     * Replaced in loadData by the cached list; the header taps sort this list and then notify the
     * adapter.
     */
    private ArrayList<NoBelongClerkDownlineSalesBounsItem.DistributionListBean> list = new ArrayList<>();
    private ACache cache;

    /**
     * Sort state per column: 0 default, 1 ascending, 2 descending. Paid starts at 2, so its first
     * tap falls to the else branch and sorts ascending.
     */
    private int paidSortState = 2;
    private int unpaidSortState = 0;
    /**
     * Keys handed to SortListUtil.sort to choose which value each record is ordered by.
     */
    private final String applyKey = "apply";
    private final String waitApplyKey = "waitApply";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Reuses the clerk bonus layout, which must hold every id the binder requires.
        setContentView(R.layout.activity_clerk_sales_bonus);
        ButterKnife.bind(this);
        context = this;
        cache = ACache.get(context);
        setScreenTitle("未分配珠宝顾问列表");
        // initViews must come first because loadData calls methods on adapter.
        initViews();
        loadData(1);
    }

    void initViews()
    {
        setupTitleBar(true, 0, this);
        rl_paid_bonus_flag.setOnClickListener(this);
        rl_unpaid_bonus_flag.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        adapter = new NoBelongClerkSalesBonusAdapter(context, list);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    void loadData(int page)
    {
        // Precondition: this entry must already exist. ManagerSalesBounsActivity writes it only
        // when the unassigned list is non-empty.
        NoBelongClerkDownlineSalesBounsItem data = (NoBelongClerkDownlineSalesBounsItem) cache.getAsObject("NoBelongClerkDownlineSalesBounsItem");
        tv_sum_bonus.setText(Util.formatMoneyShow(data.getTotal()));
        tv_paid_bonus.setText(Util.formatMoneyShow(data.getApply()));
        tv_uppaid_bonus.setText(Util.formatMoneyShow(data.getWaitApply()));
        list = data.getList();
        // A null list becomes empty, so the count shows "(0)", the no-data view appears, and
        // sorting has a list to work on.
        if( list == null )
            list = new ArrayList<>();
        // The adapter receives the replacement list, since the one given in initViews was the
        // empty initial list.
        adapter.setItems(list);
        tv_shop_num.setText("(" + list.size() + ")");
        if( list != null && list.size() != 0 )
            rl_no_data.setVisibility(View.GONE);
        else
            rl_no_data.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置页面上方的文字标题
     */
    public void setScreenTitle(String text)
    {
        // screen_title must be in the content layout, so this only works after setContentView.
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
        // Unlike the manager screen, this version leaves any right-hand button untouched.
        RelativeLayout btn_return = (RelativeLayout) activity.findViewById(R.id.rl_back);
        btn_return.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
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
    }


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
        // Paired with the add in onResume, so offset callbacks arrive only while the screen is
        // resumed.
        abl.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        abl.addOnOffsetChangedListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rl_paid_bonus_flag:
                // Tapping one header always resets the other column to default, so only one
                // indicator shows a direction.
                unpaidSortState = 0;
                iv_unpaid_flag.setImageResource(R.mipmap.icon_sort_default);
                // From default or descending the paid column goes to ascending; from ascending it
                // goes to descending. Taps therefore alternate asc, desc, asc.
                if( paidSortState == 0 )
                {
                    paidSortState = 1;
                    iv_paid_flag.setImageResource(R.mipmap.icon_sort_up);
                    // The sort works on the list field, and the following notify redraws every
                    // row.
                    SortListUtil.sort(list,applyKey,"asc");
                    adapter.notifyDataSetChanged();
                }
                else if( paidSortState == 1 )
                {
                    paidSortState = 2;
                    iv_paid_flag.setImageResource(R.mipmap.icon_sort_down);
                    SortListUtil.sort(list,applyKey,"desc");
                    adapter.notifyDataSetChanged();
                }
                else
                {
                    paidSortState = 1;
                    iv_paid_flag.setImageResource(R.mipmap.icon_sort_up);
                    SortListUtil.sort(list,applyKey,"asc");
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.rl_unpaid_bonus_flag:
                // After this reset, the next tap on the paid header starts again from state 0 and
                // sorts ascending.
                paidSortState = 0;
                iv_paid_flag.setImageResource(R.mipmap.icon_sort_default);
                // Unpaid starts at 0, so its first tap sorts ascending and the second sorts
                // descending.
                if( unpaidSortState== 0 )
                {
                    unpaidSortState = 1;
                    iv_unpaid_flag.setImageResource(R.mipmap.icon_sort_up);
                    SortListUtil.sort(list,waitApplyKey,"asc");
                    adapter.notifyDataSetChanged();
                }
                else if( unpaidSortState == 1 )
                {
                    unpaidSortState = 2;
                    iv_unpaid_flag.setImageResource(R.mipmap.icon_sort_down);
                    SortListUtil.sort(list,waitApplyKey,"desc");
                    adapter.notifyDataSetChanged();
                }
                else
                {
                    unpaidSortState = 1;
                    iv_unpaid_flag.setImageResource(R.mipmap.icon_sort_up);
                    SortListUtil.sort(list,waitApplyKey,"asc");
                    adapter.notifyDataSetChanged();
                }
                break;
        }    }
}
