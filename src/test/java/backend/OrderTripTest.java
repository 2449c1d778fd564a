package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import app.im.TimHelper;

import cl.ServiceLocator;

import com.briletia.adriver.startup.PermissionInitializer;
import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.order.bill.confirm.BillConfirmFragment;
import com.briletia.car.driver.order.route.OrderRouteActivity;
import com.briletia.car.driver.order.route.OrderRouteServiceImpl;
import com.briletia.car.driver.order.widget.SlideView;
import com.briletia.lib.data.OnLineStatus;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The trip of an order in service, as the driver slides through it: the order service opens the
 * route page for the driver's order (an appointment, waiting for service: 200), and each slide
 * (with its confirmation) moves the stand-in's order on, start service 210, arrived at the origin
 * 220, passenger on board 300, arrived 400, after which the page asks for the fare.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTripTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void slidingThroughTheTripMovesTheOrderToTheFare() {
        // What the start-up chain sets up after the agreement: the permission table and the IM.
        new PermissionInitializer().run();
        TimHelper.init(RuntimeEnvironment.getApplication());
        String me = StandInDriver.login("13800003333");
        Map<String, Object> order = OrderEndpoints.orders().get("order-1002");
        order.put("driverUuid", me);
        order.put("subStatus", 200);
        ServiceLocator.updateOnLineStatus(OnLineStatus.ONLINE);

        new OrderRouteServiceImpl().openNormalOrder("order-1002");
        Intent[] trip = new Intent[1];
        StandInDriver.idleUntil(() -> (trip[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        OrderRouteActivity activity = Robolectric.buildActivity(OrderRouteActivity.class, trip[0]).setup().get();
        SlideView slider = activity.findViewById(R.id.slide_view);
        StandInDriver.idleUntil(() -> slider.getPenddingState() == 1);

        slider.performClick();
        StandInDriver.idleUntil(() -> slider.getPenddingState() == 2);
        assertEquals(210, order.get("subStatus"));
        slideAndConfirm(slider, 3);
        assertEquals(220, order.get("subStatus"));
        slideAndConfirm(slider, 5);
        assertEquals(300, order.get("subStatus"));
        slideAndConfirm(slider, -1);
        StandInDriver.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BillConfirmFragment);
        assertEquals(400, order.get("subStatus"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BillConfirmFragment);
    }

    /** Slides, confirms the question that comes up, and waits for the slider's next step. */
    private static void slideAndConfirm(SlideView slider, int next) {
        slider.performClick();
        Dialog[] confirm = new Dialog[1];
        StandInDriver.idleUntil(() -> (confirm[0] = ShadowDialog.getLatestDialog()) != null && confirm[0].isShowing());
        confirm[0].findViewById(android.R.id.button1).performClick();
        if (next > 0) {
            StandInDriver.idleUntil(() -> slider.getPenddingState() == next);
        }
    }
}
