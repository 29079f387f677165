/*
 * Covers phone registration reached from the login screen. Step one takes a phone number and, once
 * it is accepted, opens step two, where an SMS code is sent and a 60-second resend countdown runs
 * on the code button. secondStep goes through the login link and returns only when the server
 * holds a code for the phone and the button is disabled. The tests move the countdown by idling
 * the main looper's clock, read codes back from the server, and check each validation, a
 * successful registration and the first login after it.
 */
package com.garlanix.shop.ui.applyjoin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;
import com.garlanix.shop.ui.login.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A3: registering a phone with an SMS code, from the login screen's link. */
public class RegisterTest extends StandInTest {

    /** Step two of registration for a phone, once the code has been sent and the countdown runs. */
    private Activity secondStep(String phone) {
        Activity login = open(LoginActivity.class);
        // The tv_apply link on the login screen opens step one of registration.
        Activity first = tapOpen(login, R.id.tv_apply);
        type(first, R.id.et_phone, phone);
        click(first, R.id.bt_apply);
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        Activity second = next(first);
        // Both conditions are needed: the code exists on the server and the disabled button shows
        // that the countdown has started, so the label read next is the counting one.
        waitFor(() -> server.smsCode(phone) != null && !second.findViewById(R.id.authcode_bt).isEnabled());
        return second;
    }

    @Test
    public void aNewPhoneRegistersWithTheSmsCodeAndThenLogsIn() {
        Activity second = secondStep("13900000001");
        // The label counts down once per second, from 60 on sending to 59 after one idled second.
        assertEquals("(60) 秒后可重发", text(second, R.id.authcode_bt));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("(59) 秒后可重发", text(second, R.id.authcode_bt));

        submitNewPassword(second, "newpwd88", "newpwd88", server.smsCode("13900000001"));
        assertEquals("注册成功请登录", lastToast());
        Activity login = next(second);
        assertEquals("13900000001", text(login, R.id.et_username));

        // The new account has no application yet, so logging in lands on the join form with a
        // toast asking for one.
        assertEquals(ApplyJoinActivity.class, logInOn(login, "13900000001", "newpwd88").getClass());
        assertEquals("请入驻申请", lastToast());
    }

    @Test
    public void thePhoneTheCodeAndThePasswordAreChecked() {
        Activity first = open(RegistFirstActivity.class);
        click(first, R.id.bt_apply);
        assertEquals("手机号不能为空", lastToast());
        // Ten digits fail the format check with a different message from the empty-field one.
        type(first, R.id.et_phone, "1380000000");
        click(first, R.id.bt_apply);
        assertEquals("请输入正确的手机号码", lastToast());
        ShadowToast.reset();
        // Typing a registered number triggers the check with no click. That is why toasts are
        // cleared first and the toast is awaited rather than read at once.
        type(first, R.id.et_phone, "13800000003");
        waitFor(() -> "该手机号码已注册".equals(lastToast()));
        ShadowToast.reset();
        click(first, R.id.bt_apply);
        waitFor(() -> "该手机号码已注册".equals(lastToast()));
        assertNull(shadowOf(first).peekNextStartedActivity());

        Activity second = secondStep("13900000002");
        String code = server.smsCode("13900000002");
        submitNewPassword(second, "", "", code);
        assertEquals("密码不能为空", lastToast());
        submitNewPassword(second, "newpwd88", "newpwd89", code);
        assertEquals("两次输入的密码不一致", lastToast());
        // A five-character password that matches its repeat is refused with the hint text from
        // resources.
        submitNewPassword(second, "new88", "new88", code);
        assertEquals(second.getString(R.string.hint_set_pwd), lastToast());
        // Chooses a code that surely differs from the real one: 000000, unless that is the code
        // sent, in which case 111111.
        submitNewPassword(second, "newpwd88", "newpwd88", code.equals("000000") ? "111111" : "000000");
        assertEquals("手机号码与验证码不匹配", lastToast());
        assertNull(shadowOf(second).peekNextStartedActivity());
        // None of the refused attempts created the user.
        assertNull(server.user("13900000002"));

        // after 60 s the code can be asked for again, and a new one is sent
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", text(second, R.id.authcode_bt));
        assertTrue(second.findViewById(R.id.authcode_bt).isEnabled());
        click(second, R.id.authcode_bt);
        waitFor(() -> !second.findViewById(R.id.authcode_bt).isEnabled());
        submitNewPassword(second, "newpwd88", "newpwd88", server.smsCode("13900000002"));
        assertEquals("注册成功请登录", lastToast());
        assertFalse(server.user("13900000002") == null);
    }
}
