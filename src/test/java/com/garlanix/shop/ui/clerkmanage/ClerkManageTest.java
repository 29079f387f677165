/*
 * Checks the manager's clerk list, adding a clerk, the add form's checks and deleting a clerk,
 * against shop s2001 on the test server. names reads the clerks' names from the list adapter, and
 * clerkOf asks the server whether a user holds a type-2 membership of a shop. Adding goes through
 * a list kept under an ActivityController, so the test can send the list to the background and
 * bring it back to reload it. Deleting is also checked when the backend has already removed the
 * clerk behind the list's back.
 */
package com.garlanix.shop.ui.clerkmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.model.bean.Clerk;
import com.garlanix.shop.logic.shop.ShopFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ClerkManageTest extends StandInTest {

    private static List<String> names(Activity list) {
        // Reads the adapter's items rather than the row views, so rows that are not laid out still
        // count.
        ListAdapter rows = ((ListView) list.findViewById(R.id.lv_clerk)).getAdapter();
        List<String> r = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) r.add(((Clerk) rows.getItem(i)).getSso_name());
        return r;
    }

    private boolean clerkOf(String shopId, String userId) {
        // True only for a record tying the user to that shop with shopUserType 2; a record for
        // another shop or type does not count.
        return server.records("shopUsers", "userID", userId).stream()
                .anyMatch(m -> shopId.equals(m.get("shopInfoID").getAsString()) && m.get("shopUserType").getAsInt() == 2);
    }

    @Test
    public void theManagerSeesHisClerksButNotHimselfAndCallsOneAfterConfirming() {
        Activity home = home("13800000002", "mgr12345");
        Activity list = tapOpen(home, R.id.rl_clerk_manage);
        waitFor(() -> !names(list).isEmpty());
        // The manager himself is not among the rows.
        assertEquals(List.of("张小美", "赵小丽"), names(list));

        View first = row(list.findViewById(R.id.lv_clerk), 0);
        assertEquals("13800000003", ((TextView) first.findViewById(R.id.tv_phone)).getText().toString());
        first.findViewById(R.id.ibt_tel).performClick();
        assertEquals("确认拨打电话吗?", alertMessage());
        tapAlert(DialogInterface.BUTTON_POSITIVE);
        Intent call = shadowOf(list).getNextStartedActivity();
        // Confirming starts an ACTION_CALL, a direct call, with the clerk's number as a tel: URI.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000003", call.getDataString());
    }

    @Test
    public void theManagerAddsAClerkWhoseNewAccountLogsInToHisShop() {
        Activity home = home("13800000002", "mgr12345");
        click(home, R.id.rl_clerk_manage);
        // The list is built under a controller from the intent the home screen started, so its
        // lifecycle can be driven by hand below.
        ActivityController<ClerkManageActivity> listing =
                Robolectric.buildActivity(ClerkManageActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        Activity list = listing.get();
        waitFor(() -> names(list).size() == 2);

        click(list, R.id.btn_right);
        // Pausing and stopping the list puts it in the background while the add screen is in
        // front, as on a device.
        listing.pause().stop();
        Activity add = next(list);
        assertEquals("添加店员", text(add, R.id.screen_title));
        type(add, R.id.et_name, "王新");
        type(add, R.id.et_phone, "13800000009");
        click(add, R.id.bt_save);
        waitFor(() -> "添加成功".equals(lastToast()));
        Dialog saved = ShadowDialog.getLatestDialog();
        assertEquals("员工信息保存成功", ((TextView) saved.findViewById(R.id.dialog_title)).getText().toString());
        saved.findViewById(R.id.dialog_save).performClick();
        assertTrue(add.isFinishing());

        // Bringing the list back to the front reloads it; the new clerk appears as the third row.
        listing.restart().start().resume();
        waitFor(() -> names(list).size() == 3);
        assertEquals("王新", names(list).get(2));

        // The new clerk logs in with the password set for added accounts and is tied to the
        // manager's shop with user type 7.
        loginAs("13800000009", "<default-password>");
        assertEquals(7, GCNShopApp.mUserInfo.getUserType());
        assertEquals("s2001", GCNShopApp.mUserInfo.getShopId());
    }

    @Test
    public void aClerkNeedsANameAndAMobileNumberAndAPhoneSomeoneElseUsesIsRefused() {
        loginAs("13800000002", "mgr12345");
        Activity add = open(ClerkAddModifyActivity.class);

        // A name of only spaces is refused with the same toast as a ten-digit phone number.
        type(add, R.id.et_name, "  ");
        type(add, R.id.et_phone, "13800000009");
        click(add, R.id.bt_save);
        assertEquals("姓名或电话不正确", lastToast());
        type(add, R.id.et_name, "王新");
        type(add, R.id.et_phone, "1380000000");
        click(add, R.id.bt_save);
        assertEquals("姓名或电话不正确", lastToast());

        // A number that already belongs to another account is refused by an alert; no clerk record
        // is created and the add screen stays open.
        type(add, R.id.et_phone, "13800000001");
        click(add, R.id.bt_save);
        waitFor(() -> alertMessage() != null);
        assertEquals("此手机号码己使用，可能不是同一个人，请联系客服400-000-0000。", alertMessage());
        assertFalse(clerkOf("s2001", "u1001"));
        assertFalse(add.isFinishing());
    }

    @Test
    public void deletingAClerkRemovesHisRowAndADeleteTheBackendRefusesKeepsIt() {
        loginAs("13800000002", "mgr12345");
        Activity list = open(ClerkManageActivity.class);
        waitFor(() -> names(list).size() == 2);

        row(list.findViewById(R.id.lv_clerk), 0).findViewById(R.id.ibt_delete).performClick();
        assertEquals("确认删除该条目吗?", alertMessage());
        tapAlert(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> names(list).size() == 1);
        assertEquals(List.of("赵小丽"), names(list));
        assertFalse(clerkOf("s2001", "u1003"));

        // The remaining clerk is removed through the repository directly, and awaiting the answer
        // makes sure that removal has finished, so the list still shows a row the backend no
        // longer has.
        Answer<Object> elsewhere = new Answer<>();
        ShopFactory.getRepository().deleteClerk(list, "su3003", elsewhere);
        assertEquals(1, elsewhere.await().data);
        row(list.findViewById(R.id.lv_clerk), 0).findViewById(R.id.ibt_delete).performClick();
        tapAlert(DialogInterface.BUTTON_POSITIVE);
        // Deleting that row is refused with a toast and the row stays in the list.
        waitFor(() -> "店员不存在".equals(lastToast()));
        assertEquals(List.of("赵小丽"), names(list));
    }
}
