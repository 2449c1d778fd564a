/*
 * Forwards the results of a permission request to SelectAddressFromMapActivity. A grant calls the
 * activity's static onLocationPermissionGranted hook with the stored activity. Denial and
 * go-to-settings results go unchanged to PermissionListenerDefaults, with this listener passed
 * along.
 */
package com.briletia.car.driver.order.point;

import com.briletia.lib.utils.permission.PermissionType;

import app.permission.PermissionListenerDefaults;
import app.permission.PermissionResultListener;

public final class SelectAddressFromMapActivityPermissionListener implements PermissionResultListener {
  public final SelectAddressFromMapActivity activity;

  public SelectAddressFromMapActivityPermissionListener(SelectAddressFromMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess() {
    SelectAddressFromMapActivity.onLocationPermissionGranted(activity);
  }

  @Override
  public void onDenied(PermissionType type) {
    PermissionListenerDefaults.onDenied(this, type);
  }

  @Override
  public void onGoSettings(PermissionType type) {
    PermissionListenerDefaults.onGoSettings(this, type);
  }
}
