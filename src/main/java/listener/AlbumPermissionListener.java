package listener;

import com.briletia.driver.flutter.FlutterActivity;

import app.permission.PermissionResultListener;

/**
 * Storage permission for the upload dialog's album option: once granted, the system album
 * opens.
 */
public final class AlbumPermissionListener implements PermissionResultListener {
    private final FlutterActivity activity;

    public AlbumPermissionListener(FlutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        FlutterActivity.invokeSysPicLib(activity);
    }
}
