package com.garlanix.shop;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.config.RetrofitManager;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.standin.StandInServer;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import org.junit.After;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;

/**
 * Base of the tests: the backend stand-in, reset to its seed data before each test, no user logged
 * in, no loading dialog, cached shop list or share left from an earlier test, the permissions the manifest asks for granted, and a way to wait for answers, which Retrofit hands to the main looper.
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
        MyProgressDialog.dialog = null;
        GCNShopApp.setShopInfoList(new java.util.ArrayList<>());
        OnekeyShare.lastShown = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
    }

    /** Answers still on their way arrive in this test, not in the next one. */
    @After
    public void letAnswersOnTheirWayArrive() {
        settle();
    }

    /** Waits until no request is under way and the main looper has run what their answers posted. */
    public static void settle() {
        waitFor(() -> runningCalls() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static int runningCalls() {
        int running = 0;
        for (Field field : RetrofitManager.class.getDeclaredFields()) {
            if (field.getType() != Retrofit.class) continue;
            try {
                field.setAccessible(true);
                Retrofit retrofit = (Retrofit) field.get(null);
                if (retrofit != null) running += ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        return running;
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

    /** Logs in through the app's own UserService, as LoginActivity does before it opens a home. */
    public static void loginAs(String phoneOrAccount, String password) {
        Answer<Object> answer = new Answer<>();
        com.garlanix.shop.logic.api.UserServiceProvider.getUserService().login(phoneOrAccount, password, answer);
        if (answer.await().data == null) throw new AssertionError("login refused: " + answer.msg);
    }

    /** Types the user and password on the login screen, taps 登录 and opens the screen the login starts. */
    public static Activity logInOn(Activity login, String user, String password) {
        type(login, R.id.et_username, user);
        type(login, R.id.et_password, password);
        click(login, R.id.bt_login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /** Creates, starts and resumes an activity as the system does, and lets the main looper settle. */
    public static <A extends Activity> A open(Class<A> cls, Intent intent) {
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static <A extends Activity> A open(Class<A> cls) {
        return open(cls, null);
    }

    /** Opens the screen that {@code from} asked for last, with its intent; fails when there is none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no screen started by " + from);
        try {
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view and runs what the tap posts. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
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
