// Stand-in for AndroidAutoSize (not served by Maven Central): screens keep the density Android
// gives them; checkAndInit marks the library as set up.
package me.jessyan.autosize;

import android.app.Application;

public final class AutoSize {
    private static volatile boolean initialized;

    private AutoSize() {
    }

    public static void checkAndInit(Application application) {
        if (!initialized) {
            AutoSizeConfig.getInstance().init(application);
            initialized = true;
        }
    }
}
