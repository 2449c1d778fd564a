/*
 * Permission listener that opens the activity's photo-or-album picker once the permission is
 * granted. Denied and go-to-settings outcomes go, together with this listener, to the shared
 * default handlers.
 */
package com.briletia.adriver.module.web.common;

import com.briletia.lib.utils.permission.PermissionType;

import app.permission.PermissionListenerDefaults;
import app.permission.PermissionResultListener;

public final class WebActivityPermissionCallback implements PermissionResultListener {
    public final WebActivity activity;

    public WebActivityPermissionCallback(WebActivity activity) {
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
        WebActivity.pickPhotoOrAlbum(activity);
    }
}
