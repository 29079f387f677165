/*
 * Drives the join-application screens end to end against the test server held by the base class. A
 * company and a person fill in the form, and each early submit is refused with a toast naming the
 * first missing field. They upload photos through the camera or album sheet and then submit.
 * Helpers write a JPEG where the pickers look, find a form page among the activity's fragments,
 * submit and return the toast, and wait for an upload by watching its toast and a private URL
 * field read by reflection. Each test then reads the stored application record back from the
 * server and checks the screen that follows: the view screen, the pre-filled form after a
 * rejection, or the older application-state screen with its camera-permission path.
 */
package com.garlanix.shop.ui.applyjoin;

import static com.garlanix.shop.ui.home.HomeAndSettings.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** B2-B4: applying to join with photos, re-applying after a rejection, viewing the application. */
public class ApplyJoinTest extends StandInTest {

    /** A picture in the device's pictures folder, where the camera and the picker take it from. */
    private static void pictureOnDevice(String name, int color) throws Exception {
        // mkdirs returns false when the folder already exists, which is harmless here, so its
        // result is not checked.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // try-with-resources closes the stream, so the JPEG is complete on disk before a picker
        // reads it.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Returns the first fragment of the given class held by the form's support fragment manager.
     * The cast assumes the form is a FragmentActivity. A page that is not found fails the test
     * with an AssertionError naming the class.
     */
    private static <F extends Fragment> F page(Activity form, Class<F> cls) {
        for (Fragment f : ((FragmentActivity) form).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Looks the field up on the given page rather than on the activity, because both form pages
     * use ids such as et_legal_name and an activity-wide lookup could reach the other page.
     */
    private static void put(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    /**
     * Earlier toasts are cleared first, so waiting for a non-null last toast sees only the one
     * this click produces.
     */
    private static String submit(View page) {
        ShadowToast.reset();
        page.findViewById(R.id.bt_apply).performClick();
        waitFor(() -> lastToast() != null);
        return lastToast();
    }

    /**
     * Taps a photo slot, picks the camera or the album in the sheet, and waits for the upload: its
     * toast, then the URL the form keeps (set by the upload thread before the toast is sent).
     */
    private static void photo(Fragment form, int slot, String source, String urlField) throws ReflectiveOperationException {
        // The field's value is kept from before the tap so the later wait can tell a fresh URL
        // from one already there, as on a re-application form pre-filled with the earlier URLs.
        Field url = form.getClass().getDeclaredField(urlField);
        url.setAccessible(true);
        Object before = url.get(form);
        View page = form.getView();
        // Reset so that the success toast waited for below belongs to this upload and not to an
        // earlier one.
        ShadowToast.reset();
        page.findViewById(slot).performClick();
        tapSheetItem(source);
        waitFor(() -> "上传图片成功".equals(lastToast()));
        // The wait needs the field to be non-null and unequal to its old value, so an upload that
        // returned the very same URL would never satisfy it.
        waitFor(() -> {
            try {
                Object now = url.get(form);
                return now != null && !now.equals(before);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertNotNull(((ImageView) page.findViewById(slot)).getDrawable());
    }

    private static String fileName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * Returns the first record in the server's applications collection whose userID matches;
     * get(0) throws if there is none.
     */
    private JsonObject application(String userId) {
        return server.records("applications", "userID", userId).get(0);
    }

    @Test
    public void aCompanyAppliesWithItsPhotosAndThenSeesItsApplicationUnderReview() throws Exception {
        pictureOnDevice("licence.jpg", 0xFFCC8844);
        Activity form = home("newcomer", "apply789");
        assertEquals(ApplyJoinActivity.class, form.getClass());
        ApplyCompanyFragment company = page(form, ApplyCompanyFragment.class);
        View page = company.getView();

        // The expected messages come in the form's own check order, so each field is filled just
        // before the submit that would otherwise complain about it.
        assertEquals("请输入公司名称", submit(page));
        put(page, R.id.et_compayname, "新星珠宝");
        assertEquals("请输入法人姓名", submit(page));
        put(page, R.id.et_legal_name, "孙新星");
        assertEquals("请输入身份证号码", submit(page));
        put(page, R.id.et_legal_id, "440301199202021357");
        assertEquals("请重新上传营业执照图片", submit(page));
        photo(company, R.id.iv_bus_lisence, "拍照", "licenseUrl");
        // Once the licence picture is in, its marker overlay is hidden.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.rl_flag_lis).getVisibility());
        assertEquals("请重新上传身份证正面图片", submit(page));
        photo(company, R.id.iv_legal_id_positive, "从相册选择", "frontUrl");
        assertEquals("请重新上传身份证反面图片", submit(page));
        photo(company, R.id.iv_legal_id_opposite, "从相册选择", "inverseUrl");
        // Nothing has been started before the final submit, so the wait after it can only see the
        // screen that a successful submit opens.
        assertNull(shadowOf(form).peekNextStartedActivity());

        assertEquals("企业入驻成功待审核", submit(page));
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        // The record stored for this login is under review and keeps the company name. Its picture
        // URLs end in file names that the server's file store holds.
        JsonObject stored = application("u1007");
        assertEquals("审核中", stored.get("audit").getAsString());
        assertEquals("新星珠宝", stored.get("shortName").getAsString());
        assertNotNull(server.file(fileName(stored.get("license").getAsString())));
        assertNotNull(server.file(fileName(stored.get("inverseUrl").getAsString())));

        // B4: the application as the applicant sees it, its photos from the file service
        Activity view = next(form);
        assertEquals(PersonalLookApplyInfoActivity.class, view.getClass());
        // The view screen loads its data asynchronously, so the review state is awaited before the
        // other texts are read.
        waitFor(() -> "审核中".equals(text(view, R.id.tv_review_state)));
        assertEquals("企业入驻", text(view, R.id.tv_apply_type));
        assertEquals("新星珠宝", text(view, R.id.tv_company_name));
        assertEquals("孙新星", text(view, R.id.tv_legal_name));
        assertEquals("440301199202021357", text(view, R.id.tv_legal_id));
        waitFor(() -> ((ImageView) view.findViewById(R.id.iv_legal_id_opposite)).getDrawable() != null);

        // Tapping the front ID photo opens the image viewer on all three pictures, starting at the
        // second: title 2/3 and pager index 1.
        Activity images = tapOpen(view, R.id.iv_legal_id_positive);
        assertEquals(ViewImagesActivity.class, images.getClass());
        assertEquals("2/3", text(images, R.id.screen_title));
        assertEquals(1, ((ViewPager) images.findViewById(R.id.img_pager)).getCurrentItem());
    }

    @Test
    public void aPersonAppliesWithTheIdPhotos() throws Exception {
        pictureOnDevice("id.jpg", 0xFF4488CC);
        Activity form = home("13800000007", "apply789");
        ((ViewPager) form.findViewById(R.id.vp_pager)).setCurrentItem(1);
        ApplyPersonalFragment personal = page(form, ApplyPersonalFragment.class);
        View page = personal.getView();

        assertEquals("请输入身份证名字", submit(page));
        put(page, R.id.et_legal_name, "钱个人");
        assertEquals("请输入身份证号码", submit(page));
        put(page, R.id.et_legal_id, "440301199303031468");
        assertEquals("请重新上传身份证正面图片", submit(page));
        photo(personal, R.id.iv_legal_id_positive, "拍照", "frontImageUrl");
        assertEquals("请重新上传身份证反面图片", submit(page));
        photo(personal, R.id.iv_legal_id_opposite, "从相册选择", "inverseImageUrl");

        assertEquals("个人入驻成功待审核", submit(page));
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        JsonObject stored = application("u1007");
        // A personal application is stored with type 2 and the name from the ID field.
        assertEquals(2, stored.get("type").getAsInt());
        assertEquals("钱个人", stored.get("userName").getAsString());
        Activity view = next(form);
        waitFor(() -> "个人入驻".equals(text(view, R.id.tv_apply_type)));
        // A personal application has no business-licence row on the view screen.
        assertEquals(View.GONE, view.findViewById(R.id.rl_bus_lisence_pic).getVisibility());
    }

    @Test
    public void afterARejectionTheFormOpensWithTheReasonAndTheEarlierApplication() throws Exception {
        pictureOnDevice("id-new.jpg", 0xFF44CC88);
        // This account has a rejected application, so the form opens on the personal page (index
        // 1) with the rejection reason and the earlier name and ID number filled in.
        Activity form = home("13800000006", "apply456");
        assertEquals(ApplyJoinActivity.class, form.getClass());
        assertEquals("身份证照片不清晰，请重新上传", text(form, R.id.tv_failer_reason));
        assertEquals(1, ((ViewPager) form.findViewById(R.id.vp_pager)).getCurrentItem());
        ApplyPersonalFragment personal = page(form, ApplyPersonalFragment.class);
        View page = personal.getView();
        assertEquals("周退回", ((TextView) page.findViewById(R.id.et_legal_name)).getText().toString());
        assertEquals("44030119950505246X", ((TextView) page.findViewById(R.id.et_legal_id)).getText().toString());
        // The front marker is already hidden because the earlier pictures are shown. The back
        // picture loads asynchronously, so it is awaited.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.rl_flag_pos).getVisibility());
        waitFor(() -> ((ImageView) page.findViewById(R.id.iv_legal_id_opposite)).getDrawable() != null);

        // Only the front is uploaded again. The back URL is read beforehand so the test can check
        // that re-applying keeps it unchanged.
        String back = application("u1006").get("inverseUrl").getAsString();
        photo(personal, R.id.iv_legal_id_positive, "从相册选择", "frontImageUrl");
        assertEquals("个人入驻成功待审核", submit(page));
        JsonObject stored = application("u1006");
        assertEquals("审核中", stored.get("audit").getAsString());
        assertEquals(back, stored.get("inverseUrl").getAsString());
        assertNotNull(server.file(fileName(stored.get("frontUrl").getAsString())));
    }

    @Test
    public void theOlderApplicationStateScreenShowsAnApprovedPersonalApplicationAndItsPhotos() {
        loginAs("13800000008", "apply000");
        Activity state = open(LookApplyStateActivity.class);
        waitFor(() -> "审核通过".equals(text(state, R.id.tv_review_state)));
        assertEquals("个人入驻", text(state, R.id.tv_apply_type));
        assertEquals("吴通过", text(state, R.id.et_legal_name));
        assertEquals(View.GONE, state.findViewById(R.id.bt_apply).getVisibility());
        // The personal application has only two pictures, so tapping the back one opens the viewer
        // at 2/2, index 1.
        Activity images = tapOpen(state, R.id.iv_legal_id_opposite);
        assertEquals(ViewImagesActivity.class, images.getClass());
        assertEquals("2/2", text(images, R.id.screen_title));
        assertEquals(1, ((ViewPager) images.findViewById(R.id.img_pager)).getCurrentItem());
    }

    @Test
    public void onTheOlderApplicationStateScreenARejectedApplicantReappliesWithHisIdNumber() throws Exception {
        loginAs("13800000006", "apply456");
        Activity state = open(LookApplyStateActivity.class);
        waitFor(() -> "审核失败".equals(text(state, R.id.tv_review_state)));

        // the camera waits for its permission, and a grant takes the photo
        pictureOnDevice("front.jpg", 0xFF3366CC);
        // The camera permission is denied first, so choosing the camera asks for permission
        // instead of taking the photo.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ImageView front = state.findViewById(R.id.iv_legal_id_positive);
        assertShows(state, R.id.iv_legal_id_positive, "http://msfile.shop.example/file/http://files.shop.example/file/idfront6.jpg");
        Drawable before = front.getDrawable();
        front.performClick();
        tapSheetItem("拍照");
        // Running the main looper lets any work from the tap finish; the same drawable afterwards
        // shows that no photo was taken while the request was open.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, front.getDrawable());
        String[] asked = shadowOf(state).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is delivered to the activity's handler by hand, with request code 100 and a
        // granted result for the requested permission.
        state.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> "上传图片成功".equals(lastToast()));

        // Re-applying with the new front photo puts the stored application back under review.
        click(state, R.id.bt_apply);
        waitFor(() -> "个人入驻成功待审核".equals(lastToast()));
        assertEquals("审核中", application("u1006").get("audit").getAsString());
    }
}
