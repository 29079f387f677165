package com.garlanix.shop.ui.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;
import com.garlanix.shop.ui.login.StartAppActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Base of the home and settings tests: reaching the screens from the launcher, and their dialogs and pictures. */
public abstract class FromTheStart extends StandInTest {

    /** No pictures in memory from an earlier test. */
    @Before
    public void noPicturesInMemory() {
        ImageLoader.getInstance().clearMemoryCache();
    }

    /** Starts the app from the launcher, logs in on the login screen and opens the home it goes to. */
    public static Activity homeFromStart(String user, String password) {
        StartAppActivity start = open(StartAppActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return logInOn(next(start), user, password);
    }

    /** Settings, opened from the home the user reaches from the start. */
    public static Activity settingsFromStart(String user, String password) {
        return row(homeFromStart(user, password), R.id.ib_personal_set);
    }

    /** Taps a row or button and opens the screen it starts. */
    public static Activity row(Activity screen, int id) {
        click(screen, id);
        return next(screen);
    }

    /** Taps the view and waits for the toast that answers it. */
    public static String toastAfterTap(Activity a, int id) {
        ShadowToast.reset();
        click(a, id);
        waitFor(() -> lastToast() != null);
        return lastToast();
    }

    /** Waits until the image view shows the picture the image loader fetched from the url. */
    public static void assertShows(Activity a, int id, String url) {
        ImageView view = a.findViewById(id);
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(url,
                ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) view.getDrawable()).getBitmap()));
    }

    /** Waits for a shown dialog that holds the view id. */
    public static Dialog dialogWith(int id) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> (found[0] = shownDialogWith(id)) != null);
        return found[0];
    }

    public static Dialog shownDialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    /** Taps the row of the shown action sheet that carries the text. */
    public static void tapInDialog(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        View row = find(d.getWindow().getDecorView(), label);
        assertNotNull(label, row);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a button of the latest alert dialog and runs what the tap posts. */
    public static void tapAlert(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
