package com.garlanix.shop.ui.shopmanage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;
import com.garlanix.shop.ui.home.HomeBossActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the shop-management tests: the boss's tiles, the shop list and its rows, the shop dialog, pictures, results. */
abstract class ShopScreens extends StandInTest {

    /** Logs in on the login screen, lands on the boss's home and taps one of its tiles. */
    static Activity fromBossHome(String phone, String password, int tile) {
        Activity home = home(phone, password);
        if (!(home instanceof HomeBossActivity)) throw new AssertionError("landed on " + home);
        return tapOpen(home, tile);
    }

    /** The boss's shop list (店铺管理), once its first page has arrived. */
    static ShopMangeActivity shopList() {
        ShopMangeActivity shops = (ShopMangeActivity) fromBossHome("13800000001", "boss1234", R.id.rl_shop_manage);
        waitFor(() -> rows(shops.findViewById(R.id.lv)) > 0);
        return shops;
    }

    /** The text a view of a row of the screen's list (R.id.lv) shows. */
    static String rowText(Activity a, int position, int id) {
        return ((TextView) row(a.findViewById(R.id.lv), position).findViewById(id)).getText().toString();
    }

    /** Taps the button of a shop row (店铺设置 or 开启店铺). */
    static void tapShopButton(Activity shops, int position) {
        row(shops.findViewById(R.id.lv), position).findViewById(R.id.tv_shop_manager).performClick();
        idle();
    }

    /** Taps a view of the dialog shown last. */
    static void tapInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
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
        Activity picker = tapOpen(form, R.id.rl_shop_addr_city);
        ListView list = picker.findViewById(R.id.lv_city);
        shadowOf(list).performItemClick(city);
        shadowOf(list).performItemClick(district);
        returnResult(form, picker);
    }

    /** Ticks brands by position in SelectBrandsActivity and confirms. */
    static void pickBrands(Activity form, int... positions) {
        Activity picker = tapOpen(form, R.id.rl_shop_brand);
        waitFor(() -> rows(picker.findViewById(R.id.lv_brands)) > 0);
        for (int p : positions) row(picker.findViewById(R.id.lv_brands), p).findViewById(R.id.iv_flag).performClick();
        click(picker, R.id.dialog_confirm);
        returnResult(form, picker);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
