/*
 * Provides a fragment page that serves as a menu of six rows: goods, orders, add goods, clerks,
 * sales map and data statistics. onCreate keeps the host activity as context. onCreateView
 * inflates the layout, binds the rows and registers the fragment as each row's click listener.
 * onClick switches on the view id and starts the matching activity. Only the add-goods row passes
 * extras: a title and a web URL built from the signed-in user's shop data.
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
import com.garlanix.shop.ui.clerkmanage.ClerkManageActivity;
import com.garlanix.shop.ui.datastat.DataStatActivity;
import com.garlanix.shop.ui.goodsmanage.GoodsManageActivity;
import com.garlanix.shop.ui.ordermanage.OrderManageActivity;
import com.garlanix.shop.ui.salesmap.ManagerSalesMapActivity;
import com.garlanix.shop.ui.shopmanage.AddGoodsActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HomeManagerFirstFragment extends Fragment implements View.OnClickListener {

    private String tag = "HomeManagerFirstFragment";

    @Bind(R.id.rl_goods_manage)
    RelativeLayout rl_goods_manage;

    @Bind(R.id.rl_order_manage)
    RelativeLayout rl_order_manage;

    @Bind(R.id.rl_add_goods)
    RelativeLayout rl_add_goods;

    @Bind(R.id.rl_clerk_manage)
    RelativeLayout rl_clerk_manage;

    @Bind(R.id.rl_sales_map)
    RelativeLayout rl_sales_map;

    @Bind(R.id.rl_data_stat)
    RelativeLayout rl_data_stat;

    private Context context;

    /**
     * The type string goes into the arguments under "type", which the framework keeps when it
     * recreates the fragment.
     */
    public static HomeManagerFirstFragment newInstance(String type) {
        HomeManagerFirstFragment fragment = new HomeManagerFirstFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before onCreateView registers listeners, so onClick has a context to
        // start activities from.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_manager_first,
                container, false);

        // The rows are null until this bind, so the listener calls must stay after it.
        ButterKnife.bind(this, view);

        rl_goods_manage.setOnClickListener(this);
        rl_order_manage.setOnClickListener(this);
        rl_add_goods.setOnClickListener(this);
        rl_clerk_manage.setOnClickListener(this);
        rl_sales_map.setOnClickListener(this);
        rl_data_stat.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Any id not listed here is ignored.
        switch (v.getId()) {
            case R.id.rl_goods_manage:
                startActivity(new Intent(context, GoodsManageActivity.class));
                break;
            case R.id.rl_order_manage:
                startActivity(new Intent(context, OrderManageActivity.class));
                break;
            case R.id.rl_sales_map:
                startActivity(new Intent(context, ManagerSalesMapActivity.class));
                break;
            case R.id.rl_data_stat:
                startActivity(new Intent(context, DataStatActivity.class));
                break;
            case R.id.rl_add_goods:
                Intent intent = new Intent(context, AddGoodsActivity.class);
                // The title for the add-goods screen is passed under "title".
                intent.putExtra("title", "添加商品");

                // Fallback URL with no query parameters. It is used only if the encoding below
                // throws.
                String url = "http://m.shop.example/fic_web/upload_newAdd.html?";
                try {
                    // Only the shop name is URL-encoded as UTF-8, so "Tea House" becomes
                    // "Tea+House". The shop id and business id are appended unchanged, clear is
                    // always 11 and bizname is left empty.
                    url = "http://m.shop.example/fic_web/upload_newAdd.html?shopid=" + GCNShopApp.getmUserInfo().getShopId() +
                            "&shopName=" + URLEncoder.encode(GCNShopApp.getmUserInfo().getShopName(), "UTF-8") + "&&bizId=" +
                            GCNShopApp.getmUserInfo().getBusinessId() + "&clear=" + "11" + "&bizname=";
                } catch (UnsupportedEncodingException e) {
                    // On failure the stack trace is printed and the fallback URL is still sent.
                    e.printStackTrace();
                }

                // AddGoodsActivity receives the URL under "url".
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.rl_clerk_manage:
                startActivity(new Intent(context, ClerkManageActivity.class));
                break;
        }
    }

}
