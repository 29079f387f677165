/*
 * Runs the camera permission flow for ShopMangeActivity and opens the gallery once the permission
 * is held. requestCamera either opens the gallery at once, hands the activity a rationale request,
 * or asks the system under request code 11. The activity must pass its permission result to
 * onCameraPermissionResult, because that is where the answer turns into openGallery,
 * onPermissionNeverAskAgain or onPermissionDenied.
 */
package com.garlanix.shop.ui.shopmanage;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CameraPermissionHelper {
    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};

    static void requestCamera(ShopMangeActivity target) {

        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.openGallery();
            return;
        }
        if (PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
            target.showRationaleForCamera(
                    new CameraPermissionRequest(target));
            return;
        }
        ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, 11);
    }

    static void onCameraPermissionResult(ShopMangeActivity target, int requestCode, int[] grantResults) {

        switch (requestCode) {
            case 11:
                // For a target SDK below 23 the permission is checked directly, and if it is
                // missing the result counts as denied whatever grantResults holds.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
                    target.onPermissionDenied();
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openGallery();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
                    target.onPermissionNeverAskAgain();
                } else {
                    target.onPermissionDenied();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The activity holds this while its rationale shows. The weak reference lets a destroyed
     * activity be collected, and in that case proceed and cancel do nothing.
     */
    private static final class CameraPermissionRequest implements PermissionRequest {
        private final WeakReference<ShopMangeActivity> weakTarget;

        private CameraPermissionRequest(ShopMangeActivity target) {
            this.weakTarget = new WeakReference<ShopMangeActivity>(target);
        }

        @Override
        public void proceed() {
            ShopMangeActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, 11);
        }

        @Override
        public void cancel() {
            ShopMangeActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.onPermissionDenied();
        }
    }
}
