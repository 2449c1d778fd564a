/*
 * Keeps at most one open android.hardware.Camera, chosen by the facing field, and drives it from
 * the preview surface's lifecycle. startPreview stores the holder and opens the camera;
 * stopPreview releases it and forgets the holder. switchCamera flips facing and reopens only while
 * a holder is set. The torch flag is reset whenever the camera is released. takePicture decodes
 * the JPEG, rotates it by the sensor orientation, restarts the preview and then calls the
 * listener.
 */
package com.briletia.camera.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The photo pages' camera (android.hardware.Camera): preview on a surface, switching between back
 * and front, the flashlight, and taking a picture as a Bitmap turned upright.
 */
public class CameraManager {
    public interface PictureListener {
        void onPicture(Bitmap bitmap);
    }

    private Camera camera;
    /**
     * Starts on the back camera; cameraId falls back to camera 0 when no camera has this facing.
     */
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private SurfaceHolder holder;
    private boolean flashlightOn;

    public void startPreview(SurfaceHolder holder) {
        this.holder = holder;
        open();
    }

    public void stopPreview() {
        release();
        holder = null;
    }

    public void switchCamera() {
        facing = facing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // Without a holder there is no surface to preview on, so only facing changes and the next
        // startPreview opens the new camera.
        if (holder != null) {
            release();
            open();
        }
    }

    public boolean isFlashlightOpening() {
        return flashlightOn;
    }

    public void openCloseFlashlight(boolean open) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Devices without a torch mode leave both the parameters and flashlightOn as they were.
        if (parameters.getSupportedFlashModes() == null
                || !parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return;
        }
        parameters.setFlashMode(open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        flashlightOn = open;
    }

    /** Takes a picture; the listener gets it upright, or null when no camera is open. */
    public void takePicture(PictureListener listener) {
        if (camera == null) {
            listener.onPicture(null);
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId(), info);
        // Read before the shot. For example, a sensor at 90 turns a landscape decode into
        // portrait.
        final int rotation = info.orientation;
        camera.takePicture(null, null, (data, cam) -> {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null && rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // The camera stops its preview after takePicture, so it is restarted before the
            // listener runs.
            cam.startPreview();
            listener.onPicture(bitmap);
        });
    }

    private void open() {
        int id = cameraId();
        if (id < 0) {
            return;
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            camera = null;
            return;
        }
        camera.setDisplayOrientation(cameraRotation());
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            // If the surface cannot be bound, the camera is released at once rather than kept open
            // with no preview.
            release();
        }
    }

    private void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            flashlightOn = false;
        }
    }

    private int cameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        // With no camera of the wanted facing the first camera is used. A device with no camera
        // gives -1, which open and cameraRotation treat as no camera.
        return Camera.getNumberOfCameras() > 0 ? 0 : -1;
    }

    /** The pages are portrait: the sensor's orientation, mirrored for the front camera. */
    private int cameraRotation() {
        int id = cameraId();
        if (id < 0) {
            return 0;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        // Example: a front sensor at 270 gives (360 - 270) % 360 = 90; a back sensor at 90 stays
        // 90.
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - info.orientation) % 360 : info.orientation;
    }
}
