/*
 * Same shape as the camera permission callback. Denial and permanent denial go to the shared
 * defaults in PermissionListenerDefaults. A grant calls
 * CapturePrepareFragment.invokeSelectSysImage on the page held since construction.
 */
package com.briletia.camera.take;

import com.briletia.lib.utils.permission.PermissionType;

import app.permission.PermissionListenerDefaults;
import app.permission.PermissionResultListener;

/**
 * Storage permission of the guide page: once granted, the page opens the gallery.
 */
public final class SdcardPermissionCallback implements PermissionResultListener {
    public final CapturePrepareFragment view;

    public SdcardPermissionCallback(CapturePrepareFragment view) {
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
        CapturePrepareFragment.invokeSelectSysImage(view);
    }
}
