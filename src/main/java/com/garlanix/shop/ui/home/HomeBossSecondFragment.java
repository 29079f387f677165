/*
 * Shows the second page of the boss home screen: six menu rows that each open another screen.
 * onCreate stores the host activity as the Context for Intents. onCreateView inflates the layout,
 * binds the rows through ButterKnife and registers the fragment itself as their click listener.
 * onClick maps the clicked view's id to the activity to start. The business-union row also passes
 * a web address built from the logged-in user's businessId.
 */
package com.garlanix.shop.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.ui.businessunion.BusinessUnionActivity;
import com.garlanix.shop.ui.goldproducemoney.GoldProduceMoneyActivity;
import com.garlanix.shop.ui.marketingtool.MarketingToolActivity;
import com.garlanix.shop.ui.membermanage.BossMenmberManageActivity;
import com.garlanix.shop.ui.salesbonus.BossSalesBounsActivity;
import com.garlanix.shop.ui.salesrank.SalesRankActivity;

public class HomeBossSecondFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.rl_boss_menmber_manage)
    RelativeLayout rl_boss_menmber_manage;
    @Bind(R.id.rl_sales_rank)
    RelativeLayout rl_sales_rank;
    @Bind(R.id.rl_sales_bonus)
    RelativeLayout rl_sales_bonus;
    @Bind(R.id.rl_marketing_tool)
    RelativeLayout rl_marketing_tool;
    @Bind(R.id.rl_bus_union)
    RelativeLayout rl_bus_union;
    @Bind(R.id.rl_gold_produce_money)
    RelativeLayout rl_gold_produce_money;
    /**
     * Set in onCreate, which runs before onCreateView, so it is in place by the time any row can
     * be clicked and used as an Intent context.
     */
    private Context activity;
    private String tag = HomeBossSecondFragment.class.getSimpleName();

    public HomeBossSecondFragment() {
    }

    /**
     * @param param1 Parameter 1.
     * @return A new instance of fragment HomeBossSecondFragment.
     */
    public static HomeBossSecondFragment newInstance(String param1) {
        // Stores param1 under the key "type" in the arguments bundle, so the value is restored
        // with the fragment through getArguments.
        HomeBossSecondFragment fragment = new HomeBossSecondFragment();
        Bundle args = new Bundle();
        args.putString("type", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_boss_menmber_manage:
                startActivity(new Intent(activity, BossMenmberManageActivity.class));
                break;
            case R.id.rl_sales_rank:
                startActivity(new Intent(activity, SalesRankActivity.class));
                break;
            case R.id.rl_sales_bonus:
                startActivity(new Intent(activity, BossSalesBounsActivity.class));
                break;
            case R.id.rl_marketing_tool:
                startActivity(new Intent(activity, MarketingToolActivity.class));
                break;
            case R.id.rl_bus_union:
                // The user's businessId is appended as the companyId query value. The finished
                // address reaches BusinessUnionActivity as the "shopUrl" extra.
                String uniUrl = "http://m.o2o.shop.example/fic_web/bylm-index.html?companyId=" + GCNShopApp.mUserInfo.businessId;
                Intent intent = new Intent(activity,BusinessUnionActivity.class);
                intent.putExtra("shopUrl",uniUrl);
                startActivity(intent);
                break;
            case R.id.rl_gold_produce_money:
                startActivity(new Intent(activity, GoldProduceMoneyActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_home_boss_second, container, false);
        // Binding has to come before the setOnClickListener calls below, because those fields stay
        // null until ButterKnife assigns them from rootView.
        ButterKnife.bind(this, rootView);

        rl_boss_menmber_manage.setOnClickListener(this);
        rl_sales_rank.setOnClickListener(this);
        rl_sales_bonus.setOnClickListener(this);
        rl_marketing_tool.setOnClickListener(this);
        rl_bus_union.setOnClickListener(this);
        rl_gold_produce_money.setOnClickListener(this);

        return rootView;
    }

}
