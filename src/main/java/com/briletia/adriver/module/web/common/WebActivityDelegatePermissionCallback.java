/*
 * Permission listener that opens the activity's photo-or-video capture flow when the permission is
 * granted. Denied and go-to-settings outcomes go to the shared default handlers, which receive
 * this listener and the permission type.
 */
package com.briletia.adriver.module.web.common;

import com.briletia.lib.utils.permission.PermissionType;

import app.permission.PermissionListenerDefaults;
import app.permission.PermissionResultListener;

public final class WebActivityDelegatePermissionCallback implements PermissionResultListener {
    public final WebActivity activity;

    public WebActivityDelegatePermissionCallback(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(PermissionType permissionType) {
        PermissionListenerDefaults.onDenied(this, permissionType);
    }

    @Override
    public void onGoSettings(PermissionType permissionType) {
        PermissionListenerDefaults.onGoSettings(this, permissionType);
    }

    @Override
    public final void onSuccess() {
        WebActivity.capturePhotoOrVideo(activity);
    }
}
