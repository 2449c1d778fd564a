package flutterhost;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * A screen that opens its method channel on the messenger of a Flutter page it hosts, and closes
 * it when the page goes away.
 */
public interface FlutterChannelHost {

    void configureFlutterChannel(@NonNull BinaryMessenger messenger);

    void releaseFlutterChannel();
}
