package com.briletia.adriver.module.web.common;

import com.briletia.lib.utils.permission.PermissionType;

import app.permission.PermissionListenerDefaults;
import app.permission.PermissionResultListener;

/**
 * Permission listener for WebActivity that starts photo or video capture once permission is
 * granted.
 */
public final class WebActivityDelegatePermissionCallback implements PermissionResultListener {
    public final WebActivity activity;

    public WebActivityDelegatePermissionCallback(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRejected(PermissionType permissionType) {
        PermissionListenerDefaults.onPermissionGranted(this, permissionType);
    }

    @Override
    public void onPermissionDeniedForever(PermissionType permissionType) {
        PermissionListenerDefaults.onPermissionDenied(this, permissionType);
    }

    @Override
    public final void onSuccess() {
        // Starts capture on the held activity.
        WebActivity.capturePhotoOrVideo(activity);
    }
}
