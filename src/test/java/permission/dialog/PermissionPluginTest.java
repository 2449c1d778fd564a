package permission.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.briletia.platform_permission.R;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A Flutter page's permission call shows the rationale once; the system's answer goes back to the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionPluginTest {

    @Test
    public void rationaleConfirmThenSystemResultAnswersTheCall() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionPlugin plugin = new PermissionPlugin();
        plugin.setActivity(activity);
        List<Object> answers = new ArrayList<>();
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(Object o) {
                answers.add(o);
            }

            @Override
            public void error(String code, String message, Object details) {
                answers.add(code);
            }

            @Override
            public void notImplemented() {
                answers.add("notImplemented");
            }
        };

        plugin.onMethodCall(new MethodCall("getCameraPermissions", null), result);
        ShadowLooper.idleMainLooper();
        PermissionFragment dialog = (PermissionFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PermissionFragment.class.getSimpleName());
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        plugin.onRequestPermissionsResult(PermissionPlugin.REQUEST_CODE,
                new String[]{android.Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Confirmed once: a later call without the permission is denied without a dialog.
        plugin.onMethodCall(new MethodCall("getCameraPermissions", null), result);

        assertEquals(List.of(PermissionPlugin.GRANTED, PermissionPlugin.DENIED), answers);
    }
}
