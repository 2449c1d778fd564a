/*
 * Robolectric tests of AppManager. setUp empties both ActivityStackUtils' tracked activities and
 * AppManager's own stack. One test checks that currentActivity, with AppManager's stack empty,
 * follows the running activity and turns null once it is destroyed. The other registers the app's
 * lifecycle callbacks and checks that finishAll marks both started activities as finishing.
 */
package app.storage;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.melberen.common.ApplicationKt;

import com.melberen.common.utils.ActivityStackUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** AppManager.currentActivity() with nothing pushed on its own stack; exit finishes every page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppManagerTest {

    @Before
    public void setUp() {
        ApplicationKt.init(RuntimeEnvironment.getApplication());
        // Activities an earlier test of this JVM left running are still on the tracked stacks.
        for (android.app.Activity left : new java.util.ArrayList<>(ActivityStackUtils.getActivities())) {
            ActivityStackUtils.INSTANCE.onActivityDestroyed(left);
        }
        // activityStack can be null when nothing has been pushed yet.
        if (AppManager.activityStack != null) {
            AppManager.activityStack.clear();
        }
    }

    @Test
    public void emptyStackGivesTheRunningActivityOrNull() {
        assertNull(AppManager.getInstance().currentActivity());

        ActivityController<FragmentActivity> controller =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        // AppManager's stack was cleared in setUp, so this activity comes from the
        // running-activity tracking.
        assertSame(controller.get(), AppManager.getInstance().currentActivity());

        // After destroy the activity is no longer tracked, so currentActivity falls back to null.
        controller.destroy();
        assertNull(AppManager.getInstance().currentActivity());
    }

    @Test
    public void exitFinishesEveryOpenPage() {
        // As T3Application registers it.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new AppActivityLifecycleCallbacks());
        FragmentActivity launch = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Neither page was pushed by hand; the registered callbacks are what make both known to
        // finishAll.
        AppManager.getInstance().finishAll();
        assertTrue(launch.isFinishing() && home.isFinishing());
    }
}
