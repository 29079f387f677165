package com.garlanix.shop.ui.shopmanage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;
import com.garlanix.shop.ui.home.HomeBossActivity;
import com.garlanix.shop.ui.login.LoginActivity;



import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the shop-management tests: the boss's home, list rows, dialogs, pictures, results. */
abstract class ShopScreens extends StandInTest {

    /** Logs in on the login screen, lands on the boss's home and taps one of its tiles. */
    static Activity fromBossHome(String phone, String password, int tile) {
        Activity home = logInOn(open(LoginActivity.class), phone, password);
        if (!(home instanceof HomeBossActivity)) throw new AssertionError("landed on " + home);
        click(home, tile);
        return next(home);
    }

    /** The boss's shop list (店铺管理), once its first page has arrived. */
    static ShopMangeActivity shopList() {
        ShopMangeActivity shops = (ShopMangeActivity) fromBossHome("13800000001", "boss1234", R.id.rl_shop_manage);
        waitFor(() -> rows(shops) > 0);
        return shops;
    }

    static int rows(Activity a) {
        return ((AdapterView<?>) a.findViewById(R.id.lv)).getAdapter().getCount();
    }

    /** A row of a list as it is drawn now. */
    static View row(Activity a, int listId, int position) {
        AdapterView<?> list = a.findViewById(listId);
        return list.getAdapter().getView(position, null, (ViewGroup) list);
    }

    static String rowText(Activity a, int position, int id) {
        return ((TextView) row(a, R.id.lv, position).findViewById(id)).getText().toString();
    }

    /** Taps the button of a shop row (店铺设置 or 开启店铺). */
    static void tapShopButton(Activity shops, int position) {
        row(shops, R.id.lv, position).findViewById(R.id.tv_shop_manager).performClick();
        idle();
    }

    /** Waits until the dialog shown last is showing and holds the view id. */
    static void waitForDialogWith(int id) {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null;
        });
    }

    /** Taps a view of the dialog shown last. */
    static void tapInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** Taps the item of the action sheet shown last that reads text. */
    static void tapSheetItem(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    /** The positive button of the alert dialog shown last. */
    static void confirmAlert() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String alertMessage() {
        Dialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : shadowOf((android.app.AlertDialog) d).getMessage().toString();
    }

    /** Puts a picture in the device's pictures folder, where the GalleryFinal stand-in takes it from. */
    static void pictureInGallery() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffcc3344);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "photo.jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Hands the result child set back to the parent that started it for a result, marshalled as the system does. */
    static void returnResult(Activity parent, Activity child) {
        idle();
        Intent data = shadowOf(child).getResultIntent();
        if (data != null) {
            Parcel p = Parcel.obtain();
            data.writeToParcel(p, 0);
            p.setDataPosition(0);
            data = Intent.CREATOR.createFromParcel(p);
            p.recycle();
        }
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), data);
        idle();
    }

    /** Picks a city and one of its districts in CitySelect1Activity (cities.json order). */
    static void pickCity(Activity form, int city, int district) {
        click(form, R.id.rl_shop_addr_city);
        Activity picker = next(form);
        ListView list = picker.findViewById(R.id.lv_city);
        shadowOf(list).performItemClick(city);
        shadowOf(list).performItemClick(district);
        returnResult(form, picker);
    }

    /** Ticks brands by position in SelectBrandsActivity and confirms. */
    static void pickBrands(Activity form, int... positions) {
        click(form, R.id.rl_shop_brand);
        Activity picker = next(form);
        waitFor(() -> ((ListView) picker.findViewById(R.id.lv_brands)).getAdapter().getCount() > 0);
        for (int p : positions) row(picker, R.id.lv_brands, p).findViewById(R.id.iv_flag).performClick();
        click(picker, R.id.dialog_confirm);
        returnResult(form, picker);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
