package listener;

import com.briletia.driver.flutter.FlutterActivity;

import app.permission.PermissionResultListener;

/**
 * Camera permission for the upload dialog's photo option: once granted, the photograph camera
 * opens (front or back as asked).
 */
public final class CameraPermissionListener implements PermissionResultListener {
    private final FlutterActivity activity;
    private final boolean frontCamera;

    public CameraPermissionListener(FlutterActivity activity, boolean frontCamera) {
        this.activity = activity;
        this.frontCamera = frontCamera;
    }

    @Override
    public void onSuccess() {
        FlutterActivity.invokeOpenPhotographCamera(activity, frontCamera);
    }
}
