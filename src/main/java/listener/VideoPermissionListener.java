package listener;

import com.briletia.driver.flutter.FlutterActivity;

import app.permission.PermissionResultListener;

/**
 * Camera and microphone permissions for a video upload: once granted, the video recorder opens.
 */
public final class VideoPermissionListener implements PermissionResultListener {
    private final FlutterActivity activity;

    public VideoPermissionListener(FlutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        FlutterActivity.invokeRecordVideo(activity);
    }
}
