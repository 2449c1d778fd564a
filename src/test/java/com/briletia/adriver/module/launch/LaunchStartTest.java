/*
 * Starts LaunchActivity against a local BackendServer and walks the first-run agreement dialog
 * both ways. Each test gets a fresh server whose address reaches the app through the
 * t3.backend.url system property, set before any activity is built. tearDown clears the property
 * and stops the server, so the next test's start points at its own instance. Stored user data is
 * cleared first so the app treats the run as a first-time user and shows the agreement.
 */
package com.briletia.adriver.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;
import backend.StandInDriver;
import dialog.DialogBuilder;
import dl.ComponentProvider;

import com.briletia.adriver.common.T3Application;
import com.briletia.car.driver.login.v2.T3LoginActivity;
import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: under T3Application the launch screen asks a first-time user for the
 * agreement; agreeing checks for an update and, with none offered, opens the login of a driver
 * who is not logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchStartTest {
    /**
     * Started in setUp and stopped in tearDown for each test; its port() supplies the URL.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        BackendServer.reset();
        // Started on port 0, and addressed by whatever port() reports, so the URL can only be
        // built after the start.
        server = BackendServer.start(0);
        System.setProperty("t3.backend.url", "http://127.0.0.1:" + server.port() + "/");
        StandInDriver.routeFromThisApp(); // the login opens by route
        // A first-time user: the app's preferences keep what an earlier test of this JVM saved.
        ComponentProvider.getBaseComponent().userRepository().clearAllUserData();
    }

    @After
    public void tearDown() {
        System.clearProperty("t3.backend.url");
        server.stop();
    }

    @Test
    public void agreeingOpensLogin() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof T3Application);
        StandInDriver.forgetLastTap();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // getLatestDialog returns the most recently shown dialog, which setup() must have produced
        // for the first-time user.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof UserAgreementDialog);
        assertTrue(agreement.isShowing());
        assertFalse(AppExtKt.isAgreementAccepted());

        agreement.findViewById(R.id.agree).performClick();

        assertFalse(agreement.isShowing());
        assertTrue(AppExtKt.isAgreementAccepted());
        Intent next = null;
        long end = System.currentTimeMillis() + 10_000;
        // The update check runs over a real socket, so the loop advances the main looper 100 ms at
        // a time and yields to the network threads until an activity is started or 10 seconds
        // pass.
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.yield();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Only the first started activity is read, so the login must be the first page launched
        // after agreeing.
        assertEquals(T3LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void disagreeingAsksAgainAndKeepsTheAgreementOpen() throws Exception {
        StandInDriver.forgetLastTap();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();

        agreement.findViewById(R.id.un_agree).performClick();
        // Idling commits the fragment transaction that shows the second prompt before the fragment
        // manager is searched.
        shadowOf(Looper.getMainLooper()).idle();

        // The "not agreed" prompt is a DialogBuilder fragment looked up by its TAG, while the
        // agreement itself is a Dialog.
        DialogBuilder notAgreed = (DialogBuilder) launch.getSupportFragmentManager().findFragmentByTag(DialogBuilder.TAG);
        assertTrue(notAgreed.getDialog().isShowing());
        // 去同意 in the caller's orange, on a fill it can be read on.
        ArrayList<View> toAgree = new ArrayList<>();
        notAgreed.requireView().findViewsWithText(toAgree, "去同意", View.FIND_VIEWS_WITH_TEXT);
        TextView button = (TextView) toAgree.get(0);
        // The background's solid color must differ from the text color, or the 去同意 label could not
        // be read on its fill.
        assertNotEquals(((GradientDrawable) button.getBackground()).getColor().getDefaultColor(), button.getCurrentTextColor());
        // The first agreement dialog stays up behind the prompt, nothing is accepted and the
        // launch page keeps running.
        assertTrue(agreement.isShowing());
        assertFalse(AppExtKt.isAgreementAccepted());
        assertFalse(launch.isFinishing());
    }
}
