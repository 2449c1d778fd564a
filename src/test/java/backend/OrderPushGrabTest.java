package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import cl.ServiceLocator;

import com.briletia.car.driver.home.index.work.DriverWorkManager;
import com.briletia.car.driver.order.dialog.GrabPopupDialog;
import com.briletia.car.driver.order.order.OrderOptManager;
import com.briletia.car.driver.order.route.OrderRouteActivity;
import com.briletia.lib.data.OnLineStatus;
import com.google.gson.Gson;

import app.storage.AppManager;
import driver.socket.DriverSocketServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An order the dispatcher pushes to a driver at work comes up in the grab popup; grabbing it makes
 * it the driver's order in service on the stand-in (an instant order: picking up) and opens its
 * trip page.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPushGrabTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void grabbingAPushedOrderMakesItTheDriversAndOpensItsTrip() {
        String me = StandInDriver.login("13800002222");
        BackendServer.table("drivers").get(me).put("workStatus", 1);
        DriverWorkManager.INSTANCE.setOnLineStatus(OnLineStatus.ONLINE);
        ServiceLocator.updateOnLineStatus(OnLineStatus.ONLINE);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppManager.getInstance().push(activity);
        OrderOptManager.getInstance().init(activity);

        Map<String, Object> push = new HashMap<>((Map<String, Object>) OrderEndpoints.offer(
                new BackendServer.Request("/stub/order/push", new HashMap<>(), new HashMap<>())));
        push.put("opCode", 2000);
        DriverSocketServer.getInstance().handlePushMessage("m1", new Gson().toJson(push));
        shadowOf(Looper.getMainLooper()).idle();
        GrabPopupDialog popup = (GrabPopupDialog) activity.getSupportFragmentManager().findFragmentByTag(GrabPopupDialog.TAG);
        assertEquals("order-1001", popup.getOrderUuid());

        ((AlertDialog) popup.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Map<String, Object> order = BackendServer.table("orders").get("order-1001");
        StandInDriver.idleUntil(() -> me.equals(order.get("driverUuid")));
        assertEquals(210, order.get("subStatus"));
        Intent[] trip = new Intent[1];
        StandInDriver.idleUntil(() -> (trip[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(trip[0]);
        assertEquals(OrderRouteActivity.class.getName(), trip[0].getComponent().getClassName());
    }
}
