package com.garlanix.shop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.standin.StandInServer;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests: the backend stand-in, reset to its seed data before each test, no user logged
 * in, and a way to wait for answers, which Retrofit hands to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected StandInServer server;

    @Before
    public void resetBackend() {
        server = StandInServer.start();
        server.reset();
        GCNShopApp.mUserInfo = null;
        GCNShopApp.loginPhone = null;
    }

    /** Runs the main looper until the condition holds, at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer within 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A ResultCallback that keeps what it was given. */
    public static class Answer<T> implements ResultCallback<T> {
        public boolean done;
        public T data;
        public int code;
        public String msg;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFailure(int code, String msg) {
            this.code = code;
            this.msg = msg;
            done = true;
        }

        public Answer<T> await() {
            waitFor(() -> done);
            return this;
        }
    }
}
