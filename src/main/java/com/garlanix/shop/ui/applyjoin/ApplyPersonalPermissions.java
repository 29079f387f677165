/*
 * Runs the camera-permission flow for the personal application form, keyed to request code 1.
 * requestCameraPermission opens the gallery, shows a rationale with a weakly held callback, or
 * asks the system. handleCameraPermissionResult splits the system's answer into openGallery,
 * onCameraPermissionNeverAsk or onCameraPermissionDenied. The fragment has to forward its
 * permission results to the handler for the flow to finish.
 */
package com.garlanix.shop.ui.applyjoin;

import android.content.Context;

import java.lang.ref.WeakReference;

final class ApplyPersonalPermissions {

    private static final String[] cameraPermissions = new String[]{"android.permission.CAMERA"};

    /**
     * The first matching case wins: an existing grant opens the gallery, a needed rationale hands
     * over a callback, and otherwise the system dialog is shown with code 1.
     */
    static void requestCameraPermission(ApplyPersonalFragment target) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context) target.getActivity(), cameraPermissions)) {
            target.openGallery();
        } else if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), cameraPermissions)) {
            target.showCameraRationale(new ApplyPersonalPermissionCallback(target));
        } else {
            target.requestPermissions(cameraPermissions, 1);
        }
    }

    static void handleCameraPermissionResult(ApplyPersonalFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // For apps targeting below SDK 23, a missing live grant means denial regardless of
                // grantResults.
                if (permissions.dispatcher.PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context) target.getActivity(), cameraPermissions)){
                    target.onCameraPermissionDenied();
                }
                else if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    target.openGallery();
                } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), cameraPermissions)) {
                    target.onCameraPermissionNeverAsk();
                } else {
                    target.onCameraPermissionDenied();
                }
                break;
            // Codes other than 1 are ignored.
            default:
                break;
        }
    }

    /**
     * proceed and cancel do nothing once the fragment has been collected, because it is held only
     * through the weak reference.
     */
    private static final class ApplyPersonalPermissionCallback implements permissions.dispatcher.PermissionRequest {
        private final WeakReference<ApplyPersonalFragment> fragmentRef;

        private ApplyPersonalPermissionCallback(ApplyPersonalFragment target) {
            this.fragmentRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ApplyPersonalFragment target = this.fragmentRef.get();
            if (target == null) return;
            // Same code 1, so the answer lands in case 1 of handleCameraPermissionResult.
            target.requestPermissions(ApplyPersonalPermissions.cameraPermissions, 1);
        }

        @Override
        public void cancel() {
            ApplyPersonalFragment target = this.fragmentRef.get();
            if (target == null) return;
            target.onCameraPermissionDenied();
        }
    }

}
