/*
 * Permission listener that starts image capture on the web activity for one capture entity once
 * the permission is granted. Denial and go-to-settings outcomes go unchanged to the shared default
 * handlers, which receive this listener as the source.
 */
package com.briletia.adriver.module.web.common;

import com.briletia.lib.data.entity.CaptureEntity;
import com.briletia.lib.utils.permission.PermissionType;

import app.permission.PermissionListenerDefaults;
import app.permission.PermissionResultListener;

public final class WebActivityCapturePermissionCallback implements PermissionResultListener {
    public final WebActivity activity;
    public final CaptureEntity captureEntity;

    public WebActivityCapturePermissionCallback(WebActivity activity, CaptureEntity captureEntity) {
        this.activity = activity;
        this.captureEntity = captureEntity;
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
        // Uses the activity and entity fixed at construction, so the capture runs with the values
        // held when permission was requested.
        WebActivity.startCaptureImage(activity, captureEntity);
    }
}
