/*
 * Hosts a two-tab sales ranking screen. onCreate inflates the layout, binds views, stores the
 * context and then calls setupPage, which has to run after binding because it uses the bound
 * views. setupPage shows the tab strip and enables swiping only for user types 0 and 2. It
 * attaches one pager adapter over the fragment list and links the tabs to the pager. It then
 * appends a goods-ranking fragment and a shop-ranking fragment named from the first two ranking
 * tab entries. The title and back button helpers look up fixed ids in the current layout.
 */
package com.garlanix.shop.ui.salesrank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.config.OptionLists;
import com.garlanix.shop.logic.customview.ScrollOnOffViewpager;

import java.util.ArrayList;
import java.util.List;

public class SalesRankActivity extends FragmentActivity {

    private Context context;
    /**
     * Passed to the pager adapter in setupPage, then filled with the two ranking fragments.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    private SalesRankPagerAdapter tabAdapter;

    @Bind(R.id.ll_tab_content)
    LinearLayout ll_tab_content;
    @Bind(R.id.tl_tabs)
    TabLayout tl_tabs;
    @Bind(R.id.vp_pager)
    ScrollOnOffViewpager vp_pager;

    void setupPage() {
        setTitle("销售额排行");
        setupBackButton(true, 0, SalesRankActivity.this);

        // the tab strip and swiping are only enabled for user types 0 and 2
        if (GCNShopApp.mUserInfo.getUserType() == 0
                || GCNShopApp.mUserInfo.getUserType() == 2) {
            ll_tab_content.setVisibility(View.VISIBLE);
            vp_pager.setScrollble(true);
        }else {
            ll_tab_content.setVisibility(View.GONE);
            vp_pager.setScrollble(false);
        }

        // Created only once, so a repeated setupPage call reuses the same adapter and fragment
        // list.
        if (tabAdapter == null){
            tabAdapter = new SalesRankPagerAdapter(context,getSupportFragmentManager(), fragments);
        }
        //为ViewPager设置适配器//加载Fragment列表
        vp_pager.setAdapter(tabAdapter);
        // Keeps as many neighbouring pages loaded as there are ranking tabs, so with two tabs
        // neither page is torn down when switching.
        vp_pager.setOffscreenPageLimit(OptionLists.RANKING_TABS.length);


        tl_tabs.setupWithViewPager(vp_pager);

        SalesRankGoodsFragment goodsRankFragment = SalesRankGoodsFragment.newInstance(OptionLists.RANKING_TABS[0]);
        fragments.add(0, goodsRankFragment);

        SalesRankShopFragment shopRankFragment = SalesRankShopFragment.newInstance(OptionLists.RANKING_TABS[1]);
        fragments.add(1, shopRankFragment);
    }

    public void setTitle(String title) {
        TextView titleTv = (TextView) findViewById(R.id.screen_title);
        titleTv.setText(title);
    }

    /**
     * Makes the rl_back view of the given activity call this activity's back handling, and shows
     * that view when b is true or hides it otherwise.
     */
    public void setupBackButton(boolean b, int i, Activity activity) {
        RelativeLayout backBtn = (RelativeLayout) activity.findViewById(R.id.rl_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        if (b) {
            backBtn.setVisibility(View.VISIBLE);
        } else {
            backBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_rank);
        ButterKnife.bind(this);

        context = this;
        setupPage();
        GCNShopApp.getInstance().addActivity(this);
    }
}
