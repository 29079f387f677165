/*
 * Shows a seller's orders for one shop as seven status-filtered pages in a ViewPager with sliding
 * tabs. onCreate inflates the layout, binds the views and calls initViews, which sets up the title
 * bar, reads the shop passed in the intent and builds the pager. If a shop was passed, each of the
 * seven page fragments is told at once to load that shop's orders with its status code. Otherwise
 * a progress dialog is shown and the user's shop list is fetched and stored through GCNShopApp. A
 * message is then posted to the handler, which on code 20 shows the first shop's name and loads
 * all seven pages. Tapping the shop header opens the shop picker, and the right title button opens
 * order search.
 */
package com.garlanix.shop.ui.ordermanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.config.OptionLists;
import com.garlanix.shop.logic.callback.DataCallback;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.model.bean.RepResultListShopInfo;
import com.garlanix.shop.logic.model.bean.ReqShopParam;
import com.garlanix.shop.logic.model.bean.ShopInfo;
import com.garlanix.shop.logic.shop.ShopFactory;
import com.garlanix.shop.ui.shopmanage.BossSelectShopActivity;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖家订单列表页面
 */

public class BossOrderManageActivity extends FragmentActivity implements OnTabSelectListener {

    @Bind(R.id.btn_right)
    ImageButton btn_right;
    @Bind(R.id.rl_shop_info)
    RelativeLayout rl_shop_info;
    @Bind(R.id.tv_shop_name)
    TextView tv_shop_name;

    /**
     * Shop passed as the "item" extra; null makes initViewPager fetch the shop list itself.
     */
    private ShopInfo shopInfo;
    @Bind(R.id.tl_tabs)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.vp_pager)
    ViewPager vp_pager;
    /**
     * Pages in tab order; the adapter reads its count and items from this list, so index i is tab
     * i and title COUPON_STATUS_TITLES[i].
     */
    private List<Fragment> fragments = new ArrayList<>();
    private OrderPagerAdapter pagerAdapter;
    /**
     * Read from the "position" extra (default 0) only when a shop was passed, and only forwarded
     * to the shop picker.
     */
    private int position;
    private Context context;
    /**
     * shopInfoId is the id every loadOrders call uses; it comes from the passed shop or the first
     * fetched shop, and is set to null when the fetch returns no shops.
     */
    private String shopInfoId, shopName;

    /**
     * Each field is named after the status code it loads, not its page index: pages 0 to 6 load
     * statuses 0, 1, 5, 9, 2, 19 and 30.
     */
    private BossOrderFragment fragmentStatus0;
    private BossOrderFragment fragmentStatus1;
    private BossOrderFragment fragmentStatus5;
    private BossOrderFragment fragmentStatus9;
    private BossOrderFragment fragmentStatus2;
    private BossOrderFragment fragmentStatus19;
    private BossOrderFragment fragmentStatus30;

    /**
     * Must run once, after views are bound and context is set, because it reads the bound views
     * and may open a dialog with context.
     */
    private void initViewPager() {
        fragmentStatus0 = findOrCreateFragment(0);
        // The list starts empty, so each indexed add here simply appends in page order.
        fragments.add(0, fragmentStatus0);
        fragmentStatus1 = findOrCreateFragment(1);
        fragments.add(1, fragmentStatus1);
        fragmentStatus5 = findOrCreateFragment(2);
        fragments.add(2, fragmentStatus5);
        fragmentStatus9 = findOrCreateFragment(3);
        fragments.add(3, fragmentStatus9);
        fragmentStatus2 = findOrCreateFragment(4);
        fragments.add(4, fragmentStatus2);
        fragmentStatus19 = findOrCreateFragment(5);
        fragments.add(5, fragmentStatus19);
        fragmentStatus30 = findOrCreateFragment(6);
        fragments.add(6, fragmentStatus30);

        // With a shop available, orders load immediately; without one, loading waits for the shop
        // fetch and the handler.
        if (shopInfo != null) {
            tv_shop_name.setText(shopInfo.getSso_shopName());
            shopInfoId = shopInfo.getSso_shopInfoID();

            fragmentStatus0.loadOrders(shopInfoId, 0);
            fragmentStatus1.loadOrders(shopInfoId, 1);
            fragmentStatus5.loadOrders(shopInfoId, 5);
            fragmentStatus9.loadOrders(shopInfoId, 9);
            fragmentStatus2.loadOrders(shopInfoId, 2);
            fragmentStatus19.loadOrders(shopInfoId, 19);
            fragmentStatus30.loadOrders(shopInfoId, 30);
            position = getIntent().getIntExtra("position", 0);
        } else {
            // The dialog is stopped in both the failure and the success callback of loadShopInfo.
            MyProgressDialog.getDialogInstance(context, "加载中...");
            loadShopInfo();
        }

        // Created only after the fragments list is filled, since getCount and getItem read it.
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        vp_pager.setAdapter(pagerAdapter);
        // ViewPager keeps this many pages alive on each side of the current one, so with at least
        // as many titles as pages no page is destroyed when swiping.
        vp_pager.setOffscreenPageLimit(OptionLists.COUPON_STATUS_TITLES.length);
        slidingTabLayout.setViewPager(vp_pager);
        slidingTabLayout.setOnTabSelectListener(this);

        // Only onPageSelected acts: it moves the tab indicator to match a swiped page.
        vp_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                slidingTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager always starts on the first page; the position extra does not choose the page.
        vp_pager.setCurrentItem(0);
        vp_pager.setOffscreenPageLimit(OptionLists.COUPON_STATUS_TITLES.length);
    }

    /**
     * Returns the page fragment the system restored for this index, or a new one if none exists.
     */
    private BossOrderFragment findOrCreateFragment(int index) {
        // FragmentPagerAdapter adds its fragments under this tag, built from the pager id and the
        // item index. After recreation the manager restores them and the adapter reuses them
        // instead of calling getItem. The status fields must therefore point at the restored
        // instances, or loadOrders would reach fragments that are not shown.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.vp_pager + ":" + index);
        // A missing tag, or a fragment of another type, yields a fresh fragment.
        return restored instanceof BossOrderFragment ? (BossOrderFragment) restored : new BossOrderFragment();
    }

    /**
     * Called from onCreate after ButterKnife.bind and after context is set.
     */
    void initViews() {
        setTitleText("订单管理");
        initTitleBar(true, R.mipmap.icon_search, this);

        // The shop must be read before initViewPager, which branches on it.
        shopInfo = (ShopInfo) BossOrderManageActivity.this.getIntent().getSerializableExtra(
                "item");
        initViewPager();

        rl_shop_info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, BossSelectShopActivity.class);
                // The picker is started with startActivity, so nothing is returned to this
                // activity.
                intent.putExtra("position", position);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Serves pages straight from the fragments list.
     */
    private class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // The title array must hold at least as many entries as there are pages (seven), or
            // this index throws.
            return OptionLists.COUPON_STATUS_TITLES[position];
        }
    }

    /**
     * Nothing happens on tab selection or reselection.
     */
    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }

    // 设置标题
    public void setTitleText(String title) {
        // Looks up the title view in this activity's layout, so it works only after
        // setContentView.
        TextView titleTxt = (TextView) findViewById(R.id.screen_title);
        titleTxt.setText(title);
    }

    // 初始化标题控件
    public void initTitleBar(boolean leftVisiable, int rightIcon, Activity activity) {
        RelativeLayout rl_back = (RelativeLayout) activity.findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back row acts like the system back key.
                onBackPressed();
            }
        });
        if (leftVisiable) {
            rl_back.setVisibility(View.VISIBLE);
        } else {
            rl_back.setVisibility(View.GONE);
        }
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setBackgroundResource(rightIcon);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BossOrderSearchNewActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the current user's shop list with a second argument of 0. A failure posts message
     * 0, which shows a toast. A non-empty result records the first shop, posts message 20 and
     * stores every shop through GCNShopApp. An empty result stores an empty list and shows "no
     * shop" text at once.
     */
    void loadShopInfo() {//获取店铺信息
        ReqShopParam param = new ReqShopParam(GCNShopApp.mUserInfo.userID, 0);
        ShopFactory.getRepository().getShopList(param,
                new DataCallback<List<RepResultListShopInfo.DataEntity.ShopInfoB>, Integer>() {

                    @Override
                    public void onFailure(int code, String msg) {
                        MyProgressDialog.stopDialog();
                        // UI work goes through the handler, which was created with the looper of
                        // the thread that built this activity.
                        sendHandlerMessage(0);
                    }

                    @Override
                    public void onSuccess(List<RepResultListShopInfo.DataEntity.ShopInfoB> obj, Integer resultCode) {
                        MyProgressDialog.stopDialog();
                        if (obj.size() > 0) {
                            shopName = obj.get(0).getSso_shopName();
                            shopInfoId = obj.get(0).getSso_shopInfoID();
                            // shopName and shopInfoId are assigned before posting, so the handler
                            // reads the first shop's values when it runs.
                            sendHandlerMessage(20);
                            ArrayList<ShopInfo> list = new ArrayList<>();
                            for (int i = 0; i < obj.size(); i++) {
                                ShopInfo shopInfo = new ShopInfo();
                                RepResultListShopInfo.DataEntity.ShopInfoB shopInfoB = obj
                                        .get(i);
                                // String fields are copied only when non-empty; otherwise the new
                                // ShopInfo keeps its default.
                                if (!TextUtils.isEmpty(obj.get(i).sso_shopInfoID)) {
                                    shopInfo.sso_shopInfoID = obj.get(i).sso_shopInfoID;
                                }
                                if (!TextUtils.isEmpty(obj.get(i).sso_logo)) {
                                    shopInfo.sso_logo = obj.get(i).sso_logo;
                                }
                                if (!TextUtils.isEmpty(obj.get(i).sso_shopName)) {
                                    shopInfo.sso_shopName = obj.get(i).sso_shopName;
                                }
                                if (!TextUtils.isEmpty(obj.get(i).sso_name)) {
                                    shopInfo.sso_name = obj.get(i).sso_name;
                                }
                                if (!TextUtils.isEmpty(obj.get(i).sso_phone)) {
                                    shopInfo.sso_phone = obj.get(i).sso_phone;
                                }
                                // Prefixing "" gives a non-empty string for any value (null
                                // becomes "null"), so this check and the five that follow always
                                // pass and those six fields are always copied.
                                if (!TextUtils.isEmpty("" + obj.get(i).sales)) {
                                    shopInfo.sales = obj.get(i).sales;
                                }
                                if (!TextUtils.isEmpty("" + obj.get(i).inventory)) {
                                    shopInfo.inventory = obj.get(i).inventory;
                                }
                                if (!TextUtils.isEmpty("" + obj.get(i).salesTotal)) {
                                    shopInfo.salesTotal = obj.get(i).salesTotal;
                                }
                                if (!TextUtils.isEmpty("" + obj.get(i).getSso_background())) {
                                    shopInfo.sso_background = obj.get(i).sso_background;
                                }
                                if (!TextUtils.isEmpty("" + obj.get(i).getSso_userID())) {
                                    shopInfo.sso_userID = obj.get(i).sso_userID;
                                }
                                if (!TextUtils.isEmpty("" + obj.get(i).getSso_isStop())) {
                                    shopInfo.sso_isStop = obj.get(i).sso_isStop;
                                }
                                list.add(shopInfo);
                            }
                            // Stored after message 20 is posted; the handler's order loading does
                            // not depend on this list.
                            GCNShopApp.setShopInfoList(list);

                        } else {
                            GCNShopApp.setShopInfoList(new ArrayList<ShopInfo>());
                            tv_shop_name.setText("暂无店铺");
                            // With no shop there is no order loading, and shopInfoId stays null.
                            shopInfoId = null;
                        }

                    }
                });
    }

    /**
     * what 20 means shops were fetched; any other value, such as 0 from onFailure, shows a failure
     * toast.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 20) {
                tv_shop_name.setText(shopName);
                // Uses the same page-to-status mapping as initViewPager.
                fragmentStatus0.loadOrders(shopInfoId, 0);
                fragmentStatus1.loadOrders(shopInfoId, 1);
                fragmentStatus5.loadOrders(shopInfoId, 5);
                fragmentStatus9.loadOrders(shopInfoId, 9);
                fragmentStatus2.loadOrders(shopInfoId, 2);
                fragmentStatus19.loadOrders(shopInfoId, 19);
                fragmentStatus30.loadOrders(shopInfoId, 30);
            } else {
                zToast.showLong(context, "获取数据失败");
            }

            super.handleMessage(msg);
        }

    };

    void sendHandlerMessage(int what) {
        // Message.obtain takes a message from the global pool instead of allocating one.
        Message msg = Message.obtain();
        msg.what = what;
        handler.sendMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, which finds views in it.
        setContentView(R.layout.activity_boss_order_manage);
        ButterKnife.bind(this);
        // context must be set before initViews, because initViewPager may open the progress dialog
        // with it during that call.
        context = this;
        initViews();
        // Registers this activity with the application object after setup.
        GCNShopApp.getInstance().addActivity(this);
    }

}
