// Stand-in for the tracking-report SDK (com.briletia.t3_tracking_report), an analytics upload
// service that cannot be had here. It keeps what it is handed (user properties and events) in
// memory, in the order reported; nothing is uploaded.
package com.briletia.t3_tracking_report;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CouponTagAdapter {
    private static final List<String> REPORTS = new ArrayList<>();
    private static final List<Map.Entry<String, Object>> EVENTS = new ArrayList<>();

    private CouponTagAdapter() {
    }

    /** Reports user properties given as a map. */
    public static synchronized void report(Map<String, String> params) {
        REPORTS.add(new LinkedHashMap<>(params).toString());
    }

    /** Reports user properties given as JSON. */
    public static synchronized void report(String json) {
        REPORTS.add(json);
    }

    /** Reports an event with its params as JSON. */
    public static synchronized void reportEvent(String event, String paramsJson) {
        EVENTS.add(new java.util.AbstractMap.SimpleEntry<>(event, paramsJson));
    }

    /** Reports an event with its params as a map. */
    public static synchronized void reportEvent(String event, Map<String, Object> params) {
        EVENTS.add(new java.util.AbstractMap.SimpleEntry<>(event, new LinkedHashMap<>(params)));
    }
}
