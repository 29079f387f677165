package com.garlanix.shop.ui;

import static com.garlanix.shop.StandInTest.click;
import static com.garlanix.shop.StandInTest.logInOn;
import static com.garlanix.shop.StandInTest.next;
import static com.garlanix.shop.StandInTest.open;
import static com.garlanix.shop.StandInTest.type;
import static com.garlanix.shop.StandInTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.config.RetrofitManager;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.ui.login.LoginActivity;

import java.time.Duration;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** Ways through the goods and order screens as a user goes: log in, tap a tile, a tab, a row. */
public final class GoodsOrderScreens {
    private GoodsOrderScreens() {
    }

    /** Logs in on the login screen and returns the home it opens. */
    public static Activity home(String user, String password) {
        return logInOn(open(LoginActivity.class), user, password);
    }

    /** Taps a view and opens the screen the tap started. */
    public static Activity tapOpen(Activity from, int id) {
        click(from, id);
        return next(from);
    }

    /** Waits until the loading dialog of the last request has gone. */
    public static void loaded() {
        waitFor(() -> MyProgressDialog.dialog == null || !MyProgressDialog.dialog.isShowing());
    }

    /**
     * Lets the answers still on their way arrive and the screens finish their layout and delayed
     * work, so that nothing of this test runs in the next one, for a user who is not logged in.
     */
    public static void settle() {
        waitFor(() -> running(RetrofitManager.getDefaultRetrofit()) + running(RetrofitManager.getOrderRetrofit())
                + running(RetrofitManager.getSearchRetrofit()) + running(RetrofitManager.getPassportRetrofit())
                + running(RetrofitManager.getCloudRetrofit()) == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int running(Retrofit retrofit) {
        return ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount();
    }

    /** Types into a search field and presses the keyboard's search key. */
    public static void search(Activity a, String text) {
        type(a, R.id.et_search_condi, text);
        ((TextView) a.findViewById(R.id.et_search_condi)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Scrolls a list so that a position shows, and returns its row. */
    public static View row(AbsListView list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps the tab of the tab strip with this title and returns the list on its page. */
    public static ListView tab(FragmentActivity a, String title) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tl_tabs)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (title.equals(((TextView) strip.getChildAt(i)).getText().toString())) {
                strip.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return page(a, i);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The list on a page of the screen's pager. */
    public static ListView page(FragmentActivity a, int i) {
        return fragment(a, i).getView().findViewById(R.id.listview);
    }

    private static Fragment fragment(FragmentActivity a, int i) {
        ViewPager pager = a.findViewById(R.id.vp_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /** Waits until every page of the screen's pager shows its first orders or its empty view. */
    public static void pagesLoaded(FragmentActivity a) {
        int pages = ((ViewPager) a.findViewById(R.id.vp_pager)).getAdapter().getCount();
        for (int i = 0; i < pages; i++) {
            Fragment f = fragment(a, i);
            waitFor(() -> f.getView() != null && (((ListView) f.getView().findViewById(R.id.listview)).getAdapter().getCount() > 0
                    || f.getView().findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE));
        }
    }
}
