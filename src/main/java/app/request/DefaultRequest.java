/*
 * Minimal request over a DefaultRawResponse that always builds an empty JSON object and is valid
 * whenever its target is non-null.
 */
package app.request;

import app.response.DefaultRawResponse;

import org.json.JSONObject;

public class DefaultRequest extends BaseRequest {

    public DefaultRequest(DefaultRawResponse target) {
        super(target);
    }

    @Override
    public JSONObject createJson() {
        return new JSONObject();
    }

    @Override
    public boolean isValid() {
        return target != null;
    }
}
