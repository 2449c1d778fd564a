/*
 * Permission result listener bound to a WorkOnFragment. Denial and go-to-settings events are
 * handed to the shared PermissionListenerDefaults handling, and only success reaches the fragment.
 */
package com.briletia.car.driver.home.old;

import com.briletia.lib.utils.permission.PermissionType;

import app.permission.PermissionListenerDefaults;

import app.permission.PermissionResultListener;

public final class WorkOnPermissionCallback implements PermissionResultListener {
  public final WorkOnFragment activity;

  public WorkOnPermissionCallback(WorkOnFragment activity) {
    this.activity = activity;
  }

  @Override
  public void onDenied(PermissionType type) {
    // Passes itself so the default handling receives this listener along with the permission type.
    PermissionListenerDefaults.onDenied(this, type);
  }

  @Override
  public void onGoSettings(PermissionType type) {
    // Delegates the same way as onDenied.
    PermissionListenerDefaults.onGoSettings(this, type);
  }

  @Override
  public final void onSuccess() {
    // On success, the held fragment clears its order state.
    activity.clearOrderState();
  }
}
