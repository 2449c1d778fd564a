/*
 * Bridges a permission request to the web screen. When permission is granted, it starts image
 * capture with the stored activity and capture settings. On a denial or a settings redirect, it
 * hands itself to the shared default handling.
 */
package com.briletia.adriver.module.web.common;

import com.briletia.lib.data.entity.CaptureEntity;
import com.briletia.lib.utils.permission.PermissionType;

import app.permission.PermissionListenerDefaults;
import app.permission.PermissionResultListener;

public final class WebPermissionListener
        implements PermissionResultListener {

    public final WebActivity activity;
    public final CaptureEntity captureEntity;

    public WebPermissionListener(WebActivity activity, CaptureEntity captureEntity) {
        this.activity = activity;
        this.captureEntity = captureEntity;
    }

    @Override
    public final void onSuccess() {
        // Uses the activity and entity fixed at construction.
        WebActivity.launchCaptureImage(activity, captureEntity);
    }

    @Override
    public void onDenied(PermissionType permissionType) {
        PermissionListenerDefaults.onDenied(this, permissionType);
    }

    @Override
    public void onGoSettings(PermissionType permissionType) {
        PermissionListenerDefaults.onGoSettings(this, permissionType);
    }
}
