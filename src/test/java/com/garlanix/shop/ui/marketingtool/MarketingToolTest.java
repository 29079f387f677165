/*
 * Drives the marketing-tool screens as a logged-in manager or boss, checks their lists against the
 * records the test server holds for business u1001, then taps share and reads what
 * OnekeyShare.lastShown captured. seeded builds the expected names from the server records. rows
 * waits until a list is both filled and drawn. noShareYet clears the captured share before each
 * test, so an assertion can only see a share made in that test.
 */
package com.garlanix.shop.ui.marketingtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;
import com.garlanix.shop.logic.model.bean.CouponItem;
import com.garlanix.shop.logic.model.bean.bean.MarketingToolItem;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class MarketingToolTest extends StandInTest {

    @Before
    public void noShareYet() {
        // Cleared here because lastShown is a static field; without this, a share from an earlier
        // test would carry into the next one.
        OnekeyShare.lastShown = null;
    }

    /**
     * Returns the named field of each server record in the collection filed under bizId u1001, in
     * the order the server returns them; a null type keeps every record, otherwise only records
     * whose type field matches exactly.
     */
    private List<String> seeded(String collection, String type, String field) {
        List<String> r = new ArrayList<>();
        for (JsonObject o : server.records(collection, "bizId", "u1001")) {
            if (type == null || type.equals(o.get("type").getAsString())) r.add(o.get(field).getAsString());
        }
        return r;
    }

    private static ListAdapter rows(Activity list) {
        ListView lv = list.findViewById(R.id.lv);
        // Waits for rows to be laid out as well as counted, since the share tests click a drawn
        // child view and getChildAt(0) is null before layout.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0 && lv.getChildCount() > 0);
        return lv.getAdapter();
    }

    @Test
    public void aManagerListsTheBusinesssCouponsAndSharesTheCouponPageUnderHisShopsName() throws Exception {
        Activity home = home("13800000002", "mgr12345");
        Activity tools = tapOpen(home, R.id.rl_marketing_tool);
        Activity coupons = tapOpen(tools, R.id.rl_coupon);

        ListAdapter rows = rows(coupons);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) names.add(((CouponItem) rows.getItem(i)).getCp_couponName());
        assertEquals(seeded("coupons", null, "cp_couponName"), names);

        click(coupons, R.id.btn_right);
        OnekeyShare shared = OnekeyShare.lastShown;
        assertEquals("金福旗舰店优惠券", shared.getTitle());
        assertEquals("更多优惠请您领取", shared.getText());
        // The shared link carries the coupon page address, URL-encoded as UTF-8, as the reurl
        // parameter of the auth address, with the same userId in both.
        assertEquals("http://auth.mall.example/api/auth/userauth.php?action=get_userInfo&userId=u1001&reurl="
                + URLEncoder.encode("http://m.mall.example/fic_web/Coupon.html?userId=u1001", "UTF-8"), shared.getUrl());
        // The share must point at an image file with content on disk; a missing or empty file has
        // length 0 and fails here.
        assertTrue(new File(shared.getImagePath()).length() > 0);
    }

    @Test
    public void aBossSharesTheCouponsUnderThePlainTitle() {
        // loginAs followed by open reaches the coupon list without going through the home, and the
        // boss's share title is expected without the shop-name prefix the manager's carries.
        loginAs("13800000001", "boss1234");
        Activity coupons = open(CouponListActivity.class);
        assertEquals(seeded("coupons", null, "cp_couponName").size(), rows(coupons).getCount());

        click(coupons, R.id.btn_right);
        assertEquals("优惠券", OnekeyShare.lastShown.getTitle());
    }

    @Test
    public void eachCampaignTileListsItsOwnKindOfCampaignAndARowSharesItsLink() {
        Activity home = home("13800000001", "boss1234");
        Activity tools = tapOpen(home, R.id.rl_marketing_tool);
        // The three arrays run in step: tile t opens the list titled titles[t], whose rows must be
        // the server's tools records of type kinds[t].
        int[] tiles = {R.id.rl_scratch, R.id.rl_egg_renzy, R.id.rl_lucky_wheel};
        String[] titles = {"刮刮乐", "砸金蛋", "大转盘"};
        String[] kinds = {"stonefish_scratch", "mon_egg", "wdl_bigwheel"};
        for (int t = 0; t < tiles.length; t++) {
            click(tools, tiles[t]);
            Activity list = next(tools);
            assertEquals(titles[t], text(list, R.id.screen_title));

            ListAdapter rows = rows(list);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < rows.getCount(); i++) names.add(((MarketingToolItem) rows.getItem(i)).getName());
            assertEquals(seeded("tools", kinds[t], "name"), names);

            ((ListView) list.findViewById(R.id.lv)).getChildAt(0).findViewById(R.id.iv_share).performClick();
            // The first adapter item belongs to the row whose share icon was just clicked, so its
            // name, url and img must reach the share's title, URL and image URL.
            MarketingToolItem first = (MarketingToolItem) rows.getItem(0);
            assertEquals(first.getName(), OnekeyShare.lastShown.getTitle());
            assertEquals(first.getUrl(), OnekeyShare.lastShown.getUrl());
            assertEquals(first.getImg(), OnekeyShare.lastShown.getImageUrl());
        }
    }
}
