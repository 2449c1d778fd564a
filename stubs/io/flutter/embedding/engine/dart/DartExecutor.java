// Stand-in for the Flutter engine's DartExecutor. There is no Dart VM: the executor keeps the
// platform handlers of each channel, delivers what the platform sends to a DartListener (or keeps
// it in a list while none is set), and lets a caller play the Dart side with dispatch().
package io.flutter.embedding.engine.dart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private final List<Object[]> sentToDart = new ArrayList<>();
    private DartListener dartListener;
    private DartEntrypoint entrypoint;

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public synchronized void send(String channel, Object message, BinaryReply callback) {
        if (dartListener != null) {
            dartListener.onMessage(channel, message, callback);
        } else {
            sentToDart.add(new Object[]{channel, message});
        }
    }

    @Override
    public synchronized void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Plays the Dart side: sends a message to the platform handler of a channel. */
    public boolean dispatch(String channel, Object message, BinaryReply reply) {
        BinaryMessageHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        if (handler == null) {
            return false;
        }
        handler.onMessage(message, reply == null ? r -> { } : reply);
        return true;
    }

    public synchronized boolean hasHandler(String channel) {
        return handlers.containsKey(channel);
    }

    /** What the platform sent while no DartListener was set: {channel, message} pairs. */
    public synchronized List<Object[]> getSentToDart() {
        return new ArrayList<>(sentToDart);
    }

    /** Starts the app's Dart code at the entrypoint, once; with no Dart VM, only which one is kept. */
    public synchronized void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        if (entrypoint == null) {
            entrypoint = dartEntrypoint;
        }
    }

    public synchronized void setDartListener(DartListener listener) {
        this.dartListener = listener;
    }

    public interface DartListener {
        void onMessage(String channel, Object message, BinaryReply reply);
    }

    public static class DartEntrypoint {
        public final String dartEntrypointLibrary;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String dartEntrypointLibrary, String dartEntrypointFunctionName) {
            this.dartEntrypointLibrary = dartEntrypointLibrary;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        /** The app's main() in its default bundle. */
        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("flutter_assets", "main");
        }
    }
}
