package com.garlanix.shop.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.garlanix.shop.StandInTest;
import com.garlanix.shop.ui.login.LoginActivity;

import org.robolectric.shadows.ShadowAlertDialog;

/** Test helper: the way in a user takes (the login screen, then the role's home) and the confirm dialogs the screens show. */
public final class LoggedIn {
    private LoggedIn() {
    }

    /** Logs in on the login screen and returns the home it opens. */
    public static Activity home(String user, String password) {
        return StandInTest.logInOn(StandInTest.open(LoginActivity.class), user, password);
    }

    /** The message of the AlertDialog shown last. */
    public static String alert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null || !d.isShowing() ? null : shadowOf(d).getMessage().toString();
    }

    /** Taps a button (DialogInterface.BUTTON_...) of the AlertDialog shown last and runs what the tap posts. */
    public static void answer(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void confirm() {
        answer(DialogInterface.BUTTON_POSITIVE);
    }
}
