/*
 * Base for requests built around a RawResponse. Subclasses supply the outgoing JSON and a validity
 * check, while parseJson turns the target's data string into a JSONObject.
 */
package app.request;

import android.text.TextUtils;

import app.response.RawResponse;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {

    public RawResponse target;

    public BaseRequest(RawResponse target) {
        this.target = target;
    }

    public JSONObject parseJson() throws JSONException {
        if (target == null) throw new IllegalArgumentException("target is null");
        String data = target.getData();
        JSONObject json = new JSONObject();
        // Null or empty data yields an empty object rather than a JSONException; malformed
        // non-empty data still throws.
        if (!TextUtils.isEmpty(data)) {
            json = new JSONObject(data);
        }
        return json;
    }

    public RawResponse getTarget() {
        return target;
    }

    public abstract JSONObject createJson();

    public abstract boolean isValid();
}
