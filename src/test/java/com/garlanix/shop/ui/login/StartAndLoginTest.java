package com.garlanix.shop.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garlanix.shop.StandInTest;
import com.garlanix.shop.ui.home.HomeBossActivity;
import com.garlanix.shop.ui.home.HomeClerkActivity;
import com.garlanix.shop.ui.home.HomeManagerActivity;

import java.time.Duration;

import org.junit.Test;

public class StartAndLoginTest extends StandInTest {

    @Test
    public void withNoCachedLoginTheStartOpensLoginAndEachRoleLandsOnItsHome() {
        StartAppActivity start = open(StartAppActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity login = next(start);
        assertEquals(LoginActivity.class, login.getClass());

        assertEquals(HomeBossActivity.class, logInOn(login, "13800000001", "boss1234").getClass());
        assertEquals(HomeManagerActivity.class, logInOn(open(LoginActivity.class), "shopmgr", "mgr12345").getClass());
        assertEquals(HomeClerkActivity.class, logInOn(open(LoginActivity.class), "13800000003", "clerk123").getClass());
    }
}
