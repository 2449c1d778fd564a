// Stand-in for Flutter's JSONMessageCodec: messages go as JSON text and come back as
// org.json values (JSONObject, JSONArray, String, Number, Boolean, JSONObject.NULL).
package io.flutter.plugin.common;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JSONMessageCodec implements MessageCodec<Object> {
    public static final JSONMessageCodec INSTANCE = new JSONMessageCodec();

    private JSONMessageCodec() {
    }

    @Override
    public Object encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        Object wrapped = JSONObject.wrap(message);
        if (wrapped instanceof String) {
            return JSONObject.quote((String) wrapped);
        }
        return String.valueOf(wrapped);
    }

    @Override
    public Object decodeMessage(Object encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            return new JSONTokener(encoded.toString()).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
