package fix;

import app.storage.SharedPrefsHelper;

import com.briletia.adriver.module.maintenance.fix.FixDetailFragment;

/**
 * Sets the repair detail fragment's preference store (its tracker field).
 */
public final class FixDetailFragment_MembersInjector {
    private FixDetailFragment_MembersInjector() {
    }

    public static void injectNavigator(FixDetailFragment instance, SharedPrefsHelper navigator) {
        instance.tracker = navigator;
    }
}
