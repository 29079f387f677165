package com.garlanix.shop.ui.home;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/** Base of the home and settings tests: no pictures left in memory, the settings a user opens from his home, the toasts and pictures the screens show. */
public abstract class HomeAndSettings extends StandInTest {

    /** No pictures in memory from an earlier test. */
    @Before
    public void noPicturesInMemory() {
        ImageLoader.getInstance().clearMemoryCache();
    }

    /** Settings, opened from the home the user logs in to, once its account answer has arrived. */
    public static Activity settingsFromTheHome(String user, String password) {
        Activity settings = tapOpen(home(user, password), R.id.ib_personal_set);
        settle();
        return settings;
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
}
