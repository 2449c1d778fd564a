/*
 * Adapts permission results for SelectFromMapFragment. A grant is forwarded to the fragment's
 * static handler with the stored fragment, and denial and settings prompts fall back to
 * PermissionListenerDefaults.
 */
package com.briletia.car.driver.order.point;

import com.briletia.lib.utils.permission.PermissionType;

import app.permission.PermissionListenerDefaults;
import app.permission.PermissionResultListener;

public final class SelectFromMapPermissionListener implements PermissionResultListener {

    public final SelectFromMapFragment view;

    public SelectFromMapPermissionListener(final SelectFromMapFragment view) {
        this.view = view;
    }

    @Override
    public final void onSuccess() {
        // onLocationPermissionGranted is called through a static entry point on the fragment class, passing the
        // stored view.
        SelectFromMapFragment.onLocationPermissionGranted(view);
    }

    @Override
    public void onDenied(PermissionType type) {
        // Passing this lets the shared default handle denial with this listener as context.
        PermissionListenerDefaults.onDenied(this, type);
    }

    @Override
    public void onGoSettings(PermissionType type) {
        PermissionListenerDefaults.onGoSettings(this, type);
    }
}
