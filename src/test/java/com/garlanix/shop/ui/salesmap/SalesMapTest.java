/*
 * Three tests of the sales-map screens. A boss drills from his shops to a shop's clerks and then
 * to a clerk's advisors, re-sorting by verified sales, and also opens a shop that has no clerks. A
 * clerk opens his own map and reaches his recruiting screen from both buttons. A login whose
 * shopId the backend does not know gets empty map, bonus and rank screens. Each level header shows
 * the verified total and counts, and rows show names with verified sales.
 */
package com.garlanix.shop.ui.salesmap;

import static com.garlanix.shop.ui.StatsHomes.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.ui.distribution.GrowthDownLineActivity;

import java.util.Arrays;

import org.junit.Test;

/** H2: the sales map from the boss's shops to a shop's clerks to a clerk's advisors, and its error path. */
public class SalesMapTest extends StandInTest {

    @Test
    public void aBossDrillsFromHisShopsToAClerksAdvisorsSortingEachLevel() {
        Activity boss = tapOpen(home("13800000001", "boss1234"), R.id.rl_sales_map);
        // The shop count appears once loading ends, so it serves as the wait condition.
        waitText(boss, R.id.tv_shop_num, "3");
        // 42,688.00 + 3,339.00 + 2,580.00 = 48,607.00, the sum of the shop rows.
        assertEquals("48,607.00", text(boss, R.id.tv_verified));
        assertEquals("2", text(boss, R.id.tv_clerk_num));
        assertEquals("5", text(boss, R.id.tv_downline_num));
        assertEquals(Arrays.asList("金福旗舰店", "金福二号店", "金福老街店"), column(boss, R.id.lv, R.id.tv_name));
        assertEquals(Arrays.asList("42,688.00", "3,339.00", "2,580.00"), column(boss, R.id.lv, R.id.tv_sales));
        // On this screen a tap sorts ascending, so the largest shop moves to the last row.
        click(boss, R.id.rl_verified_order);
        // Waits until the re-sorted list is shown before asserting its order.
        waitFor(() -> column(boss, R.id.lv, R.id.tv_name).get(0).equals("金福老街店"));
        assertEquals(Arrays.asList("金福老街店", "金福二号店", "金福旗舰店"), column(boss, R.id.lv, R.id.tv_name));

        // After the sort, the flagship shop is at index 2.
        row(boss.findViewById(R.id.lv), 2).performClick();
        Activity shop = next(boss);
        assertEquals("金福旗舰店", text(shop, R.id.screen_title));
        waitText(shop, R.id.tv_clerk_num, "2");
        assertEquals("42,688.00", text(shop, R.id.tv_verified));
        assertEquals("4", text(shop, R.id.tv_downline_num));
        // Three rows are two clerks plus the unassigned-advisors row.
        waitFor(() -> rows(shop.findViewById(R.id.lv)) == 3);
        assertEquals(Arrays.asList("张小美", "赵小丽", "未分配珠宝顾问"), column(shop, R.id.lv, R.id.tv_name));

        row(shop.findViewById(R.id.lv), 0).performClick();
        Activity clerk = next(shop);
        assertEquals("张小美", text(clerk, R.id.screen_title));
        waitText(clerk, R.id.tv_downline_num, "(2)");
        assertEquals("17,532.00", text(clerk, R.id.tv_verified));
        // Advisors are listed by phone number, highest verified sales first.
        assertEquals(Arrays.asList("13900000002", "13900000001"), column(clerk, R.id.lv, R.id.tv_name));
        assertEquals(Arrays.asList("6,099.00", "2,958.00"), column(clerk, R.id.lv, R.id.tv_sales));
        // Both recruiting buttons are hidden when a boss views a clerk's map.
        assertEquals(View.INVISIBLE, clerk.findViewById(R.id.bt_downline).getVisibility());
        assertEquals(View.INVISIBLE, clerk.findViewById(R.id.btn_right).getVisibility());
        // The tap reverses to ascending sales, putting 2,958.00 first.
        click(clerk, R.id.rl_verified_order);
        waitFor(() -> column(clerk, R.id.lv, R.id.tv_name).get(0).equals("13900000001"));
        assertEquals(Arrays.asList("2,958.00", "6,099.00"), column(clerk, R.id.lv, R.id.tv_sales));

        // A shop with no clerks still lists its unassigned advisors.
        row(boss.findViewById(R.id.lv), 1).performClick();
        Activity second = next(boss);
        assertEquals("金福二号店", text(second, R.id.screen_title));
        // With no clerks, the only row is the unassigned group.
        waitFor(() -> rows(second.findViewById(R.id.lv)) == 1);
        assertEquals("0", text(second, R.id.tv_clerk_num));
        assertEquals(Arrays.asList("未分配珠宝顾问"), column(second, R.id.lv, R.id.tv_name));
        row(second.findViewById(R.id.lv), 0).performClick();
        Activity unassigned = next(second);
        assertEquals(NoBelongClerkDownlineSalesMapActivity.class, unassigned.getClass());
        assertEquals(Arrays.asList("吴先生"), column(unassigned, R.id.lv, R.id.tv_name));
    }

    @Test
    public void aClerkSeesHisOwnMapAndOpensHisRecruitingCodeFromBothButtons() {
        Activity map = tapOpen(home("13800000003", "clerk123"), R.id.rl_sales_map);
        assertEquals("销售网络", text(map, R.id.screen_title));
        waitText(map, R.id.tv_downline_num, "(2)");
        assertEquals("17,532.00", text(map, R.id.tv_verified));
        assertEquals(Arrays.asList("13900000002", "13900000001"), column(map, R.id.lv, R.id.tv_name));
        // Both buttons lead to the same recruiting screen.
        assertEquals(GrowthDownLineActivity.class, tapOpen(map, R.id.bt_downline).getClass());
        assertEquals(GrowthDownLineActivity.class, tapOpen(map, R.id.btn_right).getClass());
    }

    @Test
    public void aLoginWhoseShopTheBackendNoLongerKnowsLoadsNothingAndKeepsTheScreensAsTheyWere() {
        Activity home = home("13800000002", "mgr12345");
        // Changing the cached user's shopId after login makes later requests ask for a shop the
        // backend lacks.
        GCNShopApp.mUserInfo.shopId = "s2999";

        Activity map = tapOpen(home, R.id.rl_sales_map);
        // loaded waits until pending loads have finished.
        loaded();
        assertEquals(0, rows(map.findViewById(R.id.lv)));
        // Only the map shows its no-data panel; the bonus and rank screens below keep theirs
        // hidden.
        assertEquals(View.VISIBLE, map.findViewById(R.id.rl_no_data).getVisibility());

        Activity bonus = tapOpen(home, R.id.rl_sales_bonus);
        loaded();
        assertEquals("(0)", text(bonus, R.id.tv_shop_num));
        // The bonus list is a RecyclerView, so it is checked through its adapter's item count.
        assertEquals(0, ((RecyclerView) bonus.findViewById(R.id.lv)).getAdapter().getItemCount());
        assertEquals(View.GONE, bonus.findViewById(R.id.rl_no_data).getVisibility());

        FragmentActivity rank = (FragmentActivity) tapOpen(home, R.id.rl_sales_rank);
        loaded();
        // The rank screen's first fragment holds the list checked here.
        View goods = rank.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(0, ((ListView) goods.findViewById(R.id.lv)).getAdapter().getCount());
        assertEquals(View.GONE, goods.findViewById(R.id.rl_no_data).getVisibility());
    }
}
