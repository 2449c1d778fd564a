package listener;

import com.briletia.driver.flutter.FlutterActivity;

import app.permission.PermissionResultListener;

/**
 * Camera permission for a Flutter page's photo request: once granted, the camera opens (front
 * or back as the page asked).
 */
public final class CameraCaptureListener implements PermissionResultListener {
    private final FlutterActivity activity;
    private final boolean frontCamera;

    public CameraCaptureListener(FlutterActivity activity, boolean frontCamera) {
        this.activity = activity;
        this.frontCamera = frontCamera;
    }

    @Override
    public void onSuccess() {
        FlutterActivity.invokeRequestCameraFromChannel(activity, frontCamera);
    }
}
