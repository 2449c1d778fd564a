/*
 * Drives the home's service tab against BackendServer data for a driver signed in with
 * StandInDriver.login. For the menu tests, serviceTab builds an ApplyFragment by hand. tapEntry
 * then loads its menu config, finds an entry by its app name and fires the adapter's click
 * listener, and nextStarted reads the activity that click started from Robolectric's application
 * shadow. The captain test instead attaches a real fragment to an activity and pushes the
 * basic-info response into it itself. Each test signs in its own phone number.
 */
package com.briletia.car.driver.home.index.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.storage.SharedPrefsHelper;
import backend.BackendServer;
import backend.StandInDriver;
import binding.ApplyBinding;

import com.briletia.adriver.module.attendance.calendar.AttendanceCalendarActivity;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.chargestation.ChargeStationListActivity;
import com.briletia.car.driver.order.route.NaviActivity;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.user.UserRepository;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;

import app.url.UrlConfig;
import app.storage.TimeFormatter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home's service tab: the menu the back end gives a signed-in driver is laid out, and tapping
 * an entry opens its screen (a native entry names its screen in proxyProperty); a fleet captain's
 * tab counts his fleet's day.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceMenuTest {

    /**
     * JUnit applies this rule around each test method.
     */
    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void attendanceEntryOpensTheAttendanceCalendar() {
        StandInDriver.login("13800005691");
        Intent started = tapEntry("考勤");
        assertEquals(AttendanceCalendarActivity.class.getName(), started.getComponent().getClassName());
        // Reading the extra with default -1 makes a missing ATTENDANCE_TYPE fail instead of
        // passing as zero.
        assertEquals(0, started.getIntExtra("ATTENDANCE_TYPE", -1));
    }

    /** 充电站 lists the stations around the driver; a station's 导航 opens the navigation page toward it. */
    @Test
    public void chargeStationEntryListsTheStationsWhoseNavigationOpensTheNavigationPage() {
        StandInDriver.login("13800005692");
        Intent started = tapEntry("充电站");
        assertEquals(ChargeStationListActivity.class.getName(), started.getComponent().getClassName());
        // The list screen is built from the very intent the entry started, so it opens with
        // whatever extras the menu gave it.
        ChargeStationListActivity list = Robolectric.buildActivity(ChargeStationListActivity.class, started).setup().get();
        ViewGroup rows = list.findViewById(R.id.ll_station_list);
        // Stations arrive asynchronously; the rows are counted only once at least one is in.
        StandInDriver.idleUntil(() -> rows.getChildCount() > 0);
        // One row per record in the chargeStations table: the screen neither drops nor adds
        // stations.
        assertEquals(BackendServer.table("chargeStations").size(), rows.getChildCount());
        String name = ((TextView) rows.getChildAt(0).findViewById(R.id.tv_station_name)).getText().toString();

        // Tapping the first row's 导航 should start exactly one further activity, read by
        // nextStarted.
        rows.getChildAt(0).findViewById(R.id.tv_navi).performClick();
        Intent navi = nextStarted();
        assertEquals(NaviActivity.class.getName(), navi.getComponent().getClassName());
        T3LatLng end = navi.getParcelableExtra("naviEndPoint");
        // The first row's station is looked up in the table by its name, and its stationLat must
        // match the end point's latitude within 1e-9.
        for (Map<String, Object> station : BackendServer.table("chargeStations").values()) {
            if (name.equals(station.get("stationName"))) {
                assertEquals(((Number) station.get("stationLat")).doubleValue(), end.getLatitude(), 1e-9);
            }
        }
    }

    /** A fleet captain's tab counts his fleet's day (he at work, a driver resting, one absent) and ranks him. */
    @Test
    public void fleetCaptainSeesTheFleetsDayCounts() {
        Map<String, Map<String, Object>> drivers = BackendServer.table("drivers");
        // login returns the key of the captain's record. The record is then edited in place, so
        // the back end serves him with these fields.
        Map<String, Object> captain = drivers.get(StandInDriver.login("13800005693"));
        // isDriverTeamLeader 1 makes him a captain, and workStatus 1 puts him at work.
        captain.putAll(Map.of("driverType", 10, "isDriverTeamLeader", 1, "workStatus", 1));
        // Two more drivers, both at workStatus 0: one gets a rest below, the other has nothing and
        // stays absent.
        drivers.put("resting", new HashMap<>(Map.of("uuid", "resting", "driverType", 20, "workStatus", 0)));
        drivers.put("absent", new HashMap<>(Map.of("uuid", "absent", "driverType", 10, "workStatus", 0)));
        BackendServer.table("driverDays").put("resting", new HashMap<>(Map.of("onlineMinutes", 30L)));
        // The resting driver's rest has status 2 and lists today's date as TimeFormatter formats
        // it.
        BackendServer.table("rests").put("rest-1", new HashMap<>(Map.of("driverUuid", "resting", "status", 2,
                "dates", List.of(TimeFormatter.getCurrentDate()))));
        ApplyFragment fragment = new ApplyFragment();
        // commitNow attaches the fragment synchronously, so its views exist before the driver info
        // is pushed in below.
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, fragment).commitNow();

        // One-slot array lets the anonymous listener hand the response back to the test method.
        DriverEntity[] info = new DriverEntity[1];
        NetProvider.Default.getClient().request(new ModelNetMap(UrlConfig.getDriverCoreAppApiUrl() + "api/driver/v4/basic/info", "test"),
                new DownloadListener<DriverEntity>() {
                    @Override
                    public void onSuccess(String requestId, int code, DriverEntity data, String msg) {
                        info[0] = data;
                    }

                    @Override
                    public void onError(String requestId, int code, String msg) {
                    }
                });
        StandInDriver.idleUntil(() -> info[0] != null);
        // The info is pushed into driverObserver by hand, which leads the fragment to fill the
        // captain header. The counts arrive later, hence the wait on the first one's text.
        fragment.driverObserver.onChanged(info[0]);
        TextView normal = fragment.fleetCaptainHeader.findViewById(R.id.tv_fleet_attendance);
        StandInDriver.idleUntil(() -> normal.getText().length() > 0);
        // Expected counts: 1 for the captain at work, 1 in tv_rest for the resting driver, 0 in
        // tv_leave and 1 in tv_miner.
        assertEquals("1", normal.getText().toString());
        assertEquals("1", ((TextView) fragment.fleetCaptainHeader.findViewById(R.id.tv_rest)).getText().toString());
        assertEquals("0", ((TextView) fragment.fleetCaptainHeader.findViewById(R.id.tv_leave)).getText().toString());
        assertEquals("1", ((TextView) fragment.fleetCaptainHeader.findViewById(R.id.tv_miner)).getText().toString());
        // The online duration may fill in after the counts, so it gets its own wait.
        StandInDriver.idleUntil(() -> ((TextView) fragment.fleetCaptainHeader.findViewById(R.id.tv_online_duration)).getText().length() > 0);
        assertEquals("今日2", ((TextView) fragment.fleetCaptainHeader.findViewById(R.id.tv_online_duration)).getText().toString());
    }

    /** The signed-in driver's service tab, laid out. */
    private static ApplyFragment serviceTab() {
        // The fragment is never attached. Its presenter and binding are assigned directly, and
        // initView runs only after both are set.
        Application app = RuntimeEnvironment.getApplication();
        ApplyFragment fragment = new ApplyFragment();
        fragment.presenter = new ApplyPresenter(fragment, new UserRepository(new SharedPrefsHelper(app)));
        fragment.binding = ApplyBinding.inflate(LayoutInflater.from(app));
        fragment.initView();
        return fragment;
    }

    /** Lays out the signed-in driver's service menu, taps the entry named [name]: the screen it starts. */
    private static Intent tapEntry(String name) {
        ApplyFragment fragment = serviceTab();
        // loadApplyConfig asks the back end for the menu; menuApps fills asynchronously, hence the
        // wait.
        fragment.getPresenter().loadApplyConfig();
        StandInDriver.idleUntil(() -> !fragment.menuApps.isEmpty());
        int entry = -1;
        // The loop has no break: if two entries share the name, the last one is the one tapped.
        for (int i = 0; i < fragment.menuApps.size(); i++) {
            if (name.equals(fragment.menuApps.get(i).getAppName())) {
                entry = i;
            }
        }
        assertTrue("no " + name + " entry in " + fragment.menuApps.size(), entry >= 0);

        // The click goes through the adapter's own listener with a null view, at the found
        // position.
        fragment.adapter.getOnItemClickListener().onItemClick(fragment.adapter, null, entry);
        return nextStarted();
    }

    private static Intent nextStarted() {
        // The one-slot array lets the polling lambda keep the intent. getNextStartedActivity
        // removes the intent it returns, so successive calls yield successive started activities.
        Intent[] started = new Intent[1];
        StandInDriver.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }
}
