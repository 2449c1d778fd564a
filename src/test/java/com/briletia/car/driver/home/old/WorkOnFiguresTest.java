/*
 * Seeds completed orders in BackendServer and has WorkOnPresenter.loadOnlinePerformance fill a
 * TodayStatisticsLightViewOld card through its bindIndicators callback. The card's two title and
 * value pairs are then read back.
 */
package com.briletia.car.driver.home.old;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.storage.SharedPrefsHelper;
import backend.BackendServer;
import backend.StandInDriver;

import com.briletia.car.driver.home.widget.TodayStatisticsLightViewOld;
import com.briletia.lib.data.user.UserRepository;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * At work, the panel's card shows the driver's figures of today as the back end counts them from
 * his completed orders: income, then finished orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkOnFiguresTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void todaysIncomeAndOrdersShowOnTheCard() {
        String driverUuid = StandInDriver.login("13800005692");
        // The driver's two orders give 26.5 + 60.0 = 86.50 income and 2 finished orders; order-c
        // belongs to another driver and is left out.
        completed("order-a", driverUuid, 26.5);
        completed("order-b", driverUuid, 60.0);
        completed("order-c", "another-driver", 30.0);
        Application app = RuntimeEnvironment.getApplication();
        UserRepository repository = new UserRepository(new SharedPrefsHelper(app));
        // No OrderRepository is passed; the figures load runs without one in this test.
        WorkOnPresenter presenter = new WorkOnPresenter(new WorkOnFragment(), repository, null);
        TodayStatisticsLightViewOld card = new TodayStatisticsLightViewOld(app);

        presenter.loadOnlinePerformance(card::bindIndicators);
        // The figures arrive asynchronously; waiting on the first value covers the whole card.
        StandInDriver.idleUntil(() -> card.firstValue.getText().length() > 0);

        assertEquals("今日流水(元)", card.firstTitle.getText().toString());
        // Income is shown with two decimals.
        assertEquals("86.50", card.firstValue.getText().toString());
        assertEquals("今日完单", card.secondTitle.getText().toString());
        assertEquals("2", card.secondValue.getText().toString());
    }

    /** An order of the city that a driver has completed (main status 4) at its total fare. */
    private static void completed(String uuid, String driverUuid, double totalFare) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderUuid", uuid);
        order.put("driverUuid", driverUuid);
        order.put("status", 4);
        order.put("totalFare", totalFare);
        BackendServer.table("orders").put(uuid, order);
    }
}
