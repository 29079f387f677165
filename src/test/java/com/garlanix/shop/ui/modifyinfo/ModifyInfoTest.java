/*
 * Exercises the nickname, password and bound-phone screens reached from settings, each time
 * checking the toast shown, where the app goes next and what the test server then stores.
 * settingsFromTheHome, inherited from HomeAndSettings, logs in and opens settings; changePassword
 * fills the three password fields and taps save. Failing cases then show that the server still
 * holds the old value, or that the old credentials still log in.
 */
package com.garlanix.shop.ui.modifyinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.garlanix.shop.R;
import com.garlanix.shop.ui.home.HomeAndSettings;
import com.garlanix.shop.ui.home.HomeBossActivity;
import com.garlanix.shop.ui.home.HomeManagerActivity;
import com.garlanix.shop.ui.login.LoginActivity;
import com.garlanix.shop.ui.personal_set.PersonalSetActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** N3 nickname, N4 password, N5 bound phone. */
public class ModifyInfoTest extends HomeAndSettings {

    /**
     * Returns the toast the save tap produced, so one screen can take several attempts in a row,
     * as the rule test does.
     */
    private static String changePassword(Activity screen, String old, String pwd, String again) {
        type(screen, R.id.et_oldpwd, old);
        type(screen, R.id.et_newpwd, pwd);
        type(screen, R.id.et_re_newpwd, again);
        return toastAfterTap(screen, R.id.bt_save);
    }

    @Test
    public void theBossRenamesHimselfAndSettingsShowTheNewNickname() {
        Activity settings = settingsFromTheHome("13800000001", "boss1234");
        Activity nick = tapOpen(settings, R.id.rl_login_name);
        assertEquals("金老板", text(nick, R.id.et_nickname));
        // An empty field disables submit, while blanks keep it enabled and are refused with a
        // toast on tap, so both cases are checked.
        type(nick, R.id.et_nickname, "");
        assertFalse(nick.findViewById(R.id.tv_submit).isEnabled());
        type(nick, R.id.et_nickname, "   ");
        assertEquals("请输入新昵称", toastAfterTap(nick, R.id.tv_submit));

        type(nick, R.id.et_nickname, "金大老板");
        assertEquals("修改成功", toastAfterTap(nick, R.id.tv_submit));
        // A successful rename finishes the nickname screen, and the settings screen underneath
        // must already show the new name.
        assertTrue(nick.isFinishing());
        assertEquals("金大老板", server.user("u1001").get("nickName").getAsString());
        assertEquals("金大老板", text(settings, R.id.tv_login_name));
    }

    @Test
    public void aChangedPasswordLogsInAndTheOldOneNoLonger() {
        Activity screen = tapOpen(settingsFromTheHome("shopmgr", "mgr12345"), R.id.rl_password);
        assertEquals("修改成功请登录", changePassword(screen, "mgr12345", "newpass88", "newpass88"));
        // After a password change the app opens the login screen instead of keeping the user
        // logged in.
        Activity login = next(screen);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(HomeManagerActivity.class, logInOn(login, "shopmgr", "newpass88").getClass());

        // The old password must now fail and start no screen.
        Activity again = open(LoginActivity.class);
        tapLogin(again, "shopmgr", "mgr12345");
        assertEquals("用户名或密码不正确", lastToast());
        assertNull(shadowOf(again).peekNextStartedActivity());
    }

    @Test
    public void thePasswordChangeNeedsTheRightOldPasswordTwoEqualNewOnesAndTheRule() {
        Activity screen = tapOpen(settingsFromTheHome("13800000001", "boss1234"), R.id.rl_password);
        type(screen, R.id.et_oldpwd, "boss1234");
        // Save stays disabled while only the old password is filled.
        assertFalse(screen.findViewById(R.id.bt_save).isEnabled());
        assertEquals("旧密码不正确", changePassword(screen, "boss9999", "abc12345", "abc12345"));
        assertEquals("两次输入的新密码不一致", changePassword(screen, "boss1234", "abc12345", "abc12346"));
        // A too-short new password is refused with the app's own hint string, read from resources,
        // so the test follows any change to that text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hint_set_pwd), changePassword(screen, "boss1234", "abc", "abc"));
        // Logging in with the original password shows that none of the refused attempts changed
        // it.
        loginAs("13800000001", "boss1234");
    }

    @Test
    public void theBossMovesHisAccountToANewPhoneWithTheCodeSentThere() {
        Activity first = tapOpen(settingsFromTheHome("13800000001", "boss1234"), R.id.rl_phone);
        type(first, R.id.et_pwd, "boss1234");
        // The first step checks the current password; only when it is right does it start the
        // second screen that next returns.
        assertEquals("输入密码正确", toastAfterTap(first, R.id.bt_apply));
        Activity second = next(first);
        type(second, R.id.et_newphone, "13900000009");
        click(second, R.id.authcode_bt);
        // The code is read from the server's record of what it sent to the new phone, so the test
        // never guesses it.
        waitFor(() -> server.smsCode("13900000009") != null);
        type(second, R.id.et_sms_code, server.smsCode("13900000009"));
        assertEquals("手机号码修改成功", toastAfterTap(second, R.id.bt_apply));
        Activity settings = next(second);
        assertEquals(PersonalSetActivity.class, settings.getClass());
        assertEquals("13900000009", text(settings, R.id.tv_phone));
        assertEquals(HomeBossActivity.class, home("13900000009", "boss1234").getClass());
    }

    @Test
    public void thePhoneChangeNeedsThePasswordAndTheCodeOfTheNewPhone() {
        Activity first = tapOpen(settingsFromTheHome("13800000001", "boss1234"), R.id.rl_phone);
        type(first, R.id.et_pwd, "abc");
        assertEquals("密码格式不正确", toastAfterTap(first, R.id.bt_apply));
        type(first, R.id.et_pwd, "boss9999");
        assertEquals("密码不正确", toastAfterTap(first, R.id.bt_apply));
        type(first, R.id.et_pwd, "boss1234");
        toastAfterTap(first, R.id.bt_apply);
        Activity second = next(first);

        type(second, R.id.et_newphone, "1390000");
        assertEquals("手机号不正确", toastAfterTap(second, R.id.authcode_bt));
        ShadowToast.reset();
        type(second, R.id.et_newphone, "13800000002");
        // Typing a registered number triggers a check without any tap; the toast arrives
        // asynchronously, hence waitFor, and the reset above keeps an earlier toast from matching.
        waitFor(() -> "该手机号码已注册，请输入新手机号码".equals(lastToast()));

        type(second, R.id.et_newphone, "13900000009");
        click(second, R.id.authcode_bt);
        waitFor(() -> server.smsCode("13900000009") != null);
        // Picks six digits that differ from the sent code, taking the other value when the code
        // happens to be 000000.
        type(second, R.id.et_sms_code, server.smsCode("13900000009").equals("000000") ? "111111" : "000000");
        assertEquals("手机号码与验证码不匹配", toastAfterTap(second, R.id.bt_apply));
        // The refused attempt must leave the phone stored for u1001 unchanged.
        assertEquals("13800000001", server.user("u1001").get("phone").getAsString());
    }
}
