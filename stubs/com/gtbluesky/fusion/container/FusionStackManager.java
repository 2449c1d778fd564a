// Stand-in for the Fusion hybrid-stack library's page stack (its Flutter engine binding can't
// be had here): keeps the Flutter routes pushed onto the stack, newest last.
package com.gtbluesky.fusion.container;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FusionStackManager {
    private static final List<Map<String, Object>> STACK = new ArrayList<>();

    private FusionStackManager() {
    }

    /** Pushes the Flutter route {@code name} with its arguments. */
    public static synchronized void m(String name, Map<String, ?> arguments) {
        Map<String, Object> route = new HashMap<>();
        route.put("name", name);
        route.put("arguments", arguments == null ? Collections.emptyMap() : arguments);
        STACK.add(route);
    }
}
