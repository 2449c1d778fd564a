package backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.briletia.driver.security.common.SecurityModuleManager;
import com.briletia.lib.event.SecurityEvent;
import com.google.gson.Gson;

import app.storage.AppManager;
import driver.socket.DriverSocketServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The face spot check: a task an operator gives the driver comes over the socket (7103), is
 * started on the back end and asked for with the driver's prompt; a passed face check completes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SpotCheckTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void pushedSpotCheckIsStartedPromptedAndCompletedByAPassedFaceCheck() {
        String me = StandInDriver.login("13800003333");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppManager.getInstance().push(activity);
        SecurityModuleManager.INSTANCE.registerEventBus();
        Map<String, Object> params = new HashMap<>();
        params.put("driverUuid", me);
        Map<String, Object> task = MessageEndpoints.spotCheck(new BackendServer.Request("/stub/pickcheck", params, new HashMap<>()));

        Map<String, Object> push = new HashMap<>();
        push.put("opCode", 7103);
        push.put("content", task.get("uuid"));
        DriverSocketServer.getInstance().handlePushMessage("m7103", new Gson().toJson(push));
        StandInDriver.idleUntil(() -> task.get("taskCompleteStatus").equals(1));
        assertEquals(1, task.get("taskCompleteStatus"));
        ArrayList<View> prompt = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(prompt, "立即验证", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, prompt.size());

        EventBus.getDefault().post(new SecurityEvent(1001, true));
        StandInDriver.idleUntil(() -> task.get("taskCompleteStatus").equals(2));
        assertEquals(2, task.get("taskCompleteStatus"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
