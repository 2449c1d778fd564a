package com.briletia.adriver.common;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.lang.reflect.Method;

/**
 * Hands ARouter the generated route tables (com.alibaba.android.arouter.routes) by its
 * register-by-plugin path: the list the register plugin writes into LogisticsCenter.loadRouterMap,
 * given to LogisticsCenter.register before ARouter.init. ARouter's other path, scanning the APK's
 * dex files, finds nothing where the classes are not in a dex (a JVM host). Runs before init, so
 * that init instantiates the interceptors registered here.
 */
public final class RouteTables {
    private static final String PREFIX = "com.alibaba.android.arouter.routes.ARouter$$";

    /**
     * Every Root, Providers and Interceptors table of the project's modules, and ARouter's own
     * (arouterapi: its interceptor and autowired services).
     */
    static final String[] TABLES = {
            "Root$$arouterapi",
            "Providers$$arouterapi",
            "Root$$app",
            "Root$$componenthome",
            "Root$$componentlogin",
            "Root$$componentorder",
            "Root$$componentpushlib",
            "Root$$componenttts",
            "Providers$$app",
            "Providers$$componenthome",
            "Providers$$componentlogin",
            "Providers$$componentorder",
            "Providers$$componentpushlib",
            "Providers$$componenttts",
            "Interceptors$$componenthome",
    };

    private static boolean registered;

    private RouteTables() {
    }

    /**
     * Once a process, as the plugin's list is: the interceptor table refuses a priority twice, and
     * a JVM host makes the Application more than once.
     */
    public static synchronized void register() {
        if (registered) {
            return;
        }
        registered = true;
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : TABLES) {
                // Like the plugin, only the tables that are built are listed.
                if (isBuilt(PREFIX + table)) {
                    register.invoke(null, PREFIX + table);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter has no register-by-plugin entry", e);
        }
    }

    static boolean isBuilt(String className) {
        try {
            Class.forName(className, false, RouteTables.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
