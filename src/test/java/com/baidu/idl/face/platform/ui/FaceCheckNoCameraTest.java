package com.baidu.idl.face.platform.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The face check for going to work, on a device with no camera: the screen says so, and once the
 * check's detect time has passed it counts as a failed attempt and the check starts again.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceCheckNoCameraTest {

    @Test
    public void withoutACameraTheCheckSaysSoAndFails() {
        FaceLivenessExpActivity face = Robolectric.buildActivity(FaceLivenessExpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(face.getString(R.string.face_no_camera), tip(face.findViewById(android.R.id.content)));
        assertEquals(1, face.recognitionCount);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));

        assertEquals(2, face.recognitionCount);
        assertEquals(face.getString(R.string.face_no_camera), tip(face.findViewById(android.R.id.content)));
    }

    private static String tip(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = tip(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
