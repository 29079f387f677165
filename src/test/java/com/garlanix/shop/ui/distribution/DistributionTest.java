/*
 * Drives the distribution screens as a logged-in clerk or manager and checks their figures against
 * each other and against the server's records. It covers the recruiting QR code and saving it, the
 * distribution centre's totals against its advisor and detail lists, and a manager's distribution
 * orders against a filter over the server's orders. Each test logs in, opens screens by tapping
 * tiles, and waits for the asynchronous answers before reading views. Money is compared after
 * money strips the display text, within half a cent.
 */
package com.garlanix.shop.ui.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;
import com.garlanix.shop.logic.model.bean.DistCommissionData;
import com.garlanix.shop.logic.model.bean.DistMenmbersData;
import com.garlanix.shop.logic.model.bean.RepOrderInfoNew;
import com.garlanix.shop.ui.ordermanage.DistOrderActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DistributionTest extends StandInTest {

    /**
     * Drops every character that is not a digit or a dot and parses the rest. For example,
     * ¥1,234.50 reads as 1234.5. A minus sign is dropped too, so -3.00 reads as 3.0. Text with two
     * dots or no digits throws NumberFormatException.
     */
    private static double money(String shown) {
        return Double.parseDouble(shown.replaceAll("[^0-9.]", ""));
    }

    /**
     * Follows the home's sales-map tile to the recruiting screen and waits for its image and for
     * the private qrBitmap field to be set. It then long-presses, confirms, and checks two things:
     * the saved file decodes as a bitmap, and the last broadcast is a media scan of that path.
     */
    @Test
    public void aClerkOpensHisRecruitingQrCodeFromHisSalesNetworkAndSavesItOnALongPress() throws Exception {
        Activity home = home("13800000003", "clerk123");
        Activity salesMap = tapOpen(home, R.id.rl_sales_map);
        Activity qr = tapOpen(salesMap, R.id.bt_downline);

        assertEquals(GrowthDownLineActivity.class, qr.getClass());
        waitFor(() -> "加载成功".equals(lastToast()));
        assertTrue(((ImageView) qr.findViewById(R.id.iv_downline)).getDrawable() instanceof BitmapDrawable);

        // Reads qrBitmap by reflection and waits until it is non-null, so the long press is tried
        // only once the screen holds its bitmap; an access failure is turned into a test failure.
        Field copy = GrowthDownLineActivity.class.getDeclaredField("qrBitmap");
        copy.setAccessible(true);
        waitFor(() -> {
            try {
                return copy.get(qr) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        qr.findViewById(R.id.iv_downline).performLongClick();
        assertEquals("确认保存图片吗?", alertMessage());
        tapAlert(DialogInterface.BUTTON_POSITIVE);

        // The toast carries the saved path after a fixed prefix. The text after that prefix is
        // taken as the file that must decode as an image.
        assertTrue(lastToast(), lastToast().startsWith("保存图片成功路径:"));
        File saved = new File(lastToast().substring("保存图片成功路径:".length()));
        assertTrue(BitmapFactory.decodeFile(saved.getPath()) != null);
        // Only the newest broadcast is inspected, so the media-scan intent must be the last one
        // sent, and its data path must equal the saved file.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getPath(), scan.getData().getPath());
    }

    /**
     * The centre's total must equal available plus drawn commission and must be positive. The
     * advisor screen's header must show the same total, and the detail entries' amounts must sum
     * to it.
     */
    @Test
    public void theDistributionCentreShowsTheClerksCommissionHisAdvisorsAndTheDetails() {
        loginAs("13800000003", "clerk123");
        Activity centre = open(DistributionHomeActivity.class);
        answered();   // the layout's 0.00元 shows until the totals arrive
        // Example: a total of 30.00 passes when 20.00 is available and 10.00 has been drawn. The
        // 0.005 tolerance absorbs rounding in the double sums.
        double sum = money(text(centre, R.id.tv_dist_sum));
        assertEquals(sum, money(text(centre, R.id.tv_avaliable)) + money(text(centre, R.id.tv_com_draw)), 0.005);
        assertTrue(sum > 0);
        assertEquals("2人", text(centre, R.id.tv_dist_menmbers_num));

        Activity advisors = tapOpen(centre, R.id.rl_dist_menmbers);
        assertEquals("共 2 人", text(advisors, R.id.tv_sum_num));
        ListAdapter rows = ((ListView) advisors.findViewById(R.id.lv)).getAdapter();
        // The wait covers both the row count and the header total, so neither is read before it is
        // filled.
        waitFor(() -> rows.getCount() == 2 && Math.abs(money(text(advisors, R.id.tv_com)) - sum) < 0.005);
        assertEquals("小红", ((DistMenmbersData.DistMenmberItem) rows.getItem(0)).getSonName());
        assertEquals("小兰", ((DistMenmbersData.DistMenmberItem) rows.getItem(1)).getSonName());
        // Only the started intent's target class is checked; the next screen is not launched.
        click(advisors, R.id.bt_downline);
        assertEquals(GrowthDownLineActivity.class, classOf(shadowOf(advisors).getNextStartedActivity()));

        Activity details = tapOpen(centre, R.id.rl_dist_commission);
        assertEquals(sum, money(text(details, R.id.tv_com)), 0.005);
        ListAdapter entries = ((ListView) details.findViewById(R.id.lv)).getAdapter();
        waitFor(() -> entries.getCount() > 0);
        double listed = 0;
        // Adds getAccount over every entry, so the detail list must account for the whole total.
        for (int i = 0; i < entries.getCount(); i++) listed += ((DistCommissionData.DistCommissionItem) entries.getItem(i)).getAccount();
        assertEquals(sum, listed, 0.005);

        click(centre, R.id.rl_dist_order);
        assertEquals(DistOrderActivity.class, classOf(shadowOf(centre).getNextStartedActivity()));
        click(centre, R.id.rl_dist_downline);
        assertEquals(GrowthDownLineActivity.class, classOf(shadowOf(centre).getNextStartedActivity()));
    }

    /**
     * Loads the intent's component class by name and turns a missing class into an AssertionError.
     * A null intent or component throws NullPointerException instead.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The expected orders are the server's orders for shop s2001 that have a recomandUserId, state
     * 1 and payType 2. Both lists are sorted before comparing, so display order does not matter
     * but duplicates must match in count.
     */
    @Test
    public void myDistributionOrdersAreTheShopsRecommendedOrdersAwaitingVerification() {
        loginAs("13800000002", "mgr12345");
        List<String> expected = new ArrayList<>();
        for (JsonObject o : server.records("orders", "shopId", "s2001")) {
            if (o.has("recomandUserId") && o.get("state").getAsInt() == 1 && o.get("payType").getAsInt() == 2) {
                expected.add(o.get("orderNo").getAsString());
            }
        }
        Activity orders = open(MyDistOrderActivity.class);
        ListAdapter rows = ((ListView) orders.findViewById(R.id.lv)).getAdapter();
        // Waits only for a non-empty list, so the data must hold at least one matching order.
        waitFor(() -> rows.getCount() > 0);

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) shown.add(((RepOrderInfoNew.DataBean.DataInfoBean) rows.getItem(i)).getOrderNo());
        // sort(null) uses natural String order.
        shown.sort(null);
        expected.sort(null);
        assertEquals(expected, shown);
    }
}
