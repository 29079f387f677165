/*
 * Drives the sales-rank screen from the home screen as two roles and checks the rows its lists
 * show. A boss login sees both tabs. The goods and shop pages each load three rows for the opening
 * period. Switching the goods page to 30 days loads eleven rows in MONTH_DESC order, and two taps
 * on the sales flag reverse that order and then restore it. Switching the shop page to yesterday
 * replaces its sale figures. A manager login hides the tab strip and loses a good sold only in
 * another shop. The helpers are used in order: rank opens the screen, page picks a fragment's
 * view, and waitRows polls its list.
 */
package com.garlanix.shop.ui.salesrank;

import static com.garlanix.shop.ui.StatsHomes.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** H1: goods and shops ranked by sales in a period, computed by the stand-in; the sort flag reverses the loaded rows. */
public class SalesRankTest extends StandInTest {
    /**
     * The eleven goods names of the 30-day goods ranking, highest sales first. Both the first load
     * and the second flag tap must match this exact order.
     */
    private static final List<String> MONTH_DESC = Arrays.asList("古法足金手镯", "情侣对戒", "足金素圈戒指", "星钻开口手镯", "银月长款毛衣链",
            "和田玉平安扣吊坠", "黄金锁骨项链", "星钻锁骨项链", "银月小雏菊戒指", "银月流苏耳线", "足金转运珠吊坠");

    /** The rank screen opened from the home, once its first answers have arrived. */
    private static FragmentActivity rank(String phone, String password) {
        // The cast holds only if the tile starts a FragmentActivity, which page() needs for its
        // support fragment manager.
        FragmentActivity rank = (FragmentActivity) tapOpen(home(phone, password), R.id.rl_sales_rank);
        answered();
        return rank;
    }

    private static View page(FragmentActivity rank, int i) {
        // The index follows the fragment manager's list order, as the boss test uses it: 0 is the
        // goods page and 1 the shop page. An index past the list's end throws.
        Fragment f = rank.getSupportFragmentManager().getFragments().get(i);
        return f.getView();
    }

    private static void waitRows(View page, int n) {
        // Polls until the adapter reports exactly n rows, so a count that passes over n never ends
        // the wait.
        waitFor(() -> ((ListView) page.findViewById(R.id.lv)).getAdapter().getCount() == n);
    }

    @Test
    public void aBossRanksGoodsAndShopsByPeriodAndReversesTheOrder() {
        FragmentActivity rank = rank("13800000001", "boss1234");
        assertEquals(View.VISIBLE, rank.findViewById(R.id.ll_tab_content).getVisibility());
        TabLayout tabs = rank.findViewById(R.id.tl_tabs);
        assertEquals("商品排行", tabs.getTabAt(0).getText().toString());
        assertEquals("店铺排行", tabs.getTabAt(1).getText().toString());

        // Both views are fetched before any wait, since both fragments already sit in the manager
        // once the screen opens.
        View goods = page(rank, 0);
        View shops = page(rank, 1);
        waitRows(goods, 3);
        assertEquals(Arrays.asList("足金素圈戒指", "银月长款毛衣链", "星钻锁骨项链"), column(goods, R.id.lv, R.id.tv_name));
        assertEquals(Arrays.asList("2,680.00", "1,899.00", "1,280.00"), column(goods, R.id.lv, R.id.tv_sale));
        waitRows(shops, 3);
        assertEquals(Arrays.asList("金福旗舰店", "金福二号店", "金福老街店"), column(shops, R.id.lv, R.id.tv_name));
        assertEquals(Arrays.asList("4,579.00", "1,280.00", "0.00"), column(shops, R.id.lv, R.id.tv_sale));

        // The 30-day radio button makes the goods page reload, so the new row count is awaited
        // before any content is read.
        goods.findViewById(R.id.rb_30_days).performClick();
        waitRows(goods, 11);
        assertEquals(MONTH_DESC, column(goods, R.id.lv, R.id.tv_name));
        assertEquals("17,600.00", column(goods, R.id.lv, R.id.tv_sale).get(0));
        // The names are read right after the click with no wait. Index 0 becomes the former last
        // name and index 10 the former first.
        goods.findViewById(R.id.rl_sales_flag).performClick();
        List<String> names = column(goods, R.id.lv, R.id.tv_name);
        assertEquals("足金转运珠吊坠", names.get(0));
        assertEquals("古法足金手镯", names.get(10));
        // The top row still reads rank 1 after the reversal, so ranks follow display position, not
        // sales.
        assertEquals("1", column(goods, R.id.lv, R.id.tv_rank).get(0));
        goods.findViewById(R.id.rl_sales_flag).performClick();
        assertEquals(MONTH_DESC, column(goods, R.id.lv, R.id.tv_name));

        shops.findViewById(R.id.rb_yest).performClick();
        // The wait is on the first sale figure rather than on the row count, because the shop page
        // keeps its three rows across periods and only the values change.
        waitFor(() -> column(shops, R.id.lv, R.id.tv_sale).get(0).equals("12,000.00"));
        assertEquals(Arrays.asList("12,000.00", "0.00", "0.00"), column(shops, R.id.lv, R.id.tv_sale));
    }

    @Test
    public void aManagerSeesOnlyTheGoodsRankOfHisOwnShop() {
        FragmentActivity rank = rank("13800000002", "mgr12345");
        // For a manager the tab strip is gone, yet fragment 0 still exists and carries the goods
        // ranking.
        assertEquals(View.GONE, rank.findViewById(R.id.ll_tab_content).getVisibility());
        View goods = page(rank, 0);
        goods.findViewById(R.id.rb_30_days).performClick();
        // Ten rows, one fewer than the boss's eleven for the same 30 days.
        waitRows(goods, 10);
        List<String> names = column(goods, R.id.lv, R.id.tv_name);
        // 星钻锁骨项链 sold only in the boss's second shop
        assertFalse(names.contains("星钻锁骨项链"));
        // The boss's top seller over 30 days also leads this shop's list.
        assertEquals("古法足金手镯", names.get(0));
    }
}
