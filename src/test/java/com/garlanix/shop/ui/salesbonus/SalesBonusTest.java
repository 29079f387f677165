/*
 * Tests for the sales-bonus screens: a boss drills from his shops to a shop's clerks and then to
 * one clerk's advisors, toggling paid and unpaid sorting, and a clerk opens his own bonus and his
 * bonus orders. assertTotals reads the four header fields of any bonus screen and is shared with
 * NoBelongClerkDownlineTest. On every level, total equals paid plus unpaid.
 */
package com.garlanix.shop.ui.salesbonus;

import static com.garlanix.shop.ui.StatsHomes.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;
import com.garlanix.shop.ui.ordermanage.DistOrderActivity;

import java.util.Arrays;

import org.junit.Test;

/** H4: sales bonuses (commission on recommended sales) from the boss's shops to a shop's clerks to a clerk's advisors. */
public class SalesBonusTest extends StandInTest {

    /** The bonus screens' totals: all, paid, unpaid and the count of rows. */
    public static void assertTotals(Activity a, String total, String paid, String unpaid, String count) {
        // Comparing two lists makes a single failure show all four values at once.
        assertEquals(Arrays.asList(total, paid, unpaid, count), Arrays.asList(text(a, R.id.tv_sum_bonus), text(a, R.id.tv_paid_bonus),
                text(a, R.id.tv_uppaid_bonus), text(a, R.id.tv_shop_num)));
    }

    @Test
    public void aBossDrillsFromHisShopsToAClerksBonusWhoseAdvisorsSortByPaidAndUnpaid() {
        Activity boss = tapOpen(home("13800000001", "boss1234"), R.id.rl_sales_bonus);
        // The row count "(3)" appears once loading ends, so it serves as the wait condition.
        waitText(boss, R.id.tv_shop_num, "(3)");
        // 1,162.55 paid + 882.95 unpaid = 2,045.50.
        assertTotals(boss, "2,045.50", "1,162.55", "882.95", "(3)");
        assertEquals(Arrays.asList("金福旗舰店", "金福二号店", "金福老街店"), column(boss, R.id.lv, R.id.tv_name));

        row(boss.findViewById(R.id.lv), 0).performClick();
        // next returns the activity that the row click started.
        Activity shop = next(boss);
        assertEquals("金福旗舰店", text(shop, R.id.screen_title));
        // Three rows are two clerks plus the unassigned-advisors row; the header "(2)" counts
        // clerks only.
        waitFor(() -> rows(shop.findViewById(R.id.lv)) == 3);
        // This shop is 80.00 below the boss total, all of it unpaid (882.95 - 802.95), so the
        // other shops hold only 80.00 unpaid.
        assertTotals(shop, "1,965.50", "1,162.55", "802.95", "(2)");
        assertEquals(Arrays.asList("张小美", "赵小丽", "未分配珠宝顾问"), column(shop, R.id.lv, R.id.tv_name));

        row(shop.findViewById(R.id.lv), 0).performClick();
        Activity clerk = next(shop);
        assertEquals("张小美", text(clerk, R.id.screen_title));
        waitText(clerk, R.id.tv_shop_num, "(2)");
        // The rows add up: paid 289.75 + 147.90 + 210.00 = 647.65, unpaid 134.00 + 0.00 + 94.95 =
        // 228.95, total 876.60.
        assertTotals(clerk, "876.60", "647.65", "228.95", "(2)");
        // btn_right stays hidden when a boss views a clerk; the clerk's own screen below uses it.
        assertEquals(View.INVISIBLE, clerk.findViewById(R.id.btn_right).getVisibility());
        // Row 0 is the clerk's own commission and stays first; the advisors sort by paid, then unpaid.
        assertEquals(Arrays.asList("张小美", "小红", "小兰"), column(clerk, R.id.lv, R.id.tv_name));
        assertEquals(Arrays.asList("289.75", "147.90", "210.00"), column(clerk, R.id.lv, R.id.tv_paid));
        assertEquals(Arrays.asList("134.00", "0.00", "94.95"), column(clerk, R.id.lv, R.id.tv_unpaid));
        // The first tap sorts ascending, which is already the loaded order, so nothing moves; the
        // second tap sorts descending.
        click(clerk, R.id.rl_paid_bonus_flag);
        assertEquals(Arrays.asList("289.75", "147.90", "210.00"), column(clerk, R.id.lv, R.id.tv_paid));
        click(clerk, R.id.rl_paid_bonus_flag);
        assertEquals(Arrays.asList("289.75", "210.00", "147.90"), column(clerk, R.id.lv, R.id.tv_paid));
        // Unpaid follows the same pattern: ascending on the first tap, descending on the second.
        click(clerk, R.id.rl_unpaid_bonus_flag);
        assertEquals(Arrays.asList("134.00", "0.00", "94.95"), column(clerk, R.id.lv, R.id.tv_unpaid));
        click(clerk, R.id.rl_unpaid_bonus_flag);
        // Descending unpaid puts 94.95 before 0.00, so the two advisors swap while row 0 stays.
        assertEquals(Arrays.asList("张小美", "小兰", "小红"), column(clerk, R.id.lv, R.id.tv_name));
    }

    @Test
    public void aClerkSeesHisOwnBonusAndOpensHisBonusOrders() {
        Activity own = tapOpen(home("13800000003", "clerk123"), R.id.rl_sales_bonus);
        assertEquals("销售奖金", text(own, R.id.screen_title));
        // Same totals as the boss saw for this clerk, so both views read the same data.
        waitText(own, R.id.tv_shop_num, "(2)");
        assertTotals(own, "876.60", "647.65", "228.95", "(2)");
        // On his own screen the clerk's row shows clerk01, where the boss's drill-down showed the
        // display name.
        assertEquals(Arrays.asList("clerk01", "小红", "小兰"), column(own, R.id.lv, R.id.tv_name));
        // For the clerk, btn_right opens the bonus orders.
        assertEquals(DistOrderActivity.class, tapOpen(own, R.id.btn_right).getClass());
    }
}
