/*
 * Hosts a screen with a tab bar linked to a ViewPager of two pages, an IntroduceFragment and a
 * GPMDataStatFragment. onCreate sets the layout, binds the views and runs initViews, which sets
 * the title, wires the back button and builds the pager. The adapter keeps a reference to the same
 * fragments list, so the fragments added at the end of initViews are the ones getItem returns.
 */
package com.garlanix.shop.ui.goldproducemoney;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.config.OptionLists;

import java.util.ArrayList;
import java.util.List;

public class GoldProduceMoneyActivity extends FragmentActivity {
    /**
     * 金生钱产品界面
     *  1.简介 tab
     *  2.数据统计 tab
     *
     */
    @Bind(R.id.tl_tabs)
    TabLayout tl_tabs;
    @Bind(R.id.vp_pager)
    ViewPager vp_pager;
    private Context context;
    private GoldProduceMoneyPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * 初始化TAB
     */
    void initViews() {
        // 标题
        setTitle("金生钱");
        // 返回按钮
        setBackVisible(true, 0, this);
        getIntent();

        if (pagerAdapter == null) {
            pagerAdapter = new GoldProduceMoneyPagerAdapter(context, getSupportFragmentManager(), fragments);
        }
        vp_pager.setAdapter(pagerAdapter);
        // Any page is at most INTRO_TABS.length minus one positions from the current one, so this
        // limit keeps every page alive and the statistics page keeps its state across tab
        // switches.
        vp_pager.setOffscreenPageLimit(OptionLists.INTRO_TABS.length);

        tl_tabs.setupWithViewPager(vp_pager);

        IntroduceFragment introduceFragment = IntroduceFragment.newInstance(OptionLists.INTRO_TABS[0]);
        // Indexes 0 and 1 match INTRO_TABS[0] and [1], so each tab label lines up with its page.
        fragments.add(0,introduceFragment);
        GPMDataStatFragment dataStatFragment = GPMDataStatFragment.newInstance(OptionLists.INTRO_TABS[1]);
        fragments.add(1,dataStatFragment);
    }

    /**
     * 标题
     */
    public void setTitle(String titleStr) {
        TextView titleText = (TextView) findViewById(R.id.screen_title);
        titleText.setText(titleStr);
    }

    /**
     * 返回按钮
     */
    public void setBackVisible(boolean isVisible, int visibility, final Activity context) {
        // A tap always calls this activity's onBackPressed; false hides the view with GONE so it
        // takes no space.
        RelativeLayout back = (RelativeLayout) context.findViewById(R.id.rl_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoldProduceMoneyActivity.this.onBackPressed();
            }
        });
        if (isVisible) {
            back.setVisibility(View.VISIBLE);
        } else {
            back.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView, since it looks up tl_tabs and vp_pager in the
        // content view.
        setContentView(R.layout.activity_pricing);
        ButterKnife.bind(this);
        context = this;
        initViews();
        GCNShopApp.getInstance().addActivity(this);
    }
}
