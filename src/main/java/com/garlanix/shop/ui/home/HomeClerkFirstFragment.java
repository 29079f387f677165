/*
 * Shows the first page of the clerk home pager: six menu rows that open the goods, orders, data
 * statistics, sales map, sales bonus and member management screens. onCreate keeps the host
 * activity as the Intent context. onCreateView inflates the layout, binds the rows and makes the
 * fragment their click listener. onClick starts the activity that matches the clicked id.
 * HomeClerkActivity creates this fragment through newInstance, passing the first options entry as
 * its "type" argument.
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
import com.garlanix.shop.ui.membermanage.ManagerClerkMenmberManageActivity;
import com.garlanix.shop.ui.ordermanage.OrderManageActivity;
import com.garlanix.shop.ui.salesbonus.ClerkSalesBounsActivity;
import com.garlanix.shop.ui.salesmap.ClerkSalesMapActivity;

public class HomeClerkFirstFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.rl_goods_manage)
    RelativeLayout rl_goods_manage;
    @Bind(R.id.rl_order_manage)
    RelativeLayout rl_order_manage;
    @Bind(R.id.rl_data_stat)
    RelativeLayout rl_data_stat;
    @Bind(R.id.rl_sales_map)
    RelativeLayout rl_sales_map;
    @Bind(R.id.rl_menmber_manage)
    RelativeLayout rl_menmber_manage;
    /**
     * Can be left null by the binder, because this row is looked up as optional rather than
     * required.
     */
    @Nullable
    @Bind(R.id.rl_sales_bonus)
    RelativeLayout rl_sales_bonus;
    private Context activity;
    private String tag = HomeClerkFirstFragment.class.getSimpleName();

    public HomeClerkFirstFragment() {
    }

    /**
     * @param param1 Parameter 1.
     * @return A new instance of fragment HomeClerkFirstFragment.
     */
    public static HomeClerkFirstFragment newInstance(String param1) {
        // The argument goes into the Bundle under "type", so it is restored with the fragment. The
        // framework uses the public no-argument constructor when it re-creates the fragment.
        HomeClerkFirstFragment fragment = new HomeClerkFirstFragment();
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
        // Each case starts its activity with the host activity stored in onCreate as the context;
        // any other id falls to default and is ignored.
        switch (v.getId()) {
            case R.id.rl_goods_manage:
                startActivity(new Intent(activity, GoodsManageActivity.class));
                break;
            case R.id.rl_order_manage:
                startActivity(new Intent(activity, OrderManageActivity.class));
                break;
            case R.id.rl_sales_map:
                startActivity(new Intent(activity, ClerkSalesMapActivity.class));
                break;
            case R.id.rl_data_stat:
                startActivity(new Intent(activity, DataStatActivity.class));
                break;
            case R.id.rl_sales_bonus:
                startActivity(new Intent(activity, ClerkSalesBounsActivity.class));
                break;
            case R.id.rl_menmber_manage:
                startActivity(new Intent(activity, ManagerClerkMenmberManageActivity.class));
                break;
            default:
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
        View rootView = inflater.inflate(R.layout.fragment_home_clerk_first, container, false);
        // The six setOnClickListener calls below depend on this binding having filled the fields
        // from rootView.
        ButterKnife.bind(this, rootView);

        rl_goods_manage.setOnClickListener(this);
        rl_order_manage.setOnClickListener(this);
        rl_data_stat.setOnClickListener(this);
        rl_sales_map.setOnClickListener(this);
        rl_menmber_manage.setOnClickListener(this);
        rl_sales_bonus.setOnClickListener(this);

        return rootView;
    }

}
