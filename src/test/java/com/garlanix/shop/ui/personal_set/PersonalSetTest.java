/*
 * Tests for the personal settings screen: profile rows for each role, changing the avatar from the
 * gallery or the camera, clearing the image cache, and logging out. takePicture seeds a JPEG into
 * the public pictures folder before the screen is used. uploadedAvatar checks one upload from
 * three sides: the success toast, the fake server's user record with its stored file, and the
 * in-memory GCNShopApp.mUserInfo. Three seeded accounts (boss, manager, clerk) log in, and the
 * role decides which rows are shown or enabled.
 */
package com.garlanix.shop.ui.personal_set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import com.garlanix.shop.R;
import com.garlanix.shop.ui.home.HomeAndSettings;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.ui.applyjoin.PersonalLookApplyInfoActivity;
import com.garlanix.shop.ui.login.LoginActivity;
import com.garlanix.shop.util.DataCleanManager;
import com.garlanix.shop.util.zPathUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** N1 profile and role, N2 avatar, N6 image cache, N9 log out. */
public class PersonalSetTest extends HomeAndSettings {

    /** Puts a new photo into the device's pictures folder, where the picker and the camera find it. */
    private static void takePicture(String name) throws Exception {
        // Public pictures directory under Robolectric's shadowed external storage; mkdirs creates
        // it when absent.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A 400x400 bitmap filled blue and written as a quality-90 JPEG; the content only has to
        // decode as an image.
        Bitmap b = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        // Try-with-resources closes the stream, so the file is complete before anything reads it.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Waits until the avatar upload was answered; returns the server's new picture name. */
    private String uploadedAvatar(String before) {
        // The upload is asynchronous; the success toast marks that the answer has arrived.
        waitFor(() -> "上传头像成功".equals(lastToast()));
        // u1001 is the record the boss account uses, as its starting img "avatar_boss.jpg" shows.
        String img = server.user("u1001").get("img").getAsString();
        // A different name proves a new file replaced the old picture rather than the old one
        // being kept.
        assertNotEquals(before, img);
        assertNotNull(server.file(img));
        // The app's cached user must carry the new name too, or other screens would keep showing
        // the old picture.
        assertEquals(img, GCNShopApp.mUserInfo.getImg());
        return img;
    }

    @Test
    public void settingsShowEachUsersPictureNicknamePhoneAndRole() {
        Activity boss = settingsFromTheHome("13800000001", "boss1234");
        // assertShows checks the image view loaded this URL, which is the file base plus the
        // boss's picture name.
        assertShows(boss, R.id.avatar, "http://msfile.shop.example/file/avatar_boss.jpg");
        assertEquals("金老板", text(boss, R.id.tv_login_name));
        assertEquals("13800000001", text(boss, R.id.tv_phone));
        assertEquals("老板", text(boss, R.id.tv_user_type));
        // Only the boss may edit the phone row; staff get it disabled below.
        assertTrue(boss.findViewById(R.id.rl_phone).isEnabled());
        click(boss, R.id.rl_apply_state);
        assertEquals(PersonalLookApplyInfoActivity.class.getName(), shadowOf(boss).getNextStartedActivity().getComponent().getClassName());

        // Each entry is phone, password and the role label expected for that account.
        String[][] staff = {{"13800000002", "mgr12345", "店长"}, {"13800000003", "clerk123", "店员"}};
        for (String[] s : staff) {
            Activity set = settingsFromTheHome(s[0], s[1]);
            assertEquals(s[2], text(set, R.id.tv_user_type));
            assertEquals(s[0], text(set, R.id.tv_phone));
            // Staff see neither the login-name row nor the apply-state row.
            assertEquals(View.GONE, set.findViewById(R.id.rl_login_name).getVisibility());
            assertEquals(View.GONE, set.findViewById(R.id.rl_apply_state).getVisibility());
            assertFalse(set.findViewById(R.id.rl_phone).isEnabled());
        }
    }

    @Test
    public void aPhotoFromTheGalleryIsUploadedStoredOnTheUserAndShownAgain() throws Exception {
        // The photo is seeded before the app starts, so the gallery already holds an image.
        takePicture("gallery.jpg");
        Activity home = home("13800000001", "boss1234");
        Activity set = tapOpen(home, R.id.ib_personal_set);
        assertShows(set, R.id.avatar, "http://msfile.shop.example/file/avatar_boss.jpg");
        click(set, R.id.rl_icon);
        tapSheetItem("从相册选择");
        String img = uploadedAvatar("avatar_boss.jpg");
        assertEquals(img, GCNShopApp.mUserInfo.getImg());

        // A freshly opened settings screen must build its URL from the new name kept in mUserInfo.
        assertShows(tapOpen(home, R.id.ib_personal_set), R.id.avatar, "http://msfile.shop.example/file/" + img);
    }

    @Test
    public void theCameraAsksForItsPermissionFirstAndARefusalTakesNoPhoto() throws Exception {
        takePicture("camera.jpg");
        // Denying CAMERA makes choosing the camera ask for the permission first.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Activity set = settingsFromTheHome("13800000001", "boss1234");
        assertShows(set, R.id.avatar, "http://msfile.shop.example/file/avatar_boss.jpg");
        click(set, R.id.rl_icon);
        tapSheetItem("拍照");
        // The recorded request is kept and reused for both results delivered below.
        int code = shadowOf(set).getLastRequestedPermission().requestCode;
        String[] asked = shadowOf(set).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        // A denial with no rationale to show gives the go-to-settings toast.
        set.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("不再允许询问该权限,需要请去设置中开启权限", lastToast());

        // Refused before: the reason is shown first; cancel refuses, confirm asks again and a grant takes the photo.
        shadowOf(set.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        click(set, R.id.rl_icon);
        tapSheetItem("拍照");
        tapAlert(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("你拒绝了权限，该功能不可用", lastToast());
        // The server still holds the old picture, so a refusal uploaded nothing.
        assertEquals("avatar_boss.jpg", server.user("u1001").get("img").getAsString());

        click(set, R.id.rl_icon);
        tapSheetItem("拍照");
        // Confirming the explanation asks again; the grant is set on the application first, so a
        // permission check in the result handler also passes.
        tapAlert(DialogInterface.BUTTON_POSITIVE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        set.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // The old name is still avatar_boss.jpg, because both refusals left it unchanged.
        uploadedAvatar("avatar_boss.jpg");
    }

    @Test
    public void clearingTheCacheEmptiesTheImageFolderAndShowsTheSizeBeforeAndAfter() throws Exception {
        Activity home = home("13800000001", "boss1234");
        // Loading the shop logo on home is what fills the image cache folder.
        assertShows(home, R.id.ci_shop_logo, "http://msfile.shop.example/file/avatar_boss.jpg");
        File cache = new File(zPathUtil.CACHE_IMG);
        // Images are cached asynchronously, so the test waits until the folder has at least one
        // file.
        waitFor(() -> cache.list() != null && cache.list().length > 0);
        String before = DataCleanManager.getCacheSize(cache);
        // "0.0Byte" is how DataCleanManager formats an empty folder, as the end of this test
        // shows.
        assertNotEquals("0.0Byte", before);

        Activity set = tapOpen(home, R.id.ib_personal_set);
        // Settings computes the size in the background, so the label is waited for.
        waitFor(() -> before.equals(text(set, R.id.tv_cache_size)));
        click(set, R.id.rl_clear_cache);
        // Reset after opening the dialog, so lastToast can only be the toast the confirmation
        // produces.
        ShadowToast.reset();
        tapAlert(DialogInterface.BUTTON_POSITIVE);
        // The toast reports the size measured before clearing.
        assertEquals("已清理缓存" + before, lastToast());
        assertEquals("0.0Byte", text(set, R.id.tv_cache_size));
        // The folder still exists (list is not null) but holds no files.
        assertEquals(0, cache.list().length);
    }

    @Test
    public void loggingOutOpensLoginAndTheNextStartNoLongerLogsInByItself() {
        Activity home = home("13800000003", "clerk123");
        Activity set = tapOpen(home, R.id.ib_personal_set);
        // Tapping bt_apply logs out and opens the login screen.
        assertEquals(LoginActivity.class, tapOpen(set, R.id.bt_apply).getClass());
        assertTrue(set.isFinishing());
        // Settings and home both finish, so Back cannot return to a logged-in screen.
        assertTrue(home.isFinishing());

        // A start from the launcher lands on login, so the saved automatic login was cleared.
        assertEquals(LoginActivity.class, startFromTheLauncher().getClass());
    }
}
