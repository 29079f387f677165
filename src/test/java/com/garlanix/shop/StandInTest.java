package com.garlanix.shop;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garlanix.shop.R;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.config.RetrofitManager;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.customview.MyProgressDialog;
import com.garlanix.shop.standin.StandInServer;
import com.garlanix.shop.ui.login.LoginActivity;
import com.garlanix.shop.ui.login.StartAppActivity;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import org.junit.After;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;

/**
 * Base of the tests: the backend stand-in, reset to its seed data before each test, no user logged
 * in, no loading dialog, cached shop list or share left from an earlier test, the permissions the manifest asks for granted, and a way to wait for answers, which Retrofit hands to the main looper.
 * It also holds the steps every group of tests takes: the way in (the launcher, the login screen, a
 * role's home), tapping a view that opens a screen, the rows of a list, and the dialogs the screens show.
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

    /**
     * Lets the answers still on their way arrive and the screens finish their layout and delayed
     * work (1 s of it), and waits again for the requests that work started: afterwards no request is
     * under way and the main looper has run what their answers posted.
     */
    public static void settle() {
        answered();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        answered();
    }

    /** Waits until no request is under way and the main looper has run what their answers posted. */
    public static void answered() {
        waitFor(() -> runningCalls() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Waits until the shared loading dialog (MyProgressDialog) is closed, as the screens close it
     * when their answer arrived, and every other answer on its way has arrived too.
     */
    public static void loaded() {
        waitFor(() -> MyProgressDialog.dialog == null || !MyProgressDialog.dialog.isShowing());
        answered();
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

    /**
     * Types the user and password on the login screen, taps 登录 and waits until the screen answers:
     * with a toast other than 登录成功, or with a screen it starts; then lets the answers still on
     * their way arrive.
     */
    public static void tapLogin(Activity login, String user, String password) {
        type(login, R.id.et_username, user);
        type(login, R.id.et_password, password);
        ShadowToast.reset();
        click(login, R.id.bt_login);
        waitFor(() -> lastToast() != null && !lastToast().equals("登录成功") || shadowOf(login).peekNextStartedActivity() != null);
        settle();
    }

    /**
     * The second step of registration and of a password reset: types the new password twice and the
     * SMS code, taps the button and waits for the toast that answers it.
     */
    public static void submitNewPassword(Activity second, String pwd, String again, String code) {
        type(second, R.id.et_newpwd, pwd);
        type(second, R.id.et_re_newpwd, again);
        type(second, R.id.et_sms_code, code);
        ShadowToast.reset();
        click(second, R.id.bt_apply);
        waitFor(() -> lastToast() != null);
    }

    /** Logs in on the login screen and opens the screen the login starts; fails when the login starts none. */
    public static Activity logInOn(Activity login, String user, String password) {
        tapLogin(login, user, password);
        return next(login);
    }

    /**
     * Logs in on LoginActivity, opens the screen the login starts (the role's home; for an applicant,
     * his application) and waits until its first load has finished.
     */
    public static Activity home(String user, String password) {
        Activity home = logInOn(open(LoginActivity.class), user, password);
        loaded();
        return home;
    }

    /** Opens the launcher (StartAppActivity), lets its one-second wait pass and opens the screen it goes to: the login, or the home of the user it remembers. */
    public static Activity startFromTheLauncher() {
        StartAppActivity start = open(StartAppActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        return next(start);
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

    /**
     * Taps a view as a user does, once the screen has answered the steps before (no request is under
     * way), and runs what the tap posts.
     */
    public static void click(Activity activity, int id) {
        answered();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view (a tile, a row, a button) and opens the screen the tap started. */
    public static Activity tapOpen(Activity from, int id) {
        click(from, id);
        return next(from);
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

    /** How many rows a list (RecyclerView, ListView, GridView) holds: the count of its adapter; fails when it has none. */
    public static int rows(ViewGroup list) {
        Object adapter = adapterOf(list);
        if (adapter == null) throw new AssertionError("no adapter on " + list);
        return adapter instanceof RecyclerView.Adapter ? ((RecyclerView.Adapter<?>) adapter).getItemCount() : ((Adapter) adapter).getCount();
    }

    private static Object adapterOf(ViewGroup list) {
        return list instanceof RecyclerView ? ((RecyclerView) list).getAdapter() : ((AdapterView<?>) list).getAdapter();
    }

    /**
     * The view of a list's row at an adapter position, as the list shows it, once the list holds the
     * row. A ListView or GridView scrolls to the row (a list that pages asks for its next page when
     * its last row shows) and is laid out; a RecyclerView is laid out tall enough for every row.
     */
    public static View row(ViewGroup list, int position) {
        waitFor(() -> adapterOf(list) != null && rows(list) > position);
        if (list instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) laidOut(list)).findViewHolderForAdapterPosition(position);
            if (holder == null) throw new AssertionError("no row " + position);
            return holder.itemView;
        }
        AbsListView shown = (AbsListView) list;
        shown.setSelection(position);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return !shown.isLayoutRequested() && shown.getFirstVisiblePosition() <= position && position <= shown.getLastVisiblePosition();
        });
        return shown.getChildAt(position - shown.getFirstVisiblePosition());
    }

    /** Lays a list out at 720x4000 px, so that every row has a view, and returns it. */
    public static ViewGroup laidOut(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    /** The message of the alert dialog shown last, or null when none shows. */
    public static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    /** Taps a button (DialogInterface.BUTTON_...) of the alert dialog shown last, once no request is under way, and runs what the tap posts. */
    public static void tapAlert(int which) {
        answered();
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a shown dialog that holds the view id, and returns it. */
    public static Dialog dialogWith(int id) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> (found[0] = shownDialogWith(id)) != null);
        return found[0];
    }

    /** A shown dialog that holds the view id, or null. */
    public static Dialog shownDialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    /** Taps the item of the action sheet shown last that reads the label, once no request is under way, and runs what the tap posts. */
    public static void tapSheetItem(String label) {
        answered();
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (sheet == null || !sheet.isShowing()) throw new AssertionError("no action sheet shows");
        View item = viewWithText(sheet.getWindow().getDecorView(), label);
        if (item == null) throw new AssertionError("no item " + label);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View viewWithText(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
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
