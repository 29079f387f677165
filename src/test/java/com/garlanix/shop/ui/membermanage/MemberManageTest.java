/*
 * Checks the member-management screens against the members on the test server. The boss sees one
 * row per shop with its member count and can open a shop's member list; the manager sees his
 * shop's members ranked by spending. shops and members read the items list straight from the
 * RecyclerView's adapter, and firstRow reads a text view in the first drawn row, so each means
 * something only after a waitFor has seen the data arrive. Tapping rl_verified_order on either
 * screen turns the sort order around.
 */
package com.garlanix.shop.ui.membermanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;
import com.garlanix.shop.logic.model.bean.BossMenmberManageItem;
import com.garlanix.shop.logic.model.bean.ManagerClerkMenmberManageItem;

import java.util.List;

import org.junit.Test;

public class MemberManageTest extends StandInTest {

    private static List<BossMenmberManageItem.BusinessBean> shops(Activity screen) {
        // Reads the adapter's items field directly; it can be null before the first answer
        // arrives, which is why the waitFor conditions test for null before calling isEmpty.
        return ((BossMenmberManageAdapter) ((RecyclerView) screen.findViewById(R.id.lv)).getAdapter()).items;
    }

    private static List<ManagerClerkMenmberManageItem.ShopBean> members(Activity screen) {
        return ((ManagerClerkMenmberManageAdapter) ((RecyclerView) screen.findViewById(R.id.lv)).getAdapter()).items;
    }

    private static String firstRow(Activity screen, int id) {
        // Throws if no row has been laid out yet, since getChildAt(0) is then null; callers use it
        // only inside or after a waitFor.
        return ((TextView) ((RecyclerView) screen.findViewById(R.id.lv)).getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void theBossSeesEachShopsMemberCountSortedBothWaysAndOpensAShopsMembers() {
        Activity home = home("13800000001", "boss1234");
        Activity perShop = tapOpen(home, R.id.rl_boss_menmber_manage);
        // Also waits on the first drawn name, because the adapter list can be filled before the
        // rows are redrawn.
        waitFor(() -> shops(perShop) != null && !shops(perShop).isEmpty() && "金福旗舰店".equals(firstRow(perShop, R.id.tv_name)));

        List<BossMenmberManageItem.BusinessBean> rows = shops(perShop);
        assertEquals("(3)", text(perShop, R.id.tv_shop_num));
        // The total label must equal the number of all member records, counted with no filter.
        assertEquals(String.valueOf(server.records("members", null, null).size()), text(perShop, R.id.tv_menmber_sum_num));
        for (BossMenmberManageItem.BusinessBean s : rows) {
            assertEquals(server.records("members", "shopId", s.getShopID()).size(), s.getMemberNum());
        }
        // In the default order, member counts never rise down the list.
        for (int i = 1; i < rows.size(); i++) assertTrue(rows.get(i - 1).getMemberNum() >= rows.get(i).getMemberNum());
        assertEquals(String.valueOf(rows.get(0).getMemberNum()), firstRow(perShop, R.id.tv_sales));

        click(perShop, R.id.rl_verified_order);
        // A change of first name marks that the re-sorted rows are drawn; after that, counts must
        // never fall down the list.
        waitFor(() -> "金福老街店".equals(firstRow(perShop, R.id.tv_name)));
        rows = shops(perShop);
        for (int i = 1; i < rows.size(); i++) assertTrue(rows.get(i - 1).getMemberNum() <= rows.get(i).getMemberNum());

        RecyclerView list = perShop.findViewById(R.id.lv);
        // In ascending order the last row is the shop with the most members, which this test
        // expects to open shop s2001 under that title.
        list.getChildAt(rows.size() - 1).performClick();
        Activity shop = next(perShop);
        assertEquals("金福旗舰店", text(shop, R.id.screen_title));
        waitFor(() -> members(shop) != null && !members(shop).isEmpty());
        assertEquals(server.records("members", "shopId", "s2001").size(), members(shop).size());
    }

    @Test
    public void theManagerListsHisShopsMembersBySpendingAndTheHeaderTurnsTheOrder() {
        Activity home = home("13800000002", "mgr12345");
        Activity screen = tapOpen(home, R.id.rl_menmber_manage);
        assertEquals("会员管理", text(screen, R.id.screen_title));
        waitFor(() -> members(screen) != null && !members(screen).isEmpty());

        List<ManagerClerkMenmberManageItem.ShopBean> rows = members(screen);
        assertEquals(String.valueOf(server.records("members", "shopId", "s2001").size()), text(screen, R.id.tv_menmber_sum_num));
        assertEquals(rows.size(), server.records("members", "shopId", "s2001").size());
        for (int i = 1; i < rows.size(); i++) assertTrue(rows.get(i - 1).getSpending() >= rows.get(i).getSpending());
        // Strictly greater, so the seed data must hold at least two different spending values, or
        // this fails even when sorting works.
        assertTrue(rows.get(0).getSpending() > rows.get(rows.size() - 1).getSpending());
        waitFor(() -> rows.get(0).getNickName().equals(firstRow(screen, R.id.tv_menmber_id)));
        assertEquals(rows.get(0).getPhone(), firstRow(screen, R.id.tv_phone));

        click(screen, R.id.rl_verified_order);
        // Compares references, so it waits until the adapter holds a new list object, not merely
        // reordered contents.
        waitFor(() -> members(screen) != rows);
        List<ManagerClerkMenmberManageItem.ShopBean> up = members(screen);
        for (int i = 1; i < up.size(); i++) assertTrue(up.get(i - 1).getSpending() <= up.get(i).getSpending());
        // The lowest spender of the descending list must lead the ascending one; the doubles are
        // compared within 0.001.
        assertEquals(rows.get(rows.size() - 1).getSpending(), up.get(0).getSpending(), 0.001);
    }
}
