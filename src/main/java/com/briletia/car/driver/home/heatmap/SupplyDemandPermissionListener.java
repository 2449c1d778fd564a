package com.briletia.car.driver.home.heatmap;

import com.briletia.lib.utils.permission.PermissionType;

import app.permission.PermissionListenerDefaults;
import app.permission.PermissionResultListener;

/**
 * Rejection callbacks go to PermissionListenerDefaults. Only a grant starts location, through the
 * activity's static startLocationOnGrant.
 */
public final class SupplyDemandPermissionListener implements PermissionResultListener {
    public final SupplyDemandMapActivity activity;

    public SupplyDemandPermissionListener(SupplyDemandMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRejected(PermissionType permissionType) {
        PermissionListenerDefaults.onPermissionRejected(this, permissionType);
    }

    @Override
    public void onPermissionDeniedForever(PermissionType permissionType) {
        PermissionListenerDefaults.onPermissionDeniedForever(this, permissionType);
    }

    @Override
    public final void onSuccess() {
        SupplyDemandMapActivity.startLocationOnGrant(activity);
    }
}
