/*
 * Robolectric tests for the About screen reached from personal settings: the version label and
 * newer-version flag, the detail page, the contact call with its CALL_PHONE permission flow, and
 * the manual update check. Login, the fake server, tapping, dialog and waiting helpers come from
 * HomeAndSettings. Both the flag and the manual check compare the server's published app version
 * with the installed V1.0. The @Before method resets GCNShopApp.appServerCode, which is static, so
 * a version one test published would otherwise still be seen by the next.
 */
package com.garlanix.shop.ui.personal_set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;

import com.garlanix.shop.R;
import com.garlanix.shop.ui.home.HomeAndSettings;
import com.garlanix.shop.app.GCNShopApp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** N7 about and contact, N8 the update check by hand. */
public class AboutAppTest extends HomeAndSettings {

    @Before
    public void noVersionKnownYet() {
        GCNShopApp.appServerCode = 0;
        // Makes Environment.getExternalStorageState report mounted storage for any code under test
        // that checks it before using external files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void aboutShowsTheVersionFlagsTheNewerOneOpensTheDetailsAndDialsUs() {
        // Publishing version code 2 before login means the check that runs after login finds a
        // build newer than the installed one.
        server.publishApp("2", "2.0", false);
        Activity home = home("13800000003", "clerk123");
        // The server check runs in the background; opening About before appServerCode is set could
        // show the flag still hidden.
        waitFor(() -> GCNShopApp.appServerCode == 2);
        // Two taps: home to settings, then settings to About.
        Activity about = tapOpen(tapOpen(home, R.id.ib_personal_set), R.id.rl_about_app);
        assertEquals("V1.0", text(about, R.id.tv_current_version));
        // The flag shows because server code 2 is above the installed version.
        assertEquals(View.VISIBLE, about.findViewById(R.id.tv_new_version_flag).getVisibility());

        assertEquals("详细介绍", text(tapOpen(about, R.id.rl_detail_des), R.id.screen_title));

        click(about, R.id.rl_contact_us);
        // The confirmation dialog's positive button is what starts the call.
        tapAlert(DialogInterface.BUTTON_POSITIVE);
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The expected number comes from the string resource, so the test follows whatever number
        // is configured.
        assertEquals("tel:" + about.getString(R.string.contact_number), call.getDataString());
    }

    @Test
    public void refusingTheCallPermissionDialsNothing() {
        // With CALL_PHONE denied, tapping contact makes a runtime permission request instead of a
        // call.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        Activity about = tapOpen(settingsFromTheHome("13800000001", "boss1234"), R.id.rl_about_app);
        click(about, R.id.rl_contact_us);
        // Request code and permissions are read back from the shadow's record, so the result can
        // be delivered the way the system would deliver it.
        int code = shadowOf(about).getLastRequestedPermission().requestCode;
        String[] asked = shadowOf(about).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CALL_PHONE, asked[0]);
        // A denial while shouldShowRequestPermissionRationale is still false is treated as "never
        // ask again", which gives the go-to-settings toast.
        about.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("不再允许询问该权限,需要请去设置中开启权限", lastToast());

        // With the rationale flag now true, the next tap shows an explanation dialog first, and
        // its negative button counts as a refusal.
        shadowOf(about.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        click(about, R.id.rl_contact_us);
        tapAlert(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("你拒绝了权限，该功能不可用", lastToast());
        // Drains every intent started during both refusals and checks that none of them is a call.
        for (Intent i; (i = shadowOf(about).getNextStartedActivity()) != null; ) assertNotEquals(Intent.ACTION_CALL, i.getAction());
    }

    @Test
    public void checkingByHandSaysNewestOrOffersTheUpdateEachTime() {
        Activity about = tapOpen(settingsFromTheHome("13800000001", "boss1234"), R.id.rl_about_app);
        // No version was published, so appServerCode stays 0 from @Before and the flag is hidden.
        assertEquals(View.INVISIBLE, about.findViewById(R.id.tv_new_version_flag).getVisibility());
        click(about, R.id.rl_check_version);
        // The check is asynchronous, so the test waits for the "already newest" toast.
        waitFor(() -> "当前已是最新版本".equals(lastToast()));

        server.publishApp("2", "2.0", false);
        // Two rounds show that declining the update dialog does not stop it from being offered
        // again on the next manual check.
        for (int i = 0; i < 2; i++) {
            // Clearing toasts each round lets the final assertion see only what these checks
            // produced.
            ShadowToast.reset();
            click(about, R.id.rl_check_version);
            dialogWith(R.id.bt_cancle).findViewById(R.id.bt_cancle).performClick();
        }
        // No toast at all means neither round fell back to the "already newest" message.
        assertNull(lastToast());
    }
}
