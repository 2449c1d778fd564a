/*
 * Clicks a SlideView and counts how often its slide listener fires. It checks that repeated clicks
 * confirm once until resetState, and that a running countdown blocks confirming.
 */
package com.briletia.car.driver.order.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

/** Route page slider: one slide confirms the pending step once, until the slider is reset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlideViewTest {

    @Test
    public void slideConfirmsOnceUntilReset() {
        SlideView slider = new SlideView(RuntimeEnvironment.getApplication());
        AtomicInteger slides = new AtomicInteger();
        slider.setOnSlideListener(slides::incrementAndGet);
        slider.setPenddingState(2);

        slider.performClick();
        // The second click is ignored, and the pending state 2 set above is kept.
        slider.performClick();
        assertEquals(1, slides.get());
        assertEquals(2, slider.getPenddingState());

        slider.resetState();
        // After resetState one more click confirms, so the count reaches 2.
        slider.performClick();
        assertEquals(2, slides.get());
    }

    @Test
    public void disabledSliderDoesNotConfirm() {
        SlideView slider = new SlideView(RuntimeEnvironment.getApplication());
        AtomicInteger slides = new AtomicInteger();
        slider.setOnSlideListener(slides::incrementAndGet);
        // Time is never advanced, so the countdown started with 5 is still running when the click
        // comes.
        slider.startCountdown(5);
        slider.performClick();
        assertEquals(0, slides.get());
    }
}
