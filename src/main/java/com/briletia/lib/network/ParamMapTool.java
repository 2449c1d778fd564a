/*
 * Fluent builder for a request parameter map: each put overload stores its value under the key,
 * boxing primitives, and returns the same tool so calls chain before build hands the map out.
 */
package com.briletia.lib.network;

import java.util.HashMap;
import java.util.List;

/**
 * 请求参数拼装辅助类
 */

public class ParamMapTool {

    private HashMap<String, Object> mParamMap;

    public ParamMapTool() {
        mParamMap = new HashMap<>();
    }

    /**
     * Returns the live internal map, not a copy, so later put calls on this tool still change a
     * map already handed out.
     */
    public HashMap<String, Object> build() {
        return mParamMap;
    }

    /**
     * A repeated key overwrites the earlier value, as HashMap.put does, whichever overload stored
     * it.
     */
    public ParamMapTool put(String key, String value) {
        mParamMap.put(key, value);
        return this;
    }

    public ParamMapTool put(String key, int value) {
        mParamMap.put(key, value);
        return this;
    }

    public ParamMapTool put(String key, long value) {
        mParamMap.put(key, value);
        return this;
    }

    public ParamMapTool put(String key, float value) {
        mParamMap.put(key, value);
        return this;
    }

    public ParamMapTool put(String key, double value) {
        mParamMap.put(key, value);
        return this;
    }

    public ParamMapTool put(String key, boolean value) {
        mParamMap.put(key, value);
        return this;
    }

    public ParamMapTool put(String key, List value) {
        mParamMap.put(key, value);
        return this;
    }

    public ParamMapTool put(String key, int[] value) {
        mParamMap.put(key, value);
        return this;
    }
}
