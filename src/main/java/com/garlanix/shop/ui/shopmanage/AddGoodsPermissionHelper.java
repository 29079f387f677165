/*
 * Drives the camera permission flow for AddGoodsActivity. showCameraWithPermissionCheck calls
 * needsPermission when the permission is held, passes a CameraPermissionRequest to onShowRationale
 * when a rationale is due, and otherwise asks the system. The activity must forward the system's
 * answer to onRequestCameraPermissionsResult, which chooses needsPermission, onPermissionDenied or
 * onCameraNeverAskAgain.
 */
package com.garlanix.shop.ui.shopmanage;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

final class AddGoodsPermissionHelper {
  /**
   * Request code 8 links the system's answer back to this helper; onRequestCameraPermissionsResult
   * ignores any other code.
   */
  private static final int REQUEST_CAMERA = 8;

  private static final String[] CAMERA_PERMISSIONS = new String[]{android.Manifest.permission.CAMERA};

  static void showCameraWithPermissionCheck(AddGoodsActivity target) {
    if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
      target.needsPermission();
    } else {
      if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
        target.onShowRationale(new CameraPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, REQUEST_CAMERA);
      }
    }
  }

  static void onRequestCameraPermissionsResult(AddGoodsActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CAMERA:
        // For apps targeting an SDK below 23 the grant array is not consulted: the permission is
        // rechecked directly, and if it is missing the denial path runs.
        if (permissions.dispatcher.PermissionUtils.getTargetSdkVersion(target) < 23 && !permissions.dispatcher.PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
          target.onPermissionDenied();
          return;
        }
        if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
          target.needsPermission();
        } else {
          // A denial with no rationale left to show is treated as the user choosing not to be
          // asked again.
          if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
            target.onCameraNeverAskAgain();
          } else {
            target.onPermissionDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class CameraPermissionRequest implements permissions.dispatcher.PermissionRequest {
    /**
     * The activity is held weakly, so proceed and cancel do nothing once it has been collected.
     */
    private final WeakReference<AddGoodsActivity> weakTarget;

    private CameraPermissionRequest(AddGoodsActivity target) {
      this.weakTarget = new WeakReference<AddGoodsActivity>(target);
    }

    @Override
    public void proceed() {
      AddGoodsActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, REQUEST_CAMERA);
    }

    @Override
    public void cancel() {
      AddGoodsActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDenied();
    }
  }
}
