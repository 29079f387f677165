/*
 * Tests the three role homes and the update check that runs when a home opens. For boss, manager
 * and clerk, expected sales are summed from the server's order records and compared with the
 * home's figures. The tests also check that the logo came through the image loader, that the page
 * dots follow the pager, and that every tile starts the declared, resolvable activity. The update
 * tests publish a newer app version and follow the offer dialog, the download service and the
 * storage permission. Before each test the known version is cleared, storage is mounted and any
 * earlier download is deleted, so the file check cannot pass on a leftover.
 */
package com.garlanix.shop.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.service.UpdateService;
import com.garlanix.shop.ui.datastat.DataStatActivity;
import com.garlanix.shop.ui.login.LoginActivity;
import com.garlanix.shop.ui.personal_set.PersonalSetActivity;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zPathUtil;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** C1 the three homes, C2 the update check when a home opens. */
public class HomeTest extends HomeAndSettings {

    @Before
    public void noVersionKnownNorDownloaded() {
        // Zero means no server version is known yet; the first update test later waits for it to
        // become 2.
        GCNShopApp.appServerCode = 0;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(zPathUtil.DOWNLOAD, "taozhubaoshop.apk").delete();
    }

    /** Today's, this month's and all sales (shipped, to ship, verified) of the shops, formatted as the home shows them. */
    private String[] sales(String... shops) {
        LocalDate today = LocalDate.now();
        // Cut-offs in epoch millis: local midnight today, local midnight on the 1st of the month,
        // and Long.MIN_VALUE so every order counts toward the total. Example: on the 15th, an
        // order from the 3rd counts in the month and total sums but not in today's.
        long[] since = {today.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                today.withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), Long.MIN_VALUE};
        String[] r = new String[3];
        for (int i = 0; i < 3; i++) {
            double sum = 0;
            for (JsonObject o : server.records("orders", null, null)) {
                int state = o.get("state").getAsInt();
                // Only orders of the listed shops in state 5, 9 or 19 count, and each period pass
                // reads the records afresh.
                if (Arrays.asList(shops).contains(o.get("shopId").getAsString()) && (state == 5 || state == 9 || state == 19)
                        && o.get("addTime").getAsLong() >= since[i]) sum += o.get("salesAmount").getAsDouble();
            }
            // Uses the app's own formatter so the strings compare exactly with the views.
            r[i] = Util.formatMoneyShow(sum);
        }
        return r;
    }

    private static void assertFigures(Activity home, String[] sales) {
        // Waits until the total leaves 0.00, so the checked shops must have counted sales.
        waitFor(() -> !text(home, R.id.tv_sum_sale).equals("0.00"));
        assertEquals(sales[0], text(home, R.id.tv_today_sale));
        assertEquals(sales[1], text(home, R.id.tv_month_sale));
        assertEquals(sales[2], text(home, R.id.tv_sum_sale));
    }

    /** One dot per page, the first lit; turning the page moves the light. */
    private static void assertPages(Activity home, int pages) {
        ViewGroup dots = home.findViewById(R.id.ll_point_group);
        assertEquals(pages, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isEnabled());
        ((ViewPager) home.findViewById(R.id.vp_pager)).setCurrentItem(pages - 1);
        // Idling the main looper lets the work posted by the page change run before the dots are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dots.getChildAt(0).isEnabled());
        assertTrue(dots.getChildAt(pages - 1).isEnabled());
    }

    /** Taps each view (id, screen, id, screen, ...) and checks the declared screen it starts. */
    private static void assertTiles(Activity home, Object... idAndScreen) {
        PackageManager pm = home.getPackageManager();
        for (int i = 0; i < idAndScreen.length; i += 2) {
            // Steps by two through id and class pairs. An odd-length array throws
            // ArrayIndexOutOfBoundsException, and a wrong element type throws ClassCastException.
            click(home, (Integer) idAndScreen[i]);
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) idAndScreen[i + 1]).getName(), started.getComponent().getClassName());
            // Resolving through the package manager requires the started screen to be declared,
            // not only named.
            assertNotNull(pm.resolveActivity(started, 0));
        }
    }

    /**
     * The boss's figures sum shops s2001 to s2003, and his home has two pages. The top bar and the
     * settings button both open the settings screen.
     */
    @Test
    public void theBossHomeShowsTheSalesOfAllHisShopsHisPictureAndOpensEveryTile() {
        Activity home = home("13800000001", "boss1234");
        assertEquals(HomeBossActivity.class, home.getClass());
        assertFigures(home, sales("s2001", "s2002", "s2003"));
        assertEquals("goldboss", text(home, R.id.tv_shop_name));
        assertShows(home, R.id.ci_shop_logo, "http://msfile.shop.example/file/avatar_boss.jpg");
        assertPages(home, 2);
        assertTiles(home, R.id.rl_top_bar, PersonalSetActivity.class, R.id.ib_personal_set, PersonalSetActivity.class,
                R.id.home_up, DataStatActivity.class,
                R.id.rl_shop_manage, com.garlanix.shop.ui.shopmanage.ShopMangeActivity.class,
                R.id.rl_goods_manage, com.garlanix.shop.ui.goodsmanage.GoodsManageActivity.class,
                R.id.rl_order_manage, com.garlanix.shop.ui.ordermanage.BossOrderManageActivity.class,
                R.id.rl_sales_map, com.garlanix.shop.ui.salesmap.BossSalesMapActivity.class,
                R.id.rl_data_stat, DataStatActivity.class,
                R.id.rl_pricing, com.garlanix.shop.ui.pricing.PricingActivity.class,
                R.id.rl_boss_menmber_manage, com.garlanix.shop.ui.membermanage.BossMenmberManageActivity.class,
                R.id.rl_sales_rank, com.garlanix.shop.ui.salesrank.SalesRankActivity.class,
                R.id.rl_sales_bonus, com.garlanix.shop.ui.salesbonus.BossSalesBounsActivity.class,
                R.id.rl_marketing_tool, com.garlanix.shop.ui.marketingtool.MarketingToolActivity.class,
                R.id.rl_bus_union, com.garlanix.shop.ui.businessunion.BusinessUnionActivity.class,
                R.id.rl_gold_produce_money, com.garlanix.shop.ui.goldproducemoney.GoldProduceMoneyActivity.class);
    }

    /**
     * Both homes use shop s2001's sales, and the manager logs in by the name shopmgr. The
     * manager's home has three pages and the clerk's two, and the clerk's tile list is shorter.
     */
    @Test
    public void theManagerAndClerkHomesShowTheirShopsSalesNameAndLogoAndOpenEveryTile() {
        String[] shopSales = sales("s2001");
        Activity manager = home("shopmgr", "mgr12345");
        assertEquals(HomeManagerActivity.class, manager.getClass());
        assertFigures(manager, shopSales);
        assertEquals("金福旗舰店", text(manager, R.id.tv_shop_name));
        assertShows(manager, R.id.ci_shop_logo, "http://files.shop.example/file/shop_logo1.jpg");
        assertPages(manager, 3);
        assertTiles(manager, R.id.rl_shop, com.garlanix.shop.ui.shopmanage.ShopPreviewActivity.class,
                R.id.ib_personal_set, PersonalSetActivity.class, R.id.home_up, DataStatActivity.class,
                R.id.rl_goods_manage, com.garlanix.shop.ui.goodsmanage.GoodsManageActivity.class,
                R.id.rl_order_manage, com.garlanix.shop.ui.ordermanage.OrderManageActivity.class,
                R.id.rl_add_goods, com.garlanix.shop.ui.shopmanage.AddGoodsActivity.class,
                R.id.rl_clerk_manage, com.garlanix.shop.ui.clerkmanage.ClerkManageActivity.class,
                R.id.rl_sales_map, com.garlanix.shop.ui.salesmap.ManagerSalesMapActivity.class,
                R.id.rl_data_stat, DataStatActivity.class,
                R.id.rl_sales_rank, com.garlanix.shop.ui.salesrank.SalesRankActivity.class,
                R.id.rl_sales_bonus, com.garlanix.shop.ui.salesbonus.ManagerSalesBounsActivity.class,
                R.id.rl_marketing_tool, com.garlanix.shop.ui.marketingtool.MarketingToolActivity.class,
                R.id.rl_shop_preview, com.garlanix.shop.ui.shopmanage.ShopPreviewActivity.class,
                R.id.rl_bus_union, com.garlanix.shop.ui.businessunion.BusinessUnionActivity.class,
                R.id.rl_menmber_manage, com.garlanix.shop.ui.membermanage.ManagerClerkMenmberManageActivity.class,
                R.id.rl_gold_produce_money, com.garlanix.shop.ui.goldproducemoney.GoldProduceMoneyActivity.class);

        Activity clerk = home("13800000003", "clerk123");
        assertEquals(HomeClerkActivity.class, clerk.getClass());
        assertFigures(clerk, shopSales);
        assertEquals("金福旗舰店", text(clerk, R.id.tv_shop_name));
        assertShows(clerk, R.id.ci_shop_logo, "http://msfile.shop.example/file/shop_logo1.jpg");
        assertPages(clerk, 2);
        assertTiles(clerk, R.id.rl_shop, com.garlanix.shop.ui.shopmanage.ShopPreviewActivity.class,
                R.id.ib_personal_set, PersonalSetActivity.class, R.id.home_up, DataStatActivity.class,
                R.id.rl_goods_manage, com.garlanix.shop.ui.goodsmanage.GoodsManageActivity.class,
                R.id.rl_order_manage, com.garlanix.shop.ui.ordermanage.OrderManageActivity.class,
                R.id.rl_data_stat, DataStatActivity.class,
                R.id.rl_sales_map, com.garlanix.shop.ui.salesmap.ClerkSalesMapActivity.class,
                R.id.rl_menmber_manage, com.garlanix.shop.ui.membermanage.ManagerClerkMenmberManageActivity.class,
                R.id.rl_sales_bonus, com.garlanix.shop.ui.salesbonus.ClerkSalesBounsActivity.class,
                R.id.rl_sales_rank, com.garlanix.shop.ui.salesrank.SalesRankActivity.class,
                R.id.rl_marketing_tool, com.garlanix.shop.ui.marketingtool.MarketingToolActivity.class,
                R.id.rl_shop_preview, com.garlanix.shop.ui.shopmanage.ShopPreviewActivity.class);
    }

    /**
     * Version 2 is published as optional, so the offer has a cancel button. Confirming starts
     * UpdateService, which the test then creates and starts itself, since Robolectric only records
     * the start.
     */
    @Test
    public void aNewerVersionOffersTheUpdateOnOpeningHomeOnceADayAndConfirmingDownloadsIt() throws Exception {
        server.publishApp("2", "2.0", false);
        home("13800000001", "boss1234");
        Dialog offer = dialogWith(R.id.bt_cancle);
        assertEquals("2.0", ((TextView) offer.findViewById(R.id.tv_version_name)).getText().toString());
        offer.findViewById(R.id.bt_confirm).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        // Starts the service with no flags and start id 1.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        File apk = new File(zPathUtil.DOWNLOAD, "taozhubaoshop.apk");
        waitFor(apk::exists);
        // A zip-based APK begins with the two bytes PK, so these bytes show a real archive was
        // written.
        assertEquals("PK", new String(Arrays.copyOf(Files.readAllBytes(apk.toPath()), 2), "US-ASCII"));

        // The next start logs in by itself and checks again, but the offer is not repeated the same day.
        GCNShopApp.appServerCode = 0;
        assertEquals(HomeBossActivity.class, startFromTheLauncher().getClass());
        // Waiting for the server code to become 2 shows the check ran again. Idling then gives any
        // dialog the chance to appear before asserting that none did.
        waitFor(() -> GCNShopApp.appServerCode == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownDialogWith(R.id.bt_confirm));
    }

    /**
     * A forced version's dialog has no cancel button. With a connected Wi-Fi network set active,
     * opening the clerk's home must start the download service with the published URL and show no
     * offer.
     */
    @Test
    public void aForcedUpdateOffersNoCancelAndOnWifiTheDownloadStartsUnasked() {
        server.publishApp("2", "2.0", true);
        home("shopmgr", "mgr12345");
        Dialog forced = dialogWith(R.id.bt_confirm);
        assertNull(forced.findViewById(R.id.bt_cancle));
        forced.findViewById(R.id.bt_confirm).performClick();
        assertEquals(UpdateService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        home("13800000003", "clerk123");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        assertEquals("http://update-server.example/download/taozhubaoshop.apk",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getStringExtra("url"));
        assertNull(shownDialogWith(R.id.bt_confirm));
    }

    /**
     * The first denial is answered while the rationale flag is false, and it keeps the home open
     * with no offer. Once the flag is true, a denial shows the logout toast, finishes the home and
     * starts the login screen.
     */
    @Test
    public void refusingStorageLogsOutUnlessTheUserSaidNeverAskAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.publishApp("2", "2.0", false);
        Activity home = home("13800000001", "boss1234");
        // Reuses the request code and permissions the home asked with, so the replayed results
        // match its own request.
        int code = shadowOf(home).getLastRequestedPermission().requestCode;
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        assertEquals(List.of(Manifest.permission.WRITE_EXTERNAL_STORAGE), List.of(asked));

        home.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(home.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownDialogWith(R.id.bt_confirm));

        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        home.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("已拒绝访问sd卡权限将退出登录", lastToast());
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
