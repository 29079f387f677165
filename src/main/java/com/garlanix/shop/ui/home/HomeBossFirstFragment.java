/*
 * First page of the home screen: six tiles, each of which opens a management screen. newInstance
 * builds the fragment and saves its option string under "type" in the arguments. onCreate keeps
 * the host activity as the context, and onCreateView inflates the layout, binds the tiles and
 * makes this fragment their click listener. onClick then starts the activity that belongs to the
 * tapped tile.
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
import com.garlanix.shop.ui.datastat.DataStatActivity;
import com.garlanix.shop.ui.goodsmanage.GoodsManageActivity;
import com.garlanix.shop.ui.ordermanage.BossOrderManageActivity;
import com.garlanix.shop.ui.pricing.PricingActivity;
import com.garlanix.shop.ui.salesmap.BossSalesMapActivity;
import com.garlanix.shop.ui.shopmanage.ShopMangeActivity;

public class HomeBossFirstFragment extends Fragment implements View.OnClickListener {
    private String TAG = HomeBossFirstFragment.class.getSimpleName();

    private Context context;

    @Bind(R.id.rl_shop_manage) RelativeLayout rl_shop_manage;
    @Bind(R.id.rl_goods_manage) RelativeLayout rl_goods_manage;
    @Bind(R.id.rl_order_manage) RelativeLayout rl_order_manage;
    @Bind(R.id.rl_sales_map) RelativeLayout rl_sales_map;
    @Bind(R.id.rl_data_stat) RelativeLayout rl_data_stat;
    @Bind(R.id.rl_pricing) RelativeLayout rl_pricing;

    /**
     * Arguments set through setArguments are kept by the framework when the fragment is recreated,
     * which constructor parameters would not be.
     */
    public static HomeBossFirstFragment newInstance(String content){
        HomeBossFirstFragment fragment = new HomeBossFirstFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Each tile id maps to one activity; any other id does nothing.
        switch (view.getId()){
            case R.id.rl_shop_manage:
                startActivity(new Intent(context, ShopMangeActivity.class));
                break;
            case R.id.rl_goods_manage:
                startActivity(new Intent(context, GoodsManageActivity.class));
                break;
            case R.id.rl_order_manage:
                startActivity(new Intent(context, BossOrderManageActivity.class));
                break;
            case R.id.rl_sales_map:
                startActivity(new Intent(context, BossSalesMapActivity.class));
                break;
            case R.id.rl_data_stat:
                startActivity(new Intent(context, DataStatActivity.class));
                break;
            case R.id.rl_pricing:
                startActivity(new Intent(context, PricingActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the context is set before the tiles get their
        // listeners and can be clicked.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_home_boss_first, container, false);

        // Binding must follow inflation, since the tiles are looked up inside rootView.
        ButterKnife.bind(this, rootView);

        rl_shop_manage.setOnClickListener(this);
        rl_goods_manage.setOnClickListener(this);
        rl_order_manage.setOnClickListener(this);
        rl_sales_map.setOnClickListener(this);
        rl_data_stat.setOnClickListener(this);
        rl_pricing.setOnClickListener(this);

        return rootView;
    }
}
