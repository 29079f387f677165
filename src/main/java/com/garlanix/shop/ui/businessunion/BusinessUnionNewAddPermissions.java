/*
 * Runs the camera-permission flow for BusinessUnionNewAddActivity through ActivityCompat with
 * request code 2. requestCameraPermission chooses among onCameraPermissionGranted, a rationale via
 * showCameraRationale, or the system dialog. handleCameraPermissionResult maps the answer for code
 * 2 onto the granted, never-ask or denied callbacks. The rationale callback holds the activity
 * weakly; its methods either re-issue the request with code 2 or report denial, and do nothing
 * once the activity is gone.
 */
package com.garlanix.shop.ui.businessunion;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.b;

final class BusinessUnionNewAddPermissions {

    private static final String[] cameraPermissions = new String[]{"android.permission.CAMERA"};

    /**
     * The checks run in order and the first true one wins; only when both fail is the system
     * dialog shown with code 2.
     */
    static void requestCameraPermission(BusinessUnionNewAddActivity target) {
        if (b.a((Context) target, cameraPermissions)) {
            target.onCameraPermissionGranted();

        } else if (b.a(target, cameraPermissions)) {
            target.showCameraRationale(new BusinessUnionNewAddPermissionCallback(target));

        } else {
            ActivityCompat.requestPermissions(target, cameraPermissions, 2);

        }

    }

    static void handleCameraPermissionResult(BusinessUnionNewAddActivity target, int requestCode,
                                             int[] grantResults) {
        switch (requestCode) {
            case 2:
                // This condition is tested before grantResults, so when it holds the activity
                // hears denial whatever the array says.
                if (b.a(target) < 23 && !b.a((Context) target, cameraPermissions)) {
                    target.onCameraPermissionDenied();
                } else if (b.a(grantResults)) {
                    target.onCameraPermissionGranted();
                } else if (!b.a(target, cameraPermissions)) {
                    target.onCameraPermissionNeverAsk();
                } else {
                    target.onCameraPermissionDenied();
                }
                break;

            // Codes other than 2 are ignored.
            default:
                break;
        }

    }

    private static final class BusinessUnionNewAddPermissionCallback
            implements permissions.dispatcher.a {

        /**
         * Weak, so a pending rationale does not keep a finished activity alive.
         */
        private final WeakReference<BusinessUnionNewAddActivity> activityRef;

        private BusinessUnionNewAddPermissionCallback(BusinessUnionNewAddActivity target) {
            this.activityRef = new WeakReference<>(target);
        }

        @Override
        public void a() {
            BusinessUnionNewAddActivity target = this.activityRef.get();
            if (target == null) {
                return;
            }
            // Same code 2, so the answer reaches case 2 of handleCameraPermissionResult.
            ActivityCompat.requestPermissions(target, BusinessUnionNewAddPermissions.cameraPermissions, 2);
        }

        @Override
        public void b() {
            BusinessUnionNewAddActivity target = this.activityRef.get();
            if (target == null) {
                return;
            }
            target.onCameraPermissionDenied();
        }
    }
}
