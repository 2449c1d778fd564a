// Stand-in for the Sensors Analytics SDK (analytics service, not available here): nothing is
// sent; the tracked events, the login id and the super properties are kept in memory.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SensorsDataAPI {
    /** One tracked event: its name and its properties (super properties included). */
    public static final class Event {
        public final String name;
        public final JSONObject properties;

        Event(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private SAConfigOptions options;
    private String loginId;
    private boolean fragmentViewScreen;
    private final JSONObject superProperties = new JSONObject();
    private final List<Event> events = new ArrayList<>();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
    }

    public synchronized SAConfigOptions getConfigOptions() {
        return options;
    }

    public synchronized void login(String loginId) {
        this.loginId = loginId;
    }

    public synchronized String getLoginId() {
        return loginId;
    }

    public synchronized void trackFragmentAppViewScreen() {
        fragmentViewScreen = true;
    }

    public synchronized boolean isTrackFragmentAppViewScreenEnabled() {
        return fragmentViewScreen;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                superProperties.put(key, properties.opt(key));
            } catch (JSONException ignored) {
                // keys from a JSONObject are valid
            }
        }
    }

    public synchronized void track(String eventName) {
        track(eventName, null);
    }

    /**
     * Merges only the super properties and the given properties, and keeps the event in memory;
     * the SDK also adds its preset properties, such as $os and $lib, and queues the event for
     * upload.
     */
    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject all = new JSONObject();
        try {
            for (Iterator<String> it = superProperties.keys(); it.hasNext(); ) {
                String key = it.next();
                all.put(key, superProperties.opt(key));
            }
            if (properties != null) {
                for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
                    String key = it.next();
                    all.put(key, properties.opt(key));
                }
            }
        } catch (JSONException ignored) {
            // keys from a JSONObject are valid
        }
        events.add(new Event(eventName, all));
    }

    public synchronized List<Event> getTrackedEvents() {
        return new ArrayList<>(events);
    }
}
