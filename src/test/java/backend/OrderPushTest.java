package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cl.ServiceLocator;

import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.home.index.work.DriverWorkManager;
import com.briletia.car.driver.home.old.WorkOnFragment;
import com.briletia.car.driver.home.old.WorkOnPresenter;
import com.briletia.car.driver.order.dialog.CancelAirportOrderDialog;
import com.briletia.car.driver.order.dialog.GrabPopupDialog;
import com.briletia.car.driver.order.order.AirportOrderManager;
import com.briletia.car.driver.order.order.OrderOptManager;
import com.briletia.car.driver.order.route.OrderRouteActivity;
import com.briletia.lib.data.OnLineStatus;
import com.briletia.lib.data.entity.RealInfoEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.google.gson.Gson;

import app.storage.AppManager;
import dl.ComponentProvider;
import driver.socket.DriverSocketServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Orders pushed over the socket to a driver at work: an order the dispatcher pushes comes up in the
 * grab popup, and grabbing it makes it the driver's order in service on the stand-in (an instant
 * order: picking up) and opens its trip page; a passenger's cancel of the driver's appointment
 * comes up as a notice; the driver's cancel of an airport appointment is checked first and made
 * only when he confirms; his appointment on the home's pre-order card is put up for reassignment
 * from there; a grab of an order another driver got first is refused with the reason; the home's
 * order check takes his appointment as in service only once started; a voice for the car's
 * speaker is kept for his car unit.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPushTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();
    private String me;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        me = StandInDriver.login("13800002222");
        BackendServer.table("drivers").get(me).put("workStatus", 1);
        DriverWorkManager.INSTANCE.setOnLineStatus(OnLineStatus.ONLINE);
        ServiceLocator.updateOnLineStatus(OnLineStatus.ONLINE);
        // The driver is where the city's orders start (the last fix may be another test's).
        Location here = new Location("gps");
        here.setLatitude(31.2300);
        here.setLongitude(121.4700);
        CommonDataCenter.INSTANCE.updateLocation(here);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppManager.getInstance().push(activity);
        OrderOptManager.getInstance().init(activity);
    }

    /** The socket takes the stand-in's push of opCode as it comes. */
    private static void receive(int opCode, Object pushed) {
        Map<String, Object> push = new HashMap<>((Map<String, Object>) pushed);
        push.put("opCode", opCode);
        DriverSocketServer.getInstance().handlePushMessage("m" + opCode, new Gson().toJson(push));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BackendServer.Request call(String path, String orderUuid) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderUuid", orderUuid);
        return new BackendServer.Request(path, params, new HashMap<>());
    }

    @Test
    public void grabbingAPushedOrderMakesItTheDriversAndOpensItsTrip() {
        receive(2000, OrderEndpoints.offer(call("/stub/order/push", null)));
        GrabPopupDialog popup = (GrabPopupDialog) activity.getSupportFragmentManager().findFragmentByTag(GrabPopupDialog.TAG);
        assertEquals("order-1001", popup.getOrderUuid());

        ((AlertDialog) popup.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Map<String, Object> order = BackendServer.table("orders").get("order-1001");
        Intent[] trip = new Intent[1];
        // The trip opens on the grab's answer, which the stand-in sends once the order is the driver's.
        StandInDriver.idleUntil(() -> (trip[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(me, order.get("driverUuid"));
        assertEquals(210, order.get("subStatus"));
        assertNotNull(trip[0]);
        assertEquals(OrderRouteActivity.class.getName(), trip[0].getComponent().getClassName());
    }

    /** A pushed voice for the car's speaker (7010, broadcast mode 0) is kept for the driver's car unit. */
    @Test
    public void aCarSpeakerVoicePushIsKeptForTheCarUnit() {
        // The queue lives as long as the process: what earlier tests left playing is dropped.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(com.briletia.lib.route.ITTSRouteService.class).clear();
        Map<String, Object> voice = new HashMap<>();
        voice.put("content", "前方学校，请减速慢行");
        voice.put("broadcastMode", 0);
        receive(7010, Map.of("voiceConfig", voice));
        StandInDriver.idleUntil(() -> !BackendServer.table("vehicleVoices").isEmpty());
        assertEquals("前方学校，请减速慢行", BackendServer.table("vehicleVoices").get("1").get("content"));
    }

    @Test
    public void passengersCancelOfAnAppointmentComesAsANotice() {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1002");
        order.put("driverUuid", me);
        order.put("subStatus", 200);

        receive(2002, OrderEndpoints.passengerCancel(call("/stub/order/cancel", "order-1002")));
        assertEquals(600, order.get("subStatus"));
        ArrayList<View> notice = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(notice, "乘客已取消订单", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, notice.size());
    }

    @Test
    public void airportAppointmentIsCancelledOnlyAfterItsCheckAndTheDriversConfirm() {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1003");
        order.put("driverUuid", me);
        order.put("subStatus", 200);

        AirportOrderManager.INSTANCE.cancelAirportOrder("order-1003");
        StandInDriver.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("CancelAirportOrderDialog") != null);
        assertEquals(200, order.get("subStatus"));
        CancelAirportOrderDialog dialog = (CancelAirportOrderDialog) activity.getSupportFragmentManager().findFragmentByTag("CancelAirportOrderDialog");
        dialog.getDialog().findViewById(R.id.tv_right).performClick();
        StandInDriver.idleUntil(() -> order.get("subStatus").equals(600));
        assertEquals(600, order.get("subStatus"));
    }

    /**
     * The work-on page's minute check: the appointment he holds for later (200) is no order in
     * service, so it opens no trip page over the home; once its service is started (210) it is.
     */
    @Test
    public void theHomesOrderCheckTakesAnAppointmentAsInServiceOnlyOnceStarted() {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1002");
        order.put("driverUuid", me);
        order.put("subStatus", 200);
        List<RealInfoEntity> found = new ArrayList<>();
        WorkOnPresenter check = new WorkOnPresenter(new WorkOnFragment() {
            @Override
            public void showRealInfo(RealInfoEntity info) {
                found.add(info);
            }
        }, null, new OrderRepository(ComponentProvider.getBaseComponent().userRepository()));

        check.hideLoading2();
        StandInDriver.idleUntil(() -> found.size() == 1);
        order.put("subStatus", 210);
        check.hideLoading2();
        StandInDriver.idleUntil(() -> found.size() == 2);
        assertNull(found.get(0));
        assertEquals("order-1002", found.get(1).orderUuid);
    }

    @Test
    public void grabOfAnOrderAnotherDriverGotFirstIsRefusedWithTheReason() {
        Object pushed = OrderEndpoints.offer(call("/stub/order/push", null));
        Map<String, Object> order = OrderEndpoints.orders().get("order-1001");
        order.put("driverUuid", "driver-quicker");
        receive(2000, pushed);
        GrabPopupDialog popup = (GrabPopupDialog) activity.getSupportFragmentManager().findFragmentByTag(GrabPopupDialog.TAG);

        ((AlertDialog) popup.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the grab's own answer: a toast of a call left over from an earlier test may come first.
        StandInDriver.idleUntil(() -> "订单已被抢走".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("订单已被抢走", ShadowToast.getTextOfLatestToast());
        assertEquals("driver-quicker", order.get("driverUuid"));
    }
}
