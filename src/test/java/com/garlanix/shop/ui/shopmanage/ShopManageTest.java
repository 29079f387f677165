/*
 * Exercises the boss's shop list: paging and pull-to-refresh, the greyed look of stopped shops,
 * closing and reopening a shop, setting a manager, uploading a background, and the storefront
 * preview with sharing. Each test opens the list through shopList or a boss login. It then acts
 * through row buttons and the shop dialog using the inherited helpers. Finally it checks both the
 * visible rows and the server's shop, user and file records, so each change is confirmed on screen
 * and in storage.
 */
package com.garlanix.shop.ui.shopmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cjj.MaterialRefreshLayout;
import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.model.bean.ReqAddShop;
import com.garlanix.shop.logic.shop.ShopFactory;
import com.google.gson.JsonObject;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.HashMap;

import org.junit.Test;

/** D1-D5: the boss's shop list and what its rows offer, against the stand-in. */
public class ShopManageTest extends ShopScreens {

    /**
     * The image must carry a ColorMatrixColorFilter, or the cast or the call fails. Index 1 of the
     * row-major 4x5 array is 0 in an unfiltered identity matrix.
     */
    private static boolean greyed(ImageView image) {
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) image.getColorFilter()).getColorMatrix(m);
        return m.getArray()[1] != 0;   // saturation 0 mixes green into red
    }

    @Test
    public void theListShowsTenShopsAPageLoadsMoreRefreshesAndGreysStoppedShops() {
        loginAs("13800000001", "boss1234");
        for (int i = 1; i <= 9; i++) {   // 3 seed shops + 9 = 12, two pages
            // Answer collects the repository callback. await() returns its reply, and data 1 marks
            // a successful add.
            Answer<Object> made = new Answer<>();
            // Shops are added straight through the repository before the list opens, so the first
            // load already counts twelve.
            ShopFactory.getRepository().addShop(null, new ReqAddShop("u1001", "分店" + i, "", "", "440000", "440300", "440303",
                    "路" + i, "0", "0", "b01", "金福", "", new HashMap<>()), made);
            assertEquals(Integer.valueOf(1), made.await().data);
        }
        ShopMangeActivity shops = shopList();
        // Ten rows out of twelve shops, because the list loads pages of ten.
        assertEquals(10, rows(shops.findViewById(R.id.lv)));
        assertEquals("金福旗舰店", rowText(shops, 0, R.id.tv_shop_name));
        assertEquals("李店长", rowText(shops, 0, R.id.tv_shop_manager_name));
        assertEquals("13800000002", rowText(shops, 0, R.id.tv_shop_manager_phone));
        assertEquals("店铺设置", rowText(shops, 0, R.id.tv_shop_manager));
        assertFalse(greyed(row(shops.findViewById(R.id.lv), 0).findViewById(R.id.iv_logo)));
        // A shop without a manager shows a placeholder in the manager name.
        assertEquals("暂无", rowText(shops, 1, R.id.tv_shop_manager_name));
        // A stopped shop's button offers to reopen it, and both its logo and background are
        // greyed.
        assertEquals("开启店铺", rowText(shops, 2, R.id.tv_shop_manager));
        assertTrue(greyed(row(shops.findViewById(R.id.lv), 2).findViewById(R.id.iv_logo)));
        assertTrue(greyed(row(shops.findViewById(R.id.lv), 2).findViewById(R.id.iv_shop_bg)));

        ListView list = shops.findViewById(R.id.lv);
        list.setSelection(9);   // scrolled to the end: the next page comes
        waitFor(() -> rows(shops.findViewById(R.id.lv)) == 12);
        // The appended page holds shops 11 and 12, ending with the last branch added.
        assertEquals("分店9", rowText(shops, 11, R.id.tv_shop_name));

        ((MaterialRefreshLayout) shops.findViewById(R.id.mrl)).autoRefresh();   // pulled down: page 1 again
        // Refreshing replaces the rows with the first page instead of appending, so the count
        // drops back to ten.
        waitFor(() -> rows(shops.findViewById(R.id.lv)) == 10);
        assertEquals("金福旗舰店", rowText(shops, 0, R.id.tv_shop_name));
        assertEquals(View.INVISIBLE, shops.findViewById(R.id.rl_no_data).getVisibility());

        // A boss account with no shops shows the empty placeholder and zero rows.
        ShopMangeActivity none = (ShopMangeActivity) fromBossHome("13800000081", "boss8181", R.id.rl_shop_manage);
        waitFor(() -> none.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(none.findViewById(R.id.lv)));
    }

    @Test
    public void aShopIsClosedFromItsSettingsAndReopenedByATap() {
        ShopMangeActivity shops = shopList();
        tapShopButton(shops, 0);
        // Closing from the settings dialog stops the shop on the server and clears its manager.
        tapInDialog(R.id.rl_shop_close);
        waitFor(() -> "关闭成功".equals(lastToast()));
        assertEquals(1, server.shop("s2001").get("isStop").getAsInt());
        assertNull(server.shop("s2001").get("managerID"));
        assertEquals("开启店铺", rowText(shops, 0, R.id.tv_shop_manager));
        assertEquals("暂无", rowText(shops, 0, R.id.tv_shop_manager_name));

        // On a stopped shop the same button reopens it directly, with no settings dialog.
        tapShopButton(shops, 0);
        waitFor(() -> "开启成功".equals(lastToast()));
        assertEquals(0, server.shop("s2001").get("isStop").getAsInt());
        assertEquals("店铺设置", rowText(shops, 0, R.id.tv_shop_manager));
    }

    @Test
    public void aManagerIsSetWithANewAccountThatLogsInWithTheDefaultPassword() {
        ShopMangeActivity shops = shopList();
        tapShopButton(shops, 1);   // 金福二号店, no manager
        tapInDialog(R.id.rl_shop_set_manager);
        Activity set = next(shops);
        // The manager form starts empty for a shop that has no manager.
        assertEquals("", text(set, R.id.et_name));
        type(set, R.id.et_name, "王店长");
        type(set, R.id.et_phone, "1381111222");   // ten digits
        click(set, R.id.bt_save);
        // A single toast covers both the name and the phone, so a short phone alone triggers it.
        assertEquals("姓名或电话不正确", lastToast());

        type(set, R.id.et_phone, "13811112222");
        click(set, R.id.bt_save);
        // Saving first asks for confirmation in a dialog.
        dialogWith(R.id.dialog_save);
        tapInDialog(R.id.dialog_save);
        assertTrue(set.isFinishing());
        assertEquals("王店长", rowText(shops, 1, R.id.tv_shop_manager_name));
        assertEquals("13811112222", rowText(shops, 1, R.id.tv_shop_manager_phone));
        JsonObject manager = server.user("13811112222");
        // The new phone becomes a type-1 user whose id is stored as the shop's manager.
        assertEquals(manager.get("userID").getAsString(), server.shop("s2002").get("managerID").getAsString());
        assertEquals(1, manager.get("userType").getAsInt());

        // a manager set a second time from the same list shows on the row too
        tapShopButton(shops, 1);
        tapInDialog(R.id.rl_shop_set_manager);
        Activity again = next(shops);
        type(again, R.id.et_name, "赵店长");
        type(again, R.id.et_phone, "13811113333");
        click(again, R.id.bt_save);
        dialogWith(R.id.dialog_save);
        tapInDialog(R.id.dialog_save);
        assertEquals("赵店长", rowText(shops, 1, R.id.tv_shop_manager_name));
        assertEquals("13811113333", rowText(shops, 1, R.id.tv_shop_manager_phone));

        // The new account can log in with the default password and comes back as a type-1 user.
        loginAs("13811112222", "<default-password>");
        assertEquals(1, GCNShopApp.mUserInfo.getUserType());
    }

    @Test
    public void aPhoneInUseIsRefusedWithTheDialogAndTheManagerStays() {
        ShopMangeActivity shops = shopList();
        tapShopButton(shops, 0);
        tapInDialog(R.id.rl_shop_set_manager);
        Activity set = next(shops);
        assertEquals("李店长", text(set, R.id.et_name));
        assertEquals("13800000002", text(set, R.id.et_phone));
        type(set, R.id.et_name, "王金福");
        type(set, R.id.et_phone, "13800000001");   // the boss's own phone
        click(set, R.id.bt_save);
        // A phone already registered is refused through an alert, and the shop keeps its former
        // manager.
        waitFor(() -> alertMessage() != null);
        assertTrue(alertMessage().startsWith("此手机号码己使用"));
        assertEquals("u1002", server.shop("s2001").get("managerID").getAsString());
        // The set screen stays open so the entries can be corrected.
        assertFalse(set.isFinishing());
    }

    @Test
    public void aBackgroundNeedsAManagerThenTheGalleryPictureIsUploadedAndStored() throws Exception {
        pictureInGallery();
        ShopMangeActivity shops = shopList();
        tapShopButton(shops, 1);   // no manager
        // The background entry checks for a manager first and refuses with a toast on the shop
        // without one.
        tapInDialog(R.id.rl_shop_bg);
        assertEquals("请先设置店长再设置店铺背景", lastToast());

        tapShopButton(shops, 0);
        tapInDialog(R.id.rl_shop_bg);
        tapSheetItem("从相册选择");
        waitFor(() -> "设置店铺背景成功".equals(lastToast()));
        String background = server.shop("s2001").get("background").getAsString();
        // The stored background name differs from the seed value and names a file the server
        // received.
        assertNotEquals("shop_bg1.jpg", background);
        assertNotNull(server.file(background));
    }

    @Test
    public void thePreviewLoadsTheStorefrontAndSharesTheShop() {
        ShopMangeActivity shops = shopList();
        // Tapping a row's background picture opens the storefront preview.
        row(shops.findViewById(R.id.lv), 0).findViewById(R.id.iv_shop_bg).performClick();
        Activity preview = next(shops);
        String url = "http://mobile.shop.example/fic_web/index.html?shopId=s2001&bizId=u1001";
        assertEquals(url, shadowOf((WebView) preview.findViewById(R.id.webview)).getLastLoadedUrl());
        // The share button passes the shop's name, storefront address and logo address to the
        // share sheet. The test reads them back from the last sheet shown.
        click(preview, R.id.btn_right);
        OnekeyShare shared = OnekeyShare.lastShown;
        assertEquals("发现一间好店铺", shared.getTitle());
        assertEquals("金福旗舰店", shared.getText());
        assertEquals(url, shared.getUrl());
        assertEquals("http://msfile.shopmall.example/file/shop_logo1.jpg", shared.getImageUrl());
    }
}
