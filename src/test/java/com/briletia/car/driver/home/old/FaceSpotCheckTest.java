/*
 * Sends two face spot-check events through WorkPanelPresenter.submitFaceCheck for a check seeded
 * in BackendServer's faceChecks table, then reads the events the back end recorded for it.
 */
package com.briletia.car.driver.home.old;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.storage.SharedPrefsHelper;
import backend.BackendServer;
import backend.StandInDriver;

import com.briletia.car.driver.home.faceauth.FaceSpotCheckEventNo;
import com.briletia.lib.data.user.UserRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A face spot check asked of the driver at work: his home reports to the back end, in order, that
 * it was received and that he chose to verify later.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceSpotCheckTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void receivedAndLaterAreReportedInOrder() {
        String driverUuid = StandInDriver.login("13800005696");
        // The same list object sits in the check's record, so events the back end appends for fc-1
        // are read here directly.
        List<Object> events = new ArrayList<>();
        Map<String, Object> check = new LinkedHashMap<>();
        check.put("taskId", "fc-1");
        check.put("driverUuid", driverUuid);
        check.put("events", events);
        BackendServer.table("faceChecks").put("fc-1", check);
        WorkPanelPresenter presenter = new WorkPanelPresenter(new WorkPanelFragment(),
                new UserRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication())));

        // C0004 is confirmed before C0006 is sent, so the recorded order cannot depend on which
        // request finishes first.
        presenter.submitFaceCheck("fc-1", FaceSpotCheckEventNo.C0004, null);
        StandInDriver.idleUntil(() -> events.size() == 1);
        presenter.submitFaceCheck("fc-1", FaceSpotCheckEventNo.C0006, null);
        StandInDriver.idleUntil(() -> events.size() == 2);

        // Each event is recorded by its code name as a string.
        assertEquals(Arrays.asList("C0004", "C0006"), events);
    }
}
