package com.baidu.idl.face.platform.ui;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.briletia.base.mvp.BaseMvpActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import facemodel.CapturedImage;
import facesdk.FaceSdkManager;
import facesdk.FaceStatusResources;
import facesdk.LivenessDetector;
import facesdk.LivenessViewListener;

/**
 * Stand-in for the liveness screen of the Baidu face SDK's UI module (which cannot be had here):
 * a front-camera preview whose frames go to the face SDK's liveness detector, a tip line, and
 * onLivenessCompletion for each result. The detector restarts on every resume and stops on pause.
 * Where no camera opens, the tip says so and the check ends as a timeout once its detect time has
 * passed, as for a user who shows no face.
 */
public abstract class FaceLivenessActivity extends BaseMvpActivity<BdFacePresenter>
        implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /** Whether the last result was the end of a passed check. */
    protected boolean mIsCompletion;
    private SurfaceView surfaceView;
    private TextView tipView;
    private Camera camera;
    private LivenessDetector detector;
    private boolean surfaceReady;
    private final Runnable noCameraTimeout = () -> onLivenessCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout,
            FaceStatusNewEnum.DetectRemindCodeTimeout.name(), null, null, 0);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // Dark as the camera's preview, under the white tip also when no camera opens.
        root.setBackgroundColor(0xFF000000);
        surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        tipView = new TextView(this);
        tipView.setTextColor(0xFFFFFFFF);
        tipView.setTextSize(18);
        tipView.setGravity(Gravity.CENTER);
        root.addView(tipView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsCompletion = false;
        startDetection();
    }

    @Override
    protected void onPause() {
        stopDetection();
        super.onPause();
    }

    /** Each result of the liveness check; shows its tip. */
    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, d2.c_2> base64ImageCropMap,
                                     HashMap<String, d2.c_2> base64ImageSrcMap,
                                     int currentLivenessCount) {
        mIsCompletion = status == FaceStatusNewEnum.OK;
        int tip = FaceStatusResources.getTipRes(status);
        tipView.setText(tip != 0 ? getString(tip) : message);
    }

    private void startDetection() {
        stopDetection();
        detector = FaceSdkManager.getInstance().createLivenessDetector(new LivenessViewListener() {
            // All four callbacks are empty in this stub, so face position, the current action and
            // resets draw nothing on screen, whereas the SDK's liveness screen updates its view on
            // them.
            @Override
            public void setFaceInfo(facemodel.FaceInfo faceInfo) {
            }

            @Override
            public void setCurrentLiveType(com.baidu.idl.face.platform.LivenessTypeEnum type) {
            }

            @Override
            public void animStop() {
            }

            @Override
            public void viewReset() {
            }
        });
        // Both areas are passed as empty rectangles here, whereas the SDK's screen passes its
        // preview area and a face detection area.
        detector.configure(FaceSdkManager.getInstance().getFaceConfig().getLivenessTypeList(),
                new Rect(), new Rect(), (status, message, crop, src, count) -> runOnUiThread(() ->
                        onLivenessCompletion(status, message, toImageInfo(crop), toImageInfo(src), count)));
        openCamera();
    }

    private void stopDetection() {
        tipView.removeCallbacks(noCameraTimeout);
        if (detector != null) {
            detector.reset();
            detector = null;
        }
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void openCamera() {
        int count = Camera.getNumberOfCameras();
        for (int id = 0; id < count; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT || id == count - 1) {
                camera = Camera.open(id);
                break;
            }
        }
        if (camera != null && surfaceReady) {
            startPreview();
        } else if (camera == null) {
            tipView.setText(R.string.face_no_camera);
            tipView.postDelayed(noCameraTimeout, FaceSdkManager.getInstance().getFaceConfig().getTimeDetectModule());
        }
    }

    /**
     * No display orientation, preview size or other camera parameters are set, unlike the SDK's
     * screen, so preview and frames keep the camera's default size and rotation.
     */
    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException e) {
            tipView.setText(e.getMessage());
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (detector != null) {
            detector.processFrame(data);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    private static HashMap<String, d2.c_2> toImageInfo(HashMap<String, CapturedImage> images) {
        if (images == null) {
            return null;
        }
        HashMap<String, d2.c_2> out = new HashMap<>();
        for (Map.Entry<String, CapturedImage> e : images.entrySet()) {
            out.put(e.getKey(), new d2.c_2(e.getValue().toBase64()));
        }
        return out;
    }
}
