package com.briletia.adriver.module.web.bridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply a native handler gives the page: its data and whether the call succeeded, as the JSON
 * object the bridge hands back to the page's callback.
 */
public final class ApiToJsEntity {

    private ApiToJsEntity() {
    }

    public static JSONObject create(Object data, boolean success) {
        JSONObject object = new JSONObject();
        try {
            object.put("data", data == null ? JSONObject.NULL : data);
            object.put("success", success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
