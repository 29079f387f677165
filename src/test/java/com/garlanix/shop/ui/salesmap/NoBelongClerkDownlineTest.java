/*
 * One test deletes a clerk the way the clerk list does, through the shop repository, and then
 * checks that the clerk's advisor is listed among the shop's unassigned advisors. It follows that
 * group on the sales map and the bonus screens, checks the totals and sorts both ways on each.
 * assertTotals is shared from SalesBonusTest.
 */
package com.garlanix.shop.ui.salesmap;

import static com.garlanix.shop.ui.StatsHomes.*;
import static com.garlanix.shop.ui.salesbonus.SalesBonusTest.assertTotals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;
import com.garlanix.shop.logic.shop.ShopFactory;
import com.garlanix.shop.ui.salesbonus.NoBelongClerkDownlineSalesBounsActivity;

import java.util.Arrays;

import org.junit.Test;

/** H3: advisors whom no clerk of the shop recruited, on the sales map and the bonus screens, sorted by SortListUtil. */
public class NoBelongClerkDownlineTest extends StandInTest {

    @Test
    public void whenAClerkLeavesHisAdvisorsAreListedUnassignedAndSortBothWays() {
        Activity home = home("13800000002", "mgr12345");
        // The manager deletes 赵小丽 (su3003) as the clerk list does; her advisor 阿强 joins 老周 among the unassigned.
        Answer<Object> deleted = new Answer<>();
        ShopFactory.getRepository().deleteClerk(home, "su3003", deleted);
        // Waiting here ensures the screens below load after the deletion has taken effect.
        deleted.await();

        Activity map = tapOpen(home, R.id.rl_sales_map);
        // Two rows are the remaining clerk and the unassigned row, which matches a clerk count of
        // 1.
        waitFor(() -> rows(map.findViewById(R.id.lv)) == 2);
        assertEquals("1", text(map, R.id.tv_clerk_num));
        assertEquals(Arrays.asList("张小美", "未分配珠宝顾问"), column(map, R.id.lv, R.id.tv_name));
        row(map.findViewById(R.id.lv), 1).performClick();
        Activity unassigned = next(map);
        assertEquals("未分配珠宝顾问列表", text(unassigned, R.id.screen_title));
        assertEquals("(2)", text(unassigned, R.id.tv_downline_num));
        // Group total 3,079.00 = 0.00 + 3,079.00 from the two rows below.
        assertEquals("3,079.00", text(unassigned, R.id.tv_verified));
        // by commission: 老周 430.00, 阿强 153.95; the rows show their verified sales
        assertEquals(Arrays.asList("老周", "阿强"), column(unassigned, R.id.lv, R.id.tv_name));
        assertEquals(Arrays.asList("0.00", "3,079.00"), column(unassigned, R.id.lv, R.id.tv_sales));
        // The first tap puts the highest verified sales first; the second puts the lowest first.
        click(unassigned, R.id.rl_verified_order);
        assertEquals(Arrays.asList("阿强", "老周"), column(unassigned, R.id.lv, R.id.tv_name));
        click(unassigned, R.id.rl_verified_order);
        assertEquals(Arrays.asList("老周", "阿强"), column(unassigned, R.id.lv, R.id.tv_name));

        Activity bonus = tapOpen(home, R.id.rl_sales_bonus);
        assertEquals("销售奖金", text(bonus, R.id.screen_title));
        waitFor(() -> rows(bonus.findViewById(R.id.lv)) == 2);
        // "(1)" counts the clerk only, not the unassigned row.
        assertEquals("(1)", text(bonus, R.id.tv_shop_num));
        row(bonus.findViewById(R.id.lv), 1).performClick();
        Activity unpaid = next(bonus);
        assertEquals(NoBelongClerkDownlineSalesBounsActivity.class, unpaid.getClass());
        // Each advisor's paid plus unpaid: 19.95 + 134.00 = 153.95 and 430.00 + 0.00 = 430.00;
        // together 583.95.
        assertTotals(unpaid, "583.95", "449.95", "134.00", "(2)");
        assertEquals(Arrays.asList("阿强", "老周"), column(unpaid, R.id.lv, R.id.tv_name));
        assertEquals(Arrays.asList("19.95", "430.00"), column(unpaid, R.id.lv, R.id.tv_paid));
        // As on the clerk screen, the first tap keeps the ascending order and the second reverses
        // it.
        click(unpaid, R.id.rl_paid_bonus_flag);
        assertEquals(Arrays.asList("19.95", "430.00"), column(unpaid, R.id.lv, R.id.tv_paid));
        click(unpaid, R.id.rl_paid_bonus_flag);
        assertEquals(Arrays.asList("430.00", "19.95"), column(unpaid, R.id.lv, R.id.tv_paid));
        // Ascending unpaid puts the advisor with 0.00 (430.00 paid) first; the second tap reverses
        // that.
        click(unpaid, R.id.rl_unpaid_bonus_flag);
        assertEquals(Arrays.asList("0.00", "134.00"), column(unpaid, R.id.lv, R.id.tv_unpaid));
        click(unpaid, R.id.rl_unpaid_bonus_flag);
        assertEquals(Arrays.asList("134.00", "0.00"), column(unpaid, R.id.lv, R.id.tv_unpaid));
    }
}
