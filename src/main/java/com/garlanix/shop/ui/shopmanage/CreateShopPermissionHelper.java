/*
 * Handles the camera permission flow for CreateShopActivity. The check method chooses between
 * showCamera, showCameraRationale with a CreateShopPermissionRequest, or a system prompt. The
 * activity must pass the system's answer to onRequestCameraPermissionsResult to reach showCamera,
 * onPermissionDenied or onPermissionNeverAskAgain.
 */
package com.garlanix.shop.ui.shopmanage;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

final class CreateShopPermissionHelper {
  /**
   * Request code 10 marks this helper's prompt; results carrying any other code fall through to
   * the empty default branch.
   */
  private static final int REQUEST_CAMERA = 10;

  private static final String[] CAMERA_PERMISSIONS = new String[]{android.Manifest.permission.CAMERA};

  /**
   * Goes straight to showCamera if the camera permission is held. Otherwise it shows the
   * rationale first, or asks the system directly.
   */
  static void showCameraWithPermissionCheck(CreateShopActivity target) {
    if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
      target.showCamera();
    } else {
      if (permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
        target.showCameraRationale(new CreateShopPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, REQUEST_CAMERA);
      }
    }
  }

  /**
   * Routes the system's answer for request code 10. showCamera runs when verifyPermissions accepts
   * grantResults. A denial with no rationale pending goes to onPermissionNeverAskAgain; a denial
   * with a rationale pending goes to onPermissionDenied.
   */
  static void onRequestCameraPermissionsResult(CreateShopActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CAMERA:
        // Below target SDK 23 the held permission is checked directly instead of trusting
        // grantResults, and its absence counts as a denial.
        if (permissions.dispatcher.PermissionUtils.getTargetSdkVersion(target) < 23 && !permissions.dispatcher.PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
          target.onPermissionDenied();
          return;
        }
        if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
          target.showCamera();
        } else {
          if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
            target.onPermissionNeverAskAgain();
          } else {
            target.onPermissionDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class CreateShopPermissionRequest implements permissions.dispatcher.PermissionRequest {
    /**
     * Weak so a rationale waiting on the user does not keep the activity alive. proceed() and cancel() return
     * quietly once it has been collected.
     */
    private final WeakReference<CreateShopActivity> weakTarget;

    private CreateShopPermissionRequest(CreateShopActivity target) {
      this.weakTarget = new WeakReference<CreateShopActivity>(target);
    }

    @Override
    public void proceed() {
      CreateShopActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, REQUEST_CAMERA);
    }

    @Override
    public void cancel() {
      CreateShopActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDenied();
    }
  }
}
