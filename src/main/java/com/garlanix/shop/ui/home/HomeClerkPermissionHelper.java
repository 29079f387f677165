/*
 * Runs the clerk screen's update check only once write access to external storage is held, asking
 * the user first when needed. requestWriteStoragePermission either calls checkAppUpdate at once or
 * issues a request with code 4. onRequestPermissionsResult then turns the user's answer into
 * checkAppUpdate, emptyHook or forceLogout.
 */
package com.garlanix.shop.ui.home;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class HomeClerkPermissionHelper {
  private static final String[] PERMISSIONS_STORAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
  private static final int REQUEST_CHECK_UPDATE = 4;

  static void requestWriteStoragePermission(HomeClerkActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS_STORAGE)) {
      target.checkAppUpdate();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSIONS_STORAGE, REQUEST_CHECK_UPDATE);
    }
  }

  static void onRequestPermissionsResult(HomeClerkActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHECK_UPDATE:
        // When the app targets an SDK below 23, the result array is not consulted; the permission
        // is checked directly, and its absence logs the user out.
        if ((PermissionUtils.getTargetSdkVersion(target) < 23) && !PermissionUtils.hasSelfPermissions(target, PERMISSIONS_STORAGE)) {
          target.forceLogout();
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
          target.checkAppUpdate();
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
