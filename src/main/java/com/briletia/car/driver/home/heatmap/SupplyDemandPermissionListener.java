/*
 * Bridges permission results back to SupplyDemandMapActivity. The listener keeps a reference to
 * the activity so that a grant can call it directly.
 */
package com.briletia.car.driver.home.heatmap;

import com.briletia.lib.utils.permission.PermissionType;

import app.permission.PermissionListenerDefaults;
import app.permission.PermissionResultListener;

/**
 * Rejection callbacks go to PermissionListenerDefaults. Only a grant starts location, through the
 * activity's startLocationUpdates.
 */
public final class SupplyDemandPermissionListener implements PermissionResultListener {
    public final SupplyDemandMapActivity activity;

    public SupplyDemandPermissionListener(SupplyDemandMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(PermissionType permissionType) {
        // The listener passes itself to the shared defaults, so denial and settings handling stays
        // the same as for other listeners.
        PermissionListenerDefaults.onDenied(this, permissionType);
    }

    @Override
    public void onGoSettings(PermissionType permissionType) {
        PermissionListenerDefaults.onGoSettings(this, permissionType);
    }

    @Override
    public final void onSuccess() {
        // Declared final, so no subclass can change what a grant triggers.
        activity.startLocationUpdates();
    }
}
