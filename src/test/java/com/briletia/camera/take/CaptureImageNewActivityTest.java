/*
 * Drives CaptureImageNewActivity the way a caller does: a bare host activity calls the static
 * starter, and the test builds the activity from the intent the host recorded. The first test
 * starts it for a result, so confirm sets RESULT_OK with the photo path and finishes. The second
 * uses plain start, so the path goes out as a WebEvent on greenrobot's default EventBus, which
 * this test object collects through onWebEvent. The third saves a real photo through the camera
 * fragment and checks the crop's size against the mask window.
 */
package com.briletia.camera.take;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Looper;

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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** A web page's photo: the confirmed photo goes back as the result, or to the page as a WebEvent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureImageNewActivityTest {

    /**
     * Filled by onWebEvent, and only while the test object is registered on the default bus.
     */
    private final List<WebEvent> events = new ArrayList<>();

    @Subscribe
    public void onWebEvent(WebEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // Runs before each test, ahead of building any host or capture activity.
        ApplicationKt.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void confirmedPhotoIsTheActivityResult() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureImageNewActivity.startForResult(host, 20, true, 10, null);
        // The host only records the launch, so the capture activity is built from this intent to
        // carry the starter's extras as a real launch would.
        Intent started = shadowOf(host).getNextStartedActivity();
        CaptureImageNewActivity activity =
                Robolectric.buildActivity(CaptureImageNewActivity.class, started).setup().get();

        // Selects a path with an empty Rect; the assertions below only read the path back, so the
        // file need not exist.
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
        // The test registers only after setup and unregisters in finally, so just the confirm's
        // events are collected and the shared default bus is left clean.
        EventBus.getDefault().register(this);
        try {
            activity.onSelectCutPicture(new Rect(), "/data/photo.jpg");
            activity.confirm();
        } finally {
            EventBus.getDefault().unregister(this);
        }

        // Exactly one event is expected, with type 0, carrying the selected path.
        assertEquals(1, events.size());
        assertEquals(0, events.get(0).getType());
        assertEquals("/data/photo.jpg", events.get(0).getUploadPhotoPath());
    }

    /** An ID card's photo, taken through the card window of the camera's mask, is cut to that window. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void documentPhotoIsCutToTheMasksWindow() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureImageNewActivity.startForResult(host, 1, false, 10, null);
        CaptureImageNewActivity activity =
                Robolectric.buildActivity(CaptureImageNewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Idling the main looper lets the camera fragment attach before it is fetched by index.
        shadowOf(Looper.getMainLooper()).idle();
        CameraDoingFragment camera = (CameraDoingFragment) activity.getSupportFragmentManager().getFragments().get(0);
        File photo = File.createTempFile("photo", ".jpg");
        // REPLACE_EXISTING is needed because createTempFile already created the target, and
        // Files.copy would otherwise fail.
        Files.copy(new File("src/test/resources/run/photo.jpg").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        MaskLayerLandPreView mask = camera.getMMaskLayerPreView();

        camera.onSavePhotoPath(photo.getPath(), null);
        activity.confirm();

        Bitmap cut = BitmapFactory.decodeFile(
                shadowOf(activity).getResultIntent().getStringExtra(CaptureContants.CAPTURE_IMAGE_SAVE_FOLDERPATH));
        // The expected width is the source photo's 320 px scaled by the mask window's share of the
        // mask view; for example, a 160-wide window on a 320-wide view gives 160. The height uses
        // 240 the same way, with a tolerance of 1 for rounding.
        assertEquals(Math.round(320f * mask.getMaskRectArea().width() / mask.getWidth()), cut.getWidth());
        assertEquals(Math.round(240f * mask.getMaskRectArea().height() / mask.getHeight()), cut.getHeight(), 1);
    }
}
