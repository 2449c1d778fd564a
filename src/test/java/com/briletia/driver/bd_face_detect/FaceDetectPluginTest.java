/*
 * Builds a FlutterEngine over the Robolectric application and checks that FaceDetectPlugin is
 * already among its plugins. It then attaches an activity and sends two method calls on the
 * plugin's channel, collecting every reply in order.
 */
package com.briletia.driver.bd_face_detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** The face-detect plugin is registered with every engine and answers its channel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceDetectPluginTest {
    /**
     * The channel name the plugin answers on; both calls below are sent to it.
     */
    private static final String CHANNEL = "com.briletia.driver/face_detect/method";

    @Test
    public void engineRegistersPluginAndChannelTakesFractionalWindow() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // Checked right after construction, with no registration done here, so the engine itself
        // has registered the plugin.
        assertTrue(engine.getPlugins().has(FaceDetectPlugin.class));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is attached before the calls, so the plugin answers with an activity
        // present.
        engine.getPlugins().attachToActivity(activity);

        List<Object> replies = new ArrayList<>();
        Map<String, Object> args = new HashMap<>();
        // The window as four fractions of the frame, each between 0 and 1.
        args.put("rect", Arrays.asList(0.1, 0.2, 0.9, 0.8));
        // dispatch returning true means the call reached a handler.
        assertTrue(engine.getDartExecutor().dispatch(CHANNEL, new MethodCall("updateCaptureWindow", args), replies::add));
        engine.getDartExecutor().dispatch(CHANNEL, new MethodCall("hasPermission", null), replies::add);

        // There is one reply per call. The window update ends without an error code, and
        // hasPermission gives false because no permission is granted in this test.
        assertEquals(2, replies.size());
        assertEquals(null, ((MethodChannel.Reply) replies.get(0)).errorCode);
        assertEquals(Boolean.FALSE, ((MethodChannel.Reply) replies.get(1)).result);
    }
}
