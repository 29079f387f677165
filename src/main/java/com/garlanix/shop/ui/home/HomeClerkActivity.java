/*
 * Runs the clerk home screen: a header with today's, monthly and total sales, a shop row, a
 * settings button, an animated wave view, and a ViewPager holding HomeClerkFirstFragment and
 * HomeClerkSecondFragment with a row of indicator dots. onCreate sets the layout, binds views,
 * stores the context and requests the sales figures. It then builds the pager, dots and shop
 * header in initViews before attaching click listeners and asking for storage permission. The wave
 * animation follows onResume and onStop, and permission results are forwarded to
 * HomeClerkPermissionHelper.
 */
package com.garlanix.shop.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.app.UpdateManager;
import com.garlanix.shop.config.OptionLists;
import com.garlanix.shop.logic.customview.CircleImageView;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.customview.WaveView;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.shop.ShopFactory;
import com.garlanix.shop.logic.model.bean.ShopInfo;
import com.garlanix.shop.logic.model.bean.ShopSalesInfo;
import com.garlanix.shop.ui.datastat.DataStatActivity;
import com.garlanix.shop.ui.login.LoginActivity;
import com.garlanix.shop.ui.personal_set.PersonalSetActivity;
import com.garlanix.shop.ui.shopmanage.ShopPreviewActivity;
import com.garlanix.shop.util.ACache;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zLog;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.List;

public class HomeClerkActivity extends FragmentActivity implements View.OnClickListener {

    private String tag = HomeClerkActivity.class.getSimpleName();
    private Context context;
    private int defaultValue = 1;

    /**
     * Must run after ButterKnife.bind and after context is set, because it reads bound views and
     * passes context to ACache.get. The cache it opens is kept in the cache field for later use in
     * onClick.
     */
    void initViews() {

        this.cache = ACache.get(this.context);
        this.waveController = new WaveViewAnimator(this.waveView);
        this.waveView.setShapeType(WaveView.ShapeType.SQUARE);

        // 店铺
        this.rl_shop.setOnClickListener(this);

        // The shop name and logo come only from the ACache entries "shopName" and "shopLogo". When
        // an entry is absent, the view keeps its layout default. The logo key is appended to a
        // fixed file address and loaded with the app's shared imageLoader.
        if (cache.getAsString("shopName") != null) {
            this.tv_shop_name.setText(cache.getAsString("shopName"));
        }
        if (cache.getAsString("shopLogo") != null) {
            GCNShopApp.imageLoader.displayImage("http://msfile.shop.example/file/" + cache.getAsString("shopLogo"), this.ci_shop_logo);
        }

        // 首页模块
        if (this.pagerAdapter == null) {
            this.pagerAdapter = new ClerkTabPagerAdapter(this.context, getSupportFragmentManager(), this.fragments);
        }
        // The fragments list is handed to the adapter here and only filled below. The offscreen
        // limit equals the option count, so the pager keeps that many neighbouring pages alive
        // instead of destroying them.
        this.vp_pager.setAdapter(this.pagerAdapter);
        // 设置 ViewPager 缓存数量
        this.vp_pager.setOffscreenPageLimit(OptionLists.FIRST_SECOND_OPTIONS_ALT.length);
        this.vp_pager.addOnPageChangeListener(new PointPageChangeListener());

        // The options array is indexed at 0 and 1, so it must hold at least two entries. Each
        // fragment goes into a fixed slot of the fragments list.
        this.firstFragment = HomeClerkFirstFragment.newInstance(OptionLists.FIRST_SECOND_OPTIONS_ALT[0]);
        this.fragments.add(0, this.firstFragment);

        this.secondFragment = HomeClerkSecondFragment.newInstance(OptionLists.FIRST_SECOND_OPTIONS_ALT[1]);
        this.fragments.add(1, this.secondFragment);

        // 圆点
        for (int i = 0; i < OptionLists.FIRST_SECOND_OPTIONS_ALT.length; i++) {
            View view = new View(this.context);
            // 设置指示器的样式
            view.setBackgroundResource(R.drawable.point_background);
            // LinearLayout.LayoutParams takes pixels, so each dot is 14 by 14 px with a 10 px left
            // margin regardless of screen density. Each dot starts disabled to show the unselected
            // state.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(14, 14);
            layoutParams.leftMargin = 10;
            view.setLayoutParams(layoutParams);
            // 设置指示器默认为不可用, 初始化 item 0
            view.setEnabled(false);
            this.ll_point_group.addView(view);
        }
        // Lights the first dot to match currentPage 0. Child 0 exists because the options array
        // has at least two entries.
        this.ll_point_group.getChildAt(0).setEnabled(true);
    }


    /**
     * Requests sales figures for the logged-in user's userID and userType (sent as a string). It
     * does nothing, not even show a dialog, when GCNShopApp.mUserInfo is null. The progress dialog
     * stays up until either callback stops it. On failure, a non-empty message is shown as a long
     * toast and the sales views keep their old text.
     */
    void loadSalesData() {
        if (GCNShopApp.mUserInfo != null) {
            MyProgressDialog.getDialogInstance(context, "加载中...");
            ShopFactory.getRepository().getShopSales(
                    GCNShopApp.mUserInfo.userID,
                    String.valueOf(GCNShopApp.mUserInfo.userType),
                    new ResultCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            // The result is cast to ShopSalesInfo. showSalesInfo writes
                            // monthVolume, sales and salesTotal, each formatted by
                            // Util.formatMoneyShow, into the month, today and total text views.
                            showSalesInfo((ShopSalesInfo) data);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            MyProgressDialog.stopDialog();
                            if (!TextUtils.isEmpty(msg)) {
                                zToast.showLong(context, msg);
                            }
                        }

                        public void showSalesInfo(ShopSalesInfo info) {
                            MyProgressDialog.stopDialog();
                            tv_month_sale.setText(Util.formatMoneyShow(info.getMonthVolume()));
                            tv_today_sale.setText(Util.formatMoneyShow(info.getSales()));
                            tv_sum_sale.setText(Util.formatMoneyShow(info.getSalesTotal()));
                        }
                    });
        }
    }

    void checkAppUpdate() {
        checkUpdate3();
    }

    /**
     * Shows a long toast, opens LoginActivity and finishes this activity, so it is removed from
     * the back stack.
     */
    void forceLogout() {
        zToast.showLong(this.context, "已拒绝访问sd卡权限将退出登录");
        startActivity(new Intent(this, LoginActivity.class));
        this.finish();
    }

    void emptyHook(){ }

    private ACache cache;
    private WaveViewAnimator waveController;
    private LayoutInflater inflater;
    private ClerkTabPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private HomeClerkFirstFragment firstFragment;
    private HomeClerkSecondFragment secondFragment;
    @Bind(R.id.home_up)
    RelativeLayout home_up;
    @Bind(R.id.tv_today_sale)
    TextView tv_today_sale;
    @Bind(R.id.tv_sum_sale)
    TextView tv_sum_sale;
    @Bind(R.id.tv_month_sale)
    TextView tv_month_sale;
    @Bind(R.id.rl_shop)
    RelativeLayout rl_shop;
    @Bind(R.id.ci_shop_logo)
    CircleImageView ci_shop_logo;
    @Bind(R.id.tv_shop_name)
    TextView tv_shop_name;
    @Bind(R.id.ib_personal_set)
    ImageButton ib_personal_set;
    @Bind(R.id.waveview)
    WaveView waveView;
    @Bind(R.id.vp_pager)
    ViewPager vp_pager;
    @Bind(R.id.ll_point_group)
    LinearLayout ll_point_group;
    // 当前页
    private int currentPage = 0;

    /**
     * Creates a fresh UpdateManager for each check; checkAppUpdate only forwards here.
     */
    void checkUpdate3() {
        new UpdateManager(this.context).checkUpdate();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // rl_shop is registered as a click source in initViews, while home_up and ib_personal_set
        // are registered in onCreate after initViews.
        switch (v.getId()) {
            case R.id.rl_shop:
                // Does nothing when no user info is loaded. shopId comes from user info here,
                // while ShopInfo below uses the cached shopId.
                if (GCNShopApp.mUserInfo == null) {
                    break;
                }
                // The ShopInfo extra takes its id, name and logo from the cache, and each is null
                // when that key was never stored. ShopPreviewActivity receives it as "shopItem"
                // together with the address as "shopUrl".
                String url = "http://m.o2o.shop.example/fic_web/index.html?shopId=" + GCNShopApp.mUserInfo.shopId + "&bizId=" + GCNShopApp.mUserInfo.userID;
                ShopInfo shopInfo = new ShopInfo(this.cache.getAsString("shopId"), this.cache.getAsString("shopName"), this.cache.getAsString("shopLogo"));
                zLog.e(tag, this.cache.getAsString("shopId"));
                zLog.e(tag, this.cache.getAsString("shopName"));
                zLog.e(tag, this.cache.getAsString("shopLogo"));
                Intent intent = new Intent(this.context, ShopPreviewActivity.class);
                intent.putExtra("shopItem", shopInfo);
                intent.putExtra("shopUrl", url);
                startActivity(intent);
                break;
            case R.id.ib_personal_set:
                startActivity(new Intent(this.context, PersonalSetActivity.class));
                break;
            case R.id.home_up:
                startActivity(new Intent(this.context, DataStatActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_clerk);
        // Binding needs the content view set on the line before, and every later step uses the
        // bound fields.
        ButterKnife.bind(this);
        // context is assigned before loadSalesData and initViews, because both pass it to the
        // dialog, cache and adapter.
        this.context = HomeClerkActivity.this;
        this.inflater = this.getLayoutInflater();
        // 初始化
        loadSalesData();
        initViews();
        home_up.setOnClickListener(this);
        ib_personal_set.setOnClickListener(this);
        HomeClerkPermissionHelper.requestWriteStoragePermission(this);
        GCNShopApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomeClerkPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // waveController is created in initViews during onCreate, so it exists by the first
        // onResume. Stopping it in onStop halts the animation while the screen is hidden.
        this.waveController.startAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.waveController.stopAnimation();
    }

    // 页面切换监听器
    private class PointPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Folds the page index into the range of dots; with two options, page 3 would map to
            // dot 1. The old dot is disabled before the new one is enabled, and the null checks
            // skip any index that has no child.
            position = position % OptionLists.FIRST_SECOND_OPTIONS_ALT.length;
            if (HomeClerkActivity.this.ll_point_group.getChildAt(HomeClerkActivity.this.currentPage) != null) {
                //把上一个指引页设置为默认图片
                HomeClerkActivity.this.ll_point_group.getChildAt(HomeClerkActivity.this.currentPage).setEnabled(false);
            }
            if (HomeClerkActivity.this.ll_point_group.getChildAt(position) != null) {
                HomeClerkActivity.this.ll_point_group.getChildAt(position).setEnabled(true);
            }
            // Records which dot is now lit, so the next selection knows which one to turn off.
            HomeClerkActivity.this.currentPage = position;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

}
