/*
 * Routes a phone call from AboutAppActivity through the CALL_PHONE runtime permission. callPhone
 * shows the call dialog at once when the permission is already held; otherwise it either hands a
 * rationale request to the activity or asks the system directly. The activity must pass its
 * permission results to onCallPhoneResult, which turns them into the call dialog, a denied
 * callback or a never-ask-again callback.
 */
package com.garlanix.shop.ui.personal_set;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CallPhonePermission {

    /**
     * Request code shared by both request sites and checked in onCallPhoneResult; results carrying
     * any other code fall to default and are ignored.
     */
    private static final int PERMISSION_REQUEST_CALL_PHONE = 6;

    private static final String[] callPhonePermissions = new String[]{"android.permission.CALL_PHONE"};

    static void callPhone(AboutAppActivity mActivity) {
        // 检查权限，如果已经授予权限，则执行拨打电话的方法
        if (PermissionUtils.hasSelfPermissions(mActivity, callPhonePermissions)) {
            mActivity.showCallDialog();
        } else {
            // 该权限显示提示，用于解释权限用途，因为用户刚刚拒绝了权限，再次询问用户授权
            if (PermissionUtils.shouldShowRequestPermissionRationale(mActivity, callPhonePermissions)) {
                mActivity.showRationaleForCallPhone(new CallPhoneRequest(mActivity));
            } else {
                ActivityCompat.requestPermissions(mActivity, callPhonePermissions, PERMISSION_REQUEST_CALL_PHONE);
            }
        }
    }

    static void onCallPhoneResult(AboutAppActivity mActivity, int requsetCode, int[] grantResults) {
        switch (requsetCode) {
            case PERMISSION_REQUEST_CALL_PHONE: {
                // For apps targeting below API 23 the result array is not consulted: the current
                // permission state decides, and a missing permission ends as denied.
                if (PermissionUtils.getTargetSdkVersion(mActivity) < 23 && !PermissionUtils.hasSelfPermissions(mActivity, callPhonePermissions)) {
                    mActivity.onCallPhoneDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // 已获取权限，执行拨打电话的方法
                    mActivity.showCallDialog();
                } else {
                    // After a refusal, having no rationale to show means the user chose not to be
                    // asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(mActivity, callPhonePermissions)) {
                        // 不在询问
                        mActivity.onCallPhoneNeverAskAgain();
                    } else {
                        mActivity.onCallPhoneDenied();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    private static final class CallPhoneRequest implements PermissionRequest {

        /**
         * Held weakly so a pending rationale dialog does not keep the activity reachable; proceed
         * and cancel do nothing once it has been collected.
         */
        private final WeakReference<AboutAppActivity> activityRef;

        private CallPhoneRequest(AboutAppActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        public void proceed() {
            AboutAppActivity activity = activityRef.get();
            if (activity == null) return;

            ActivityCompat.requestPermissions(activity, callPhonePermissions, PERMISSION_REQUEST_CALL_PHONE);
        }

        @Override
        public void cancel() {
            AboutAppActivity activity = activityRef.get();
            if (activity == null) return;

            activity.onCallPhoneDenied();
        }
    }
}
