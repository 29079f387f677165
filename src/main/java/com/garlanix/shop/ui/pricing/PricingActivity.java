/*
 * Hosts the pricing system screen: a title bar with a back button above tabs backed by a view
 * pager of two fragments, the gold price trend and the pricing introduction. onCreate sets the
 * layout, binds the views and builds the pager, then registers the activity with the app object.
 * The two fragments receive their type arguments from OptionLists.GOLD_PRICE_TABS entries 0 and 1.
 */
package com.garlanix.shop.ui.pricing;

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

/**
 * 点价系统：activity界面
 */

public class PricingActivity extends FragmentActivity {
    @Bind(R.id.tl_tabs)
    TabLayout tl_tabs;

    @Bind(R.id.vp_pager)
    ViewPager vp_pager;

    private PricingPagerAdapter adapter;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pricing);

        ButterKnife.bind(this);

        context = this;


        setupPager();

        GCNShopApp.getInstance().addActivity(this);
    }

    void setupPager() {

        setScreenTitle("点价系统");
        configureBackButton(true, 0, PricingActivity.this);

        getIntent();

        // The adapter is created only once, so a repeated setupPager call reuses it.
        if (adapter == null) {
            adapter = new PricingPagerAdapter(context, getSupportFragmentManager(), fragments);
        }
        vp_pager.setAdapter(adapter);
        // The offscreen limit equals the tab count, so with two tabs both pages stay alive and
        // switching tabs does not re-create the trend fragment or repeat its request.
        vp_pager.setOffscreenPageLimit(OptionLists.GOLD_PRICE_TABS.length);
        tl_tabs.setupWithViewPager(vp_pager);

        GoldPriceTrendFragment tabFragment = GoldPriceTrendFragment.newInstance(OptionLists.GOLD_PRICE_TABS[0]);
        // Explicit indices set the page order: the trend page first, the introduction second.
        fragments.add(0, tabFragment);

        PricingIntroduceFragment pricingIntroduceFragment = PricingIntroduceFragment.newInstance(OptionLists.GOLD_PRICE_TABS[1]);
        fragments.add(1, pricingIntroduceFragment);
    }

    public void setScreenTitle(String p_title) {
        // Must run after setContentView, since the title view is looked up in the current layout.
        TextView screen_title = (TextView) findViewById(R.id.screen_title);
        screen_title.setText(p_title);
    }

    /**
     * The back row is looked up in p_activity's layout, but its click always calls this activity's
     * onBackPressed; the flag only switches the row between VISIBLE and GONE.
     */
    public void configureBackButton(boolean p_shown_back_button, int p_back_button_label_id, Activity p_activity) {
        RelativeLayout back_button_layout = (RelativeLayout) p_activity.findViewById(R.id.rl_back);
        back_button_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p_v) {
                onBackPressed();
            }
        });

        if (p_shown_back_button) {
            back_button_layout.setVisibility(View.VISIBLE);
        } else {
            back_button_layout.setVisibility(View.GONE);
        }
    }

}
