package com.briletia.camera.take;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;

import com.briletia.camera.capture.CaptureContants;
import com.briletia.lib.event.WebEvent;
import com.melberen.common.ApplicationKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A web page's photo: the confirmed photo goes back as the result, or to the page as a WebEvent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureImageNewActivityTest {

    private final List<WebEvent> events = new ArrayList<>();

    @Subscribe
    public void onWebEvent(WebEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        ApplicationKt.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void confirmedPhotoIsTheActivityResult() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureImageNewActivity.startForResult(host, 20, true, 10, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        CaptureImageNewActivity activity =
                Robolectric.buildActivity(CaptureImageNewActivity.class, started).setup().get();

        activity.onSelectCutPicture(new Rect(), "/data/photo.jpg");
        activity.confirm();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("/data/photo.jpg",
                shadowOf(activity).getResultIntent().getStringExtra(CaptureContants.CAPTURE_IMAGE_SAVE_FOLDERPATH));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmedPhotoWithoutResultGoesToThePage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureImageNewActivity.start(host, 20, true, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        CaptureImageNewActivity activity =
                Robolectric.buildActivity(CaptureImageNewActivity.class, started).setup().get();
        EventBus.getDefault().register(this);
        try {
            activity.onSelectCutPicture(new Rect(), "/data/photo.jpg");
            activity.confirm();
        } finally {
            EventBus.getDefault().unregister(this);
        }

        assertEquals(1, events.size());
        assertEquals(0, events.get(0).getType());
        assertEquals("/data/photo.jpg", events.get(0).getUploadPhotoPath());
    }
}
