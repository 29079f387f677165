/*
 * Shows the manager's business-management page as six tappable rows and opens a different screen
 * for each one. onCreate keeps the host activity as the Context for Intents. onCreateView inflates
 * the layout, binds the rows through ButterKnife, opens the ACache and registers the fragment as
 * their click listener, and onClick then starts the matching activity. Two rows pass page
 * addresses built from the logged-in user held in GCNShopApp.mUserInfo, and the shop row also
 * passes shop details read from the cache.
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
import com.garlanix.shop.ui.businessunion.BusinessUnionActivity;
import com.garlanix.shop.ui.marketingtool.MarketingToolActivity;
import com.garlanix.shop.ui.membermanage.ManagerClerkMenmberManageActivity;
import com.garlanix.shop.ui.salesbonus.ManagerSalesBounsActivity;
import com.garlanix.shop.ui.salesrank.SalesRankActivity;
import com.garlanix.shop.ui.shopmanage.ShopPreviewActivity;
import com.garlanix.shop.util.ACache;
import com.garlanix.shop.util.zLog;

/**
 * <p/>
 * 业务管理 管理员
 */
public class HomeManagerSecondFragment extends Fragment implements View.OnClickListener {
    private String tag = "HomeManagerSecondFragment";
    /**
     * Host activity captured in onCreate; it is null until then and serves as the Context for
     * every Intent built in onClick.
     */
    private Context activity;

    @Bind(R.id.rl_sales_rank) RelativeLayout rl_sales_rank;
    @Bind(R.id.rl_sales_bonus) RelativeLayout rl_sales_bonus;
    @Bind(R.id.rl_marketing_tool) RelativeLayout rl_marketing_tool;
    @Bind(R.id.rl_shop_preview) RelativeLayout rl_shop_preview;
    @Bind(R.id.rl_bus_union) RelativeLayout rl_bus_union;
    @Bind(R.id.rl_menmber_manage) RelativeLayout rl_menmber_manage;
    /**
     * Opened in onCreateView; onClick reads the shopId, shopName and shopLogo entries from it when
     * the shop preview row is tapped.
     */
    private ACache cache;

    /**
     * 获取当前页面的实例
     *
     * @param type 传递参数
     * @return 当前页面的实例
     */
    public static HomeManagerSecondFragment newInstance(String type) {

        HomeManagerSecondFragment fragment = new HomeManagerSecondFragment();

        // The type value goes into the fragment's arguments under the key "type", which the
        // framework keeps when it re-creates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped row; any id other than the six bound rows does
        // nothing.
        switch (v.getId()) {
            case R.id.rl_sales_rank:// 销售业绩
                startActivity(new Intent(activity, SalesRankActivity.class));
                break;
            case R.id.rl_sales_bonus:
                startActivity(new Intent(activity, ManagerSalesBounsActivity.class));
                break;
            case R.id.rl_marketing_tool://营销工具
                startActivity(new Intent(activity, MarketingToolActivity.class));
                break;
            case R.id.rl_shop_preview: {//店铺管理
                // The preview address is assembled at click time from the current user's shopId
                // and userID, so it uses whoever is logged in at that moment.
                String shopUrl = "http://m.shop.example/fic_web/index.html?shopId=" + GCNShopApp.mUserInfo.shopId + "&bizId=" + GCNShopApp.mUserInfo.userID;
                // Shop details come from the cache entries shopId, shopName and shopLogo and are
                // sent as the extra "shopItem", next to the address under "shopUrl".
                ShopInfo shopInfoItem = new ShopInfo(cache.getAsString("shopId"), cache.getAsString("shopName"),
                        cache.getAsString("shopLogo"));
                Intent intent = new Intent(activity, ShopPreviewActivity.class);
                intent.putExtra("shopItem", shopInfoItem);
                intent.putExtra("shopUrl", shopUrl);
                startActivity(intent);
                break;
            }
            case R.id.rl_bus_union: { //商业联盟
                // The alliance page is keyed by the user's businessId and is handed over under the
                // same "shopUrl" extra name that the preview uses.
                String url = "http://m.shop.example/fic_web/bylm-index.html?companyId=" + GCNShopApp.mUserInfo.businessId;
                Intent intent = new Intent(activity, BusinessUnionActivity.class);
                intent.putExtra("shopUrl", url);
                // The built address is written to the log at error level before the activity
                // starts.
                zLog.e(tag, url);
                startActivity(intent);
                break;
            }
            case R.id.rl_menmber_manage://人员管理
                startActivity(new Intent(activity, ManagerClerkMenmberManageActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before any view exists, so the field is set by the time onCreateView and onClick
        // use it.
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_manager_second, container, false);
        // Binding must come before the setOnClickListener calls below, because binding is what
        // assigns the row fields they dereference.
        ButterKnife.bind(this, view);
        // The cache is obtained here rather than in onCreate, so it is fetched again each time the
        // view is re-created.
        cache = ACache.get(activity);
        rl_sales_rank.setOnClickListener(this);
        rl_sales_bonus.setOnClickListener(this);
        rl_marketing_tool.setOnClickListener(this);
        rl_shop_preview.setOnClickListener(this);
        rl_bus_union.setOnClickListener(this);
        rl_menmber_manage.setOnClickListener(this);
        return view;
    }
}
