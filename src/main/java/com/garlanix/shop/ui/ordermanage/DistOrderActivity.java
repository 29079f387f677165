/*
 * Shows bonus orders in four swipeable tabs, each a DistOrderFragment given its own status value
 * through its arguments. onCreate inflates the layout and binds the views, then initViews sets up
 * the title bar and calls setupPager. setupPager fills the fragment list and hands it to a pager
 * adapter that is tied to the tab strip. The right title button opens DistOrderSearchNewActivity,
 * and the back area calls onBackPressed.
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
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.config.OptionLists;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖金订单页，按订单状态分为多个标签页
 */
public class DistOrderActivity extends FragmentActivity implements OnTabSelectListener {

    @Bind(R.id.btn_right)
    ImageButton btn_right;
    @Bind(R.id.tl_tabs)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.vp_pager)
    ViewPager vp_pager;
    private Context context;
    /**
     * Shared with OrderPagerAdapter, which reads its size and entries; it is filled once in
     * setupPager.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private OrderPagerAdapter pagerAdapter;

    private void setupPager() {

        DistOrderFragment distOrderFragment = new DistOrderFragment();
        Bundle bundle = new Bundle();
        // Each tab's fragment gets its status under the key "status", which DistOrderFragment
        // reads in onCreateView; list positions 0 to 3 are the tab order.
        bundle.putInt("status", 5);
        distOrderFragment.setArguments(bundle);
        fragments.add(0, distOrderFragment);

        DistOrderFragment distOrderFragment2 = new DistOrderFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("status", 9);
        distOrderFragment2.setArguments(bundle2);
        fragments.add(1, distOrderFragment2);

        DistOrderFragment distOrderFragment3 = new DistOrderFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("status", 2);
        distOrderFragment3.setArguments(bundle3);
        fragments.add(2, distOrderFragment3);

        DistOrderFragment distOrderFragment4 = new DistOrderFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("status", 19);
        distOrderFragment4.setArguments(bundle4);
        fragments.add(3, distOrderFragment4);

        pagerAdapter = new OrderPagerAdapter(this.getSupportFragmentManager());

        vp_pager.setAdapter(pagerAdapter);
        vp_pager.setOffscreenPageLimit(4);

        slidingTabLayout.setViewPager(vp_pager);
        slidingTabLayout.setOnTabSelectListener(this);

        vp_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted tab in step when the user swipes the pager.
                slidingTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        vp_pager.setCurrentItem(0);
        // Replaces the earlier limit of 4 with the number of status titles, so the length of that
        // array is the limit left in effect.
        vp_pager.setOffscreenPageLimit(OptionLists.CODE_STATUS_TITLES.length);
    }

    /**
     * 初始化控件
     */
    void initViews() {
        setScreenTitle("奖金订单");
        setTitleBar(true, R.mipmap.icon_search, this);
        // setupPager uses vp_pager and slidingTabLayout, so initViews must run only after
        // ButterKnife.bind.
        setupPager();
    }

    @Override
    public void onTabSelect(int i) {

    }

    /**
     * 设置标题文字
     */
    public void setScreenTitle(String title) {
        ((TextView) findViewById(R.id.screen_title)).setText(title);
    }

    /**
     * 配置标题栏
     */
    public void setTitleBar(boolean isShowBack, int rightIcon, Activity ac) {
        // The back area is found through the passed activity, but its click always calls this
        // activity's onBackPressed.
        RelativeLayout btn_back = (RelativeLayout) ac.findViewById(R.id.rl_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DistOrderActivity.this.onBackPressed();
            }
        });
        if (isShowBack)
            btn_back.setVisibility(View.VISIBLE);
        else btn_back.setVisibility(View.GONE);

        btn_right.setVisibility(View.VISIBLE);
        btn_right.setBackgroundResource(rightIcon);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is set to this activity in onCreate before initViews runs, so it is
                // non-null by the time the button can be clicked.
                Intent intent = new Intent(context, DistOrderSearchNewActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onTabReselect(int i) {

    }

    /**
     * Serves pages straight from the fragments list, so getCount is 4 after setupPager.
     */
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
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read from OptionLists.CODE_STATUS_TITLES by position, so that array needs
            // at least as many entries as there are fragments (4), or this throws
            // ArrayIndexOutOfBoundsException.
            return OptionLists.CODE_STATUS_TITLES[position];
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dist_order_manage);
        // Binding must follow setContentView, because each required view is looked up in the
        // inflated layout and a missing one fails the lookup.
        ButterKnife.bind(this);
        context = this;
        initViews();

        //添加到Activity容器中
        GCNShopApp.getInstance().addActivity(this);
    }

}
