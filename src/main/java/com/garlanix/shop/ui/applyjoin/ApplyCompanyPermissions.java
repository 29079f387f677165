/*
 * Runs the camera-permission flow for the company application form, keyed to request code 0.
 * requestCameraPermission either opens the gallery at once, hands the fragment a rationale
 * callback, or asks the system. handleCameraPermissionResult turns the system's answer into
 * openGallery or onCameraPermissionDenied. The fragment must forward its permission results to the
 * handler, or a system request never completes.
 */
package com.garlanix.shop.ui.applyjoin;

import android.content.Context;

import java.lang.ref.WeakReference;

final class ApplyCompanyPermissions {

    private static final String[] cameraPermissions  = new String[]{"android.permission.CAMERA"};

    /**
     * The checks run in priority order. An existing grant opens the gallery. A needed rationale
     * lets the fragment resume or cancel through the callback. Otherwise the system dialog is
     * shown with code 0, and its answer comes back through handleCameraPermissionResult.
     */
    static void requestCameraPermission(ApplyCompanyFragment target) {
        if(permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context)target.getActivity(), cameraPermissions)){
            target.openGallery();
        }else if(permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), cameraPermissions)){
            target.showCameraRationale(new ApplyCompanyPermissions.ApplyCompanyPermissionCallback(target));
        }else{
            target.requestPermissions(cameraPermissions, 0);
        }

    }

    static void handleCameraPermissionResult(ApplyCompanyFragment target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case 0:
                // For apps targeting below SDK 23, a missing live grant is treated as denial
                // before grantResults is even read.
                if(permissions.dispatcher.PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context)target.getActivity(), cameraPermissions)) {
                    target.onCameraPermissionDenied();
                } else if(permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    target.openGallery();
                }else{
                    target.onCameraPermissionDenied();
                }
                break;
            // Codes other than 0 are left for whoever issued them.
            default:
                break;
        }

    }

    /**
     * Given to showCameraRationale. proceed re-issues the system request with the same code 0 so
     * the answer reaches case 0, and cancel reports denial.
     */
    private static final class ApplyCompanyPermissionCallback implements permissions.dispatcher.PermissionRequest {
        /**
         * Weak, so a pending rationale does not keep a destroyed fragment alive; both methods
         * return quietly once it has been collected.
         */
        private final WeakReference<ApplyCompanyFragment> fragmentRef;

        private ApplyCompanyPermissionCallback(ApplyCompanyFragment target) {
            this.fragmentRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            ApplyCompanyFragment target = this.fragmentRef.get();
            if(target == null) {
                return;
            }

            target.requestPermissions(ApplyCompanyPermissions.cameraPermissions, 0);
        }

        @Override
        public void cancel() {
            ApplyCompanyFragment target = this.fragmentRef.get();
            if(target == null) {
                return;
            }

            target.onCameraPermissionDenied();
        }
    }
}
