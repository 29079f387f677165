/*
 * Gates the personal-set screen's photo capture behind the camera runtime permission.
 * requestCamera does one of three things: it takes the photo at once, shows the activity's
 * rationale with a request object, or asks the system. The system's answer comes back through
 * handleCameraPermissionResult, which the activity must forward from its own result callback. That
 * method maps the answer to the activity's takePhoto, denied or never-ask-again handler.
 */
package com.garlanix.shop.ui.personal_set;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PersonalSetCameraPermissions {
  /**
   * Request code that ties the system result back to this flow; handleCameraPermissionResult
   * ignores any other code.
   */
  private static final int REQUEST_CAMERA = 7;
  private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};

  static void requestCamera(PersonalSetActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
      target.takePhoto();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
        target.showRationaleForCamera(new PersonalSetCameraPermissions.CameraPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, REQUEST_CAMERA);
      }
    }
  }

  static void handleCameraPermissionResult(PersonalSetActivity target, int requestCode, int[] grantResults) {
    switch(requestCode) {
      case REQUEST_CAMERA:
        // For apps targeting below Android 6.0 the live permission state decides instead of the
        // result array, and a missing permission is reported as a plain denial.
        if(PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
          target.onCameraPermissionDenied();
        } else if(PermissionUtils.verifyPermissions(grantResults)) {
          target.takePhoto();
        } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
          target.onCameraPermissionNeverAskAgain();
        } else {
          target.onCameraPermissionDenied();
        }
      default:
        break;
    }
  }

  private static final class CameraPermissionRequest implements PermissionRequest {
    /**
     * A weak reference, so a pending rationale does not keep the activity reachable; proceed and
     * cancel do nothing once it has been collected.
     */
    private final WeakReference<PersonalSetActivity> weakTarget;

    private CameraPermissionRequest(PersonalSetActivity target) {
      this.weakTarget = new WeakReference(target);
    }

    @Override
    public void proceed() {
      PersonalSetActivity target = (PersonalSetActivity)this.weakTarget.get();
      if(target == null) {
        return;
      }

      ActivityCompat.requestPermissions(target, PersonalSetCameraPermissions.CAMERA_PERMISSIONS, PersonalSetCameraPermissions.REQUEST_CAMERA);
    }

    @Override
    public void cancel() {
      PersonalSetActivity target = (PersonalSetActivity)this.weakTarget.get();
      if(target == null) {
        return;
      }

      target.onCameraPermissionDenied();
    }
  }
}
