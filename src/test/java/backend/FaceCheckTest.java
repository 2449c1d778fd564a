/*
 * Runs two face-check pages against the backend, where the driver's faceVerify flag in the drivers
 * table decides the outcome. The pre-work page is driven by clicking its take-face view and
 * answering the camera activity it starts with a fixed picture path, written into
 * CameraPreviewActivity.VIDEO_URI. The downgraded liveness page gets the same picture through its
 * presenter, after AppConfig.HOST_IMAGE is pointed at the test server. Both static fields are
 * saved when the test object is built and restored after each test.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.idl.face.platform.ui.FaceConstants;
import com.baidu.idl.face.platform.ui.FaceLivenessExpActivity;
import com.briletia.adriver.module.authorize.verifying.VerifyingActivity;
import com.briletia.adriver.module.camera.CameraPreviewActivity;
import com.briletia.lib.config.AppConfig;
import com.t3.adriver.R;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The face checks have the driver's face picture matched at the back end: the pre-work check's
 * picture (人脸采集) fails for a driver whose face the stand-in does not verify and passes once it
 * does; the downgraded face page uploads the picture with its token and passes for a verified driver.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceCheckTest {

    /**
     * Resolved against the working directory, so the tests must run from the module root for the
     * file to exist.
     */
    static final String PICTURE = new File("src/test/resources/run/photo.jpg").getAbsolutePath();

    @Rule
    public final StandInDriver standIn = new StandInDriver();
    /**
     * Read when JUnit builds the instance for each test, before the test overwrites either static
     * field.
     */
    private final String capture = CameraPreviewActivity.VIDEO_URI;
    private final String imageHost = AppConfig.HOST_IMAGE;

    @After
    public void putBack() {
        CameraPreviewActivity.VIDEO_URI = capture;
        AppConfig.HOST_IMAGE = imageHost;
    }

    @Test
    public void preWorkFacePictureFailsUntilTheDriverIsVerifiedThenPasses() {
        String me = StandInDriver.login("13800005694");
        VerifyingActivity page = Robolectric.buildActivity(VerifyingActivity.class).setup().get();
        takeFacePicture(page);
        // Waits for the failure prefix, then asserts the full message.
        StandInDriver.idleUntil(() -> page.statusText.getText().toString().startsWith("认证未通过"));
        assertEquals("认证未通过，请重新拍摄", page.statusText.getText().toString());

        // The same page is reused, and the second picture passes only because the flag is now set.
        BackendServer.table("drivers").get(me).put("faceVerify", true);
        takeFacePicture(page);
        // The page finishing with RESULT_OK is what counts as a pass.
        StandInDriver.idleUntil(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void downgradedFacePagePassesForAVerifiedDriver() {
        String me = StandInDriver.login("13800005695");
        BackendServer.table("drivers").get(me).put("faceVerify", true);
        // The image host needs a trailing slash after the test server's address.
        AppConfig.HOST_IMAGE = standIn.host() + "/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceLivenessExpActivity.class)
                .putExtra(FaceConstants.EXTRA_FACE_TYPE_KEY, FaceConstants.FACE_TYPE_LIVENESS)
                .putExtra(FaceConstants.EXTRA_CHECK_DOWN_GRADE_KEY, true);
        FaceLivenessExpActivity page = Robolectric.buildActivity(FaceLivenessExpActivity.class, intent).setup().get();
        // Uploads the picture directly instead of going through a camera.
        page.getPresenter().uploadDowngradeImage(PICTURE);
        StandInDriver.idleUntil(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /** 拍摄人脸: the camera page answers with the picture. */
    private static void takeFacePicture(VerifyingActivity page) {
        page.findViewById(R.id.tv_take_face).performClick();
        // The intent is needed so that receiveResult can answer the very request the page made.
        Intent camera = shadowOf(page).getNextStartedActivity();
        // Set before the result is delivered, so the page's result handling finds the picture at
        // this path.
        CameraPreviewActivity.VIDEO_URI = PICTURE;
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }
}
