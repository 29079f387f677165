/*
 * Runs the boss screen's update action only once write access to external storage is held, asking
 * the user first when needed. requestWriteStoragePermission either calls onUpdateRequested at once
 * or issues a request with code 3. onRequestPermissionsResult then turns the user's answer into
 * onUpdateRequested, emptyHook or forceLogout.
 */
package com.garlanix.shop.ui.home;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class HomeBossPermissionHelper {
  private static final String[] PERMISSIONS_STORAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
  private static final int REQUEST_UPDATE_REQUEST = 3;

  static void requestWriteStoragePermission(HomeBossActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS_STORAGE)) {
      target.onUpdateRequested();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSIONS_STORAGE, REQUEST_UPDATE_REQUEST);
    }
  }

  static void onRequestPermissionsResult(HomeBossActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_UPDATE_REQUEST:
        // When the app targets an SDK below 23, the result array is not consulted; the permission
        // is checked directly, and its absence logs the user out.
        if ((PermissionUtils.getTargetSdkVersion(target) < 23) && !PermissionUtils.hasSelfPermissions(target, PERMISSIONS_STORAGE)) {
          target.forceLogout();
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onUpdateRequested();
        } else {
          // A denial with no rationale to show, which typically follows a "don't ask again"
          // choice, goes to emptyHook; an ordinary denial logs out.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_STORAGE)) {
            target.emptyHook();
          } else {
            target.forceLogout();
          }
        }
        break;
      default:
        break;
    }
  }
}
