package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.im.TimHelper;
import app.storage.AppManager;
import app.storage.SharedPrefsHelper;
import driver.socket.DriverSocketServer;
import app.url.UrlConfig;

import cl.ServiceLocator;

import com.briletia.adriver.startup.PermissionInitializer;
import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.mapbiz.DriverSyncManager;
import com.briletia.car.driver.mapbiz.LocationManager2;
import com.briletia.car.driver.order.route.SharingRouteServiceFragment;
import com.briletia.car.driver.order.route.scene.PickUpSceneImpl;
import com.briletia.car.driver.order.route.scene.SceneManager;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.order.bill.confirm.BillConfirmFragment;
import com.briletia.car.driver.order.bill.confirm.SubOrderBillConfirmDialogFragment;
import com.briletia.car.driver.order.bill.confirm.newadvanceduty.AdvanceDutyFragment;
import com.briletia.car.driver.order.route.OrderRouteActivity;
import com.briletia.car.driver.order.order.AirportOrderManager;
import com.briletia.car.driver.order.order.OrderOptManager;
import com.briletia.car.driver.order.route.OrderApi;
import com.briletia.car.driver.order.route.OrderRouteServiceImpl;
import com.briletia.car.driver.order.route.more.selectcancel.SelectCancelActivity;
import com.briletia.car.driver.order.point.SelectFromMapActivity;
import com.briletia.car.driver.order.route.RouteServiceFragment;
import com.briletia.car.driver.order.widget.ExpressRouteView;
import com.briletia.car.driver.order.widget.SlideView;
import com.briletia.lib.config.AppConfig;
import com.briletia.driver.map.navi.NaviManager;
import com.briletia.driver.map.navi.NaviManager2;
import com.briletia.driver.map.navi.NaviRouteController;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.lib.data.OnLineStatus;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.view.VerifyEditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import navimodel.NaviInfo;
import routing.RouteProgress;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The trip of an order in service, as the driver slides through it: the route page of the driver's
 * order (an appointment, waiting for service: 200), where each slide
 * (with its confirmation) moves the stand-in's order on, start service 210, arrived at the origin
 * 220, passenger on board 300, arrived 400, after which the page asks for the fare; the appointment
 * put up for reassignment from the route card shows it there; an order on the Tencent map is
 * synced and its route drawn. A carpool order, opened by the order service as its grab does, picks
 * its passengers up one after the other, changes one's seats from the more panel, shows a passenger's
 * cancel, and settles each passenger's bill before the carpool's own. Also the route card's places
 * and its map picker, the cancel with a reason, and the bill kept when the order is handed to its
 * page again.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTripTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    private ActivityController<OrderRouteActivity> page;
    private String carpoolId;

    /**
     * Closes the page, which lets go of the navigation engine and the order handler its scenes
     * hold; the driver has no order in service (as the home finds when the stand-in has none),
     * no screens and is off work again, as before the test.
     */
    @After
    public void closeThePage() {
        page.pause().stop().destroy();
        releaseTheTrip();
        SharedPrefsHelper.getInstance().put("passenger_member_type", null);
    }

    /** Lets go of what a closed trip page started; the driver is off work with no order, as before. */
    static void releaseTheTrip() {
        // The navigation the page started keeps guiding after the page is gone: stopped here.
        NaviRouteController navigation = NaviManager.INSTANCE.getRouteController();
        if (navigation != null) {
            navigation.stopNavi(0);
        }
        DriverSyncManager.INSTANCE.destroyAll();
        LocationManager2.stop();
        OrderOptManager.getInstance().clearServingOrderState();
        AppManager.getInstance().finishAll();
        ServiceLocator.setOnLineStatus(OnLineStatus.UNKNOWN);
    }

    /**
     * An order on the Tencent map (mapType 3) picked up from its route page: the Tencent
     * shared-display session syncs the pickup phase to the back end, navigates, and the planned
     * route is drawn.
     */
    @Test
    public void thePickupOfATencentOrderIsSyncedNavigatedAndDrawn() {
        // The device has a fix near the pickup: the route is planned from it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager2.start(RuntimeEnvironment.getApplication());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.1960);
        fix.setLongitude(121.4380);
        fix.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        OrderRouteActivity activity = openTrip(OrderEndpoints.orders().get("order-1004"), 210, OnLineStatus.ONLINE);

        Map<String, Map<String, Object>> synced = BackendServer.table("sctxOrders");
        NaviManager2 navigator = NaviManager2.getInstance(RuntimeEnvironment.getApplication());
        StandInDriver.idleUntil(navigator::isNavigating);
        assertEquals(Collections.singletonList(2), synced.get("order-1004").get("phases"));
        // The car is drawn where the camera follows it, at the route's start (the line leaves it westwards).
        NaviView naviView = activity.findViewById(R.id.navi_overview_view);
        View map = activity.findViewById(R.id.map_view);
        Bitmap shot = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(shot));
        Point car = naviView.getMap().getProjection().toScreenLocation(naviView.getMap().getCameraPosition().getTarget());
        assertTrue(shot.getPixel(car.x + 10, car.y + 10) != Color.rgb(0xE8, 0xF0, 0xE0));
        // The route line is drawn: the overview fits it, which leaves the camera where it was without one.
        double before = naviView.getMap().getCameraPosition().getTarget().getLatitude();
        naviView.showRouteOverview();
        assertTrue(before != naviView.getMap().getCameraPosition().getTarget().getLatitude());
    }

    @Test
    public void slidingThroughTheTripMovesTheOrderToTheFare() {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1002");
        OrderRouteActivity activity = openTrip(order, 200, OnLineStatus.ONLINE);
        SlideView slider = activity.findViewById(R.id.slide_view);
        StandInDriver.idleUntil(() -> slider.getPenddingState() == 1);

        slider.performClick();
        StandInDriver.idleUntil(() -> slider.getPenddingState() == 2);
        assertEquals(210, order.get("subStatus"));
        slideAndConfirm(slider, 3);
        assertEquals(220, order.get("subStatus"));
        slideAndConfirm(slider, 5);
        // Aboard: 300, or 310 once the line to his destination is confirmed.
        assertTrue(java.util.List.of(300, 310).contains(order.get("subStatus")));
        // Where the passenger got on is reported with his boarding.
        StandInDriver.idleUntil(() -> order.get("getOnLat") != null);
        assertTrue(order.get("getOnLat") != null);
        slideAndConfirm(slider, -1);
        StandInDriver.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BillConfirmFragment);
        assertEquals(400, order.get("subStatus"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BillConfirmFragment);
        // A fee the bill does not bind stays out of it.
        StandInDriver.idleUntil(() -> activity.findViewById(R.id.include_other_fee).isShown());
        assertFalse(activity.findViewById(R.id.festival_fee_item).isShown());
        // A platform-priced bill asks for no metered fare.
        assertFalse(activity.findViewById(R.id.et_input_fare).isShown());
        // The fare paid online (payType 2) offers 确认收现 only; its container takes the tap: a cash payment.
        View collect = activity.findViewById(R.id.btn_collect_cash);
        assertTrue(collect.isShown());
        assertFalse(activity.findViewById(R.id.btn_cash_order).isShown());
        ((View) collect.getParent()).performClick();
        confirm("结算");
        confirm("确认收现");
        StandInDriver.idleUntil(() -> "cash".equals(order.get("payType")));
        assertEquals(500, order.get("subStatus"));
    }

    /**
     * Its track priced in two segments (the driver reported on the way), the advance-duty page says
     * so; its 报备 opens the order's report page.
     */
    @Test
    public void aDisputedOtherFeeSettledPastTheHighwayReminderOpensTheAdvanceDutyPage() {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1001");
        Map<String, Object> report = new java.util.LinkedHashMap<>();
        report.put("time", BackendServer.now());
        BackendServer.table("driverReports").put("order-1001/0", report);
        OrderRouteActivity activity = openTrip(order, 400, OnLineStatus.ONLINE);
        StandInDriver.idleUntil(() -> activity.findViewById(R.id.include_other_fee) != null
                && activity.findViewById(R.id.include_other_fee).isShown());
        ((TextView) activity.findViewById(R.id.include_other_fee).findViewById(R.id.et_fee)).setText("60");

        activity.findViewById(R.id.slide_view).performClick();
        View[] settle = new View[1];
        StandInDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && (settle[0] = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "结算")) != null);
        settle[0].performClick();
        StandInDriver.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AdvanceDutyFragment);
        assertEquals(400, order.get("subStatus"));
        TextView segments = activity.findViewById(R.id.tv_duty_segments);
        StandInDriver.idleUntil(() -> segments.getText().toString().endsWith("计价分段 2 段"));
        assertTrue(segments.getText().toString().endsWith("计价分段 2 段"));

        activity.findViewById(R.id.tv_duty_report).performClick();
        Intent[] opened = new Intent[1];
        StandInDriver.idleUntil(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertTrue(opened[0].getStringExtra("common_key_url").endsWith("orderId=order-1001"));
    }

    /** The trip stores its passenger's member type for the voice prompts, and shows the 日流水 the operator lets the driver see. */
    @Test
    public void theTripKeepsThePassengersMemberTypeAndShowsTheDailyIncome() {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1001");
        order.put("memberType", "2");
        AccountEndpoints.driverOf("13800003333").put("goldEntrance", true);
        OrderRouteActivity activity = openTrip(order, 300, OnLineStatus.ONLINE);
        StandInDriver.idleUntil(() -> activity.findViewById(R.id.id_daily_money_view) != null
                && activity.findViewById(R.id.id_daily_money_view).isShown());
        assertTrue(((TextView) activity.findViewById(R.id.id_daily_money_view)).getText().toString().startsWith("今日流水"));
        StandInDriver.idleUntil(() -> "2".equals(SharedPrefsHelper.getInstance().getString("passenger_member_type", "0")));
        assertEquals("2", SharedPrefsHelper.getInstance().getString("passenger_member_type", "0"));
    }

    /** An elder's one-touch order at its origin: the place picked on the map is its destination, prepaid; the picker closes. */
    @Test
    public void anEldersDestinationPickedOnTheMapIsSetAndPrepaid() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager2.start(RuntimeEnvironment.getApplication());
        AppConfig.GIS_HOST = UrlConfig.apiHost + "/gis";
        Map<String, Object> order = TripEndpoints.trip().get("order-2005");
        SlideView slider = openTrip(order, 220, OnLineStatus.ONLINE).findViewById(R.id.slide_view);
        StandInDriver.idleUntil(() -> slider.getPenddingState() == 8);
        slider.performClick();
        SelectFromMapActivity picker = pickerSearching("夫子庙");
        RecyclerView places = picker.findViewById(R.id.rv_search_address);
        StandInDriver.idleUntil(() -> places.getChildCount() > 0 && withText(places, "夫子庙") != null);
        places.getChildAt(0).performClick();
        StandInDriver.idleUntil(picker::isFinishing);
        assertEquals("夫子庙", order.get("destAddress"));
        assertEquals(TripEndpoints.PREPAID, ((Map<?, ?>) order.get("oneTouchCallBean")).get("advancePaymentStatus"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theDriverCancelsBeforePickupFromTheMorePanel() {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1001");
        OrderRouteActivity activity = openTrip(order, 210, OnLineStatus.ONLINE);
        cancelFromTheMorePanel(activity, 2);
        View[] sure = new View[1];
        StandInDriver.idleUntil(() -> (sure[0] = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")) != null);
        sure[0].performClick();
        StandInDriver.idleUntil(activity::isFinishing);
        assertEquals(600, order.get("subStatus"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDriverOffWorkCannotStartService() {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1002");
        OrderRouteActivity activity = openTrip(order, 200, OnLineStatus.WAIT_ONLINE);
        SlideView slider = activity.findViewById(R.id.slide_view);
        StandInDriver.idleUntil(() -> slider.getPenddingState() == 1);

        slider.performClick();
        StandInDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(1, slider.getPenddingState());
        assertEquals(200, order.get("subStatus"));
    }

    /**
     * An appointment departing within the hour, put up for reassignment from the route card after
     * the countdown the stand-in asks for; stopping it (confirmed) offers the reassignment again.
     */
    @Test
    public void theRouteCardShowsTheAppointmentPutUpForReassignmentAndStopped() throws InterruptedException {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1002");
        order.put("arriveTime", BackendServer.now() + 30 * 60_000L);
        OrderRouteActivity activity = openTrip(order, 200, OnLineStatus.ONLINE);
        TextView reassign = activity.findViewById(R.id.tv_apply_preorder_card);
        StandInDriver.idleUntil(() -> "申请改派".contentEquals(reassign.getText()));

        reassign.performClick();
        View[] countdown = new View[1];
        StandInDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && (countdown[0] = withTextStarting(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认改派(")) != null);
        countdown[0].performClick();
        StandInDriver.idleUntil(() -> "取消改派".contentEquals(reassign.getText()));
        assertEquals(1, order.get("processStatus"));
        assertEquals("改派中", ((TextView) activity.findViewById(R.id.tv_reassignment_state)).getText().toString());

        Thread.sleep(600);
        reassign.performClick();
        confirm("确认");
        StandInDriver.idleUntil(() -> "申请改派".contentEquals(reassign.getText()));
        assertEquals(0, order.get("processStatus"));
    }

    /** Taps the button of this text on the dialog that comes up. */
    private static void confirm(String text) {
        View[] button = new View[1];
        StandInDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && (button[0] = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) != null);
        button[0].performClick();
    }

    @Test
    public void aCarpoolPicksUpItsPassengersOneAfterTheOther() {
        OrderRouteActivity activity = openCarpool(210, 210);
        SlideView slider = activity.findViewById(R.id.slide_view);
        StandInDriver.idleUntil(() -> slider.getPenddingState() == 2);

        slider.performClick();
        StandInDriver.idleUntil(() -> slider.getPenddingState() == 3);
        assertEquals(220, OrderEndpoints.orders().get(carpoolId + "-1").get("subStatus"));
        slideAndConfirm(slider, 2);
        TextView passenger = activity.findViewById(R.id.tv_info);
        StandInDriver.idleUntil(() -> passenger.getText().toString().endsWith("02"));
        assertEquals(300, OrderEndpoints.orders().get(carpoolId + "-1").get("subStatus"));
        assertEquals(210, CarpoolEndpoints.carpools().get(carpoolId).get("subStatus"));
        assertTrue(passenger.getText().toString().endsWith("02"));
    }

    @Test
    public void aCarpoolPassengersSeatsChangeFromTheMorePanelAfterTheDriverConfirms() {
        OrderRouteActivity activity = openCarpool(210, 210);
        StandInDriver.idleUntil(() -> ((SlideView) activity.findViewById(R.id.slide_view)).getPenddingState() == 2);

        activity.findViewById(R.id.tv_more).performClick();
        StandInDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.modify_passenger_num_tv) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.modify_passenger_num_tv).performClick();
        Dialog[] seats = new Dialog[1];
        StandInDriver.idleUntil(() -> (seats[0] = ShadowDialog.getLatestDialog()).findViewById(R.id.ll_seat_options) != null
                && ((ViewGroup) seats[0].findViewById(R.id.ll_seat_options)).getChildCount() > 0);
        String passenger = ((TextView) seats[0].findViewById(R.id.tv_pas_name)).getText().toString();
        Map<String, Object> order = OrderEndpoints.orders().get(carpoolId + (passenger.endsWith("1") ? "-1" : "-2"));
        // The most seats the others leave free: more than the passenger has booked.
        ViewGroup options = seats[0].findViewById(R.id.ll_seat_options);
        int most = options.getChildCount();
        options.getChildAt(most - 1).performClick();
        seats[0].findViewById(R.id.tv_pas_num_confirm).performClick();
        TextView question = seats[0].findViewById(R.id.tv_pas_num_title);
        StandInDriver.idleUntil(() -> question.getText().toString().startsWith("乘客人数将由"));
        assertTrue(most != (int) order.get("seatNum"));
        seats[0].findViewById(R.id.tv_pas_num_confirm).performClick();
        StandInDriver.idleUntil(() -> order.get("seatNum").equals(most));
        assertEquals(most, order.get("seatNum"));
    }

    /** A carpool's pickup: what the navigation's route progress says is left is the pickup stage's distance and time to it. */
    @Test
    public void theCarpoolPickupTakesWhatIsLeftFromTheRouteProgress() {
        OrderRouteActivity activity = openCarpool(210, 210);
        StandInDriver.idleUntil(() -> ((SlideView) activity.findViewById(R.id.slide_view)).getPenddingState() == 2);
        SceneManager scenes = ((SharingRouteServiceFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).sceneManager;

        NaviManager.INSTANCE.notifyNaviInfo(new NaviInfo(5000, 600, 0, 1, -1, new RouteProgress(1200, 150)));
        assertEquals(1200, ((PickUpSceneImpl) scenes.getScene()).getDistanceToPickUp());
        assertEquals(150, ((PickUpSceneImpl) scenes.getScene()).getTimeToPickUp());
    }

    @Test
    public void aCarpoolPassengersCancelComesUpOnTheCarpoolPage() {
        OrderRouteActivity activity = openCarpool(210, 210);
        StandInDriver.idleUntil(() -> ((SlideView) activity.findViewById(R.id.slide_view)).getPenddingState() == 2);

        View notice = passengerCancels(activity, carpoolId + "-2");
        assertTrue(notice.isShown());
        // The notice's style (3) makes its one button, on the left, the main one: white on orange.
        assertEquals(Color.WHITE, ((TextView) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")).getCurrentTextColor());
    }

    /**
     * The passenger cancels while the driver waits at the origin: his notice shows over the route
     * page (the reload of the cancelled order leaves the page under it); tapping it leaves the page.
     */
    @Test
    public void aPassengersCancelAtTheOriginShowsItsNoticeUntilTapped() {
        OrderRouteActivity activity = openTrip(OrderEndpoints.orders().get("order-1001"), 220, OnLineStatus.ONLINE);
        StandInDriver.idleUntil(() -> ((SlideView) activity.findViewById(R.id.slide_view)).getPenddingState() == 3);

        View notice = passengerCancels(activity, "order-1001");
        StandInDriver.finishCalls();
        StandInDriver.finishCalls();
        assertFalse(activity.isFinishing());
        withText(notice.getRootView(), "确定").performClick();
        StandInDriver.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    /** The stand-in's passenger cancels the order and its push (2002) reaches the app: answers the notice shown. */
    private static View passengerCancels(OrderRouteActivity activity, String orderUuid) {
        Map<String, Object> push = new HashMap<>(OrderEndpoints.passengerCancel(new BackendServer.Request("/stub/order/cancel",
                new HashMap<>(Collections.singletonMap("orderUuid", orderUuid)), new HashMap<>())));
        push.put("opCode", 2002);
        OrderOptManager.getInstance().init(activity);
        DriverSocketServer.getInstance().handlePushMessage("m2002", new Gson().toJson(push));
        View[] notice = new View[1];
        StandInDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && (notice[0] = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "师傅您好，乘客已取消订单")) != null);
        return notice[0];
    }

    @Test
    public void eachCarpoolPassengersBillIsSettledBeforeTheCarpools() {
        OrderRouteActivity activity = openCarpool(300, 300);
        SlideView slider = activity.findViewById(R.id.slide_view);
        StandInDriver.idleUntil(() -> slider.getPenddingState() == 5);
        for (String passenger : new String[]{"-1", "-2"}) {
            Map<String, Object> order = OrderEndpoints.orders().get(carpoolId + passenger);
            Location there = new Location("gps");
            there.setLatitude((double) order.get("destLat"));
            there.setLongitude((double) order.get("destLng"));
            CommonDataCenter.INSTANCE.updateLocation(there);
            TextView name = activity.findViewById(R.id.tv_info);
            StandInDriver.idleUntil(() -> name.getText().toString().endsWith(passenger.substring(1)));
            slider.performClick();
            SubOrderBillConfirmDialogFragment[] bill = new SubOrderBillConfirmDialogFragment[1];
            StandInDriver.idleUntil(() -> (bill[0] = subOrderBill(activity)) != null && bill[0].getDialog() != null);
            assertEquals(400, order.get("subStatus"));
            // Each passenger paid 5 yuan of parking: the carpool's bill lists the sum.
            ((TextView) bill[0].getDialog().findViewById(R.id.item_pay_parking_fare).findViewById(R.id.et_fee)).setText("5");
            bill[0].getDialog().findViewById(R.id.btn_slide).performClick();
            View[] settle = new View[1];
            StandInDriver.idleUntil(() -> (settle[0] = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "结算")) != null);
            settle[0].performClick();
            StandInDriver.idleUntil(() -> order.get("subStatus").equals(500));
            if (passenger.equals("-1")) {
                // The carpool, with its next passenger, comes back to the page on screen (singleTop).
                Intent[] next = new Intent[1];
                StandInDriver.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
                page.newIntent(next[0]);
            }
        }
        StandInDriver.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BillConfirmFragment);
        assertEquals(500, CarpoolEndpoints.carpools().get(carpoolId).get("subStatus"));
        View parking = activity.findViewById(R.id.include_parking_fee);
        StandInDriver.idleUntil(parking::isShown);
        assertEquals("+10.00", ((TextView) parking.findViewById(R.id.tv_fee)).getText().toString());
        assertFalse(activity.findViewById(R.id.include_highway_fee).isShown());
        // Only named rows: no metered fare to type, no compensation under way, no cash button.
        assertFalse(activity.findViewById(R.id.ll_input_expenses_layout).isShown());
        assertFalse(activity.findViewById(R.id.compensating_view).isShown());
        assertFalse(activity.findViewById(R.id.btn_collect_cash).isShown());
        assertFalse(activity.findViewById(R.id.btn_cash_order).isShown());
    }

    private static SubOrderBillConfirmDialogFragment subOrderBill(OrderRouteActivity activity) {
        return (SubOrderBillConfirmDialogFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().findFragmentByTag(SubOrderBillConfirmDialogFragment.TAG);
    }

    /**
     * The dispatcher's carpool order made the driver's, its two passengers in these sub-states, and
     * its route page opened by the order service, as a grab of it does.
     */
    private OrderRouteActivity openCarpool(int first, int second) {
        new PermissionInitializer().run();
        TimHelper.init(RuntimeEnvironment.getApplication());
        String me = StandInDriver.login("13800003333");
        BackendServer.table("drivers").get(me).put("workStatus", 1);
        carpoolId = (String) ((Map<?, ?>) CarpoolEndpoints.offer(new BackendServer.Request("/stub/carpool/push", new HashMap<>(), new HashMap<>())))
                .get("orderUuid");
        CarpoolEndpoints.carpools().get(carpoolId).put("driverUuid", me);
        int[] states = {first, second};
        for (int i = 0; i < states.length; i++) {
            OrderEndpoints.orders().get(carpoolId + "-" + (i + 1)).put("driverUuid", me);
            OrderEndpoints.orders().get(carpoolId + "-" + (i + 1)).put("subStatus", states[i]);
        }
        ServiceLocator.updateOnLineStatus(OnLineStatus.ONLINE);
        // The car is at the first passenger's pickup.
        Location here = new Location("gps");
        here.setLatitude((double) OrderEndpoints.orders().get(carpoolId + "-1").get("originLat"));
        here.setLongitude((double) OrderEndpoints.orders().get(carpoolId + "-1").get("originLng"));
        CommonDataCenter.INSTANCE.updateLocation(here);
        new OrderRouteServiceImpl().showSharingOrder(carpoolId);
        Intent[] trip = new Intent[1];
        StandInDriver.idleUntil(() -> (trip[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        page = Robolectric.buildActivity(OrderRouteActivity.class, trip[0]).setup();
        AppManager.getInstance().push(page.get());
        return page.get();
    }

    /**
     * The home's order check hands the order on screen to its page again each minute: the page
     * (one on top, singleTop) keeps its bill, with what the driver typed in it.
     */
    @Test
    public void theOrderHandedAgainToItsBillPageLeavesTheBillInPlace() throws Exception {
        OrderRouteActivity activity = openTrip(OrderEndpoints.orders().get("order-1001"), 400, OnLineStatus.ONLINE);
        StandInDriver.idleUntil(() -> page(activity) instanceof BillConfirmFragment);
        Fragment bill = page(activity);

        page.newIntent(new Intent(activity.getIntent()));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(bill, page(activity));
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, activity.getPackageManager()
                .getActivityInfo(new ComponentName(activity, OrderRouteActivity.class), 0).launchMode);
    }

    /** Picking up (210) the route card lists the origin; it offers no destination to pick. */
    @Test
    public void thePickupCardListsTheOriginAndOffersNoDestinationToPick() {
        OrderRouteActivity activity = openTrip(OrderEndpoints.orders().get("order-1001"), 210, OnLineStatus.ONLINE);
        StandInDriver.idleUntil(() -> withText(activity.findViewById(R.id.order_route_tag_view), "Acme大厦东门") != null);
        assertTrue(withText(activity.findViewById(R.id.order_route_tag_view), "Acme大厦东门").isShown());
        assertFalse(activity.findViewById(R.id.ll_select_address).isShown());
    }

    /** An order without a destination, passenger aboard: the card's row opens the map picker, which finds a place by name. */
    @Test
    public void theCardOfAnOrderWithoutDestinationOpensTheMapPickerThatFindsAPlace() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager2.start(RuntimeEnvironment.getApplication());
        // The map's place search asks the stand-in's GIS host, as the app's host settings say.
        AppConfig.GIS_HOST = UrlConfig.apiHost + "/gis";
        OrderRouteActivity activity = openTrip(OrderEndpoints.orders().get("order-1005"), 300, OnLineStatus.ONLINE);
        View pick = activity.findViewById(R.id.ll_select_address);
        StandInDriver.idleUntil(pick::isShown);
        pick.performClick();
        SelectFromMapActivity picker = pickerSearching("夫子庙");
        StandInDriver.idleUntil(() -> withText(picker.findViewById(R.id.rv_search_address), "夫子庙") != null);
        assertTrue(withText(picker.findViewById(R.id.rv_search_address), "夫子庙").isShown());
    }

    /**
     * Waiting at the origin (220) the driver's cancel asks for a reason: the one picked from the
     * list goes back to the route page, which cancels the order with it.
     */
    @Test
    public void aDriverWaitingAtTheOriginCancelsWithAReasonFromTheList() throws InterruptedException {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1001");
        OrderRouteActivity activity = openTrip(order, 220, OnLineStatus.ONLINE);
        cancelFromTheMorePanel(activity, 3);
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        StandInDriver.idleUntil(() -> (asked[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);

        SelectCancelActivity reasons = Robolectric.buildActivity(SelectCancelActivity.class, asked[0].intent).setup().get();
        RecyclerView list = reasons.findViewById(R.id.rv_cancel_reason);
        StandInDriver.idleUntil(() -> list.getChildCount() == 3);
        for (View tap : new View[]{list.getChildAt(2), reasons.findViewById(R.id.tv_cancel_reason_sure), reasons.findViewById(R.id.tv_cancel_reason_sure)}) {
            // The app takes no second tap within half a second.
            Thread.sleep(600);
            tap.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(activity).receiveResult(asked[0].intent, shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        StandInDriver.idleUntil(() -> Integer.valueOf(600).equals(order.get("subStatus")));
        assertEquals(278, asked[0].requestCode);
        assertEquals(600, order.get("subStatus"));
    }

    /** Three photos of a no-show: deleting the one shown first (the newest) submits the other two. */
    @Test
    public void deletingTheNewestCancelPhotoSubmitsTheOtherTwo() throws InterruptedException {
        OrderRouteActivity activity = openTrip(OrderEndpoints.orders().get("order-1001"), 220, OnLineStatus.ONLINE);
        cancelFromTheMorePanel(activity, 3);
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        StandInDriver.idleUntil(() -> (asked[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        SelectCancelActivity reasons = Robolectric.buildActivity(SelectCancelActivity.class, asked[0].intent).setup().get();
        RecyclerView list = reasons.findViewById(R.id.rv_cancel_reason);
        StandInDriver.idleUntil(() -> list.getChildCount() == 3);
        for (View tap : new View[]{list.getChildAt(0), reasons.findViewById(R.id.tv_cancel_reason_sure)}) {
            Thread.sleep(600);
            tap.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (String photo : new String[]{"u1", "u2", "u3"}) {
            reasons.compressAndUploadSuccess(photo, "/sdcard/" + photo + ".jpg");
        }
        reasons.removePicture(0);
        Thread.sleep(600);
        reasons.findViewById(R.id.tv_cancel_reason_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("u1", "u2"), shadowOf(reasons).getResultIntent().getStringArrayListExtra("photoUuids"));
    }

    /** 乘客未到上车点 given right after arriving at the origin: the cancel is refused with the rule not yet met. */
    @Test
    public void aNoShowCancelBeforeTheWaitShowsTheCancelRule() {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1001");
        order.put("driverArriveTime", BackendServer.now());
        OrderRouteActivity activity = openTrip(order, 220, OnLineStatus.ONLINE);
        StandInDriver.idleUntil(() -> ((SlideView) activity.findViewById(R.id.slide_view)).getPenddingState() == 3);

        ((RouteServiceFragment) page(activity)).getPresenter().submitRouteInfo("order-1001", 1, 2, null, null, "乘客未到上车点");
        StandInDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "等待5分钟") != null);
        assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫2次").isShown());
        assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").isShown());
        assertEquals(220, order.get("subStatus"));
    }

    /**
     * 乘客未到上车点 after the wait and two calls from the route card, each going off hook and
     * ending: the calls are counted and the order is cancelled.
     */
    @Test
    public void aNoShowCancelAfterTheWaitAndTwoCallsCancelsTheOrder() {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1001");
        order.put("driverArriveTime", BackendServer.now() - 5 * 60_000L);
        OrderRouteActivity activity = openTrip(order, 220, OnLineStatus.ONLINE);
        StandInDriver.idleUntil(() -> ((SlideView) activity.findViewById(R.id.slide_view)).getPenddingState() == 3);
        // The phone the app listens to (its context: the app of the JVM's first start in some test orders).
        TelephonyManager phone = ServiceLocator.getAppContext().getSystemService(TelephonyManager.class);
        for (int call = 0; call < 2; call++) {
            // The app takes no second tap within half a second of real time.
            long calm = System.currentTimeMillis() + 600;
            StandInDriver.idleUntil(() -> System.currentTimeMillis() > calm);
            activity.findViewById(R.id.iv_call_phone).performClick();
            Intent[] dial = new Intent[1];
            StandInDriver.idleUntil(() -> (dial[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    && Intent.ACTION_DIAL.equals(dial[0].getAction()));
            shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
            shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        }

        ((RouteServiceFragment) page(activity)).getPresenter().submitRouteInfo("order-1001", 1, 2, null, null, "乘客未到上车点");
        StandInDriver.idleUntil(() -> Integer.valueOf(600).equals(order.get("subStatus")));
        ServiceLocator.getInstance().getBaseComponent().preferenceStore().remove("phone_call_order-1001");
        assertEquals(600, order.get("subStatus"));
    }

    /** An airport appointment whose passenger kept the driver at the origin past its departure: its cancel names his compensation. */
    @Test
    public void anAirportAppointmentKeptWaitingAtTheOriginNamesTheCompensation() {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1003");
        order.put("arriveTime", BackendServer.now() - 60_000L);
        OrderRouteActivity activity = openTrip(order, 220, OnLineStatus.ONLINE);

        cancelFromTheMorePanel(activity, 3);
        StandInDriver.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("CancelAirportOrderDialog") != null);
        TextView hint = ((Fragment) activity.getSupportFragmentManager().findFragmentByTag("CancelAirportOrderDialog")).requireView().findViewById(R.id.tv_hint);
        assertEquals("您已满足无责取消条件，如您取消将获取33.60元赔付", hint.getText().toString());
    }

    /** An airport appointment cancelled within the hour before its departure: its dialog names the driver's penalty. */
    @Test
    public void anAirportAppointmentCancelledCloseToDepartureNamesThePenalty() {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1003");
        order.put("arriveTime", BackendServer.now() + 30 * 60_000L);
        OrderRouteActivity activity = openTrip(order, 200, OnLineStatus.ONLINE);

        AirportOrderManager.INSTANCE.cancelAirportOrder("order-1003");
        StandInDriver.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("CancelAirportOrderDialog") != null);
        TextView hint = ((Fragment) activity.getSupportFragmentManager().findFragmentByTag("CancelAirportOrderDialog")).requireView().findViewById(R.id.tv_hint);
        assertTrue(hint.getText().toString(), hint.getText().toString().endsWith("违约金33.60元"));
    }

    /** The passenger changes the destination on the way (push 2008): the card shows the new one. */
    @Test
    public void aDestinationChangedOnTheWayIsOnTheCard() {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1001");
        OrderRouteActivity activity = openTrip(order, 300, OnLineStatus.ONLINE);
        StandInDriver.idleUntil(() -> ((SlideView) activity.findViewById(R.id.slide_view)).getPenddingState() == 5);

        // As the stand-in's passenger ("/stub/trip/change") does: the order's new destination, priced, then its push.
        order.put("destAddress", "浦东国际机场T2");
        order.put("destLat", 31.1443);
        order.put("destLng", 121.8083);
        OrderEndpoints.price(order);
        Map<String, Object> push = new HashMap<>();
        push.put("opCode", 2008);
        push.put("orderUuid", "order-1001");
        push.put("content", "乘客已修改目的地为浦东国际机场T2");
        OrderOptManager.getInstance().init(activity);
        DriverSocketServer.getInstance().handlePushMessage("m2008", new Gson().toJson(push));
        StandInDriver.idleUntil(() -> withText(activity.findViewById(R.id.order_route_tag_view), "浦东国际机场T2") != null);
        assertTrue(withText(activity.findViewById(R.id.order_route_tag_view), "浦东国际机场T2").isShown());
    }

    /** The reminder (push 3001) of an appointment being reassigned offers 取消改派, which stops the reassignment. */
    @Test
    public void theReminderOfAnAppointmentBeingReassignedStopsIt() {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1002");
        OrderRouteActivity activity = openTrip(order, 200, OnLineStatus.ONLINE);
        order.put("processStatus", 1);

        Map<String, Object> push = new HashMap<>();
        push.put("opCode", 3001);
        push.put("orderUuid", "order-1002");
        push.put("order", new HashMap<>(order));
        OrderOptManager.getInstance().init(activity);
        DriverSocketServer.getInstance().handlePushMessage("m3001", new Gson().toJson(push));
        confirm("取消改派");
        confirm("确认");
        StandInDriver.idleUntil(() -> Integer.valueOf(0).equals(order.get("processStatus")));
        assertEquals(0, order.get("processStatus"));
    }

    /** Once the slider stands at its step for the order's state, taps 取消订单 in the route card's 更多 panel. */
    private static void cancelFromTheMorePanel(OrderRouteActivity activity, int step) {
        SlideView slider = activity.findViewById(R.id.slide_view);
        StandInDriver.idleUntil(() -> slider.getPenddingState() == step);
        activity.findViewById(R.id.tv_more).performClick();
        StandInDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cancel_order_tv) != null);
        // The app takes no second tap within half a second of real time (nor one just after another test's).
        long calm = System.currentTimeMillis() + 600;
        StandInDriver.idleUntil(() -> System.currentTimeMillis() > calm);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_order_tv).performClick();
    }

    private static Fragment page(OrderRouteActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** A lost item: a wrong code is refused, the passenger's code hands it over and the fare comes next. */
    @Test
    public void aLostItemIsHandedOverWithThePassengersCode() {
        Map<String, Object> order = TripEndpoints.trip().get("order-2001");
        order.put("driverArriveTime", BackendServer.now());
        OrderRouteActivity activity = openTrip(order, 5001, OnLineStatus.ONLINE);
        StandInDriver.idleUntil(() -> activity.findViewById(R.id.verify_input) != null);
        VerifyEditText code = activity.findViewById(R.id.verify_input);
        SlideView slider = activity.findViewById(R.id.slide_button);
        assertTrue(withText(slider, "提交验证码") != null);

        ((TextView) code.getChildAt(0)).setText("1111");
        slider.performClick();
        StandInDriver.idleUntil(() -> code.getContent().isEmpty());
        assertEquals(5001, order.get("subStatus"));
        ((TextView) code.getChildAt(0)).setText("2580");
        slider.performClick();
        StandInDriver.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BillConfirmFragment);
        assertEquals(400, order.get("subStatus"));
    }

    /** An enterprise appointment waiting at its origin: the slider counts down the seconds to its departure. */
    @Test
    public void anEnterpriseAppointmentWaitsForItsDeparture() {
        Map<String, Object> order = TripEndpoints.trip().get("order-2002");
        order.put("arriveTime", BackendServer.now() + 120_000);
        OrderRouteActivity activity = openTrip(order, 220, OnLineStatus.ONLINE);
        SlideView slider = activity.findViewById(R.id.slide_view);
        View[] countdown = new View[1];
        StandInDriver.idleUntil(() -> (countdown[0] = withTextStarting(slider, "乘客已上车(")) != null);

        int seconds = Integer.parseInt(((TextView) countdown[0]).getText().toString().replaceAll("\\D", ""));
        assertTrue(seconds > 100 && seconds <= 120);
        assertTrue(!slider.isEnabled());
    }

    /** An order dispatched while the driver was off work: taking it on keeps it his and puts him to work. */
    @Test
    public void anOrderDispatchedOffWorkIsTakenOn() {
        Map<String, Object> order = TripEndpoints.trip().get("order-2004");
        openTrip(order, 210, OnLineStatus.ONLINE);
        View[] accept = new View[1];
        StandInDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && (accept[0] = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "接受")) != null);

        accept[0].performClick();
        StandInDriver.idleUntil(() -> Boolean.FALSE.equals(order.get("showConfirmServicePop")));
        assertEquals(210, order.get("subStatus"));
        assertEquals(1, BackendServer.table("drivers").get(order.get("driverUuid")).get("workStatus"));
    }

    /** A relay order given to the driver on a trip: the route page announces it and stays on his trip. */
    @Test
    public void aRelayOrderIsAnnouncedOnTheTrip() {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1001");
        OrderRouteActivity activity = openTrip(order, 300, OnLineStatus.ONLINE);
        StandInDriver.idleUntil(() -> ((SlideView) activity.findViewById(R.id.slide_view)).getPenddingState() == 5);
        Map<String, Object> relay = TripEndpoints.trip().get("order-2003");
        relay.put("driverUuid", order.get("driverUuid"));
        relay.put("subStatus", 210);
        relay.put("driReceiveTime", BackendServer.now());

        OrderOptManager.getInstance().notifyGrabSuccess(com.briletia.lib.utils.gson.GsonUtils.fromJson("{\"routeId\":\"order-2003\"}",
                com.briletia.lib.data.entity.NewGrabOrderEntity.class), 2);
        StandInDriver.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("PushOrderDialog") != null);
        assertTrue(withTextStarting(activity.getSupportFragmentManager().findFragmentByTag("PushOrderDialog").requireView(), "知道了(") != null);
        assertEquals(order.get("orderUuid"), RouteServiceFragment.getOrderDetail((RouteServiceFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).orderUuid);
    }

    /** The driver's appointments, listed from the more panel during a trip, are put up for reassignment there, and stopped. */
    @Test
    public void anAppointmentIsPutUpForReassignmentDuringATripAndStopped() throws InterruptedException {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1001");
        Map<String, Object> appointment = OrderEndpoints.orders().get("order-1002");
        OrderRouteActivity activity = openTrip(order, 210, OnLineStatus.ONLINE);
        appointment.put("driverUuid", order.get("driverUuid"));
        appointment.put("subStatus", 200);
        Map<String, Object> airport = OrderEndpoints.orders().get("order-1003");
        airport.put("driverUuid", order.get("driverUuid"));
        airport.put("subStatus", 200);
        StandInDriver.idleUntil(() -> ((SlideView) activity.findViewById(R.id.slide_view)).getPenddingState() == 2);

        activity.findViewById(R.id.tv_more).performClick();
        View[] menu = new View[1];
        StandInDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && (menu[0] = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "预约单")) != null);
        while (!(menu[0].getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            menu[0] = (View) menu[0].getParent();
        }
        menu[0].performClick();
        View[] apply = new View[1];
        StandInDriver.idleUntil(() -> (apply[0] = ShadowDialog.getLatestDialog().findViewById(R.id.tv_apply_preorder_card)) != null);
        // The airport appointment's card offers what its tap does: the airport cancel.
        assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消订单").isShown());
        apply[0].performClick();
        StandInDriver.idleUntil(() -> "改派中".contentEquals(((TextView) apply[0]).getText()));
        assertEquals(1, appointment.get("processStatus"));

        // Tapped again, it offers to stop the reassignment: confirmed, the card offers it anew.
        Thread.sleep(600);
        apply[0].performClick();
        confirm("确认");
        StandInDriver.idleUntil(() -> "申请改派".contentEquals(((TextView) apply[0]).getText()));
        assertEquals(0, appointment.get("processStatus"));
    }

    /** 一键报备 from a passenger's row of the more panel: the reason picked is reported for that passenger's order. */
    @Test
    public void aPassengerIsReportedFromTheMorePanel() throws InterruptedException {
        OrderRouteActivity activity = openCarpool(210, 210);
        StandInDriver.idleUntil(() -> ((SlideView) activity.findViewById(R.id.slide_view)).getPenddingState() == 2);
        activity.findViewById(R.id.tv_more).performClick();
        StandInDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.one_key_report_tv) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.one_key_report_tv).performClick();

        View[] reason = new View[1];
        StandInDriver.idleUntil(() -> (reason[0] = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "乘客迟到")) != null);
        reason[0].performClick();
        // The app takes no second tap within half a second.
        Thread.sleep(600);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_onereport).performClick();
        StandInDriver.idleUntil(() -> !BackendServer.table("driverReports").isEmpty());
        Map<String, Object> report = BackendServer.table("driverReports").values().iterator().next();
        assertEquals("乘客迟到", report.get("specificTypeDesc"));
        assertTrue(String.valueOf(report.get("routePlanUuid")).startsWith(carpoolId + "-"));
    }

    /** The platform's trip messages for the order show on its route card when the page opens. */
    @Test
    public void theTripMessagesOfTheOrderShowOnItsCard() {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1001");
        tripMessage(order, "前方学校路段，请减速慢行", 0);
        OrderRouteActivity activity = openTrip(order, 210, OnLineStatus.ONLINE);

        View banner = activity.findViewById(R.id.banner_trip_push_msg);
        StandInDriver.idleUntil(() -> withText(banner, "前方学校路段，请减速慢行") != null);
        assertTrue(withText(banner, "前方学校路段，请减速慢行").isShown());
    }

    /** The platform has a trip message of this type for the order, shown on its route card (scene 7). */
    private static void tripMessage(Map<String, Object> order, String content, int type) {
        Map<String, Object> message = new java.util.LinkedHashMap<>();
        message.put("content", content);
        message.put("type", type);
        message.put("showScene", 7);
        TripEndpoints.messages(order).add(message);
    }

    /** A route card not yet given its order takes a tap on 更多 without falling over. */
    @Test
    public void theMoreButtonOfACardWithoutItsOrderDoesNothing() {
        OrderRouteActivity activity = openTrip(OrderEndpoints.orders().get("order-1001"), 210, OnLineStatus.ONLINE);
        ExpressRouteView card = new ExpressRouteView(activity);
        activity.addContentView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        assertTrue(card.findViewById(R.id.tv_more).performClick());
    }

    /** The route card folds content whose text wraps: the height it keeps to unfold to is the content's whole height. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theRouteCardFoldsWrappingTextWithItsWholeHeight() {
        OrderRouteActivity activity = openTrip(OrderEndpoints.orders().get("order-1001"), 210, OnLineStatus.ONLINE);
        ExpressRouteView card = ((RouteServiceFragment) page(activity)).expressRouteView;
        StandInDriver.idleUntil(() -> card.orderDetail != null);
        card.tvInfo.setText(String.join("", Collections.nCopies(3, "上海市黄浦区南京东路步行街东口")));
        shadowOf(Looper.getMainLooper()).idle();
        int whole = card.llContent.getHeight();

        card.collapseContent();
        assertEquals(whole, card.contentHeight);
    }

    /** A 安心接送 trip message tells the pickup's target time; when the target moves, the card tells the new one. */
    @Test
    public void theTripMessageOfTheTargetTimeFollowsItsChange() {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1001");
        long target = System.currentTimeMillis() + 8 * 60_000;
        order.put("taskTargetTime", Collections.singletonMap("pickUpTargetArriveTime", target));
        tripMessage(order, "请在%s前接到乘客", 1);
        OrderRouteActivity activity = openTrip(order, 210, OnLineStatus.ONLINE);
        ExpressRouteView card = ((RouteServiceFragment) page(activity)).expressRouteView;
        View banner = activity.findViewById(R.id.banner_trip_push_msg);
        StandInDriver.idleUntil(() -> withText(banner, "请在" + app.storage.TimeFormatter.formatClock(target) + "前接到乘客") != null);

        long later = target + 60 * 60_000;
        card.orderDetail.taskTargetTime.pickUpTargetArriveTime = later;
        card.refreshTripPushTips();
        String told = "请在" + app.storage.TimeFormatter.formatClock(later) + "前接到乘客";
        StandInDriver.idleUntil(() -> withText(banner, told) != null);
        assertTrue(withText(banner, told) != null);
    }

    /** A swipe down folds the route card; a later tap on its header, without a move, is no swipe. */
    @Test
    public void aTapOnTheRouteCardAfterASwipeFoldsNothing() {
        OrderRouteActivity activity = openTrip(OrderEndpoints.orders().get("order-1001"), 210, OnLineStatus.ONLINE);
        ExpressRouteView card = ((RouteServiceFragment) page(activity)).expressRouteView;
        StandInDriver.idleUntil(() -> card.orderDetail != null);
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 80}, {MotionEvent.ACTION_UP, 80}}) {
            card.onTouch(card.clOperation, MotionEvent.obtain(0, 0, step[0], 0, step[1], 0));
        }
        assertFalse(card.expanded);
        card.expandContent();

        card.onTouch(card.clOperation, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        card.onTouch(card.clOperation, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 10, 0));
        assertTrue(card.expanded);
    }

    /** An order with a target time to reach its passenger: the pickup tells the driver the time. */
    @Test
    public void thePickupOfAnOrderWithATargetTimeTellsTheTime() {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1001");
        long target = System.currentTimeMillis() + 8 * 60_000;
        Map<String, Object> times = new java.util.LinkedHashMap<>();
        times.put("pickUpTargetArriveTime", target);
        order.put("taskTargetTime", times);
        openTrip(order, 210, OnLineStatus.ONLINE);

        String title = "接驾目标时间 " + app.storage.TimeFormatter.format(target);
        StandInDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A safety reminder of the trip (socket 7200), answered by the driver, reaches the back end. */
    @Test
    public void aSafetyReminderAnsweredIsReported() {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1001");
        openTrip(order, 300, OnLineStatus.ONLINE);
        StandInDriver.idleUntil(() -> ((SlideView) page.get().findViewById(R.id.slide_view)).getPenddingState() == 5);

        org.greenrobot.eventbus.EventBus.getDefault().post(new com.briletia.lib.event.SecurityEvent(7200,
                "{\"title\":\"车辆偏离路线，请确认行程安全\",\"secType\":\"2\",\"rightLabel\":\"安全无异常\"}"));
        View[] safe = new View[1];
        StandInDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && (safe[0] = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "安全无异常")) != null);
        safe[0].performClick();
        StandInDriver.idleUntil(() -> !BackendServer.table("securityReports").isEmpty());
        assertEquals("2", BackendServer.table("securityReports").values().iterator().next().get("defaultReportType"));
    }

    /** A trip under way polls its fare: the slider shows it, metered. */
    @Test
    public void aTripUnderWayShowsItsFareOnTheSlider() {
        OrderRouteActivity activity = openTrip(OrderEndpoints.orders().get("order-1001"), 300, OnLineStatus.ONLINE);
        SlideView slider = activity.findViewById(R.id.slide_view);
        StandInDriver.idleUntil(() -> withText(slider, "实时计价 26.50元") != null);
        assertTrue(withText(slider, "实时计价 26.50元").isShown());
    }

    /** Once the passenger is aboard, the line planned to his destination is confirmed: kept on the order, which goes on as 310, and not sent again. */
    @Test
    public void theTripsLineIsConfirmedOnce() {
        deviceAt(31.2300, 121.4736);
        Map<String, Object> order = OrderEndpoints.orders().get("order-1001");
        OrderRouteActivity activity = openTrip(order, 300, OnLineStatus.ONLINE);
        StandInDriver.idleUntil(() -> RouteServiceFragment.getOrderDetail((RouteServiceFragment) page(activity)).subStatus == 310);
        assertEquals(310, order.get("subStatus"));
        assertEquals(310, RouteServiceFragment.getOrderDetail((RouteServiceFragment) page(activity)).subStatus);
        assertTrue(((Map<?, ?>) order.get("confirmedLine")).get("route") != null);
    }

    /** The carpool's route is planned through its points as its passengers ride: the line is confirmed for the one riding. */
    @Test
    public void aCarpoolsRouteIsPlannedAndItsLineConfirmedForThePassengerRiding() {
        deviceAt(31.2320, 121.4700);
        openCarpool(300, 300);
        Map<String, Object> riding = OrderEndpoints.orders().get(carpoolId + "-1");
        StandInDriver.idleUntil(() -> riding.get("subStatus").equals(310));
        assertTrue(((Map<?, ?>) riding.get("confirmedLine")).get("route") != null);
    }

    /** The passenger's phone reports where he is: the pickup takes his position from the back end. */
    @Test
    public void thePickupTakesThePassengersReportedPosition() {
        OrderRouteActivity activity = openTrip(OrderEndpoints.orders().get("order-1001"), 210, OnLineStatus.ONLINE);
        Map<String, Object> at = new HashMap<>();
        at.put("orderUuid", "order-1001");
        at.put("lat", 31.2303);
        at.put("lng", 121.4735);
        OrderEndpoints.passengerLocation(new BackendServer.Request("/stub/passenger/location", at, new HashMap<>()));
        androidx.lifecycle.LiveData<com.briletia.car.driver.order.entity.PassengerLocationEntity> passenger =
                ((RouteServiceFragment) page(activity)).orderFlow.passengerLocationLiveData;
        StandInDriver.idleUntil(() -> passenger.getValue() != null);
        assertEquals("1", passenger.getValue().getLocSource());
    }

    /** The operator's reminder distance, in the driver's config: within it the passenger is told once that the car is near. */
    @Test
    public void nearThePickupThePassengerIsToldOnce() {
        Map<String, Object> config = new HashMap<>();
        config.put("mobile", "13800003333");
        config.put("pickUpRemindDistance", 1000);
        HomeEndpoints.configure(new BackendServer.Request("/stub/driver/config", config, new HashMap<>()));
        StandInDriver.login("13800003333");
        // As the home does: the config is fetched and kept for the pages.
        com.briletia.lib.data.user.UserRepository users = ServiceLocator.getInstance().getRepositories().getUserRepository();
        users.getCommonDriverConfig("test", new NetCallback<com.briletia.lib.data.entity.DriverCommonConfigEntity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable com.briletia.lib.data.entity.DriverCommonConfigEntity data, String message) {
                users.setDriverCommonConfigInfo(data);
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
            }
        });
        StandInDriver.idleUntil(() -> users.getDriverCommonConfigInfo() != null);
        deviceAt(31.2290, 121.4730);
        Map<String, Object> order = OrderEndpoints.orders().get("order-1001");
        OrderRouteActivity activity = openTrip(order, 210, OnLineStatus.ONLINE);
        StandInDriver.idleUntil(() -> ((SlideView) activity.findViewById(R.id.slide_view)).getPenddingState() == 2);

        NaviManager.INSTANCE.notifyNaviInfo(new NaviInfo(800, 90));
        NaviManager.INSTANCE.notifyNaviInfo(new NaviInfo(600, 70));
        StandInDriver.idleUntil(() -> order.get("nearPickupPushes") != null);
        StandInDriver.finishCalls();
        assertEquals(1, order.get("nearPickupPushes"));
    }

    /** Starting a return appointment's service locks the car for it; cancelling its question unlocks it. */
    @Test
    public void startingAReturnOrderLocksTheCarUntilCancelled() throws InterruptedException {
        Map<String, Object> order = TripEndpoints.trip().get("order-2006");
        OrderRouteActivity activity = openTrip(order, 200, OnLineStatus.ONLINE);
        SlideView slider = activity.findViewById(R.id.slide_view);
        StandInDriver.idleUntil(() -> slider.getPenddingState() == 1);

        slider.performClick();
        StandInDriver.idleUntil(() -> Boolean.TRUE.equals(order.get("carLocked")));
        assertEquals(true, order.get("carLocked"));
        Thread.sleep(600);
        confirm("取消");
        StandInDriver.idleUntil(() -> Boolean.FALSE.equals(order.get("carLocked")));
        assertEquals(false, order.get("carLocked"));
        assertEquals(200, order.get("subStatus"));
    }

    /** Gives the device a GPS fix there, from which routes are planned. */
    private static void deviceAt(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager2.start(RuntimeEnvironment.getApplication());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** The order's route detail as the app fetches it (what the route and detail pages are opened with). */
    static OrderDetailEntity routeDetail(Map<String, Object> order) {
        OrderDetailEntity[] detail = new OrderDetailEntity[1];
        OrderApi.INSTANCE.queryRouteDetail((String) order.get("orderUuid"), "test", new NetCallback<OrderDetailEntity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable OrderDetailEntity data, String message) {
                detail[0] = data;
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
            }
        });
        StandInDriver.idleUntil(() -> detail[0] != null);
        return detail[0];
    }

    /**
     * The map picker the page started, searching for [name] near Nanjing's centre: the permission
     * granted, the picker locates; the driver then types the name.
     */
    private static SelectFromMapActivity pickerSearching(String name) {
        Intent[] opened = new Intent[1];
        StandInDriver.idleUntil(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        SelectFromMapActivity picker = Robolectric.buildActivity(SelectFromMapActivity.class, opened[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) picker.findViewById(R.id.et_search_address)).setText(name);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.0217);
        fix.setLongitude(118.7888);
        fix.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        return picker;
    }

    /**
     * Makes the order the driver's in this sub-status, sets the driver's work status, and opens
     * its route page with its detail from the stand-in, as the order service does.
     */
    private OrderRouteActivity openTrip(Map<String, Object> order, int subStatus, OnLineStatus status) {
        // What the start-up chain sets up after the agreement: the permission table and the IM.
        new PermissionInitializer().run();
        TimHelper.init(RuntimeEnvironment.getApplication());
        String me = StandInDriver.login("13800003333");
        order.put("driverUuid", me);
        order.put("subStatus", subStatus);
        ServiceLocator.updateOnLineStatus(status);

        Intent trip = new Intent(RuntimeEnvironment.getApplication(), OrderRouteActivity.class)
                .putExtra(OrderRouteActivity.KEY_NORMAL_ORDER, routeDetail(order));
        page = Robolectric.buildActivity(OrderRouteActivity.class, trip).setup();
        OrderRouteActivity activity = page.get();
        // The app's activity tracker keeps the pages on screen.
        AppManager.getInstance().push(activity);
        return activity;
    }

    private static View withText(View view, String text) {
        return firstText(view, shown -> text.contentEquals(shown));
    }

    private static View withTextStarting(View view, String start) {
        return firstText(view, shown -> shown.toString().startsWith(start));
    }

    private static View firstText(View view, java.util.function.Predicate<CharSequence> matches) {
        if (view instanceof TextView && matches.test(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstText(((ViewGroup) view).getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
