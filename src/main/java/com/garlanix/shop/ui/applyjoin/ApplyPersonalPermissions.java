package com.garlanix.shop.ui.applyjoin;

import android.content.Context;

import java.lang.ref.WeakReference;

final class ApplyPersonalPermissions {

    private static final String[] cameraPermissions = new String[]{"android.permission.CAMERA"};

    static void requestCameraPermission(ApplyPersonalFragment target) {
        if (permissions.dispatcher.b.a((Context) target.getActivity(), cameraPermissions)) {
            target.openGallery();
        } else if (permissions.dispatcher.b.a(target.getActivity(), cameraPermissions)) {
            target.showCameraRationale(new ApplyPersonalPermissionCallback(target));
        } else {
            target.requestPermissions(cameraPermissions, 1);
        }
    }

    static void handleCameraPermissionResult(ApplyPersonalFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (permissions.dispatcher.b.a(target.getActivity()) < 23 && !permissions.dispatcher.b.a((Context) target.getActivity(), cameraPermissions)){
                    target.onCameraPermissionDenied();
                }
                else if (permissions.dispatcher.b.a(grantResults)) {
                    target.openGallery();
                } else if (!permissions.dispatcher.b.a(target.getActivity(), cameraPermissions)) {
                    target.onCameraPermissionNeverAsk();
                } else {
                    target.onCameraPermissionDenied();
                }
                break;
            default:
                break;
        }
    }

    private static final class ApplyPersonalPermissionCallback implements permissions.dispatcher.a {
        private final WeakReference<ApplyPersonalFragment> fragmentRef;

        private ApplyPersonalPermissionCallback(ApplyPersonalFragment target) {
            this.fragmentRef = new WeakReference<>(target);
        }

        @Override
        public void a() {
            ApplyPersonalFragment target = this.fragmentRef.get();
            if (target == null) return;
            target.requestPermissions(ApplyPersonalPermissions.cameraPermissions, 1);
        }

        @Override
        public void b() {
            ApplyPersonalFragment target = this.fragmentRef.get();
            if (target == null) return;
            target.onCameraPermissionDenied();
        }
    }

}
