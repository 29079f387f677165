package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PermissionGen (not served by any registry here): asks the system for the
 * permissions an activity does not hold yet. PermissionGen reports the outcome by calling the
 * activity's methods marked with its success/fail annotations; the app marks none, so the outcome
 * goes nowhere and onRequestPermissionsResult has nobody to tell.
 */
public final class PermissionGen {

    private PermissionGen() {
    }

    /** Requests, with this request code, those of the permissions that are not granted yet. */
    public static void needPermission(Activity activity, int requestCode, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /** Takes the system's answer; no method of the app is marked to receive it. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
    }
}
