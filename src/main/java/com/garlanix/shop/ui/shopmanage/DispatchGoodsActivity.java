/*
 * Hosts a two-tab screen whose tab strip is linked to a fragment pager. onCreate sets the layout,
 * binds tl_tabs and vp_pager, and then calls initViews, which builds the pager adapter over
 * fragmentList and attaches the tabs. The first tab gets a fragment carrying the intent's
 * templateId. The second gets a package fragment that reports its page position back through
 * onCountChanged, which rewrites the second tab's label. Binding must come before initViews,
 * because initViews uses both bound views.
 */
package com.garlanix.shop.ui.shopmanage;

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

public class DispatchGoodsActivity extends FragmentActivity implements DispatchGoodsPackageFragment.CountListener {


    @Bind(R.id.tl_tabs)
    TabLayout tl_tabs;
    @Bind(R.id.vp_pager)
    ViewPager vp_pager;

    private Context activityContext;
    private List<Fragment> fragmentList = new ArrayList<>();
    private ShopFragmentPagerAdapter pagerAdapter;

    private String templateId;


    void initViews() {

        // screen_title is looked up in the content view, so setContentView must already have run.
        setScreenTitle("我要配货");

        // This is null when the launching intent has no templateId extra; it is handed to the
        // first tab's fragment below.
        templateId = getIntent().getStringExtra("templateId");

        setupTitleBar(true, 0, this);

        // The adapter gets fragmentList while it is still empty; the two fragments are added to
        // that list afterwards.
        if (pagerAdapter == null)
            pagerAdapter = new ShopFragmentPagerAdapter(activityContext, getSupportFragmentManager(), fragmentList);

        vp_pager.setAdapter(pagerAdapter);
        // Keeps as many pages on each side of the current one as DELIVERY_TYPES has entries.
        vp_pager.setOffscreenPageLimit(OptionLists.DELIVERY_TYPES.length);
        tl_tabs.setupWithViewPager(vp_pager);

        DispatchGoodsFreedomFragment dispatchGoodsFreedomFragment = DispatchGoodsFreedomFragment.newInstance(OptionLists.DELIVERY_TYPES[0]);
        dispatchGoodsFreedomFragment.setTemplateId(templateId);
        // The order matters: index 0 holds the first delivery type and index 1 the second,
        // matching the tab that onCountChanged relabels.
        fragmentList.add(0, dispatchGoodsFreedomFragment);
        DispatchGoodsPackageFragment dispatchGoodsPackageFragment = DispatchGoodsPackageFragment.newInstance(OptionLists.DELIVERY_TYPES[1]);
        fragmentList.add(1, dispatchGoodsPackageFragment);
        // With the activity as listener, the package fragment can relabel the second tab as its
        // own inner pager moves.
        dispatchGoodsPackageFragment.setCountListener(this);


    }

    @Override
    public void onCountChanged(int index, int total) {
        // Example: index 2 and total 5 give DELIVERY_TYPES[1] followed by "(2/5)". getTabAt(1)
        // needs at least two tabs to exist.
        tl_tabs.getTabAt(1).setText(OptionLists.DELIVERY_TYPES[1] + "(" + index + "/" + total + ")");
    }




    public void setScreenTitle(String title) {
        ((TextView) findViewById(R.id.screen_title)).setText(title);
    }

    /**
     * The back area is found in the passed activity, so its layout must contain rl_back. The click
     * listener is set in every case, and isBack only chooses VISIBLE or GONE.
     */
    public void setupTitleBar(boolean isBack, int color, Activity context) {
        RelativeLayout comm_back_layout = ((RelativeLayout) context.findViewById(R.id.rl_back));
        comm_back_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DispatchGoodsActivity.this.onBackPressed();
            }
        });
        if(isBack){
            comm_back_layout.setVisibility(View.VISIBLE);
        }
        else
        {
            comm_back_layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pricing);

        // Binding comes before initViews, which reads tl_tabs and vp_pager.
        ButterKnife.bind(this);

        activityContext = this;
        initViews();

        GCNShopApp.getInstance().addActivity(this);
    }

}
