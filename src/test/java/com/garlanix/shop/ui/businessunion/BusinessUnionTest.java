/*
 * Runs one scenario on the business-union screen, which loads a company page in a
 * JavaScript-enabled WebView. The test acts as the page by calling the screen's WebViewClient and
 * WebChromeClient directly through Robolectric's ShadowWebView. A tel: link asks for confirmation
 * and then dials, a location request goes through a dialog, and a merchant link loads in the same
 * view. The page's script bridge supplies the name and picture that the share button passes to
 * OnekeyShare, whose lastShown the test reads.
 */
package com.garlanix.shop.ui.businessunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class BusinessUnionTest extends StandInTest {

    /** What the merchant page's own script does once loaded: hands its name and picture to the app. */
    private static void pageReports(WebView web, String name, String imageHtml) throws Exception {
        // Takes the object registered under local_obj and calls its two methods by reflection,
        // name first and then image HTML. setAccessible allows the call even when the bridge class
        // itself is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("local_obj");
        for (String[] call : new String[][]{{"getShopNameHtml", name}, {"getShopImgHtml", imageHtml}}) {
            java.lang.reflect.Method m = bridge.getClass().getMethod(call[0], String.class);
            m.setAccessible(true);
            m.invoke(bridge, call[1]);
        }
    }

    @Test
    public void theBossBrowsesTheUnionCallsAMerchantAfterConfirmingAndSharesAMerchantPage() throws Exception {
        // lastShown is static, so it is cleared for the later share assertions to see only this
        // test's share.
        OnekeyShare.lastShown = null;
        Activity home = home("13800000001", "boss1234");
        Activity union = tapOpen(home, R.id.rl_bus_union);
        assertEquals("百业联盟", text(union, R.id.screen_title));
        WebView web = union.findViewById(R.id.webview);
        ShadowWebView page = shadowOf(web);
        // The page URL carries the logged-in boss's company id.
        assertEquals("http://m.o2o.shop.example/fic_web/bylm-index.html?companyId=u1001", page.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // Returning true means the screen handles the tel: link itself. The confirmation dialog
        // comes first, and its positive button starts an ACTION_VIEW with the same URI.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "tel:02088886666"));
        assertEquals("确认拨打电话?", alertMessage());
        tapAlert(DialogInterface.BUTTON_POSITIVE);
        Intent dial = shadowOf(union).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:02088886666", dial.getDataString());

        // a page that asks for the location gets it only when the user allows it
        Boolean[] allowed = new Boolean[1];
        // The callback stores the allow flag. It stays null until the dialog is answered, and the
        // negative button grants nothing.
        page.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://m.o2o.shop.example/",
                (origin, allow, retain) -> allowed[0] = allow);
        assertNull(allowed[0]);
        assertEquals("http://m.o2o.shop.example/ 请求获取您的位置", alertMessage());
        tapAlert(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(false, allowed[0]);

        String merchant = "http://m.o2o.mall.example/fic_web/bylm-shopInfo.html?shopId=88";
        // A merchant link is loaded in the same WebView instead of being left to the default
        // handling.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, merchant));
        assertEquals(merchant, page.getLastLoadedUrl());
        page.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(merchant, page.getLastLoadedUrl());   // read a second later, without holding up the screen
        // settle lets the delayed read after full progress run before the page reports its name
        // and picture.
        settle();
        pageReports(web, "老凤祥银楼", "<img src=\"http://img.mall.example/m88.jpg\">");

        View share = union.findViewById(R.id.btn_right);
        // The share button shows once the page has reported; its share uses a fixed title, the
        // reported name and the image URL taken from the img tag.
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        assertEquals("商户分享", OnekeyShare.lastShown.getTitle());
        assertEquals("老凤祥银楼", OnekeyShare.lastShown.getText());
        assertEquals("http://img.mall.example/m88.jpg", OnekeyShare.lastShown.getImageUrl());
    }
}
