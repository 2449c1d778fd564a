/*
 * Shows a live camera preview on a SurfaceView and captures either a JPEG picture or an MP4 video
 * into a "camera" folder under the app's cache directory. It then returns the file's absolute path
 * as the activity result and finishes. The surface callbacks drive the camera's life:
 * surfaceCreated opens it, and surfaceDestroyed releases the recorder and then the camera. camera,
 * cameraId and recorder are shared state; a non-null recorder marks a recording in progress, which
 * is what the record button toggles on and what blocks camera switching. A recording borrows the
 * open camera by unlocking it, and the camera is locked again when the recorder is released.
 */
package com.briletia.adriver.module.camera;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.lib.config.IConstants;
import com.t3.adriver.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import toast.ToastUtils;

/**
 * 拍照/录像页面: the device camera's preview; a picture or a video is saved to a file whose path
 * becomes {@link #VIDEO_URI} and goes back under {@link IConstants#VIDEO_URI_KEY} with RESULT_OK.
 * Extras: "file_type" (1 picture, 2 video, 3 both), "front_camera", "max_video_duration" (s).
 */
@Route(path = "/app/photograph_camera")
public class CameraPreviewActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    public static final String KEY_FILE_TYPE = "file_type";
    public static final String KEY_FRONT_CAMERA = "front_camera";
    public static final String KEY_MAX_VIDEO_DURATION = "max_video_duration";
    /**
     * The file type only decides which buttons onCreate shows: TYPE_VIDEO hides the capture
     * button, TYPE_PICTURE hides the record button, and TYPE_BOTH or any other value shows both.
     */
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_BOTH = 3;

    /** The file the last capture was saved to. */
    public static String VIDEO_URI;

    public SurfaceHolder holder;
    public Camera camera;
    public int cameraId;
    /**
     * Non-null from startRecord until releaseRecorder; the record button and switchCamera read it
     * as the "recording" flag.
     */
    public MediaRecorder recorder;
    /**
     * Kept so that stopRecord can either return this file or delete it when nothing was recorded.
     */
    public String recordPath;
    public TextView recordButton;

    /**
     * Uses the back camera and a 30 second video cap; only one of the two capture modes is
     * offered.
     */
    public static void start(Activity activity, boolean isTakePicture, int requestCode) {
        startForResult(activity, isTakePicture ? TYPE_PICTURE : TYPE_VIDEO, false, requestCode, 30);
    }

    /**
     * maxVideoDuration is in seconds and is turned into milliseconds in startRecord; the path
     * comes back in onActivityResult under requestCode.
     */
    public static void startForResult(Activity activity, int fileType, boolean frontCamera,
                                      int requestCode, int maxVideoDuration) {
        Intent intent = new Intent(activity, CameraPreviewActivity.class);
        intent.putExtra(KEY_FILE_TYPE, fileType);
        intent.putExtra(KEY_FRONT_CAMERA, frontCamera);
        intent.putExtra(KEY_MAX_VIDEO_DURATION, maxVideoDuration);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_preview);
        // A missing extra falls back to picture only.
        int fileType = getIntent().getIntExtra(KEY_FILE_TYPE, TYPE_PICTURE);
        cameraId = findCamera(getIntent().getBooleanExtra(KEY_FRONT_CAMERA, false)
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        SurfaceView surfaceView = findViewById(R.id.surface_camera);
        holder = surfaceView.getHolder();
        // The camera is not opened here; surfaceCreated opens it once the preview surface exists.
        holder.addCallback(this);
        View captureButton = findViewById(R.id.tv_camera_capture);
        recordButton = findViewById(R.id.tv_camera_record);
        captureButton.setVisibility(fileType == TYPE_VIDEO ? View.GONE : View.VISIBLE);
        recordButton.setVisibility(fileType == TYPE_PICTURE ? View.GONE : View.VISIBLE);
        captureButton.setOnClickListener(v -> takePicture());
        // One button both starts and stops, keyed on whether a recorder exists.
        recordButton.setOnClickListener(v -> {
            if (recorder == null) {
                startRecord();
            } else {
                stopRecord();
            }
        });
        findViewById(R.id.tv_camera_switch).setOnClickListener(v -> switchCamera());
        findViewById(R.id.tv_camera_close).setOnClickListener(v -> finish());
    }

    /**
     * Scans cameras in index order and returns the first with the wanted facing, e.g. back at 0
     * and front at 1 gives 1 for front; with no match, or no cameras at all, it returns 0 and any
     * failure then surfaces in openCamera.
     */
    public static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Any failure while opening, attaching the surface or starting the preview releases what was
     * opened, so camera stays null and takePicture and startRecord return early.
     */
    public void openCamera() {
        try {
            camera = Camera.open(cameraId);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            ToastUtils.show(R.string.att_camera_unavailable);
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Steps to the next camera index instead of flipping the facing: with 3 cameras, id 2 becomes
     * (2+1)%3 = 0.
     */
    public void switchCamera() {
        // A recording holds the unlocked camera, so switching is refused until it ends.
        if (recorder != null || Camera.getNumberOfCameras() < 2) {
            return;
        }
        cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
        releaseCamera();
        openCamera();
    }

    /**
     * Prefers the external cache directory and falls back to internal cache; the name is the
     * current time in milliseconds followed by the suffix.
     */
    public File newOutputFile(String suffix) {
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "camera");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + suffix);
    }

    public void takePicture() {
        if (camera == null) {
            return;
        }
        // Only the JPEG callback is given; after a picture the preview stops, which is why the
        // failure branch restarts it.
        camera.takePicture(null, null, (data, cam) -> {
            File file = newOutputFile(".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
                finishWith(file.getAbsolutePath());
            } catch (IOException e) {
                ToastUtils.show(R.string.att_camera_save_failed);
                cam.startPreview();
            }
        });
    }

    public void startRecord() {
        if (camera == null) {
            return;
        }
        // MediaRecorder needs this order: unlock before setCamera, sources before the profile,
        // output file after it, and prepare before start.
        recordPath = newOutputFile(".mp4").getAbsolutePath();
        recorder = new MediaRecorder();
        camera.unlock();
        recorder.setCamera(camera);
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH));
        recorder.setOutputFile(recordPath);
        // Seconds to milliseconds: the default 30 becomes 30000.
        recorder.setMaxDuration(getIntent().getIntExtra(KEY_MAX_VIDEO_DURATION, 30) * 1000);
        recorder.setPreviewDisplay(holder.getSurface());
        // Reaching the cap ends the recording and returns the file, just as a tap on stop would.
        recorder.setOnInfoListener((mr, what, extra) -> {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                stopRecord();
            }
        });
        try {
            recorder.prepare();
            recorder.start();
            recordButton.setText(R.string.att_camera_stop_record);
        } catch (IOException | RuntimeException e) {
            releaseRecorder();
            ToastUtils.show(R.string.att_camera_unavailable);
        }
    }

    /**
     * Called only while recorder is set, by the button or the max-duration listener; success
     * returns the video and finishes.
     */
    public void stopRecord() {
        try {
            recorder.stop();
            releaseRecorder();
            finishWith(recordPath);
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet
            releaseRecorder();
            new File(recordPath).delete();
            // Resets the label so the user can record again after the partial file is deleted.
            recordButton.setText(R.string.att_camera_record);
        }
    }

    /**
     * Locks the camera again so the preview and later captures can use it; calling it without a
     * recorder does nothing.
     */
    public void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
            if (camera != null) {
                camera.lock();
            }
        }
    }

    public void finishWith(String path) {
        // The path is stored in the static field as well as in the result Intent, so it stays
        // readable after this activity finishes.
        VIDEO_URI = path;
        setResult(Activity.RESULT_OK, new Intent().putExtra(IConstants.VIDEO_URI_KEY, path));
        finish();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
        // Runs each time the surface is created again, for example when the page comes back to the
        // front.
        openCamera();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
        // The recorder goes first so that the camera is locked again before it is released.
        releaseRecorder();
        releaseCamera();
    }
}
