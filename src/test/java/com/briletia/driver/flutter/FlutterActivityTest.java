/*
 * Runs FlutterActivity under Robolectric and sends messages through its engine's DartExecutor as a
 * Flutter page would, collecting the replies. App is the application for this test and for tests
 * in other packages that name it. setUp initializes the common module with it before each test.
 * The set and get calls on driverMethodChannel go through message, which wraps a JSON request in
 * the envelope that channel reads.
 */
package com.briletia.driver.flutter;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.melberen.common.ApplicationKt;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cl.ServiceLocator;
import dl.BaseComponent;
import dl.ComponentProvider;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** A Flutter page's calls reach the plugins the host attaches; the host keeps the data a page shares. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FlutterActivityTest.App.class)
public class FlutterActivityTest {

    /** The application base, as T3Application fills it (without the screens' component). */
    public static class App extends ServiceLocator {
        /**
         * Provides the component straight from ComponentProvider.
         */
        @Override
        public BaseComponent getBaseComponent() {
            return ComponentProvider.getBaseComponent();
        }

        @Override
        public String getEnvironment() {
            return "TEST";
        }

        @Override
        public void addFloatView(View view) {
        }

        @Override
        public void removeFloatView(Activity activity, View view) {
        }
    }

    @Before
    public void setUp() {
        ApplicationKt.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pageCallsReachTheEnginesPlugins() {
        // Granted before the activity starts, so the permission query answers "granted".
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FlutterActivity activity = Robolectric.buildActivity(FlutterActivity.class).setup().get();
        DartExecutor executor = activity.getFlutterEngine().getDartExecutor();

        List<Object> replies = new ArrayList<>();
        executor.dispatch("platform_permission", new MethodCall("getLocationPermission", null), replies::add);
        // The face-detect reply only counts toward the two replies; its value is not checked.
        executor.dispatch("com.briletia.driver/face_detect/method", new MethodCall("hasPermission", null), replies::add);

        assertEquals(2, replies.size());
        assertEquals("granted", ((MethodChannel.Reply) replies.get(0)).result);
    }

    @Test
    public void navigationModeSetIsTheOneGot() {
        FlutterActivity activity = Robolectric.buildActivity(FlutterActivity.class).setup().get();
        DartExecutor executor = activity.getFlutterEngine().getDartExecutor();

        List<Object> replies = new ArrayList<>();
        // The value is stored as a JSON number. Comparing through String.valueOf accepts the
        // read-back reply whether it comes as a number or a string.
        executor.dispatch("driverMethodChannel", message("setSharedData", "{\"key\":\"navigationModeKey\",\"value\":2}"), replies::add);
        executor.dispatch("driverMethodChannel", message("getSharedData", "{\"key\":\"navigationModeKey\"}"), replies::add);

        assertEquals("2", String.valueOf(replies.get(1)));
    }

    /**
     * Data goes in as a quoted JSON string, not a nested object. For example,
     * message("getSharedData", "{\"key\":\"k\"}") gives
     * {"methodName":"getSharedData","data":"{\"key\":\"k\"}"}, with JSONObject.quote escaping the
     * inner quotes.
     */
    private static String message(String methodName, String data) {
        return "{\"methodName\":\"" + methodName + "\",\"data\":" + JSONObject.quote(data) + "}";
    }
}
