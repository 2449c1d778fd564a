package listener;

import com.briletia.driver.flutter.FlutterActivity;

import app.permission.PermissionResultListener;

/**
 * Storage permission for a Flutter page's gallery request: once granted, the picture or video
 * picker opens.
 */
public final class SdCardPickListener implements PermissionResultListener {
    private final FlutterActivity activity;

    public SdCardPickListener(FlutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        FlutterActivity.invokeLaunchPicker(activity);
    }
}
