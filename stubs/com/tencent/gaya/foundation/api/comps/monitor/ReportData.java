// Stand-in for the Tencent Gaya framework's report record (the reporting service can't be had here): an event code
// and its parameters.
package com.tencent.gaya.foundation.api.comps.monitor;

import java.util.HashMap;
import java.util.Map;

public final class ReportData {
    public enum Type {
        Event
    }

    public static final Factory Companion = new Factory();

    public static final class Factory {
        public Builder newBuilder() {
            return new Builder();
        }
    }

    public static final class Builder {
        private final ReportData data = new ReportData();

        public Builder code(String code) {
            data.code = code;
            return this;
        }

        public Builder type(Type type) {
            data.type = type;
            return this;
        }

        public Builder realtime(boolean realtime) {
            data.realtime = realtime;
            return this;
        }

        public Builder params(String key, String value) {
            data.params.put(key, value);
            return this;
        }

        public ReportData build() {
            return data;
        }
    }

    private String code;
    private Type type = Type.Event;
    private boolean realtime;
    private final Map<String, String> params = new HashMap<>();

    public String code() {
        return code;
    }

    public Map<String, String> params() {
        return params;
    }
}
