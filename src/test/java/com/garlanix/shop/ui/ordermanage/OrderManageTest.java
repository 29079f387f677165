/*
 * Tests the order lists a manager, boss or clerk reaches from the home: tabs by state, paging,
 * search with its history, verifying by code and shipping. orders turns a list's adapter items
 * into "orderNo:state" strings, so a whole list compares in one assertion; tabTitles reads the
 * titles of the tab strip. page, tab, cell, search and pagesLoaded come from GoodsOrderScreens,
 * while loaded, answered, row and next are inherited. Tapping a tab or running a search starts a
 * request, so each is followed by loaded before the list is read.
 */
package com.garlanix.shop.ui.ordermanage;

import static com.garlanix.shop.ui.GoodsOrderScreens.cell;
import static com.garlanix.shop.ui.GoodsOrderScreens.page;
import static com.garlanix.shop.ui.GoodsOrderScreens.pagesLoaded;
import static com.garlanix.shop.ui.GoodsOrderScreens.search;
import static com.garlanix.shop.ui.GoodsOrderScreens.tab;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;
import com.garlanix.shop.config.OptionLists;
import com.garlanix.shop.logic.model.bean.RepOrderInfoNew.DataBean.DataInfoBean;
import com.garlanix.shop.ui.distribution.MyDistOrderActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class OrderManageTest extends StandInTest {

    /** Order number and state of each order a list holds. */
    private static List<String> orders(ListView list) {
        // Reads the adapter rather than the drawn rows, so orders scrolled out of view count too;
        // each entry looks like "GS202400004:5", the order number and the numeric state.
        List<String> r = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            DataInfoBean o = (DataInfoBean) list.getAdapter().getItem(i);
            r.add(o.getOrderNo() + ":" + o.getState());
        }
        return r;
    }

    private static String[] tabTitles(Activity a) {
        // Tabs are read from the first child of the tab layout, a strip whose children are each
        // cast to TextView, so this depends on that view structure.
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tl_tabs)).getChildAt(0);
        String[] r = new String[strip.getChildCount()];
        for (int i = 0; i < r.length; i++) r[i] = ((TextView) strip.getChildAt(i)).getText().toString();
        return r;
    }

    /** Redraws the first order with its first item's image name taken away; the picture that row shows. */
    private static Drawable drawnWithoutImageName(ListView list) {
        ((DataInfoBean) list.getAdapter().getItem(0)).getOrderItemList().get(0).setGoodsImg(null);
        return ((ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.iv_img)).getDrawable();
    }

    /** The order screen a manager or clerk opens from the home, with its first tab (all orders) loaded. */
    private static FragmentActivity orderScreen(String user, String password) {
        // pagesLoaded waits until the first tab's list is filled, so no test reads an empty list.
        FragmentActivity screen = (FragmentActivity) tapOpen(home(user, password), R.id.rl_order_manage);
        pagesLoaded(screen);
        return screen;
    }

    @Test
    public void aManagerSeesHisShopsOrdersByStatusTabTenAtATime() {
        FragmentActivity screen = orderScreen("13800000002", "mgr12345");
        // The manager's tabs must match COUPON_STATUS_TITLES element for element and in order.
        assertArrayEquals(OptionLists.COUPON_STATUS_TITLES, tabTitles(screen));
        ListView all = page(screen, 0);
        assertEquals(10, all.getAdapter().getCount());
        assertEquals("GS202400001", cell(row(all, 0), R.id.tv_order_no));
        assertNull(drawnWithoutImageName(all));
        // Bringing row 9, the last of the first page of ten, into view asks for the next page, so
        // the count reaches 20; row 19 then brings a page with a single order, 21 in all.
        row(all, 9);
        waitFor(() -> all.getAdapter().getCount() == 20);
        row(all, 19);
        waitFor(() -> all.getAdapter().getCount() == 21);

        ListView toShip = tab(screen, "待发货");
        loaded();
        // A state tab holds only the orders in that state, here the two in state 5, in server
        // order.
        assertEquals(List.of("GS202400004:5", "GS202400010:5"), orders(toShip));
        ListView verified = tab(screen, "已核销");
        loaded();
        assertEquals(9, verified.getAdapter().getCount());
        View first = row(verified, 0);
        assertEquals("883201", cell(first, R.id.tv_verified_no));
        assertEquals("shopmgr", cell(first, R.id.tv_verify_person));
        ListView expired = tab(screen, "已过期");
        loaded();
        assertEquals(List.of("GS202400017:30", "GS202400008:30"), orders(expired));
        // an expired order drawn into a row that showed a verified one shows no verifier
        View redrawn = expired.getAdapter().getView(0, first, expired);
        assertEquals(View.GONE, redrawn.findViewById(R.id.rl_verified_info).getVisibility());
        assertEquals(View.GONE, redrawn.findViewById(R.id.rl_verify_info).getVisibility());
    }

    @Test
    public void aBossSeesTheOrdersOfTheShopHePicks() {
        FragmentActivity screen = (FragmentActivity) tapOpen(home("13800000001", "boss1234"), R.id.rl_order_manage);
        pagesLoaded(screen);
        // The boss's order screen first shows the shop named here before any shop is picked.
        assertEquals("金福旗舰店", text(screen, R.id.tv_shop_name));

        Activity shops = tapOpen(screen, R.id.rl_shop_info);
        View secondShop = row(shops.findViewById(R.id.lv), 1);
        assertEquals("金福二号店", cell(secondShop, R.id.tv_shop_name));
        secondShop.performClick();
        // The orders screen comes back with the picked shop; here its answers arrive before its first
        // frame, as on a fast network.
        ActivityController<BossOrderManageActivity> again =
                Robolectric.buildActivity(BossOrderManageActivity.class, shadowOf(shops).getNextStartedActivity()).create();
        answered();
        FragmentActivity second = again.start().postCreate(null).resume().visible().get();
        pagesLoaded(second);
        assertEquals("金福二号店", text(second, R.id.tv_shop_name));
        // The all tab for the picked shop holds only that shop's four orders, in server order.
        assertEquals(List.of("GS202400022:19", "GS202400023:1", "GS202400024:5", "GS202400025:19"), orders(page(second, 0)));
        ListView toVerify = tab(second, "待核销");
        loaded();
        assertEquals(List.of("GS202400023:1"), orders(toVerify));
    }

    @Test
    public void ordersAreFoundByKeywordAndTheSearchesKept() {
        Activity managerSearch = tapOpen(orderScreen("13800000002", "mgr12345"), R.id.btn_right);
        // An empty keyword is refused with a toast instead of a search.
        search(managerSearch, "");
        assertEquals("搜索内容为空，请输入", lastToast());
        search(managerSearch, "小红");
        loaded();
        assertEquals(List.of("GS202400009:19", "GS202400016:19"), orders(managerSearch.findViewById(R.id.listview)));
        // A search that finds nothing in his shop shows the empty view, not the earlier rows.
        search(managerSearch, "周女士");
        loaded();
        // The empty list shows the adapter was cleared rather than left with the previous search's
        // rows.
        assertEquals(List.of(), orders(managerSearch.findViewById(R.id.listview)));
        assertEquals(View.VISIBLE, managerSearch.findViewById(R.id.rl_no_data).getVisibility());

        Activity bossScreen = tapOpen(home("13800000001", "boss1234"), R.id.rl_order_manage);
        Activity bossSearch = tapOpen(bossScreen, R.id.btn_right);
        // The history is not tied to the user: the manager's last keyword comes first on the
        // boss's search screen.
        assertEquals("周女士", cell(((ViewGroup) bossSearch.findViewById(R.id.gv_rencent)).getChildAt(0), R.id.drawer_title));
        search(bossSearch, "周女士");
        loaded();
        assertEquals(List.of("GS202400022:19", "GS202400024:5"), orders(bossSearch.findViewById(R.id.listview)));
        search(bossSearch, "小红");
        loaded();
        // The boss's search covers all his shops, so the keyword that found nothing in the
        // manager's shop returns two orders here.
        assertEquals(List.of("GS202400009:19", "GS202400016:19"), orders(bossSearch.findViewById(R.id.listview)));
        // A history entry searches for itself alone, whatever the field still holds.
        ViewGroup recent = bossSearch.findViewById(R.id.gv_rencent);
        // After the later search for the other keyword, this entry still shows the first keyword.
        assertEquals("周女士", cell(recent.getChildAt(0), R.id.drawer_title));
        recent.getChildAt(0).findViewById(R.id.rl_out).performClick();
        loaded();
        assertEquals(List.of("GS202400022:19", "GS202400024:5"), orders(bossSearch.findViewById(R.id.listview)));
    }

    @Test
    public void aManagerVerifiesAnOrderByItsCodeAndItLeavesTheToVerifyTab() {
        FragmentActivity screen = orderScreen("13800000002", "mgr12345");
        ListView toVerify = tab(screen, "待核销");
        loaded();
        assertEquals(List.of("GS202400002:1", "GS202400007:1"), orders(toVerify));

        row(toVerify, 0).findViewById(R.id.rl_verify).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog comes filled with the order's verify code and the logged-in account name,
        // which saving sends.
        assertEquals("552190", ((TextView) dialog.findViewById(R.id.et_content)).getText().toString());
        assertEquals("shopmgr", ((TextView) dialog.findViewById(R.id.et_verify_person)).getText().toString());
        dialog.findViewById(R.id.dialog_save).performClick();
        waitFor(() -> "核销成功".equals(lastToast()));
        // The verified order leaves the to-verify list at once, without the tab being reopened.
        assertEquals(List.of("GS202400007:1"), orders(toVerify));

        ListView verified = tab(screen, "已核销");
        loaded();
        // In the verified tab the newly verified order comes second, now in state 19.
        assertEquals("GS202400002:19", orders(verified).get(1));
        View row = row(verified, 1);
        assertEquals("552190", cell(row, R.id.tv_verified_no));
        assertEquals("shopmgr", cell(row, R.id.tv_verify_person));
        // The verify time starts with today's date in yyyy-MM-dd form, the form LocalDate.toString
        // gives.
        assertTrue(cell(row, R.id.tv_verify_time).startsWith(LocalDate.now().toString()));
    }

    @Test
    public void aClerksVerifyAndShipButtonsAreGreyedAndDoNothing() {
        FragmentActivity screen = orderScreen("13800000003", "clerk123");
        ListView toVerify = tab(screen, "待核销");
        loaded();
        View verify = row(toVerify, 0).findViewById(R.id.rl_verify);
        assertEquals(View.VISIBLE, verify.getVisibility());
        Dialog before = ShadowDialog.getLatestDialog();
        // performClick returns false when no click listener is set, so the clerk's button is
        // visible but does nothing, and no new dialog becomes the latest.
        assertFalse(verify.performClick());
        assertSame(before, ShadowDialog.getLatestDialog());

        ListView toShip = tab(screen, "待发货");
        loaded();
        assertFalse(row(toShip, 0).findViewById(R.id.rl_wait_send).performClick());
        // The clerk's ship button likewise starts no delivery screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Taps a row's ship button and confirms the delivery with a courier and a tracking number. */
    private static void ship(FragmentActivity screen, View row, String trackingNo) {
        // Opens the delivery screen, fills courier and tracking number, confirms, and waits for
        // the screen to finish, which is how a successful shipment shows.
        row.findViewById(R.id.rl_wait_send).performClick();
        Activity delivery = next(screen);
        type(delivery, R.id.et_express_name, "顺丰速运");
        type(delivery, R.id.et_logistics_id, trackingNo);
        click(delivery, R.id.bt_confirm_delivery);
        waitFor(delivery::isFinishing);
    }

    @Test
    public void shippingAnOrderRecordsTheCourierAndTrackingNumberAndTheRowTurnsShipped() {
        FragmentActivity screen = orderScreen("13800000002", "mgr12345");
        ListView all = page(screen, 0);
        row(all, 9);
        answered();   // the next page, asked for when row 9 showed, arrives before the tap
        View toShip = row(all, 9);
        // Row 9 of the all list is order GS202400010, one of the two awaiting shipment.
        assertEquals("GS202400010", cell(toShip, R.id.tv_order_no));
        ship(screen, toShip, "SF9988776655");
        assertEquals("发货成功", lastToast());
        // The shipped order's item in the same list turns to state 9 without a reload.
        assertEquals("GS202400010:9", orders(all).get(9));
        // a second order shipped from the same list turns shipped too
        View secondToShip = row(all, 1);
        assertEquals("GS202400004", cell(secondToShip, R.id.tv_order_no));
        ship(screen, secondToShip, "SF9988776600");
        assertEquals("GS202400004:9", orders(all).get(1));

        Activity searchScreen = tapOpen(screen, R.id.btn_right);
        search(searchScreen, "SF9988776655");
        loaded();
        // Searching by the tracking number finds the order, so the number was stored with it.
        assertEquals(List.of("GS202400010:9"), orders(searchScreen.findViewById(R.id.listview)));
    }

    @Test
    public void aCourierOrTrackingNumberOutOfBoundsIsRefused() {
        FragmentActivity screen = orderScreen("13800000002", "mgr12345");
        ListView toShip = tab(screen, "待发货");
        loaded();
        row(toShip, 0).findViewById(R.id.rl_wait_send).performClick();
        Activity delivery = next(screen);

        // Each case gives courier, tracking number and expected toast: an empty courier, a
        // 21-character courier, an empty number, a one-character number and a 21-character number
        // are each refused, while the 4-character number SF12 passes.
        String[][] cases = {{"", "SF12", "请输入快递名称"}, {"顺丰速运顺丰速运顺丰速运顺丰速运顺丰速运顺", "SF12", "请输入正确快递名称"},
                {"顺丰速运", "", "请输入快递单号"}, {"顺丰速运", "S", "请输入正确快递单号"}, {"顺丰速运", "SF1234567890123456789", "请输入正确快递单号"}};
        for (String[] c : cases) {
            type(delivery, R.id.et_express_name, c[0]);
            type(delivery, R.id.et_logistics_id, c[1]);
            click(delivery, R.id.bt_confirm_delivery);
            assertEquals(c[2], lastToast());
        }
        // None of the refused inputs closes the delivery screen.
        assertFalse(delivery.isFinishing());
    }

    @Test
    public void aClerkSeesHisBonusOrdersByTabAndBySearch() {
        Activity bonus = tapOpen(home("13800000003", "clerk123"), R.id.rl_sales_bonus);
        FragmentActivity dist = (FragmentActivity) tapOpen(bonus, R.id.btn_right);
        // The clerk's bonus order screen uses CODE_STATUS_TITLES, a different tab set from the
        // manager's order screen.
        assertArrayEquals(OptionLists.CODE_STATUS_TITLES, tabTitles(dist));
        pagesLoaded(dist);
        assertEquals("待发货", cell(row(page(dist, 0), 0), R.id.tv_verify_state));
        // an item without an image name is drawn without a picture
        assertNull(drawnWithoutImageName(page(dist, 0)));
        ListView toVerify = tab(dist, "待核销");
        loaded();
        assertEquals(List.of("GS202400002:1", "GS202400007:1"), orders(toVerify));

        Activity distSearch = tapOpen(dist, R.id.btn_right);
        search(distSearch, "");
        assertEquals("搜索内容为空，请输入", lastToast());
        search(distSearch, "小红");
        loaded();
        assertEquals(List.of("GS202400009:19", "GS202400016:19"), orders(distSearch.findViewById(R.id.listview)));
        search(distSearch, "周女士");
        loaded();
        // Like the manager's, the clerk's search finds nothing for the keyword whose orders lie
        // only in another shop.
        assertEquals(List.of(), orders(distSearch.findViewById(R.id.listview)));

        Activity mine = open(MyDistOrderActivity.class);
        loaded();
        // MyDistOrderActivity lists the same two orders that the to-verify tab holds.
        assertEquals(List.of("GS202400002:1", "GS202400007:1"), orders(mine.findViewById(R.id.lv)));
    }
}
