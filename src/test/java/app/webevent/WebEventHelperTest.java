/*
 * A Robolectric test builds a WebEventHelper on a started activity and feeds it a Message with
 * what set to 69 and a WebResponse JSON body. It then takes the next activity the shadow activity
 * started for a result. It checks the target class, the helper's camera request code, and the file
 * type and maximum duration extras derived from the JSON.
 */
package app.webevent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.briletia.adriver.module.camera.CameraPreviewActivity;
import com.melberen.common.ApplicationKt;
import com.t3.webview.WebResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** A page's "take source to upload" call (code 69) opens the camera in the mode its source type asks for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebEventHelperTest {

    @Before
    public void setUp() {
        // Common init runs before any activity or helper is built.
        ApplicationKt.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void takeSourceByCameraOpensTheCameraForTheSourceType() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebEventHelper helper = new WebEventHelper(activity);

        Message message = Message.obtain();
        message.what = 69;
        // With sourceType 1 the camera is expected in video mode, and maxDuration 15 is expected
        // to pass through unchanged as an extra.
        message.obj = new WebResponse("{\"takeType\":1,\"sourceType\":1,\"maxDuration\":15}", null);
        helper.receivedMessage(message);

        // This returns null if nothing was started for a result, so the next line would then throw
        // a NullPointerException.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraPreviewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(helper.requestCodeCamera, started.requestCode);
        // The -1 defaults make a missing extra fail instead of matching a zero.
        assertEquals(CameraPreviewActivity.TYPE_VIDEO,
                started.intent.getIntExtra(CameraPreviewActivity.KEY_FILE_TYPE, -1));
        assertEquals(15, started.intent.getIntExtra(CameraPreviewActivity.KEY_MAX_VIDEO_DURATION, -1));
    }
}
