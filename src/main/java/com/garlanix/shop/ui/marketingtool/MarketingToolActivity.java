/*
 * Menu screen with four tappable rows, each opening a list of one kind of marketing activity. The
 * activity listens to all four rows itself; onClick sends the coupon row to CouponListActivity and
 * the other three to ToolsListActivity, which reads the "titlename" extra as its title and the
 * "type" extra as the kind of tool to fetch.
 */
package com.garlanix.shop.ui.marketingtool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.base.BaseActivity;

/**
 * 活动分享
 */
public class MarketingToolActivity extends BaseActivity implements View.OnClickListener {

    private final String tag = this.getClass().getSimpleName();
    private Context context;

    @Bind(R.id.rl_coupon)
    RelativeLayout rl_coupon;

    @Bind(R.id.rl_scratch)
    RelativeLayout rl_scratch;

    @Bind(R.id.rl_egg_renzy)
    RelativeLayout rl_egg_renzy;

    @Bind(R.id.rl_lucky_wheel)
    RelativeLayout rl_lucky_wheel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing_tool);
        // Views must be bound before the listeners below are set, or the fields would still be
        // null.
        ButterKnife.bind(this);
        context = this;
        updateTitle("活动分享");
        manageTitleBar(true, 0, this);

        rl_coupon.setOnClickListener(this);
        rl_scratch.setOnClickListener(this);
        rl_egg_renzy.setOnClickListener(this);
        rl_lucky_wheel.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Any id that is not one of the four rows falls through to default and does nothing.
        switch (v.getId()) {
            case R.id.rl_coupon:
                // The coupon list takes no extras; it works out its own user id and title.
                intent = new Intent(context, CouponListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_scratch:
                intent = new Intent(context, ToolsListActivity.class);
                intent.putExtra("titlename", getResources().getString(R.string.tv_scratch));
                // The type string is handed unchanged to getMarketingTools in ToolsListActivity,
                // while the title comes from a string resource and so follows the device language.
                intent.putExtra("type", "stonefish_scratch");
                startActivity(intent);
                break;
            case R.id.rl_egg_renzy:
                intent = new Intent(context, ToolsListActivity.class);
                intent.putExtra("titlename", getResources().getString(R.string.tv_egg_renzy));
                intent.putExtra("type", "mon_egg");
                startActivity(intent);
                break;
            case R.id.rl_lucky_wheel:
                intent = new Intent(context, ToolsListActivity.class);
                intent.putExtra("titlename", getResources().getString(R.string.tv_lucky_wheel));
                intent.putExtra("type", "wdl_bigwheel");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
