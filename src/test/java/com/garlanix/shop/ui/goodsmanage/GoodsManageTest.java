/*
 * Tests the goods-management screens for boss, manager and clerk logins. It covers paging and
 * column switching in the grid, header sorting, drawer filters, search with history, the detail
 * page and its share, and the add-goods page. openGoods opens the grid from a home and waits for
 * its first page, and goods reads the adapter's items. pick taps a drawer cell by title once the
 * grid has laid it out, and sortsBy taps a header and checks the order of the ten items shown. The
 * expected counts and names come from the server's data for shops s2001 to s2003.
 */
package com.garlanix.shop.ui.goodsmanage;

import static com.garlanix.shop.ui.GoodsOrderScreens.cell;
import static com.garlanix.shop.ui.GoodsOrderScreens.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;
import com.garlanix.shop.logic.model.bean.SearchGoodsItem;
import com.garlanix.shop.ui.shopmanage.AddGoodsActivity;
import com.garlanix.shop.ui.shopmanage.BossSelectShopActivity;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.ToDoubleFunction;

import org.junit.Test;

public class GoodsManageTest extends StandInTest {

    /**
     * Copies every adapter item in order, casting each one to SearchGoodsItem; an item of another
     * type throws ClassCastException.
     */
    private static List<SearchGoodsItem> goods(AbsListView list) {
        List<SearchGoodsItem> r = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) r.add((SearchGoodsItem) list.getAdapter().getItem(i));
        return r;
    }

    /**
     * Returns the grid once its adapter holds at least one item. Callers reach the screen through
     * grid.getContext().
     */
    private static GridView openGoods(String user, String password) {
        Activity goodsScreen = tapOpen(home(user, password), R.id.rl_goods_manage);
        GridView grid = goodsScreen.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        answered();
        return grid;
    }

    /**
     * Searches only the laid-out children, not the adapter, so a cell outside the laid-out area is
     * not found. It returns a child index, or -1 when no title matches.
     */
    private static int cellOf(GridView g, String title) {
        for (int i = 0; i < g.getChildCount(); i++) if (title.equals(cell(g.getChildAt(i), R.id.drawer_title))) return i;
        return -1;
    }

    /** Taps a drawer cell once the lists asked for earlier have loaded and its grid, laid out whatever the drawer's state, shows it (frames pass while waiting); a drawer list highlights its first cell 0.5 s after it loads. */
    private static void pick(Activity a, int gridId, String title) {
        GridView g = a.findViewById(gridId);
        settle();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Without a measure and layout pass the grid has no children for cellOf to search. The
            // fixed 720 by 2000 pixel size gives that pass a definite area.
            g.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            g.layout(0, 0, 720, 2000);
            return cellOf(g, title) >= 0;
        });
        // Idling 600 ms, past the 0.5 s delay, lets the list's own first-cell highlight run before
        // the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        int i = cellOf(g, title);
        // The child index is passed as both position and id, which matches the adapter position
        // only while the first child is position 0.
        g.performItemClick(g.getChildAt(i), i, i);
    }

    /**
     * The first page holds 10 items. After row(grid, 9) the test waits for 19 items in total,
     * whose shop ids must be exactly s2001, s2002 and s2003. The rows button toggles between 1 and
     * 2 columns and keeps the first item first.
     */
    @Test
    public void aBossBrowsesTheGoodsOfAllHisShopsTenAtATimeInAGridOrAList() {
        GridView grid = openGoods("13800000001", "boss1234");

        assertEquals(10, grid.getAdapter().getCount());
        View first = row(grid, 0);
        assertEquals("银月小雏菊戒指", cell(first, R.id.tv_des));
        assertEquals("¥399.00", cell(first, R.id.tv_price));
        assertEquals("4", cell(first, R.id.tv_sale));
        assertEquals("35", cell(first, R.id.tv_stock));

        row(grid, 9);
        waitFor(() -> grid.getAdapter().getCount() == 19);
        Set<String> shops = new HashSet<>();
        for (SearchGoodsItem g : goods(grid)) shops.add(g.getShopId());
        assertEquals(Set.of("s2001", "s2002", "s2003"), shops);

        Activity screen = (Activity) grid.getContext();
        click(screen, R.id.ibt_rows_change);
        assertEquals(1, grid.getNumColumns());
        assertEquals("银月小雏菊戒指", cell(row(grid, 0), R.id.tv_des));
        click(screen, R.id.ibt_rows_change);
        assertEquals(2, grid.getNumColumns());
    }

    @Test
    public void aBossWithoutShopsSeesNoGoodsButTheEmptyViewAndAShopPickerWithoutSearch() {
        Activity home = home("13800000081", "boss8181");
        Activity screen = tapOpen(home, R.id.rl_goods_manage);
        waitFor(() -> screen.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, ((GridView) screen.findViewById(R.id.gridview)).getAdapter().getCount());

        // The shop picker, opened from his data screen, has no shop to search.
        Activity data = tapOpen(home, R.id.rl_data_stat);
        waitFor(() -> "暂无店铺".equals(text(data, R.id.tv_shop_name)));
        Activity picker = tapOpen(data, R.id.rl_shop_info);
        assertEquals(BossSelectShopActivity.class, picker.getClass());
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.rl_search).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.rl_no_data).getVisibility());
    }

    /**
     * Taps a header, waits via loaded, and checks exactly ten items shown. Each adjacent pair must
     * be non-decreasing when ascending or non-increasing otherwise, so equal keys pass either way.
     * A failure names the two goods found out of order.
     */
    private static void sortsBy(Activity screen, int header, ToDoubleFunction<SearchGoodsItem> key, boolean ascending) {
        click(screen, header);
        loaded();
        List<SearchGoodsItem> shown = goods(screen.findViewById(R.id.gridview));
        assertEquals(10, shown.size());
        for (int i = 1; i < shown.size(); i++) {
            double a = key.applyAsDouble(shown.get(i - 1)), b = key.applyAsDouble(shown.get(i));
            assertTrue(shown.get(i - 1).getGoodsName() + " before " + shown.get(i).getGoodsName(), ascending ? a <= b : a >= b);
        }
    }

    /**
     * Each header is tapped twice: the first tap must sort up and the second down, for price,
     * stock and sales in turn.
     */
    @Test
    public void salesStockAndPriceSortUpOnTheFirstTapAndDownOnTheNext() {
        Activity screen = (Activity) openGoods("13800000002", "mgr12345").getContext();
        // The sort check parses each item's price string, so a non-numeric price throws
        // NumberFormatException.
        ToDoubleFunction<SearchGoodsItem> price = g -> Double.parseDouble(g.getPrice());

        sortsBy(screen, R.id.rl_price, price, true);
        // The cheapest item's cell shows a text label instead of a formatted price, while its item
        // price still parses for the sort check.
        assertEquals("实时金价", cell(row(screen.findViewById(R.id.gridview), 0), R.id.tv_price));
        sortsBy(screen, R.id.rl_price, price, false);
        assertEquals("古法足金手镯", goods(screen.findViewById(R.id.gridview)).get(0).getGoodsName());
        sortsBy(screen, R.id.rl_stock, SearchGoodsItem::getInventory, true);
        sortsBy(screen, R.id.rl_stock, SearchGoodsItem::getInventory, false);
        sortsBy(screen, R.id.rl_sale, SearchGoodsItem::getSales, true);
        sortsBy(screen, R.id.rl_sale, SearchGoodsItem::getSales, false);
    }

    /**
     * One cell from each of the four drawer grids must narrow the list to a single item from
     * s2002, and a later price sort keeps that filter. A different category and style leaves
     * nothing and shows the no-data view. Reset then confirm brings back 4 items and hides that
     * view.
     */
    @Test
    public void theDrawerFiltersByShopBrandCategoryAndStyleAndResets() {
        GridView grid = openGoods("13800000001", "boss1234");
        Activity screen = (Activity) grid.getContext();
        click(screen, R.id.rl_filter);

        pick(screen, R.id.gv_shop, "金福二号店");
        pick(screen, R.id.gv_brand, "星钻");
        pick(screen, R.id.gv_category, "项链");
        pick(screen, R.id.gv_style, "锁骨链");
        click(screen, R.id.bt_confirm);
        loaded();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("星钻锁骨项链", goods(grid).get(0).getGoodsName());
        assertEquals("s2002", goods(grid).get(0).getShopId());
        // Sorting keeps the filter.
        click(screen, R.id.rl_price);
        loaded();
        assertEquals(1, grid.getAdapter().getCount());

        // Only category and style are picked again before confirming.
        pick(screen, R.id.gv_category, "戒指");
        pick(screen, R.id.gv_style, "素金");
        click(screen, R.id.bt_confirm);
        loaded();
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_no_data).getVisibility());

        click(screen, R.id.bt_reset);
        click(screen, R.id.bt_confirm);
        loaded();
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.rl_no_data).getVisibility());
    }

    /**
     * A query of a single space is refused with a toast. A real query must list only s2001's goods
     * and put the term first in the recent grid. A fresh search screen shows that one history
     * entry, and confirming the delete dialog empties it and shows the no-history view.
     */
    @Test
    public void aSearchListsMatchingGoodsAndKeepsItsHistoryUntilCleared() {
        Activity searchScreen = tapOpen((Activity) openGoods("13800000003", "clerk123").getContext(), R.id.btn_right);
        search(searchScreen, " ");
        assertEquals("搜索内容为空，请输入", lastToast());

        search(searchScreen, "戒指");
        loaded();
        AbsListView list = searchScreen.findViewById(R.id.listview);
        assertEquals(4, list.getAdapter().getCount());
        for (SearchGoodsItem g : goods(list)) assertEquals("s2001", g.getShopId());
        assertEquals("戒指", cell(((GridView) searchScreen.findViewById(R.id.gv_rencent)).getChildAt(0), R.id.drawer_title));

        Activity again = open(GoodsSearchNewActivity.class);
        GridView history = again.findViewById(R.id.gv_rencent);
        assertEquals(1, history.getAdapter().getCount());
        click(again, R.id.iv_delete);
        tapAlert(DialogInterface.BUTTON_POSITIVE);
        assertEquals("清除成功", lastToast());
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_no_history).getVisibility());
    }

    /**
     * The detail page URL must end with the goods, shop and biz ids. The share URL wraps the same
     * page as a URL-encoded returnUrl, where %3F, %3D and %26 stand for ?, = and &.
     */
    @Test
    public void aGoodsDetailShowsTheGoodsPageAndSharesIt() {
        GridView grid = openGoods("13800000002", "mgr12345");
        row(grid, 0).performClick();
        Activity detail = next((Activity) grid.getContext());

        String url = ((WebView) detail.findViewById(R.id.webview)).getUrl();
        assertTrue(url, url.endsWith("app-shangpin-pro.html?giid=g12&shopId=s2001&bizId=u1001"));
        click(detail, R.id.btn_right);
        OnekeyShare shared = OnekeyShare.lastShown;
        assertEquals("发现一件好商品", shared.getTitle());
        assertEquals("银月小雏菊戒指", shared.getText());
        assertTrue(shared.getUrl(), shared.getUrl().endsWith("auth.html?shopId=s2001&returnUrl=shangpin-pro.html%3Fgiid%3Dg12%26shopId%3Ds2001%26bizId%3Du1001"));
    }

    /**
     * The upload URL is compared in full, including the manager's shop id, the URL-encoded shop
     * name and his biz id.
     */
    @Test
    public void theManagersAddGoodsTileOpensTheUploadPageOfHisShop() {
        Activity addGoods = tapOpen(home("13800000002", "mgr12345"), R.id.rl_add_goods);

        assertEquals(AddGoodsActivity.class, addGoods.getClass());
        assertEquals("添加商品", text(addGoods, R.id.screen_title));
        assertEquals("http://m.shop.example/fic_web/upload_newAdd.html?shopid=s2001&shopName=%E9%87%91%E7%A6%8F%E6%97%97%E8%88%B0%E5%BA%97&&bizId=u1001&clear=11&bizname=",
                ((WebView) addGoods.findViewById(R.id.webview)).getUrl());
    }
}
