package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the Sensors Analytics SDK. There is no analytics server here: it keeps the login
 * id, the super properties and the tracked events (name and properties) in memory.
 */
public class SensorsDataAPI {

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private SAConfigOptions options;
    private String loginId;
    private boolean fragmentViewScreen;
    private final JSONObject superProperties = new JSONObject();
    private final List<JSONObject> events = new ArrayList<>();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions configOptions) {
        INSTANCE.options = configOptions;
    }

    public void login(String loginId) {
        this.loginId = loginId;
    }

    public void trackFragmentAppViewScreen() {
        fragmentViewScreen = true;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        copy(properties, superProperties);
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    /** Keeps the event with the super properties and its own properties. */
    public synchronized void track(String eventName, JSONObject properties) {
        try {
            JSONObject event = new JSONObject();
            copy(superProperties, event);
            copy(properties, event);
            event.put("event", eventName);
            event.put("distinct_id", loginId);
            events.add(event);
        } catch (Exception ignored) {
        }
    }

    private static void copy(JSONObject from, JSONObject to) {
        if (from == null) {
            return;
        }
        try {
            for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String key = keys.next();
                to.put(key, from.get(key));
            }
        } catch (Exception ignored) {
        }
    }
}
