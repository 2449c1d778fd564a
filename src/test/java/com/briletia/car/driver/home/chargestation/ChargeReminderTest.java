package com.briletia.car.driver.home.chargestation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import backend.BackendServer;
import backend.StandInDriver;

import com.briletia.car.driver.home.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        String driverUuid = StandInDriver.login("13800005698");
        Map<String, Object> station = new LinkedHashMap<>();
        station.put("stationId", "cs-9");
        station.put("stationName", "新街口充电站");
        station.put("stationLat", 32.0431);
        station.put("stationLng", 118.7794);
        station.put("t3Fee", "1.2000");
        station.put("marketFee", "1.5000");
        BackendServer.table("chargeStations").put("cs-9", station);
        Fragment home = new Fragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(home, "home").commitNow();

        new RecommendStationManager(home).start();
        StandInDriver.idleUntil(() -> home.getChildFragmentManager().findFragmentByTag("RecommendDriverStationDialogFragment") != null);
        RecommendDriverStationDialogFragment recommend = (RecommendDriverStationDialogFragment)
                home.getChildFragmentManager().findFragmentByTag("RecommendDriverStationDialogFragment");
        assertEquals("电量不足，推荐就近充电", recommend.getBinding().titleText.getText().toString());
        TextView fee = recommend.getBinding().topStationView.findViewById(R.id.tv_t3_fee);
        assertEquals("1.2000", fee.getText().toString());
        recommend.dismissAllowingStateLoss();
        StandInDriver.idleUntil(() -> home.getChildFragmentManager().findFragmentByTag("RecommendDriverStationDialogFragment") == null);

        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("couponName", "充电券");
        coupon.put("number", 5.5);
        coupon.put("unitName", "元");
        BackendServer.table("chargeCoupons").put(driverUuid, coupon);
        new RecommendStationManager(home).start();
        StandInDriver.idleUntil(() -> home.getChildFragmentManager().findFragmentByTag("ChargeCouponReminderDialogFragment") != null);
        assertNull(home.getChildFragmentManager().findFragmentByTag("RecommendDriverStationDialogFragment"));
        ChargeCouponReminderDialogFragment reminder = (ChargeCouponReminderDialogFragment)
                home.getChildFragmentManager().findFragmentByTag("ChargeCouponReminderDialogFragment");
        assertEquals("充电券", ((TextView) reminder.getView().findViewById(R.id.tv_coupon_title)).getText().toString());
    }
}
