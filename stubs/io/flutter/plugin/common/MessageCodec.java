// Stand-in for Flutter's MessageCodec: turns a message into its wire form and back.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
    Object encodeMessage(T message);

    T decodeMessage(Object encoded);
}
