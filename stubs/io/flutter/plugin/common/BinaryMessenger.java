// Stand-in for the Flutter engine's BinaryMessenger: the pipe between the platform and Dart.
// There is no Dart VM here, so messages travel as plain objects (already decoded) instead of bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Sends a message from the platform to the Dart side of a channel. */
    void send(String channel, Object message, BinaryReply callback);

    /** Sets (or clears with null) the platform handler of a channel. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }
}
