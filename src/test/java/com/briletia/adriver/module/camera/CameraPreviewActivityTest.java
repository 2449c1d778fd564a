/*
 * Drives the camera page in picture mode under Robolectric and checks that one capture writes a
 * file, returns its path both in the result and as the static VIDEO_URI, and finishes the page.
 */
package com.briletia.adriver.module.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.t3.adriver.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The camera page as the leave and compensation forms use it: a picture taken in picture mode is
 * saved to a file, and its path comes back both as VIDEO_URI and in the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraPreviewActivityTest {

    @Test
    public void takenPictureIsSavedAndItsPathReturned() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraPreviewActivity.class)
                .putExtra(CameraPreviewActivity.KEY_FILE_TYPE, CameraPreviewActivity.TYPE_PICTURE);
        ActivityController<CameraPreviewActivity> controller =
                Robolectric.buildActivity(CameraPreviewActivity.class, intent).setup();
        CameraPreviewActivity activity = controller.get();
        // The test calls surfaceCreated itself with the activity's own holder, because under
        // Robolectric no real surface reports being created.
        activity.surfaceCreated(activity.holder);

        activity.findViewById(R.id.tv_camera_capture).performClick();
        // Idling the main looper runs whatever the click posted, so the result and the finish are
        // in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result key is the literal "videoUrlKey"; comparing its value with VIDEO_URI ties the
        // returned path to the one the page kept.
        String path = shadow.getResultIntent().getStringExtra("videoUrlKey");
        assertEquals(path, CameraPreviewActivity.VIDEO_URI);
        // isFile proves the capture wrote a real file and did not just hand back a path.
        assertTrue(new File(path).isFile());
        assertTrue(activity.isFinishing());
    }
}
