package com.garlanix.shop.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;
import com.garlanix.shop.ui.applyjoin.ApplyJoinActivity;
import com.garlanix.shop.ui.applyjoin.PersonalLookApplyInfoActivity;
import com.garlanix.shop.ui.home.HomeBossActivity;
import com.garlanix.shop.ui.home.HomeManagerActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A1, A2 and B1: the start, the login screen's checks, and where each user lands. */
public class LoginAndRoutingTest extends StandInTest {

    /** The launcher after its one-second wait. */
    static Activity start() {
        StartAppActivity start = open(StartAppActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        return next(start);
    }

    /** Types and taps log in, then waits until the screen answers with a toast or a started screen. */
    static void tapLogin(Activity login, String user, String password) {
        type(login, R.id.et_username, user);
        type(login, R.id.et_password, password);
        ShadowToast.reset();
        click(login, R.id.bt_login);
        waitFor(() -> lastToast() != null && !lastToast().equals("登录成功") || shadowOf(login).peekNextStartedActivity() != null);
        settle();
    }

    static Activity logIn(Activity login, String user, String password) {
        tapLogin(login, user, password);
        return next(login);
    }

    private static String toastAfterLogin(String user, String password) {
        Activity login = open(LoginActivity.class);
        tapLogin(login, user, password);
        assertNull(shadowOf(login).peekNextStartedActivity());
        return lastToast();
    }

    @Test
    public void aLoginIsRememberedAndTheNextStartOpensTheRoleHome() {
        Activity home = logIn(start(), "13800000002", "mgr12345");
        assertEquals(HomeManagerActivity.class, home.getClass());
        assertEquals("登录成功", lastToast());

        assertEquals(HomeManagerActivity.class, start().getClass());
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
        Activity view = logIn(start(), "13800000005", "apply123");
        assertEquals(PersonalLookApplyInfoActivity.class, view.getClass());
        waitFor(() -> "审核中".equals(text(view, R.id.tv_review_state)));
        Activity again = start();
        assertEquals(PersonalLookApplyInfoActivity.class, again.getClass());
        click(again, R.id.rl_back);
        assertEquals(LoginActivity.class, next(again).getClass());

        // rejected: the form with the reason
        Activity form = logIn(open(LoginActivity.class), "rejected", "apply456");
        assertEquals(ApplyJoinActivity.class, form.getClass());
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_apply_failer).getVisibility());
        assertEquals("身份证照片不清晰，请重新上传", text(form, R.id.tv_failer_reason));

        // no application yet: a prompt and an empty form
        Activity empty = logIn(open(LoginActivity.class), "13800000007", "apply789");
        assertEquals(ApplyJoinActivity.class, empty.getClass());
        assertEquals("请入驻申请", lastToast());
        assertEquals(View.GONE, empty.findViewById(R.id.rl_apply_failer).getVisibility());

        // approved: the boss home
        assertEquals(HomeBossActivity.class, logIn(open(LoginActivity.class), "13800000008", "apply000").getClass());
    }
}
