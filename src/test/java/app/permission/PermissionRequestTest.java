/*
 * A Robolectric test registers one CAMERA entry and a popup callback, then requests the camera
 * twice through fresh requesters on the same activity. The callback records the popup text and
 * presses the negative button through the right listener. The first request, before the permission
 * is granted, shows the first tip, and the refusal reaches the listener as a denial. After the
 * shadow application grants the permission, the second request reports success.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.briletia.lib.utils.permission.PermissionType;
import com.melberen.common.ApplicationKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The first request of a type explains it in a popup; refusing it, or a granted type, reaches the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionRequestTest {

    @Test
    public void refusedPopupThenGrantedTypeReachTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.init(app);
        List<String> popups = new ArrayList<>();
        HashMap<PermissionType, PermissionEntity> map = new HashMap<>();
        // The entry carries the type, its manifest permissions, the first-request tip, the guide
        // tip and the number 1005.
        map.put(PermissionType.CAMERA, new PermissionEntity(PermissionType.CAMERA,
                new String[]{Manifest.permission.CAMERA}, "camera first tip", "camera guide tip", 1005));
        // The callback answers inside the call itself, so no dialog is drawn and no user step is
        // needed for the refusal.
        PermissionPopupManager.getInstance().init(map, (type, content, left, right, leftListener, rightListener, activity) -> {
            popups.add(content);
            rightListener.onClick(null, DialogInterface.BUTTON_NEGATIVE);
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        PermissionResultListener listener = new PermissionResultListener() {
            @Override
            public void onDenied(PermissionType permissionType) {
                results.add("denied " + permissionType);
            }

            @Override
            public void onSuccess() {
                results.add("success");
            }
        };

        PermissionHelper.createRequester(activity).requestPermission(PermissionType.CAMERA, listener);
        // The grant between the two requests sends the second one down the granted path.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PermissionHelper.createRequester(activity).requestPermission(PermissionType.CAMERA, listener);

        // Only the first tip appears, so the granted request shows no popup and the guide tip is
        // never used.
        assertEquals(List.of("camera first tip"), popups);
        assertEquals(List.of("denied CAMERA", "success"), results);
    }
}
