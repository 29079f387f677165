/*
 * Hosts the company and personal application forms as two tabbed pages. onCreate sets the layout,
 * binds the views and calls initView. initView wires the pager and tabs, reads any earlier
 * application passed in the intent and adds the two form fragments. That earlier application is
 * kept in applyJoinInfo and handed to the company form through getApplyJoinInfo.
 */
package com.garlanix.shop.ui.applyjoin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.garlanix.shop.logic.model.bean.RespApplyJoin;
import com.garlanix.shop.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class ApplyJoinActivity extends FragmentActivity {
    @Bind(R.id.tl_tabs)
    TabLayout tl_tabs;
    @Bind(R.id.vp_pager)
    ViewPager vp_pager;
    @Bind(R.id.rl_apply_failer)
    RelativeLayout rl_apply_failer;
    @Bind(R.id.tv_failer_reason)
    TextView tv_failer_reason;


    private ApplyPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private Context context;
    private RespApplyJoin applyJoinInfo;

    public ApplyJoinActivity() {
        // The list exists from construction so the adapter created in initView receives it; the
        // fragments themselves are added later in initView.
        fragments = new ArrayList<>();

    }

    void initView() {
        setTitleText("入驻申请");
        setBackButton(true, 0, ApplyJoinActivity.this);


        if (pagerAdapter == null)
            pagerAdapter = new ApplyPagerAdapter(context, getSupportFragmentManager(), fragments);

        vp_pager.setAdapter(pagerAdapter);
        // Keeps as many offscreen pages as there are entry types; ENTRY_TYPES has at least two
        // entries, so both form pages stay alive when the user switches tabs.
        vp_pager.setOffscreenPageLimit(OptionLists.ENTRY_TYPES.length);
        tl_tabs.setupWithViewPager(vp_pager);

        // An earlier application arrives under the "respApplyJoin" extra. When it is present, a
        // personal one (type "个人入驻") opens the second page, and the failure banner shows the
        // reason for either type.
        applyJoinInfo = (RespApplyJoin) getIntent().getSerializableExtra("respApplyJoin");
        if (applyJoinInfo != null) {
            if ("个人入驻".equals(applyJoinInfo.getType())) {
                vp_pager.setCurrentItem(1);
            }
            rl_apply_failer.setVisibility(View.VISIBLE);
            tv_failer_reason.setText(applyJoinInfo.getReason());
        }
        // Page order matches ENTRY_TYPES: index 0 is the company form, index 1 the personal form.
        ApplyCompanyFragment applyCompanyFragment = ApplyCompanyFragment.newInstance(OptionLists.ENTRY_TYPES[0]);
        fragments.add(0, applyCompanyFragment);

        ApplyPersonalFragment applyPersonalFragment = ApplyPersonalFragment.newInstance(OptionLists.ENTRY_TYPES[1]);
        fragments.add(1, applyPersonalFragment);
        GCNShopApp.getInstance().addActivity(ApplyJoinActivity.this);
    }

    public void setTitleText(String text) {
        TextView titleView = (TextView) findViewById(R.id.screen_title);
        titleView.setText(text);
    }

    public void setBackButton(boolean setvisiable, final int buttonID, final Activity activity) {
        RelativeLayout rl_back = (RelativeLayout) activity.findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back area always opens LoginActivity and finishes this screen.
                Intent intent = new Intent(ApplyJoinActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        if (setvisiable) {
            rl_back.setVisibility(View.VISIBLE);
        } else {
            rl_back.setVisibility(View.GONE);
        }
    }

    public RespApplyJoin getApplyJoinInfo() {
        // Returns null when no earlier application came with the intent;
        // ApplyCompanyFragment.initData relies on that to leave its form empty.
        if (applyJoinInfo != null) {
            return applyJoinInfo;
        } else {
            return null;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_join);
        // The layout must be set and bound before initView, which uses the bound pager and tabs.
        ButterKnife.bind(this);
        context = this;
        initView();
    }

}
