// Stand-in for Flutter's MethodChannel: method calls on a named channel, both ways. A reply from
// the Dart side is a MethodChannel.Reply envelope (success value, or error code/message/details).
package io.flutter.plugin.common;

/**
 * Hands MethodCall objects and Reply envelopes to the messenger unchanged, whereas Flutter's
 * MethodChannel encodes both to bytes with a MethodCodec; handler answers become Reply envelopes,
 * which invokeMethod maps back onto Result calls.
 */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, new MethodCall(method, arguments), callback == null ? null : reply -> {
            if (reply instanceof Reply) {
                Reply envelope = (Reply) reply;
                if (envelope.notImplemented) {
                    callback.notImplemented();
                } else if (envelope.errorCode != null) {
                    callback.error(envelope.errorCode, envelope.errorMessage, envelope.errorDetails);
                } else {
                    callback.success(envelope.result);
                }
            } else {
                callback.notImplemented();
            }
        });
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> {
            MethodCall call = (MethodCall) message;
            // A RuntimeException from the handler propagates here, whereas Flutter's channel
            // catches it and replies with an error.
            handler.onMethodCall(call, new Result() {
                @Override
                public void success(Object result) {
                    reply.reply(Reply.success(result));
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    reply.reply(Reply.error(errorCode, errorMessage, errorDetails));
                }

                @Override
                public void notImplemented() {
                    reply.reply(Reply.NOT_IMPLEMENTED);
                }
            });
        });
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    /** What a method call answered. */
    public static final class Reply {
        static final Reply NOT_IMPLEMENTED = new Reply(null, null, null, null, true);
        public final Object result;
        public final String errorCode;
        public final String errorMessage;
        public final Object errorDetails;
        public final boolean notImplemented;

        private Reply(Object result, String errorCode, String errorMessage, Object errorDetails, boolean notImplemented) {
            this.result = result;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.errorDetails = errorDetails;
            this.notImplemented = notImplemented;
        }

        public static Reply success(Object result) {
            return new Reply(result, null, null, null, false);
        }

        public static Reply error(String code, String message, Object details) {
            return new Reply(null, code, message, details, false);
        }
    }
}
