package app.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import app.storage.ConfigStore;
import backend.BackendServer;
import backend.StandInDriver;

import com.briletia.adriver.startup.UpgradeInitializer;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.event.UpdateEvent;
import com.melberen.common.ApplicationKt;
import com.t3.adriver.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cl.ServiceLocator;
import dl.BaseComponent;
import dl.ComponentProvider;

/**
 * The launch screen's upgrade check: with the upgrade task's keys, the check asks the back-end
 * stand-in and posts "no update" (3) or a forced upgrade (0) on the bus the launch screen
 * listens to; the SDK's start delivers the remote feature flags to the app's strategy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UpgradeCheckTest.App.class)
public class UpgradeCheckTest {

    /** The application base, as T3Application fills it (without the screens' component). */
    public static class App extends ServiceLocator {
        @Override
        public BaseComponent getBaseComponent() {
            return ComponentProvider.getBaseComponent();
        }

        @Override
        public String getEnvironment() {
            return "TEST";
        }

        /**
         * Float views are not shown in these tests, so adding and removing them do nothing.
         */
        @Override
        public void addFloatView(View view) {
        }

        @Override
        public void removeFloatView(Activity activity, View view) {
        }
    }

    /**
     * The list is synchronized because EventBus delivers on the posting thread, which can differ
     * from the test thread that reads it.
     */
    private final List<Integer> events = Collections.synchronizedList(new ArrayList<>());
    private BackendServer server;

    @Subscribe
    public void onUpdateEvent(UpdateEvent event) {
        events.add(event.type);
    }

    @Before
    public void setUp() throws Exception {
        ApplicationKt.init(RuntimeEnvironment.getApplication());
        AppConfig.initConfig(RuntimeEnvironment.getApplication(), "TEST");
        BackendServer.reset();
        // Port 0 lets the system pick a free port, and the URL is built from the port actually
        // bound.
        server = BackendServer.start(0);
        System.setProperty("t3.backend.url", "http://127.0.0.1:" + server.port() + "/");
        new UpgradeInitializer().run();
        // Registration comes after the initializer runs, so only events posted from here on are
        // collected.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering stops this instance from receiving events posted in later tests.
        EventBus.getDefault().unregister(this);
        System.clearProperty("t3.backend.url");
        server.stop();
    }

    private void awaitEvent() {
        await(() -> !events.isEmpty());
    }

    @Test
    public void noReleaseOfferedPostsNoUpdate() {
        UpgradeHelper.getInstance().checkUpgrade();
        awaitEvent();
        assertEquals(Integer.valueOf(3), events.get(0));
    }

    @Test
    public void forcedReleasePostsForcedUpgrade() {
        Map<String, Object> release = new LinkedHashMap<>();
        release.put("upgrade", true);
        release.put("version", "9.9.9");
        // The release asks for an upgrade to a higher version with upgradeType 1; it is stored
        // under the app key resource, so the check finds it.
        release.put("upgradeType", 1);
        BackendServer.table("releases").put(
                RuntimeEnvironment.getApplication().getString(R.string.t3_apk_upgrade_test_app_key), release);

        UpgradeHelper.getInstance().checkUpgrade();
        awaitEvent();
        assertEquals(Integer.valueOf(0), events.get(0));
    }

    @Test
    public void remoteFeatureFlagsReachTheStrategy() {
        // Map.of is wrapped in a LinkedHashMap so the table holds a mutable map.
        BackendServer.table("appConfig").put("isGrayScreen", new LinkedHashMap<>(Map.of("default", "true")));
        new UpgradeInitializer().run();
        // getConfig() is evaluated once here, so the wait polls the flag on that config object.
        await(DriverAppStrategy.INSTANCE.getConfig()::isGrayScreen);
        assertTrue(ConfigStore.getConfigJson().contains("isGrayScreen"));
        // The strategy is a singleton, so the flag is set back to false for later tests in the
        // same JVM.
        DriverAppStrategy.INSTANCE.setConfig("{\"isGrayScreen\":{\"default\":\"false\"}}");
    }

    /**
     * idleUntil can return with the condition still false; the assertion turns that into a "timed
     * out" failure.
     */
    private static void await(BooleanSupplier done) {
        StandInDriver.idleUntil(done);
        assertTrue("timed out", done.getAsBoolean());
    }
}
