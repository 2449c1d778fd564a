package com.briletia.car.driver.home.chargestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.upgrade.UpgradeCheckTest;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import backend.BackendServer;
import backend.StandInDriver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.common.RouteTables;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.order.route.NaviActivity;
import com.briletia.driver.map.bean.T3LatLng;
import com.melberen.network.NetProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home offers the driver a place to charge: the low-battery station recommendation with the
 * stations the back end knows, or, when an operator gave him a charge coupon, the coupon reminder
 * in its place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChargeReminderTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void stationsRecommendedThenTheCouponWhenTheDriverHasOne() {
        // login returns the driver's uuid, which keys the coupon table later in this test.
        String driverUuid = StandInDriver.login("13800005698");
        Map<String, Object> station = new LinkedHashMap<>();
        station.put("stationId", "cs-9");
        station.put("stationName", "新街口充电站");
        station.put("stationLat", 32.0431);
        station.put("stationLng", 118.7794);
        station.put("t3Fee", "1.2000");
        station.put("marketFee", "1.5000");
        // The station is keyed by its stationId; the fee strings are shown as given, so the dialog
        // must show "1.2000" unchanged.
        BackendServer.table("chargeStations").put("cs-9", station);
        Fragment home = new Fragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the host fragment at once, before the manager uses its child fragment
        // manager.
        activity.getSupportFragmentManager().beginTransaction().add(home, "home").commitNow();

        new RecommendStationManager(home).start();
        // The dialog arrives after a network answer, so the test polls for it by tag instead of
        // asserting straight away.
        StandInDriver.idleUntil(() -> home.getChildFragmentManager().findFragmentByTag("RecommendDriverStationDialogFragment") != null);
        RecommendDriverStationDialogFragment recommend = (RecommendDriverStationDialogFragment)
                home.getChildFragmentManager().findFragmentByTag("RecommendDriverStationDialogFragment");
        assertEquals("电量不足，推荐就近充电", recommend.getBinding().titleText.getText().toString());
        TextView fee = recommend.getBinding().topStationView.findViewById(R.id.tv_t3_fee);
        assertEquals("1.2000", fee.getText().toString());
        recommend.dismissAllowingStateLoss();
        // Waiting until the first dialog is gone keeps the later null check from matching it.
        StandInDriver.idleUntil(() -> home.getChildFragmentManager().findFragmentByTag("RecommendDriverStationDialogFragment") == null);

        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("couponName", "充电券");
        coupon.put("number", 5.5);
        coupon.put("unitName", "元");
        // The coupon is keyed by driver uuid; with it stored, the next start shows the reminder
        // and no station dialog.
        BackendServer.table("chargeCoupons").put(driverUuid, coupon);
        new RecommendStationManager(home).start();
        StandInDriver.idleUntil(() -> home.getChildFragmentManager().findFragmentByTag("ChargeCouponReminderDialogFragment") != null);
        assertNull(home.getChildFragmentManager().findFragmentByTag("RecommendDriverStationDialogFragment"));
        ChargeCouponReminderDialogFragment reminder = (ChargeCouponReminderDialogFragment)
                home.getChildFragmentManager().findFragmentByTag("ChargeCouponReminderDialogFragment");
        assertEquals("充电券", ((TextView) reminder.getView().findViewById(R.id.tv_coupon_title)).getText().toString());
    }

    /**
     * Off work the home asks for the driver's appointments still to serve: the reservation notice
     * runs only when he has one.
     */
    @Test
    public void theReservationNoticeRunsOnlyForADriverWithAnAppointment() {
        String driverUuid = StandInDriver.login("13800005697");
        // A detached Fragment is enough here, because only the callback is observed.
        RecommendStationManager manager = new RecommendStationManager(new Fragment());
        int[] notices = new int[1];
        // The callback is a Kotlin function returning Unit, and it counts calls through an array
        // because the lambda can only capture effectively final locals.
        manager.checkReservation(() -> {
            notices[0]++;
            return Unit.INSTANCE;
        });
        // With no event to wait for, the test waits until OkHttp's dispatcher has no running
        // calls, then idles the main looper so any posted callback runs before zero is asserted.
        StandInDriver.idleUntil(() -> NetProvider.Default.getClient().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notices[0]);

        Map<String, Object> appointment = new LinkedHashMap<>();
        appointment.put("orderUuid", "order-9");
        appointment.put("driverUuid", driverUuid);
        appointment.put("typeTime", 2);
        appointment.put("subStatus", 200);
        // Links the order to the logged-in driver through driverUuid; with it stored, the second
        // check must fire once.
        BackendServer.table("orders").put("order-9", appointment);
        manager.checkReservation(() -> {
            notices[0]++;
            return Unit.INSTANCE;
        });
        StandInDriver.idleUntil(() -> notices[0] == 1);
        assertEquals(1, notices[0]);
    }

    /** Under the application base (the station card's tap is tracked through its locator). */
    @Test
    @Config(application = UpgradeCheckTest.App.class)
    public void theCouponStationsGoStraightThereOpensTheNavigationPageTowardIt() {
        String driverUuid = StandInDriver.login("13800005699");
        // Routes are registered and ARouter is initialised so the reminder's navigation can
        // resolve NaviActivity.
        RouteTables.register();
        ARouter.init(RuntimeEnvironment.getApplication());
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("couponName", "充电券");
        BackendServer.table("chargeCoupons").put(driverUuid, coupon);
        Fragment home = new Fragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(home, "home").commitNow();
        new RecommendStationManager(home).start();
        StandInDriver.idleUntil(() -> home.getChildFragmentManager().findFragmentByTag("ChargeCouponReminderDialogFragment") != null);
        Fragment reminder = home.getChildFragmentManager().findFragmentByTag("ChargeCouponReminderDialogFragment");
        String station = ((TextView) reminder.getView().findViewById(R.id.tv_station_name)).getText().toString();

        reminder.getView().findViewById(R.id.tv_navi).performClick();
        ArrayList<View> go = new ArrayList<>();
        // Each poll rescans the latest dialog's views for the "直接前往" label, and stops once the
        // list holds a match.
        StandInDriver.idleUntil(() -> {
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(go, "直接前往", View.FIND_VIEWS_WITH_TEXT);
            return !go.isEmpty();
        });
        go.get(0).performClick();

        // NaviActivity is expected to be started for a result from the host activity.
        Intent navi = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NaviActivity.class.getName(), navi.getComponent().getClassName());
        Map<String, Object> target = null;
        // Finds the station row whose name matches the one the reminder showed, keeping the last
        // match.
        for (Map<String, Object> s : BackendServer.table("chargeStations").values()) {
            if (station.equals(s.get("stationName"))) {
                target = s;
            }
        }
        T3LatLng end = navi.getParcelableExtra("naviEndPoint");
        // The launched end point must carry that row's coordinates, compared within 1e-9.
        assertEquals(((Number) target.get("stationLat")).doubleValue(), end.getLatitude(), 1e-9);
        assertEquals(((Number) target.get("stationLng")).doubleValue(), end.getLongitude(), 1e-9);
    }
}
