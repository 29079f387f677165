package com.garlanix.shop.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garlanix.shop.R;
import com.garlanix.shop.StandInTest;
import com.garlanix.shop.ui.home.HomeBossActivity;
import com.garlanix.shop.ui.home.HomeClerkActivity;
import com.garlanix.shop.ui.home.HomeManagerActivity;

import java.time.Duration;

import org.junit.Test;

public class StartAndLoginTest extends StandInTest {

    private static Class<?> logIn(Activity login, String user, String password) {
        type(login, R.id.et_username, user);
        type(login, R.id.et_password, password);
        click(login, R.id.bt_login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login).getClass();
    }

    @Test
    public void withNoCachedLoginTheStartOpensLoginAndEachRoleLandsOnItsHome() {
        StartAppActivity start = open(StartAppActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity login = next(start);
        assertEquals(LoginActivity.class, login.getClass());

        assertEquals(HomeBossActivity.class, logIn(login, "13800000001", "boss1234"));
        assertEquals(HomeManagerActivity.class, logIn(open(LoginActivity.class), "shopmgr", "mgr12345"));
        assertEquals(HomeClerkActivity.class, logIn(open(LoginActivity.class), "13800000003", "clerk123"));
    }
}
