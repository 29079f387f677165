/*
 * Home screen for the shop owner. It shows total, monthly and daily sales, the shop logo and name,
 * an animated wave, and a two-page pager of fragments with a row of page dots. onCreate sets the
 * layout, binds the views and stores the context, then starts the sales request, builds the views
 * and asks for storage permission. The logo comes from the cached user image path when there is
 * one; otherwise it comes from an account query that also saves the image and legal name into the
 * shared user info. The wave runs from onResume until onStop, and each page change moves the
 * enabled dot.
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
import com.garlanix.shop.logic.api.UserServiceProvider;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.customview.CircleImageView;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.logic.customview.WaveView;
import com.garlanix.shop.logic.model.bean.ShopSalesInfo;
import com.garlanix.shop.logic.model.bean.UserAccount;
import com.garlanix.shop.logic.shop.ShopFactory;
import com.garlanix.shop.ui.datastat.DataStatActivity;
import com.garlanix.shop.ui.login.LoginActivity;
import com.garlanix.shop.ui.personal_set.PersonalSetActivity;
import com.garlanix.shop.util.ACache;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zToast;

import java.util.ArrayList;
import java.util.List;

public class HomeBossActivity extends FragmentActivity implements View.OnClickListener {

    private String TAG = HomeBossActivity.class.getSimpleName();

    /**
     * Set in onCreate before loadSalesData and initViews, both of which rely on it.
     */
    private Context context;
    private LayoutInflater layoutInflater;

    @Bind(R.id.rl_top_bar) RelativeLayout rl_top_bar;
    @Bind(R.id.home_up) RelativeLayout home_up;
    @Bind(R.id.tv_sum_sale) TextView tv_sum_sale;
    @Bind(R.id.tv_month_sale) TextView tv_month_sale;
    @Bind(R.id.tv_today_sale) TextView tv_today_sale;
    @Bind(R.id.ci_shop_logo) CircleImageView ci_shop_logo;
    @Bind(R.id.tv_shop_name) TextView tv_shop_name;
    @Bind(R.id.ib_personal_set) ImageButton ib_personal_set;

    @Bind(R.id.waveview) WaveView waveView;

    @Bind(R.id.vp_pager) ViewPager vp_pager;
    @Bind(R.id.ll_point_group) LinearLayout ll_point_group;
    /**
     * Created only when still null, so a repeated initViews reuses the same adapter.
     */
    private ManagerTabPagerAdapter pagerAdapter;

    private HomeBossFirstFragment firstFragment;
    private HomeBossSecondFragment secondFragment;
    /**
     * This is the list handed to the pager adapter. The two fragments are put in at indices 0 and
     * 1 after the adapter has been set.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private ACache cache;

    /**
     * Index of the dot that is enabled now. It starts at 0 to match the dot that initViews
     * enables.
     */
    private int currentPoint = 0;

    //波浪动画控制器
    private WaveViewAnimator waveController;

    /**
     * Every bound field is used here, so this must run after ButterKnife.bind.
     */
    void initViews(){
        cache = ACache.get(context);

        //波浪动画
        this.waveController = new WaveViewAnimator(this.waveView);
        //设置wave的shape
        this.waveView.setShapeType(WaveView.ShapeType.SQUARE);

        home_up.setOnClickListener(this);
        rl_top_bar.setOnClickListener(this);
        ib_personal_set.setOnClickListener(this);

        // A stored image path lets the logo show at once by joining the path to the file server
        // address. Without one, the path is fetched through the account query.
        if (!TextUtils.isEmpty(GCNShopApp.mUserInfo.img)) {
            GCNShopApp.imageLoader.displayImage("http://msfile.shop.example/file/" + GCNShopApp.mUserInfo.getImg(),ci_shop_logo);
        }else{
            loadShopLogo();
        }

        tv_shop_name.setText(cache.getAsString("userName"));

        if (pagerAdapter == null) {
            pagerAdapter = new ManagerTabPagerAdapter(context,getSupportFragmentManager(), fragments);
        }
        vp_pager.setAdapter(pagerAdapter);
        // A limit equal to the option count keeps that many pages on each side alive off screen,
        // so with two options both pages are retained.
        vp_pager.setOffscreenPageLimit(OptionLists.FIRST_SECOND_OPTIONS.length);
        vp_pager.addOnPageChangeListener(new PageChangeListener());

        // Each fragment gets its option string as an argument. Indices 0 and 1 require at least
        // two options.
        firstFragment = HomeBossFirstFragment.newInstance(OptionLists.FIRST_SECOND_OPTIONS[0]);
        fragments.add(0, firstFragment);

        secondFragment = HomeBossSecondFragment.newInstance(OptionLists.FIRST_SECOND_OPTIONS[1]);
        fragments.add(1, secondFragment);

        // Adds one dot per option, each 14 by 14 pixels with a 10-pixel left margin. All start
        // disabled so that they show the drawable's off state.
        for (int i = 0; i < OptionLists.FIRST_SECOND_OPTIONS.length; i++) {
            View pointView = new View(context);
            pointView.setBackgroundResource(R.drawable.point_background);
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(14, 14);
            pointParams.leftMargin = 10;
            pointView.setLayoutParams(pointParams);
            pointView.setEnabled(false);
            ll_point_group.addView(pointView);
        }
        // The first dot is enabled because the pager starts on page 0.
        ll_point_group.getChildAt(0).setEnabled(true);
    }

    /**
     * The request is skipped entirely when no user info is held. The progress dialog opened here
     * is closed on both the success and the failure path.
     */
    void loadSalesData(){
        if (GCNShopApp.mUserInfo != null){
            MyProgressDialog.getDialogInstance(context, "加载中...");

            ShopFactory.getRepository().getShopSales(GCNShopApp.mUserInfo.userID,
                    GCNShopApp.mUserInfo.userType+"", new ResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            // The result is treated as a ShopSalesInfo. Its three amounts are
                            // formatted with Util.formatMoneyShow before they are shown.
                            showSalesInfo((ShopSalesInfo)result);
                        }

                        public void showSalesInfo(ShopSalesInfo shopSalesInfo) {
                            MyProgressDialog.stopDialog();
                            //设置月销售额，日销售额，总销售额
                            tv_month_sale.setText(Util.formatMoneyShow(shopSalesInfo.getMonthVolume()));
                            tv_today_sale.setText(Util.formatMoneyShow(shopSalesInfo.getSales()));
                            tv_sum_sale.setText(Util.formatMoneyShow(shopSalesInfo.getSalesTotal()));
                        }

                        @Override
                        public void onFailure(int status, String errMsg) {
                            MyProgressDialog.stopDialog();
                            // A failure with an empty message closes the dialog without any toast.
                            if (!TextUtils.isEmpty(errMsg)){
                                zToast.showLong(context, errMsg);
                            }
                        }
                    });
        }
    }

    /**
     * Asks the user service for this user's accounts and uses only the first one. A found image
     * path is both shown and stored in the shared user info, so the next initViews takes the
     * direct branch. A non-empty legal representative name is stored there too.
     */
    void loadShopLogo(){
        UserServiceProvider.getUserService()
                .queryUserAccounts(GCNShopApp.mUserInfo.userID,
                        new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                handleUserAccounts((List<UserAccount>) result);
                            }

                            public void handleUserAccounts(List<UserAccount> userAccounts) {
                                // An empty result leaves the logo unchanged and stores nothing.
                                if (userAccounts.size() == 0) {
                                    return;
                                }

                                String url = userAccounts.get(0).getSso_img();
                                if (!TextUtils.isEmpty(url)) {
                                    GCNShopApp.imageLoader.displayImage(
                                            "http://msfile.shop.example/file/" + url, ci_shop_logo);
                                    GCNShopApp.mUserInfo.setImg(url);
                                }

                                String legalName = userAccounts.get(0).getSso_legalRepresentative();
                                if (!TextUtils.isEmpty(legalName)) {
                                    GCNShopApp.mUserInfo.setLegalName(legalName);
                                }
                            }

                            @Override
                            public void onFailure(int status, String errMsg) {
                                if (!TextUtils.isEmpty(errMsg)){
                                    zToast.showLong(context, errMsg);
                                }
                            }
                        });
    }

    /**
     * Delegates to checkUpdate2, which builds a new UpdateManager on each call.
     */
    void onUpdateRequested(){
        checkUpdate2();
    }

    /**
     * Tells the user that storage access was refused, opens the login screen and closes this one.
     */
    void forceLogout(){
        zToast.showLong(context, "已拒绝访问sd卡权限将退出登录");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    void emptyHook(){

    }

    void checkUpdate2() {
        UpdateManager updateManager = new UpdateManager(context);
        updateManager.checkUpdate();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The top bar and the settings button both open personal settings, while home_up opens
        // data statistics.
        switch (view.getId()){
            case R.id.rl_top_bar:
                startActivity(new Intent(context, PersonalSetActivity.class));
                break;

            case R.id.ib_personal_set:
                startActivity(new Intent(context, PersonalSetActivity.class));
                break;

            //左上角到数据统计界面
            case R.id.home_up:
                startActivity(new Intent(context, DataStatActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * Only page selection is handled; scrolling and scroll-state changes are ignored.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // The position is wrapped by the option count; for example, with two options, position
            // 3 maps to dot 1.
            position = position % OptionLists.FIRST_SECOND_OPTIONS.length;
            // The null checks skip indices that have no dot, so an index out of range changes
            // nothing.
            if(ll_point_group.getChildAt(currentPoint) != null){
                ll_point_group.getChildAt(currentPoint).setEnabled(false);
            }
            if(ll_point_group.getChildAt(position) != null){
                ll_point_group.getChildAt(position).setEnabled(true);
            }
            currentPoint = position;

        }
        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * Order matters here. The layout must be set before binding, and context must be set before
     * loadSalesData and initViews use it. The sales callback later writes into the bound text
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_boss);
        ButterKnife.bind(this);

        context = this;
        layoutInflater = getLayoutInflater();

        loadSalesData();

        initViews();

        /*动态权限*/
        HomeBossPermissionHelper.requestWriteStoragePermission(this);

        // Registers this activity with the application object.
        GCNShopApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the request code and results, together with this activity, to the permission
        // helper.
        HomeBossPermissionHelper.onRequestPermissionsResult(this,requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        // The wave animator is created in initViews during onCreate, so it exists by the time this
        // runs. The animation then runs until onStop.
        super.onResume();

        //开启波浪动画
        waveController.startAnimation();
    }

    @Override
    protected void onStop() {
        // Stopping here pairs with the start in onResume, so the wave does not run while the
        // screen is hidden.
        super.onStop();

        //停止波浪动画
        waveController.stopAnimation();
    }
}
