// Stand-in for the Sensors Analytics SDK (analytics service, not available here): the start-up
// options; they are kept as given.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    public final String serverUrl;
    public int autoTrackEventType;
    public boolean trackPageLeave;
    public boolean visualizedAutoTrack;
    public boolean visualizedProperties;
    public boolean javaScriptBridge;
    public boolean heatMap;
    public boolean log;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setAutoTrackEventType(int types) {
        autoTrackEventType = types;
        return this;
    }

    /**
     * The fragment argument is ignored here; in the SDK it turns on page-leave tracking for
     * fragments as well.
     */
    public SAConfigOptions enableTrackPageLeave(boolean enable, boolean fragment) {
        trackPageLeave = enable;
        return this;
    }

    public SAConfigOptions enableVisualizedAutoTrack(boolean enable) {
        visualizedAutoTrack = enable;
        return this;
    }

    public SAConfigOptions enableVisualizedProperties(boolean enable) {
        visualizedProperties = enable;
        return this;
    }

    public SAConfigOptions enableJavaScriptBridge(boolean enable) {
        javaScriptBridge = enable;
        return this;
    }

    public SAConfigOptions enableHeatMap(boolean enable) {
        heatMap = enable;
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        log = enable;
        return this;
    }
}
