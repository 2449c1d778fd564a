/*
 * Ties a CameraManager to this view's surface lifecycle. Creating the surface starts the preview
 * on it, and destroying it stops and releases the camera. A manager set after the surface already
 * exists starts at once, so the order of setting the manager and creating the surface does not
 * matter.
 */
package com.briletia.camera.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The camera preview of the photo pages: the camera previews on it while its surface exists.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private CameraManager cameraManager;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setmCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        if (cameraManager != null && getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
            cameraManager.startPreview(getHolder());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (cameraManager != null) {
            cameraManager.startPreview(holder);
        }
    }

    /**
     * A size change needs nothing, since the camera keeps previewing on the same holder.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (cameraManager != null) {
            cameraManager.stopPreview();
        }
    }
}
