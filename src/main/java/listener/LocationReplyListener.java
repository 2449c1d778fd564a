package listener;

import com.briletia.driver.flutter.FlutterActivity;

import io.flutter.plugin.common.BasicMessageChannel;

import app.permission.PermissionResultListener;

/**
 * Location permission for a Flutter page's current-location request: once granted, the location
 * is looked up and sent back through the page's reply.
 */
public final class LocationReplyListener implements PermissionResultListener {
    private final FlutterActivity activity;
    private final BasicMessageChannel.Reply reply;

    public LocationReplyListener(FlutterActivity activity, BasicMessageChannel.Reply reply) {
        this.activity = activity;
        this.reply = reply;
    }

    @Override
    public void onSuccess() {
        FlutterActivity.invokeRequestCurrentLocation(activity, reply);
    }
}
