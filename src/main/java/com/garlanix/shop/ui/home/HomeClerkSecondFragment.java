/*
 * Shows a fragment page of three shortcut rows: sales rank, marketing tools and shop preview.
 * onCreate keeps the host activity and its ACache before onCreateView inflates the layout, binds
 * the rows and registers the fragment as their one click listener. onClick then switches on the
 * clicked view's id and starts the matching activity. The preview row combines the app-wide user
 * info with cached shop fields.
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
import com.garlanix.shop.logic.model.bean.ShopInfo;
import com.garlanix.shop.ui.marketingtool.MarketingToolActivity;
import com.garlanix.shop.ui.salesrank.SalesRankActivity;
import com.garlanix.shop.ui.shopmanage.ShopPreviewActivity;
import com.garlanix.shop.util.ACache;

public class HomeClerkSecondFragment extends Fragment implements View.OnClickListener {

    private String tag = "HomeClerkSecondFragment";
    @Bind(R.id.rl_sales_rank)
    RelativeLayout rl_sales_rank;

    @Bind(R.id.rl_marketing_tool)
    RelativeLayout rl_marketing_tool;

    @Bind(R.id.rl_shop_preview)
    RelativeLayout rl_shop_preview;

    private Context context;

    private ACache cache;

    /**
     * The type string goes into the arguments bundle under the key "type", which the framework
     * keeps when it recreates the fragment.
     */
    public static HomeClerkSecondFragment newInstance(String type) {
        HomeClerkSecondFragment fragment = new HomeClerkSecondFragment();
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
        // onCreate runs before onCreateView, so context and cache are set before any click can
        // reach onClick, which relies on both.
        context = getActivity();
        cache = ACache.get(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_clerk_second,
                container, false);
        // Binding must come before the setOnClickListener calls below, because the three row
        // fields are null until then.
        ButterKnife.bind(this, view);

        rl_sales_rank.setOnClickListener(this);
        rl_marketing_tool.setOnClickListener(this);
        rl_shop_preview.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the three registered row ids are matched; any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.rl_sales_rank:
                startActivity(new Intent(context, SalesRankActivity.class));
                break;
            case R.id.rl_marketing_tool:
                startActivity(new Intent(context, MarketingToolActivity.class));
                break;

            case R.id.rl_shop_preview:
                // The URL takes its shop id and user id from GCNShopApp.mUserInfo, so shopId 7 and
                // userID 42 give the query shopId=7&bizId=42. The ShopInfo below is read from the
                // ACache entries shopId, shopName and shopLogo, which is a separate store.
                String shopUrl = "http://m.shop.example/fic_web/index.html?shopId=" + GCNShopApp.mUserInfo.shopId +
                        "&bizId=" + GCNShopApp.mUserInfo.userID;
                ShopInfo currentItem = new ShopInfo(cache.getAsString("shopId"), cache.getAsString("shopName"), cache.getAsString("shopLogo"));

                // The receiving activity gets the ShopInfo under "shopItem" and the URL under
                // "shopUrl".
                Intent intent = new Intent(context, ShopPreviewActivity.class);
                intent.putExtra("shopItem", currentItem);
                intent.putExtra("shopUrl", shopUrl);
                startActivity(intent);
                break;
        }
    }

}
