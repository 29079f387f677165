/*
 * Tests the forgotten-password flow: the first screen takes a phone number, the second takes the
 * SMS code the server recorded, and logins afterwards show which password is accepted. logIn
 * returns the screen a login opens, or null, so a refused login can be asserted. The second test
 * walks the checks in turn: malformed phone, unregistered phone, mismatched passwords, rejected
 * password format and wrong code. It ends by showing that the account's old password still works.
 */
package com.garlanix.shop.ui.findpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;
import com.garlanix.shop.ui.home.HomeClerkActivity;
import com.garlanix.shop.ui.login.LoginActivity;

import org.junit.Test;

/** A4: resetting a forgotten password with an SMS code, from the login screen's link. */
public class FindPasswordTest extends StandInTest {

    /** Logs in on the login screen; the screen the login opens, or null when the login is refused. */
    private static Activity logIn(String user, String password) {
        Activity login = open(LoginActivity.class);
        tapLogin(login, user, password);
        // Peeking first avoids consuming an intent that is not there. next is called only when a
        // screen was started.
        return shadowOf(login).peekNextStartedActivity() == null ? null : next(login);
    }

    /**
     * After the reset succeeds and returns to login, the old password must be refused before the
     * new one is tried.
     */
    @Test
    public void aNewPasswordSetWithTheSmsCodeReplacesTheOldOne() {
        Activity first = tapOpen(open(LoginActivity.class), R.id.tv_forget);
        type(first, R.id.et_phone, "13800000003");
        Activity second = tapOpen(first, R.id.bt_apply);
        // Waits until the server holds a code for the phone and the code button has been disabled.
        waitFor(() -> server.smsCode("13800000003") != null && !second.findViewById(R.id.authcode_bt).isEnabled());

        submitNewPassword(second, "clerk999", "clerk999", server.smsCode("13800000003"));
        assertEquals("找回密码成功", lastToast());
        assertEquals(LoginActivity.class, next(second).getClass());

        assertNull(logIn("13800000003", "clerk123"));
        assertEquals("用户名或密码不正确", lastToast());
        assertEquals(HomeClerkActivity.class, logIn("13800000003", "clerk999").getClass());
    }

    @Test
    public void thePhoneTheCodeAndThePasswordAreChecked() {
        Activity first = open(FindPwdFirstActivity.class);
        type(first, R.id.et_phone, "12800000003");
        assertEquals("请输入正确的手机号码", lastToast());
        click(first, R.id.bt_apply);
        // A malformed phone blocks moving on, so no next screen is started.
        assertNull(shadowOf(first).getNextStartedActivity());
        // an unregistered phone is only pointed out
        type(first, R.id.et_phone, "13900000003");
        waitFor(() -> "该手机号码未注册".equals(lastToast()));

        type(first, R.id.et_phone, "13800000004");
        Activity second = tapOpen(first, R.id.bt_apply);
        waitFor(() -> server.smsCode("13800000004") != null);
        String code = server.smsCode("13800000004");
        submitNewPassword(second, "clerk999", "clerk998", code);
        assertEquals("两次输入的密码不一致", lastToast());
        submitNewPassword(second, "clerk-9", "clerk-9", code);
        assertEquals(second.getString(R.string.hint_set_pwd), lastToast());
        // Picks a code sure to differ from the real one: 000000, or 111111 when the real code is
        // 000000.
        submitNewPassword(second, "clerk999", "clerk999", code.equals("000000") ? "111111" : "000000");
        assertEquals("手机号码与验证码不匹配", lastToast());
        // None of the failed submits moved on, and the login with clerk456 shows the password is
        // unchanged.
        assertNull(shadowOf(second).peekNextStartedActivity());
        assertEquals(HomeClerkActivity.class, logIn("13800000004", "clerk456").getClass());
    }
}
