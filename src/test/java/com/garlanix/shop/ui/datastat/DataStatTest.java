/*
 * Checks the statistics screen: eight figures for the chosen period, a fans count, and three line
 * charts whose x labels are the days or months of that period. assertFigures waits for the order
 * total and then compares all eight figures in the order of FIGURES. day gives the MM-dd label for
 * a date counted back from today. pull fakes a drag on the refresh layout. The tests cover the
 * boss switching shops through the picker and its search, a manager stepping through each period
 * and reloading after a verification, and a period tapped before the screen has finished starting.
 */
package com.garlanix.shop.ui.datastat;

import static com.garlanix.shop.ui.StatsHomes.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;
import com.garlanix.shop.logic.model.bean.VerifyInfo;
import com.garlanix.shop.logic.service.OrderService;
import com.garlanix.shop.ui.shopmanage.BossSelectShopActivity;
import com.garlanix.shop.util.Util;
import com.github.mikephil.charting.charts.LineChart;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** G1: the shop's figures for a period and the three trend charts, computed by the stand-in from its orders, members and visits; G2: the boss searches the shop picker for another shop. */
public class DataStatTest extends StandInTest {
    /**
     * This order is the order of assertFigures' expected arguments: to verify, verified, orders,
     * goods, sales, buyers, visitors, members.
     */
    private static final int[] FIGURES = {R.id.tv_no_verify_order_number, R.id.tv_verified_order_number, R.id.tv_order_number,
            R.id.tv_sell_goods_number, R.id.tv_sale, R.id.tv_buyer_menmber_num, R.id.tv_visitor_num, R.id.tv_menmber_num};

    /** Waits for the order total, then compares every figure: to verify, verified, orders, goods, sales, buyers, visitors, members. */
    private static void assertFigures(Activity stat, String... expected) {
        // Only the order total, expected[2], is awaited as the sign that the period's figures have
        // arrived; the other seven are then read without waiting.
        waitText(stat, R.id.tv_order_number, expected[2]);
        List<String> shown = new ArrayList<>();
        for (int id : FIGURES) shown.add(text(stat, id));
        assertEquals(Arrays.asList(expected), shown);
    }

    private static String day(int daysAgo) {
        // Formats the device's current date minus the given days as MM-dd, for example two days
        // back from 03-01 in a non-leap year gives 02-27.
        return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("MM-dd"));
    }

    private static List<Float> floats(float... v) {
        List<Float> r = new ArrayList<>();
        for (float f : v) r.add(f);
        return r;
    }

    @Test
    public void aBossSeesTodaysFiguresAndTheWeekChartsThenSearchesAndSwitchesToAShopWithNoOrdersYesterday() {
        Activity stat = tapOpen(home("13800000001", "boss1234"), R.id.rl_data_stat);
        waitText(stat, R.id.tv_shop_name, "金福旗舰店");
        assertFigures(stat, "1", "1", "4", "2", "4579.00", "2", "35", "1");
        waitText(stat, R.id.tv_bind_fans_num, "8");

        LineChart members = stat.findViewById(R.id.lc_menmber_chart);
        LineChart orders = stat.findViewById(R.id.lc_order_num_chart);
        LineChart sales = stat.findViewById(R.id.lc_sell_chart);
        waitFor(() -> chartData(sales) != null);
        // The seven-day labels run from six days ago to today, oldest first.
        assertEquals(Arrays.asList(day(6), day(5), day(4), day(3), day(2), day(1), day(0)), chartData(members).getXVals());
        assertEquals(floats(0, 1, 0, 1, 0, 1, 1), values(members, 0));
        assertEquals(floats(0, 0, 0, 0, 0, 1, 1), values(orders, 0));
        assertEquals(floats(1, 1, 1, 1, 0, 2, 2), values(orders, 1));
        assertEquals(floats(0, 0, 0, 0, 0, 4200, 5880), values(sales, 0));
        assertEquals(floats(2680, 1197, 1580, 1358, 0, 12000, 4579), values(sales, 1));
        // A tap at the chart's right edge picks today's point and one at x 0 picks the oldest; the
        // returned texts are the label followed by each dataset's value.
        assertEquals(Arrays.asList(day(0), "1"), tapChart(members, members.getWidth() - 1));
        assertEquals(Arrays.asList(day(6), "0", "1"), tapChart(orders, 0));
        assertEquals(Arrays.asList(day(0), "5880", "4579"), tapChart(sales, sales.getWidth() - 1));

        // The shop picker lists his three shops with the current one ticked; a search narrows them down.
        Activity select = tapOpen(stat, R.id.rl_shop_info);
        assertEquals(BossSelectShopActivity.class, select.getClass());
        ViewGroup shops = select.findViewById(R.id.lv);
        assertEquals(3, rows(shops));
        // The picker ticks the current shop in row 0.
        assertEquals(View.VISIBLE, row(shops, 0).findViewById(R.id.iv_flag).getVisibility());
        click(select, R.id.ibt_serch);
        // An empty search is refused with a toast.
        assertEquals("请输入搜索条件", lastToast());
        type(select, R.id.et_search_condi, "二号");
        click(select, R.id.ibt_serch);
        waitFor(() -> rows(shops) == 1);
        assertEquals("金福二号店", ((TextView) row(shops, 0).findViewById(R.id.tv_shop_name)).getText().toString());
        row(shops, 0).performClick();
        Activity second = next(select);
        waitText(second, R.id.tv_shop_name, "金福二号店");
        assertFigures(second, "0", "1", "1", "1", "1280.00", "1", "12", "0");
        click(second, R.id.rb_yest);
        // For this shop, yesterday has no activity, so all eight figures are zero and sales show
        // as 0.00.
        assertFigures(second, "0", "0", "0", "0", "0.00", "0", "0", "0");
        waitText(second, R.id.tv_bind_fans_num, "8");
        // The search narrowed the picker's list, not the app's: the next picker lists all three shops.
        assertEquals(3, rows(tapOpen(second, R.id.rl_shop_info).findViewById(R.id.lv)));
    }

    @Test
    public void eachPeriodLoadsItsFiguresAndChartsAndAPullReloadsThem() {
        Activity stat = tapOpen(home("13800000002", "mgr12345"), R.id.rl_data_stat);
        // A manager has one shop, so the shop picker row is hidden.
        assertEquals(View.GONE, stat.findViewById(R.id.rl_shop_info).getVisibility());
        assertFigures(stat, "1", "1", "4", "2", "4579.00", "2", "35", "1");
        LineChart members = stat.findViewById(R.id.lc_menmber_chart);
        LineChart sales = stat.findViewById(R.id.lc_sell_chart);
        waitFor(() -> chartData(sales) != null);

        click(stat, R.id.rb_yest);
        assertFigures(stat, "1", "1", "3", "3", "12000.00", "2", "42", "1");

        click(stat, R.id.rb_30_days);
        assertFigures(stat, "2", "7", "17", "16", "39093.00", "7", "258", "6");
        // The 30-day chart has 30 labels: index 0 is 29 days ago and index 29 is today.
        waitFor(() -> chartData(members) != null && chartData(members).getXVals().size() == 30);
        assertEquals(day(0), chartData(sales).getXVals().get(29));
        assertEquals(Arrays.asList(day(29), "0"), tapChart(members, 0));

        click(stat, R.id.rb_this_year);
        // This year has one label per month so far, the last being the current YearMonth in its
        // yyyy-MM form.
        waitFor(() -> chartData(sales) != null && chartData(sales).getXVals().size() == YearMonth.now().getMonthValue());
        List<String> months = chartData(sales).getXVals();
        assertEquals(YearMonth.now().toString(), months.get(months.size() - 1));
        // The tooltip shows money values through Util.formatMoneyShow, so the expected texts use
        // the same formatting.
        assertEquals(Arrays.asList(months.get(0), Util.formatMoneyShow(values(sales, 0).get(0)), Util.formatMoneyShow(values(sales, 1).get(0))),
                tapChart(sales, 0));

        click(stat, R.id.rb_7_days);
        assertFigures(stat, "2", "4", "12", "12", "23394.00", "6", "168", "4");
        // The manager verifies an order awaiting verification (5880.00); a pull on the figures reloads the 7 days.
        Answer<Object> verified = new Answer<>();
        // Verifies an order awaiting verification through the service directly. The figures change
        // only after the pull: to-verify falls from 2 to 1, verified rises from 4 to 5, goods from
        // 12 to 13, and sales from 23394 to 23394 + 5880 = 29274.
        OrderService.getInstance().submitVerification(stat, new VerifyInfo("u1002", "shopmgr", "o5002", "552190"), verified);
        verified.await();
        pull(stat.findViewById(R.id.mrl));
        waitText(stat, R.id.tv_no_verify_order_number, "1");
        assertFigures(stat, "1", "5", "12", "13", "29274.00", "6", "168", "4");
    }

    @Test
    public void aPeriodTappedBeforeTheWeekChartsArriveDrawsItsOwnChart() {
        Activity home = home("13800000001", "boss1234");
        home.findViewById(R.id.rl_data_stat).performClick();
        // The screen is only created, never started or resumed, so the tap below comes before the
        // week charts have loaded.
        Activity stat = Robolectric.buildActivity(DataStatActivity.class, shadowOf(home).getNextStartedActivity()).create().get();
        // Created only: the shop list is still on its way when 30天 is tapped, and thirty zero days show at once.
        stat.findViewById(R.id.rb_30_days).performClick();
        LineChart sales = stat.findViewById(R.id.lc_sell_chart);
        // The 30-day chart gets its 30 labels at once, even before any data has arrived.
        assertEquals(30, chartData(sales).getXVals().size());
    }

    /** A finger drags the figures down by 400 px and lets go, once no request is under way. */
    private static void pull(View refreshLayout) {
        answered();
        // All events share the down time t. The finger goes down at y 20, moves in ten steps of 40
        // px from 60 to 420 with event times t+60 to t+420, and lifts at 420 at t+500, a drag of
        // 400 px.
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        for (int y = 60; y <= 420; y += 40) refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 50, 420, 0));
    }
}
