// Stand-in for the Tencent Gaya framework's component context (the SDK framework can't be had here): looks up the
// components registered in it; none are, so every lookup gives null.
package com.tencent.gaya.framework;

import java.util.HashMap;
import java.util.Map;

public class BizContext {
    private final Map<Class<?>, Object> components = new HashMap<>();

    public <T> T getComponent(Class<T> type) {
        return type.cast(components.get(type));
    }
}
