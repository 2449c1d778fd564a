package com.briletia.camera.service;

import android.graphics.Rect;

/**
 * What the photo pages hand back to the page that hosts them.
 */
public interface OnCaptureImageCallBack {
    /** Go (back) to shooting. */
    void preCommit();

    /** Pick a picture from the system gallery instead. */
    void selectSysImage();

    /** The previewed picture is confirmed. */
    void confirm();

    /** A photo was taken and saved at path; maskRect is the frame, in preview pixels, to cut it to. */
    void onSelectCutPicture(Rect maskRect, String path);
}
