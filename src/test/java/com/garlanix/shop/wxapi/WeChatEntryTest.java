/*
 * Checks how the WeChat entry screens react to the intents that open them: a message's extInfo
 * shows as a toast, and a request for a message starts StartAppActivity. A payment result closes
 * the pay screen, with nothing broadcast for -2 and a "pay" broadcast for 0 and -1.
 */
package com.garlanix.shop.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.garlanix.shop.StandInTest;
import com.garlanix.shop.ui.login.StartAppActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The WeChat entry screens, started with the intents WeChat sends (in the stand-in's extras). */
public class WeChatEntryTest extends StandInTest {

    /**
     * Every pay case here uses response type 5 and differs only in the error code.
     */
    private static Intent payResult(int errCode) {
        return new Intent().putExtra(IWXAPI.EXTRA_RESP_TYPE, 5).putExtra(IWXAPI.EXTRA_ERR_CODE, errCode);
    }

    @Test
    public void aMessageFromWeChatShowsItsExtInfoAndARequestForOneBringsTheAppUp() {
        open(WXEntryActivity.class, new Intent().putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, "shop=s2001"));
        assertEquals("shop=s2001", lastToast());

        WXEntryActivity asked = open(WXEntryActivity.class, new Intent().putExtra(WechatHandlerActivity.EXTRA_GET_MESSAGE, true));
        Intent launch = shadowOf(asked).getNextStartedActivity();
        assertEquals(StartAppActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void aPaymentResultFromWeChatIsBroadcastAndThePayScreenCloses() {
        // The list is fetched once and read after later opens, so the checks rely on it showing
        // broadcasts sent afterwards.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        WXPayEntryActivity cancelled = open(WXPayEntryActivity.class, payResult(-2));
        assertTrue(sent.isEmpty());
        assertTrue(cancelled.isFinishing());

        WXPayEntryActivity paid = open(WXPayEntryActivity.class, payResult(0));
        assertEquals("pay", sent.get(0).getAction());
        assertEquals(paid.getPackageName(), sent.get(0).getPackage());
        // Error code 0 comes out as result "2".
        assertEquals("2", sent.get(0).getStringExtra("result"));
        assertTrue(paid.isFinishing());

        // Opened without a payment result, the screen stays open until one arrives through
        // onNewIntent.
        ActivityController<WXPayEntryActivity> again = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup();
        assertFalse(again.get().isFinishing());
        again.newIntent(payResult(-1));
        // Running the main looper's queued work first lets the screen's reaction to the new intent
        // finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Error code -1 comes out as result "3", in the list's second broadcast.
        assertEquals("3", sent.get(1).getStringExtra("result"));
        assertTrue(again.get().isFinishing());
    }
}
