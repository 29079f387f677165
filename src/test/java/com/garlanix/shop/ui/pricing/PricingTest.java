/*
 * Tests for the pricing screen opened from the boss's home: today's three prices, the 30-day trend
 * chart drawn from stored price history, the two tabs, the two gold-bar pages, and the download
 * link on ApplyFeedackActivity. Chart helpers (chartData, values, tapChart) come from StatsHomes;
 * login, tap and wait helpers come from the base class.
 */
package com.garlanix.shop.ui.pricing;

import static com.garlanix.shop.ui.StatsHomes.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;
import com.github.mikephil.charting.charts.LineChart;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** L1-L3: today's gold price and its trend, the gold-bar pages and the intro, and the pricing app's download link. */
public class PricingTest extends StandInTest {

    @Test
    public void aBossSeesTodaysPricesAndTheTrendOfTheStoredPriceHistory() {
        Activity pricing = tapOpen(home("13800000001", "boss1234"), R.id.rl_pricing);
        // Prices load asynchronously; the test waits for today's price before reading the other
        // fields.
        waitText(pricing, R.id.tv_today_gold_price, "468.50");
        assertEquals("470.00", text(pricing, R.id.tv_no_tax_gold_price));
        assertEquals("471.00", text(pricing, R.id.tv_tax_gold_price));

        LineChart chart = pricing.findViewById(R.id.lc_gold_trend_chart);
        List<String> dates = chartData(chart).getXVals();
        // Thirty points run from today minus 29 days to today. The expected dates come from
        // LocalDate.now, so the test holds on any day, and LocalDate.toString gives the ISO
        // yyyy-MM-dd form.
        assertEquals(30, dates.size());
        assertEquals(LocalDate.now().minusDays(29).toString(), dates.get(0));
        assertEquals(LocalDate.now().toString(), dates.get(29));
        // Prices of the chart's first data set, in the same order as the dates.
        List<Float> prices = values(chart, 0);
        assertEquals(449.9f, prices.get(0), 0.001f);
        // The last point matches the today's price shown above (468.50).
        assertEquals(468.5f, prices.get(29), 0.001f);
        // Tapping point 0 yields its date and price as the highlight shows them.
        assertEquals(Arrays.asList(dates.get(0), "449.9"), tapChart(chart, 0));
    }

    @Test
    public void theGoldBarPagesAndTheIntroOpenFromThePricingScreen() {
        FragmentActivity pricing = (FragmentActivity) tapOpen(home("13800000001", "boss1234"), R.id.rl_pricing);
        TabLayout tabs = pricing.findViewById(R.id.tl_tabs);
        assertEquals("金价走势", tabs.getTabAt(0).getText().toString());
        assertEquals("点价介绍", tabs.getTabAt(1).getText().toString());
        // Fragment index 1 matches the second tab.
        assertEquals(PricingIntroduceFragment.class, pricing.getSupportFragmentManager().getFragments().get(1).getClass());

        Activity trapezoid = tapOpen(pricing, R.id.rl_trapezoid_gold_bar);
        assertEquals(TrapezoidGoldBarActivity.class, trapezoid.getClass());
        assertEquals("梯形金砖", text(trapezoid, R.id.screen_title));
        Activity wealth = tapOpen(pricing, R.id.rl_wealth_gold_bar);
        assertEquals(WealthGoldBarActivity.class, wealth.getClass());
        assertEquals("富贵金砖", text(wealth, R.id.screen_title));
    }

    @Test
    public void theApplyReceiptOpensThePricingAppsDownloadPage() {
        // Opened directly, not by navigating from home.
        Activity receipt = open(ApplyFeedackActivity.class);
        assertEquals("点价系统", text(receipt, R.id.screen_title));
        click(receipt, R.id.iv_downline);
        Intent view = shadowOf(receipt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The download URI carries the package in its pkgname query parameter.
        assertEquals("com.example.pricing", view.getData().getQueryParameter("pkgname"));
    }
}
