package com.garlanix.shop.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import com.garlanix.shop.StandInTest;
import com.garlanix.shop.ui.login.StartAppActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class WeChatEntryTest extends StandInTest {

    private static BaseResp payResult(int errCode) {
        BaseResp r = new BaseResp() {
            @Override
            public int getType() {
                return 5;
            }
        };
        r.errCode = errCode;
        return r;
    }

    private static Intent fromWeChat() {
        return new Intent().putExtra("_wxapi_command_type", 4);
    }

    @Test
    public void theWeChatEntryStartsFromWeChatsIntentBringsTheAppUpAndShowsAnAppMessage() {
        WXEntryActivity entry = open(WXEntryActivity.class, fromWeChat());
        assertFalse(entry.isFinishing());

        entry.onGetMessageFromWXReq(new WXMediaMessage());
        Intent launch = shadowOf(entry).getNextStartedActivity();
        assertEquals(StartAppActivity.class.getName(), launch.getComponent().getClassName());

        WXMediaMessage msg = new WXMediaMessage();
        WXAppExtendObject ext = new WXAppExtendObject();
        ext.extInfo = "shop=s2001";
        msg.mediaObject = ext;
        entry.onShowMessageFromWXReq(msg);
        assertEquals("shop=s2001", lastToast());
    }

    @Test
    public void thePayEntryTakesWeChatsIntentsAndBroadcastsThePaymentResultThenCloses() {
        ActivityController<WXPayEntryActivity> c = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat()).setup();
        c.newIntent(fromWeChat());
        WXPayEntryActivity pay = c.get();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();

        pay.onResp(payResult(-2));
        assertTrue(sent.isEmpty());
        pay.onResp(payResult(-1));
        pay.onResp(payResult(0));
        assertEquals("3", sent.get(0).getStringExtra("result"));
        assertEquals("2", sent.get(1).getStringExtra("result"));
        assertEquals("pay", sent.get(1).getAction());
        assertEquals(pay.getPackageName(), sent.get(1).getPackage());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pay.isFinishing());
    }
}
