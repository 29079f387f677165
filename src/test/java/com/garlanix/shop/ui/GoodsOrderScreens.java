package com.garlanix.shop.ui;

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
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.shop.R;

/** Helper of the goods and order tests: their search field, the tabs and pages of the order screens, the texts of a row. */
public final class GoodsOrderScreens {
    private GoodsOrderScreens() {
    }

    /** Types into a search field and presses the keyboard's search key. */
    public static void search(Activity a, String text) {
        type(a, R.id.et_search_condi, text);
        ((TextView) a.findViewById(R.id.et_search_condi)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The text a view of a row shows. */
    public static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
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
