/*
 * Shows an order-management screen where a tab strip and a ViewPager page through seven
 * OrderFragment instances, each given a different "status" int in its arguments. onCreate binds
 * the views before initView, which sets up the title bar and then calls initFragments; both need
 * the bound btn_right, tl_tabs and vp_pager. The fragments list is filled once and then served by
 * the inner adapter, which also takes each page title from OptionLists.COUPON_STATUS_TITLES at the
 * same index. setViewPager links the tab strip to the pager, and a page-change listener also sets
 * the current tab each time a page is selected.
 */
package com.garlanix.shop.ui.ordermanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.config.OptionLists;

import java.util.ArrayList;
import java.util.List;

public class OrderManageActivity extends FragmentActivity implements com.flyco.tablayout.listener.OnTabSelectListener {
    @Bind(R.id.btn_right)
    ImageButton btn_right;

    @Bind(R.id.tl_tabs)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.vp_pager)
    ViewPager vp_pager;
    /**
     * Page index equals list index: the adapter's getCount and getItem read this list directly, so
     * it is filled before setAdapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private OrderPagerAdapter pagerAdapter;

    private Context context;

    private void initFragments() {
        // Each page is the same fragment class, told apart only by its "status" argument; in tab
        // order the pages carry 0, 1, 5, 9, 2, 19 and 30.
        final OrderFragment all = new OrderFragment();
        Bundle allBundle = new Bundle();
        allBundle.putInt("status", 0);
        all.setArguments(allBundle);
        // The list starts empty, so each add at an explicit index is an append, and the indexes
        // must run 0 to 6 in sequence; a gap would throw IndexOutOfBoundsException.
        fragments.add(0, all);

        final OrderFragment pending = new OrderFragment();
        Bundle pendingBundle = new Bundle();
        pendingBundle.putInt("status", 1);
        pending.setArguments(pendingBundle);
        fragments.add(1, pending);

        OrderFragment cancel = new OrderFragment();
        Bundle cancelBundle = new Bundle();
        cancelBundle.putInt("status", 5);
        cancel.setArguments(cancelBundle);
        fragments.add(2, cancel);

        OrderFragment unpay = new OrderFragment();
        Bundle unpayBundle = new Bundle();
        unpayBundle.putInt("status", 9);
        unpay.setArguments(unpayBundle);
        fragments.add(3, unpay);

        OrderFragment unfinished = new OrderFragment();
        Bundle unfinishedBundle = new Bundle();
        unfinishedBundle.putInt("status", 2);
        unfinished.setArguments(unfinishedBundle);
        fragments.add(4, unfinished);

        OrderFragment finished = new OrderFragment();
        Bundle finishedBundle = new Bundle();
        finishedBundle.putInt("status", 19);
        finished.setArguments(finishedBundle);
        fragments.add(5, finished);

        OrderFragment followed = new OrderFragment();
        Bundle followedBundle = new Bundle();
        followedBundle.putInt("status", 30);
        followed.setArguments(followedBundle);
        fragments.add(6, followed);

        // The adapter is built after all seven fragments exist, so the first getCount already
        // returns 7.
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        vp_pager.setAdapter(pagerAdapter);
        // setOffscreenPageLimit keeps that many pages alive on each side of the current one; with
        // at least six titles, all seven fragments stay created while the user swipes.
        vp_pager.setOffscreenPageLimit(OptionLists.COUPON_STATUS_TITLES.length);
        //将滑动标签和VP联系起来
        slidingTabLayout.setViewPager(vp_pager);
        //设置标签选择监听，
        slidingTabLayout.setOnTabSelectListener(this);
        vp_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab highlight whenever the page changes, whether by swiping or by
                // setCurrentItem.
                slidingTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on page 0, the fragment given status 0.
        vp_pager.setCurrentItem(0);
        vp_pager.setOffscreenPageLimit(OptionLists.COUPON_STATUS_TITLES.length);

    }

    void initView() {
        setTitleText("订单管理");
        // Passing this as the activity makes the back-layout lookup happen in this screen's own
        // layout.
        initTitleBar(true, R.mipmap.icon_search, this);
        initFragments();
    }


    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Requires setContentView to have run first: a layout without screen_title gives a null view,
     * and setText then throws.
     */
    public void setTitleText(String title) {
        TextView tTitleText = (TextView) findViewById(R.id.screen_title);
        tTitleText.setText(title);
    }


    /**
     * hasBack only changes visibility; the back click listener is set either way. rightRes becomes
     * the right button's background, and a click on that button always opens
     * OrderSearchNewActivity with no extras.
     */
    public void initTitleBar(boolean hasBack, int rightRes, final Activity activity) {
        RelativeLayout mBackButtonLayout = (RelativeLayout) activity.findViewById(R.id.rl_back);
        mBackButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (hasBack) {
            mBackButtonLayout.setVisibility(View.VISIBLE);
        } else {
            mBackButtonLayout.setVisibility(View.GONE);
        }

        btn_right.setVisibility(View.VISIBLE);
        btn_right.setBackgroundResource(rightRes);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is this activity, assigned in onCreate before initView wires up this
                // listener.
                Intent intents = new Intent(context, OrderSearchNewActivity.class);
                startActivity(intents);
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manage);
        // Binding comes before initView because initTitleBar and initFragments use btn_right,
        // slidingTabLayout and vp_pager straight away.
        ButterKnife.bind(this);
        context = this;
        initView();
        GCNShopApp.getInstance().addActivity(this);
    }

    private class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance, so each page keeps the status arguments set in
            // initFragments.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // COUPON_STATUS_TITLES must have an entry for each of the seven positions, or this
            // index throws.
            return OptionLists.COUPON_STATUS_TITLES[position];
        }
    }
}
