package com.briletia.car.driver.home.index.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import app.storage.SharedPrefsHelper;
import backend.BackendServer;
import backend.StandInDriver;
import binding.ApplyBinding;

import com.briletia.adriver.module.attendance.calendar.AttendanceCalendarActivity;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.chargestation.ChargeStationListActivity;
import com.briletia.car.driver.order.route.NaviActivity;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.data.user.UserRepository;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home's service tab: the menu the back end gives a signed-in driver is laid out, and tapping
 * an entry opens its screen (a native entry names its screen in proxyProperty).
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceMenuTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void attendanceEntryOpensTheAttendanceCalendar() {
        StandInDriver.login("13800005691");
        Intent started = tapEntry("考勤");
        assertEquals(AttendanceCalendarActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("ATTENDANCE_TYPE", -1));
    }

    /** 充电站 lists the stations around the driver; a station's 导航 opens the navigation page toward it. */
    @Test
    public void chargeStationEntryListsTheStationsWhoseNavigationOpensTheNavigationPage() {
        StandInDriver.login("13800005692");
        Intent started = tapEntry("充电站");
        assertEquals(ChargeStationListActivity.class.getName(), started.getComponent().getClassName());
        ChargeStationListActivity list = Robolectric.buildActivity(ChargeStationListActivity.class, started).setup().get();
        ViewGroup rows = list.findViewById(R.id.ll_station_list);
        StandInDriver.idleUntil(() -> rows.getChildCount() > 0);
        assertEquals(BackendServer.table("chargeStations").size(), rows.getChildCount());
        String name = ((TextView) rows.getChildAt(0).findViewById(R.id.tv_station_name)).getText().toString();

        rows.getChildAt(0).findViewById(R.id.tv_navi).performClick();
        Intent navi = nextStarted();
        assertEquals(NaviActivity.class.getName(), navi.getComponent().getClassName());
        T3LatLng end = navi.getParcelableExtra("naviEndPoint");
        for (Map<String, Object> station : BackendServer.table("chargeStations").values()) {
            if (name.equals(station.get("stationName"))) {
                assertEquals(((Number) station.get("stationLat")).doubleValue(), end.getLatitude(), 1e-9);
            }
        }
    }

    /** Lays out the signed-in driver's service menu, taps the entry named [name]: the screen it starts. */
    private static Intent tapEntry(String name) {
        Application app = RuntimeEnvironment.getApplication();
        ApplyFragment fragment = new ApplyFragment();
        fragment.presenter = new ApplyPresenter(fragment, new UserRepository(new SharedPrefsHelper(app)));
        fragment.binding = ApplyBinding.inflate(LayoutInflater.from(app));
        fragment.initView();

        fragment.getPresenter().loadApplyConfig();
        StandInDriver.idleUntil(() -> !fragment.menuApps.isEmpty());
        int entry = -1;
        for (int i = 0; i < fragment.menuApps.size(); i++) {
            if (name.equals(fragment.menuApps.get(i).getAppName())) {
                entry = i;
            }
        }
        assertTrue("no " + name + " entry in " + fragment.menuApps.size(), entry >= 0);

        fragment.adapter.getOnItemClickListener().onItemClick(fragment.adapter, null, entry);
        return nextStarted();
    }

    private static Intent nextStarted() {
        Intent[] started = new Intent[1];
        StandInDriver.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }
}
