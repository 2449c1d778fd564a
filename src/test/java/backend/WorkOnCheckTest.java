package backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.briletia.car.driver.home.workonverify.WorkOnVerifyActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Under the app's own start (T3Application): going to work with an open pre-work check item, the
 * check screen lists it from the work-on check, and once the item is cleared its next check
 * returns 260 so the home goes on to work.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOnCheckTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void checkScreenListsOpenItemAndReturnsOnceCleared() {
        String driverUuid = StandInDriver.login("13800005690");
        List<Object> todos = HomeEndpoints.openTodos(BackendServer.table("drivers").get(driverUuid));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", "实名核验");
        item.put("type", 7);
        todos.add(item);

        ActivityController<WorkOnVerifyActivity> screen = Robolectric.buildActivity(WorkOnVerifyActivity.class).setup();
        screen.pause().resume();
        StandInDriver.idleUntil(() -> screen.get().taskAdapter.getItemCount() == 1);
        assertEquals(1, screen.get().taskAdapter.getItemCount());

        todos.clear();
        screen.pause().resume();
        StandInDriver.idleUntil(() -> screen.get().isFinishing());
        assertEquals(260, shadowOf(screen.get()).getResultCode());
    }
}
