/*
 * Sets up the app's routing, then hands FlutterGTInitializer the method call for a tapped
 * notification and checks which activity it starts. The application is FlutterActivityTest.App.
 * The result callbacks are empty because only the started activity is checked.
 */
package com.briletia.car.driver.pushlib.startup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import backend.StandInDriver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.common.RouteTables;
import com.briletia.driver.flutter.FlutterActivityTest;
import com.briletia.adriver.module.maintenance.home.MaintenanceHomeActivity;
import com.melberen.common.ApplicationKt;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A tapped push whose payload gives its type as a JSON number opens that type's page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FlutterActivityTest.App.class)
public class PushClickTest {

    @Test
    public void numericTypeOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The common module is initialized first, and the route tables are registered before
        // ARouter.init.
        ApplicationKt.init(app);
        RouteTables.register();
        ARouter.init(app);
        StandInDriver.routeFromThisApp();
        // An Android intent URI; the S. prefix marks payload as a string extra, which holds the
        // push's JSON.
        MethodCall click = new MethodCall("onNotificationMessageClicked",
                Collections.singletonMap("intentUri", "intent:#Intent;S.payload=%7B%22type%22%3A32%7D;end"));

        new FlutterGTInitializer().handleMethodCall(click, new MethodChannel.Result() {
            public void success(Object result) {
            }

            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            public void notImplemented() {
            }
        });
        // peekNextStartedActivity leaves the intent in Robolectric's queue, so
        // getNextStartedActivity below returns the same one.
        StandInDriver.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MaintenanceHomeActivity.class.getName(), opened.getComponent().getClassName());
    }
}
