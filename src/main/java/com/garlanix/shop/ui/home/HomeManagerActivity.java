/*
 * Builds a home screen with a header of total, monthly and daily sales, a shop row, a settings
 * button, an animated wave view, and a ViewPager of three fragments above a row of indicator dots.
 * onCreate binds views, asks the shop repository for sales figures and builds the pager and dots.
 * It then registers click listeners and hands permission requesting to
 * HomeManagerPermissionHelper. The wave animation is started in onResume and stopped in onStop.
 * PageChangeListener keeps the lit dot in step with the selected page, and onClick opens shop
 * preview, personal settings or data statistics.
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

public class HomeManagerActivity extends FragmentActivity implements View.OnClickListener {
    private String tag = "HomeManagerAndClerkActivity";

    @Bind(R.id.home_up)
    RelativeLayout home_up;

    @Bind(R.id.tv_sum_sale)
    TextView tv_sum_sale;

    @Bind(R.id.tv_month_sale)
    TextView tv_month_sale;

    @Bind(R.id.tv_today_sale)
    TextView tv_today_sale;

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

    /**
     * Created in initViews from waveView. onResume and onStop can use it only because onCreate
     * runs initViews before either of them.
     */
    private WaveViewAnimator waveAnimator;
    private Context context;
    private ACache cache;

    @Bind(R.id.vp_pager)
    ViewPager vp_pager;

    @Bind(R.id.ll_point_group)
    LinearLayout ll_point_group;

    private LayoutInflater inflater;

    private int pageIndex = 1;

    private BossTabPagerAdapter pagerAdapter;

    private HomeManagerFirstFragment firstFragment;

    private HomeManagerSecondFragment secondFragment;

    private HomeManagerThirdFragment thirdFragment;

    /**
     * Passed to BossTabPagerAdapter while still empty; initViews adds the three page fragments to
     * it afterwards.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Index of the dot that is currently enabled. It starts at 0 to match initViews enabling the
     * first dot.
     */
    private int currentPoint = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_shopmanager);

        // Binding must come before loadSalesData and initViews, because both write to bound views.
        ButterKnife.bind(this);
        context = this;
        inflater = getLayoutInflater();

        // loadSalesData runs before initViews, so it must not use cache, which is first assigned
        // in initViews.
        loadSalesData();
        initViews();

        home_up.setOnClickListener(this);
        ib_personal_set.setOnClickListener(this);

        // The result of this request comes back through onRequestPermissionsResult below.
        HomeManagerPermissionHelper.requestWriteStoragePermission(this);
        GCNShopApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the request code and grant results, together with this activity, to the same
        // helper that made the request.
        HomeManagerPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the activity returns to the foreground the animation starts again, after
        // onStop has stopped it.
        waveAnimator.startAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        waveAnimator.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    void initViews() {
        // Anything that reads cache must run after this line.
        cache = ACache.get(context);

        waveAnimator = new WaveViewAnimator(waveView);
        waveView.setShapeType(WaveView.ShapeType.SQUARE);

        rl_shop.setOnClickListener(this);

        // Shop name and logo come from ACache when present. A null entry leaves the layout's own
        // text or image in place.
        if (cache.getAsString("shopName") != null) {
            tv_shop_name.setText(cache.getAsString("shopName"));
        }
        if (cache.getAsString("shopLogo") != null) {
            // The cached logo value is appended to the file server path and handed to the shared
            // image loader.
            String shopLogo = "http://files.shop.example/file/" + cache.getAsString("shopLogo");
            GCNShopApp.imageLoader.displayImage(shopLogo, ci_shop_logo);
        }

        // The adapter is created only when none exists yet; otherwise the existing one is reused.
        if (pagerAdapter == null) {
            pagerAdapter = new BossTabPagerAdapter(context, getSupportFragmentManager(), fragments);
        }
        vp_pager.setAdapter(pagerAdapter);
        // Setting the offscreen limit to the number of options keeps every page alive. With three
        // options and the middle page shown, both of its neighbours stay created.
        vp_pager.setOffscreenPageLimit(OptionLists.FIRST_SECOND_THIRD_OPTIONS.length);
        vp_pager.addOnPageChangeListener(new PageChangeListener());

        // These fixed indices 0 to 2 need FIRST_SECOND_THIRD_OPTIONS to have at least three
        // entries; with fewer, an ArrayIndexOutOfBoundsException is thrown.
        firstFragment = HomeManagerFirstFragment.newInstance(OptionLists.FIRST_SECOND_THIRD_OPTIONS[0]);
        fragments.add(0, firstFragment);
        secondFragment = HomeManagerSecondFragment.newInstance(OptionLists.FIRST_SECOND_THIRD_OPTIONS[1]);
        fragments.add(1, secondFragment);
        thirdFragment = HomeManagerThirdFragment.newInstance(OptionLists.FIRST_SECOND_THIRD_OPTIONS[2]);
        fragments.add(2, thirdFragment);

        // 每页一个指示点
        for (int dotIndex = 0; dotIndex < OptionLists.FIRST_SECOND_THIRD_OPTIONS.length; dotIndex++) {

            View view = new View(context);
            // 在java代码 new 一个View对象，你需要告诉这个View对象它有多大。
            view.setBackgroundResource(R.drawable.point_background);

            // Sizes are in pixels: each dot is 14 by 14 with a 10-pixel left margin. Three dots
            // therefore take 3 × 24 = 72 pixels of width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(14, 14);
            params.leftMargin = 10;
            view.setLayoutParams(params);

            // Every dot starts disabled, and the enabled state marks the current page.
            view.setEnabled(false);
            ll_point_group.addView(view);
        }
        // Enables the first child to match the pager's starting page 0 and the starting value of
        // currentPoint. This needs the loop to have added at least one dot.
        ll_point_group.getChildAt(0).setEnabled(true);
    }

    // 页面改变监听器
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Maps the position into the dot range. With three options, position 4 gives dot 1,
            // and positions 0 to 2 map to themselves.
            int newPosition = position % OptionLists.FIRST_SECOND_THIRD_OPTIONS.length;
            // The null checks skip a dot index that has no child view, so no call is made on a
            // missing child.
            if (ll_point_group.getChildAt(currentPoint) != null) {
                ll_point_group.getChildAt(currentPoint).setEnabled(false);
            }
            if (ll_point_group.getChildAt(newPosition) != null) {
                ll_point_group.getChildAt(newPosition).setEnabled(true);
            }

            // Remembers the lit dot so that the next selection can switch it off.
            currentPoint = newPosition;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_shop:
                // Without the global user info there is no shop id or user id for the URL, so the
                // click is ignored.
                if (GCNShopApp.mUserInfo == null) {
                    break;
                }
                // For example, shopId 7 and userID 42 produce the query shopId=7&bizId=42.
                String shopUrl = "http://m.shop.example/fic_web/index.html?shopId=" + GCNShopApp.mUserInfo.shopId +
                        "&bizId=" + GCNShopApp.mUserInfo.userID;
                // The ShopInfo extra is read from ACache rather than from mUserInfo, so it and the
                // URL come from two separate stores.
                ShopInfo currentItem = new ShopInfo(cache.getAsString("shopId"), cache.getAsString("shopName"), cache.getAsString("shopLogo"));

                // Logs the three cached values at error level under tag.
                zLog.e(tag, cache.getAsString("shopId"));
                zLog.e(tag, cache.getAsString("shopName"));
                zLog.e(tag, cache.getAsString("shopLogo"));

                Intent intent = new Intent(context, ShopPreviewActivity.class);
                intent.putExtra("shopItem", currentItem);
                intent.putExtra("shopUrl", shopUrl);
                startActivity(intent);
                break;
            case R.id.ib_personal_set:
                startActivity(new Intent(context, PersonalSetActivity.class));
                break;
            case R.id.home_up:
                startActivity(new Intent(context, DataStatActivity.class));
                break;
        }
    }

    /**
     * 强制退出
     */
    void forceLogout() {
        // Shows a long toast saying that refusing SD card access logs the user out. It then opens
        // LoginActivity and finishes this screen.
        zToast.showLong(context, "已拒绝访问sd卡权限将退出登录");

        startActivity(new Intent(HomeManagerActivity.this, LoginActivity.class));
        finish();
    }

    void loadSalesData() {
        // When there is no user info, neither the dialog nor the request happens, and the sales
        // texts keep their layout values.
        if (GCNShopApp.mUserInfo != null) {
            MyProgressDialog.getDialogInstance(context, "加载中...");
            // userType is turned into a string by concatenation before it is sent.
            ShopFactory.getRepository().getShopSales(GCNShopApp.mUserInfo.userID, GCNShopApp.mUserInfo.userType + "", new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    // The result is cast to ShopSalesInfo; a result of any other type throws
                    // ClassCastException.
                    showSalesInfo((ShopSalesInfo) o);
                }

                @Override
                public void onFailure(int errCode, String failureInfo) {
                    // Both the success and failure paths close the progress dialog. A null or
                    // empty failure message is not shown.
                    MyProgressDialog.stopDialog();
                    if (!TextUtils.isEmpty(failureInfo)) {
                        zToast.showLong(context, failureInfo);
                    }
                }

                public void showSalesInfo(ShopSalesInfo salesInfo) {
                    MyProgressDialog.stopDialog();
                    // Each amount is formatted with Util.formatMoneyShow. The server's shop name
                    // overwrites the text that initViews set from ACache whenever this runs after
                    // it.
                    tv_month_sale.setText(Util.formatMoneyShow(salesInfo.getMonthVolume()));
                    tv_today_sale.setText(Util.formatMoneyShow(salesInfo.getSales()));
                    tv_sum_sale.setText(Util.formatMoneyShow(salesInfo.getSalesTotal()));
                    tv_shop_name.setText(salesInfo.getShopName());
                }
            });
        }
    }

    void checkUpdateOnStart() {
        checkUpdate4();
    }

    void onReserved() {
    }

    /**
     * Builds an UpdateManager on this context and calls its checkUpdate. checkUpdateOnStart
     * reaches it only through this method.
     */
    void checkUpdate4() {
        UpdateManager manager = new UpdateManager(context);
        manager.checkUpdate();
    }

}
