/*
 * Adapts a permission result to the guide page. Denial and permanent denial fall through to the
 * shared handling in PermissionListenerDefaults. Only a grant moves on, through the static
 * CapturePrepareFragment.invokePreCommit on the page held since construction.
 */
package com.briletia.camera.take;

import com.briletia.lib.utils.permission.PermissionType;

import app.permission.PermissionListenerDefaults;
import app.permission.PermissionResultListener;

/**
 * Camera permission of the guide page: once granted, the page goes on to shooting.
 */
public final class CameraPermissionCallback implements PermissionResultListener {
    public final CapturePrepareFragment view;

    public CameraPermissionCallback(CapturePrepareFragment view) {
        this.view = view;
    }

    @Override
    public void onDenied(PermissionType rejectedValue) {
        PermissionListenerDefaults.onDenied(this, rejectedValue);
    }

    @Override
    public void onGoSettings(PermissionType deniedForeverValue) {
        PermissionListenerDefaults.onGoSettings(this, deniedForeverValue);
    }

    @Override
    public void onSuccess() {
        CapturePrepareFragment.invokePreCommit(view);
    }
}
