/*
 * Shows the logged-in user's distribution summary and sends taps on four rows to detail screens.
 * onCreate binds the views, then starts two independent requests through DistLogic's data source,
 * keyed by the user, shop and business ids in GCNShopApp.mUserInfo. Their callbacks fill the
 * labels and keep commissionSum and memberCount, which onClick later passes on as extras. A screen
 * opened before a request returns, or after it fails, gets null for the sum and 0 for the count.
 */
package com.garlanix.shop.ui.distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.logic.dist.DistLogic;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.model.bean.DistHomeData;
import com.garlanix.shop.logic.model.bean.ReqDist;
import com.garlanix.shop.ui.ordermanage.DistOrderActivity;
import com.garlanix.shop.util.ACache;
import com.garlanix.shop.util.Util;

public class DistributionHomeActivity extends BaseActivity implements View.OnClickListener {

    private Context context;

    private ACache cache;

    @Bind(R.id.rl_dist_order)
    RelativeLayout rl_dist_order;
    @Bind(R.id.rl_dist_commission)
    RelativeLayout rl_dist_commission;
    @Bind(R.id.rl_dist_downline)
    RelativeLayout rl_dist_downline;
    @Bind(R.id.rl_dist_menmbers)
    RelativeLayout rl_dist_menmbers;

    @Bind(R.id.tv_avaliable)
    TextView tv_avaliable;
    @Bind(R.id.tv_com_draw)
    TextView tv_com_draw;
    @Bind(R.id.tv_dist_sum)
    TextView tv_dist_sum;
    @Bind(R.id.tv_dist_menmbers_num)
    TextView tv_dist_menmbers_num;

    /**
     * Formatted commission total, forwarded as the "sum" extra; MyDistCommissionActivity only
     * shows it when it is non-null.
     */
    private String commissionSum;

    /**
     * Distributor count from loadMemberCount, forwarded as the "num" extra; it stays 0 until that
     * request succeeds.
     */
    private int memberCount;


    void loadHomeData() {
        DistLogic.getDataSource().getHomeStatistics(context, GCNShopApp.mUserInfo.userID, GCNShopApp.mUserInfo.shopId, new ResultCallback() {

            // Helper called from onSuccess, not a callback override; each of the three totals is
            // written only when the server sent it, so a missing field leaves its label with the
            // layout's text.
            public void onHomeData(DistHomeData homeData) {
                if (homeData.canTotal != null) {
                    // canTotal becomes a Double by way of its string form, while the other two
                    // totals go through doubleValue().
                    tv_avaliable.setText(Util.DoubleTwoDecimal(Double.valueOf(homeData.canTotal + "")));
                }
                if (homeData.alreadyTotal != null) {
                    tv_com_draw.setText(Util.DoubleTwoDecimal(Double.valueOf(homeData.alreadyTotal.doubleValue())) + "元");
                }
                if (homeData.commissionTotal != null) {
                    commissionSum = Util.DoubleTwoDecimal(homeData.commissionTotal.doubleValue());
                    tv_dist_sum.setText(commissionSum + "元");
                }
            }

            @Override
            public void onSuccess(Object o) {
                onHomeData((DistHomeData) o);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });

    }

    void loadMemberCount() {

        ReqDist reqDist = new ReqDist(GCNShopApp.mUserInfo.userID, GCNShopApp.mUserInfo.shopId, GCNShopApp.mUserInfo.businessId);
        DistLogic.getDataSource().countDistributors(context, reqDist, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                onMemberCount((Integer) o);
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            public void onMemberCount(Integer count) {
                // For a count of 5 the label reads "5人".
                tv_dist_menmbers_num.setText(count + "人");
                memberCount = count;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_dist_order:
                startActivity(new Intent(context, DistOrderActivity.class));
                break;
            case R.id.rl_dist_commission:
                Intent intent = new Intent(context, MyDistCommissionActivity.class);
                intent.putExtra("sum", commissionSum);
                startActivity(intent);
                break;
            case R.id.rl_dist_downline:
                startActivity(new Intent(context, GrowthDownLineActivity.class));
                break;
            case R.id.rl_dist_menmbers:
                Intent intent1 = new Intent(context, MyDistMenmbersActivity.class);
                intent1.putExtra("num", memberCount);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and bind before the loads and listener
        // setup, since both use the bound fields.
        setContentView(R.layout.activity_my_distribution);
        context = this;
        ButterKnife.bind(this);
        manageTitleBar(true, 0, this);
        updateTitle("我的分销");
        cache = ACache.get(context);

        loadHomeData();
        loadMemberCount();

        // All four rows share this activity's onClick, which tells them apart by view id.
        rl_dist_order.setOnClickListener(this);
        rl_dist_commission.setOnClickListener(this);
        rl_dist_downline.setOnClickListener(this);
        rl_dist_menmbers.setOnClickListener(this);

    }

}
