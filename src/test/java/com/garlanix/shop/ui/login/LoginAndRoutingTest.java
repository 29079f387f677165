package com.garlanix.shop.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;
import com.garlanix.shop.ui.applyjoin.ApplyJoinActivity;
import com.garlanix.shop.ui.applyjoin.PersonalLookApplyInfoActivity;
import com.garlanix.shop.ui.home.HomeBossActivity;
import com.garlanix.shop.ui.home.HomeClerkActivity;
import com.garlanix.shop.ui.home.HomeManagerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A1, A2 and B1: the start, the login screen's checks, and where each user lands. */
public class LoginAndRoutingTest extends StandInTest {

    private static String toastAfterLogin(String user, String password) {
        Activity login = open(LoginActivity.class);
        tapLogin(login, user, password);
        assertNull(shadowOf(login).peekNextStartedActivity());
        return lastToast();
    }

    @Test
    public void withNoCachedLoginTheStartOpensLoginEachRoleLandsOnItsHomeAndTheNextStartOpensTheLastLoginsHome() {
        Activity login = startFromTheLauncher();
        assertEquals(LoginActivity.class, login.getClass());

        // the boss by his account name, the clerk and the manager by their phones
        assertEquals(HomeBossActivity.class, logInOn(login, "goldboss", "boss1234").getClass());
        assertEquals(HomeClerkActivity.class, home("13800000003", "clerk123").getClass());
        Activity home = home("13800000002", "mgr12345");
        assertEquals(HomeManagerActivity.class, home.getClass());
        assertEquals("登录成功", lastToast());

        // the login is remembered: the next start opens the home of the user who logged in last
        assertEquals(HomeManagerActivity.class, startFromTheLauncher().getClass());
    }

    @Test
    public void theLoginScreenChecksWhatIsTypedAndWhatTheServerSays() {
        assertEquals("请输入正确的手机号码", toastAfterLogin("12800000001", "boss1234"));
        assertEquals("登录名格式不正确", toastAfterLogin("gold", "boss1234"));
        assertEquals("密码格式不正确", toastAfterLogin("13800000001", "boss"));
        assertEquals("密码格式不正确", toastAfterLogin("goldboss", "boss_1234"));
        assertEquals("该手机号码未注册请先注册", toastAfterLogin("13900000009", "boss1234"));
        assertEquals("该账户名未注册请先注册", toastAfterLogin("silverboss", "boss1234"));
        assertEquals("用户名或密码不正确", toastAfterLogin("13800000001", "boss4321"));
        assertEquals("用户名或密码不正确", toastAfterLogin("goldboss", "mgr12345"));

        // eleven characters typed: an unregistered phone is pointed out at once
        Activity login = open(LoginActivity.class);
        ShadowToast.reset();
        type(login, R.id.et_username, "13900000009");
        waitFor(() -> "该手机号码未注册请先注册".equals(lastToast()));
        type(login, R.id.et_username, "1390000000x");
        assertEquals("请输入正确的手机号码", lastToast());
    }

    @Test
    public void anApplicantIsRoutedByHisApplicationAtLoginAndAtTheStart() {
        // under review: the application view; the next start opens it too, and its back leads to the login
        Activity view = logInOn(startFromTheLauncher(), "13800000005", "apply123");
        assertEquals(PersonalLookApplyInfoActivity.class, view.getClass());
        waitFor(() -> "审核中".equals(text(view, R.id.tv_review_state)));
        Activity again = startFromTheLauncher();
        assertEquals(PersonalLookApplyInfoActivity.class, again.getClass());
        assertEquals(LoginActivity.class, tapOpen(again, R.id.rl_back).getClass());

        // rejected: the form with the reason
        Activity form = home("rejected", "apply456");
        assertEquals(ApplyJoinActivity.class, form.getClass());
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_apply_failer).getVisibility());
        assertEquals("身份证照片不清晰，请重新上传", text(form, R.id.tv_failer_reason));

        // no application yet: a prompt and an empty form
        Activity empty = home("13800000007", "apply789");
        assertEquals(ApplyJoinActivity.class, empty.getClass());
        assertEquals("请入驻申请", lastToast());
        assertEquals(View.GONE, empty.findViewById(R.id.rl_apply_failer).getVisibility());

        // approved: the boss home
        assertEquals(HomeBossActivity.class, home("13800000008", "apply000").getClass());
    }
}
