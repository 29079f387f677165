/*
 * Opens the gold-produce-money screen from the boss home. It checks the title, the two tabs, that
 * the first fragment is the intro, and six statistics figures against fixed expected values.
 * Tapping the 7-day button is checked only by colour, not by changed figures. Last, it checks that
 * the manager home's tile opens the same activity.
 */
package com.garlanix.shop.ui.goldproducemoney;

import static com.garlanix.shop.ui.StatsHomes.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;

import java.util.Arrays;

import org.junit.Test;

/** K1: the gold-produce-money intro and its statistics page, whose figures the code fixes and whose period buttons only recolour. */
public class GoldProduceMoneyTest extends StandInTest {

    @Test
    public void theIntroAndTheStatisticsPageOpenFromTheBossAndTheManagerHome() {
        FragmentActivity gpm = (FragmentActivity) tapOpen(home("13800000001", "boss1234"), R.id.rl_gold_produce_money);
        assertEquals("金生钱", text(gpm, R.id.screen_title));
        TabLayout tabs = gpm.findViewById(R.id.tl_tabs);
        assertEquals("介绍", tabs.getTabAt(0).getText().toString());
        assertEquals("数据统计", tabs.getTabAt(1).getText().toString());
        assertEquals(IntroduceFragment.class, gpm.getSupportFragmentManager().getFragments().get(0).getClass());
        // The six figures are compared as one list, so a mismatch reports every value at once.
        assertEquals(Arrays.asList("100", "88", "119.00", "38888.00", "259.00", "78888.00"), Arrays.asList(text(gpm, R.id.tv_registered_number),
                text(gpm, R.id.tv_real_name_number), text(gpm, R.id.tv_user_order_weight), text(gpm, R.id.tv_user_order_amount),
                text(gpm, R.id.tv_no_remit_order_weight), text(gpm, R.id.tv_no_remit_order_amount)));
        // After the tap, the 7-day button's text turns white_bg while the today button keeps
        // goods_price_red.
        click(gpm, R.id.rb_7_days);
        int white = gpm.getResources().getColor(R.color.white_bg);
        assertEquals(white, ((TextView) gpm.findViewById(R.id.rb_7_days)).getCurrentTextColor());
        assertEquals(gpm.getResources().getColor(R.color.goods_price_red), ((TextView) gpm.findViewById(R.id.rb_today)).getCurrentTextColor());

        Activity fromManager = tapOpen(home("13800000002", "mgr12345"), R.id.rl_gold_produce_money);
        assertEquals(GoldProduceMoneyActivity.class, fromManager.getClass());
    }
}
