/*
 * Calls goOnline and then offWork on WorkPanelPresenter for a signed-in driver. It records the two
 * success callbacks in heard and checks workStatus in the driver's BackendServer record after
 * each.
 */
package com.briletia.car.driver.home.old;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.storage.SharedPrefsHelper;
import backend.BackendServer;
import backend.StandInDriver;

import com.briletia.lib.data.entity.WorkOnEntity;
import com.briletia.lib.data.user.UserRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Going to work and off work from the old home's work panel, against the back-end stand-in: the
 * panel's presenter changes the driver's work status on the server and hands each success to the
 * panel under the view contract's names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkPanelWorkStatusTest {

    private final List<String> heard = new ArrayList<>();

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void goingToWorkAndOffWorkChangesTheServersStatus() {
        // The map held is the live record the back end changes, so workStatus can be read straight
        // from it.
        Map<String, Object> driver = BackendServer.table("drivers").get(StandInDriver.login("13800005680"));
        WorkPanelPresenter presenter = new WorkPanelPresenter(new WorkPanelFragment() {
            @Override
            public void showWorkOn(WorkOnEntity entity, boolean isMinibus, String driverModel) {
                heard.add("on " + entity.getVin());
            }

            @Override
            public void onWorkOffSuccess() {
                heard.add("off");
            }
        }, new UserRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication())));

        // showWorkOn should receive the vin held in the driver's record.
        presenter.goOnline();
        StandInDriver.idleUntil(() -> heard.size() == 1);
        assertEquals("on " + driver.get("vin"), heard.get(0));
        // Read through Number, so the check holds whatever numeric type the record stores.
        assertEquals(1, ((Number) driver.get("workStatus")).intValue());

        // Off work must report success and set workStatus back to 0.
        presenter.offWork();
        StandInDriver.idleUntil(() -> heard.size() == 2);
        assertEquals("off", heard.get(1));
        assertEquals(0, ((Number) driver.get("workStatus")).intValue());
    }
}
