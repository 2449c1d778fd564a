package com.briletia.driver.flutter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.melberen.common.ApplicationKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cl.ServiceLocator;
import dl.BaseComponent;
import dl.ComponentProvider;
import io.flutter.plugin.common.BinaryMessenger;

/** A Flutter page's settings: what it stores through the host's channel it reads back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FlutterActivityTest.App.class)
public class FlutterActivityTest {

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

        @Override
        public void addFloatView(View view) {
        }

        @Override
        public void removeFloatView(Activity activity, View view) {
        }
    }

    /** The Dart side: the host's handlers by channel. */
    private final Map<String, BinaryMessenger.BinaryMessageHandler> handlers = new HashMap<>();
    private final BinaryMessenger dart = new BinaryMessenger() {
        @Override
        public void send(String channel, Object message, BinaryReply callback) {
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            handlers.put(channel, handler);
        }
    };

    @Before
    public void setUp() {
        ApplicationKt.init(RuntimeEnvironment.getApplication());
    }

    private Object call(String methodName, String data) {
        List<Object> replies = new ArrayList<>();
        String message = "{\"methodName\":\"" + methodName + "\",\"data\":" + org.json.JSONObject.quote(data) + "}";
        handlers.get("driverMethodChannel").onMessage(message, replies::add);
        return replies.isEmpty() ? null : replies.get(0);
    }

    @Test
    public void storedPushSwitchIsReadBack() {
        FlutterActivity activity = Robolectric.buildActivity(FlutterActivity.class).setup().get();
        activity.configureFlutterChannel(dart);

        assertEquals("true", call("getSharedData", "{\"key\":\"pushSwitch\"}"));
        call("setSharedData", "{\"key\":\"pushSwitch\",\"value\":false}");
        assertEquals("false", call("getSharedData", "{\"key\":\"pushSwitch\"}"));
    }
}
