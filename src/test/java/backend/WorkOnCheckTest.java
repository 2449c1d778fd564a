/*
 * Robolectric tests run the going-to-work checks against the local BackendServer, with a fresh
 * login for each test. Each test changes a driver's row or lists on the server directly. It then
 * builds the screen or presenter under test and pumps the main looper until the app has acted.
 * Last, it checks the screen's result code, the rows the server changed, or what the view was
 * told. Presenters get fragments that are never attached; their view calls are either ignored or
 * overridden to record what they hear.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.storage.SharedPrefsHelper;

import com.briletia.car.driver.home.faceauth.FaceAuthActivity;
import com.briletia.car.driver.home.old.WorkOnFragment;
import com.briletia.car.driver.home.old.WorkOnPresenter;
import com.briletia.car.driver.home.old.WorkPanelFragment;
import com.briletia.car.driver.home.old.WorkPanelPresenter;
import com.briletia.car.driver.home.workonverify.WorkOnVerifyActivity;
import com.briletia.lib.data.entity.BackDriverCarInfoEntity;
import com.briletia.lib.data.entity.WorkOnVerifyEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;

import dl.ComponentProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Under the app's own start (T3Application), the checks of going to work: an open pre-work check
 * item, listed by the check screen, which returns 260 once the item is cleared; a face agreement,
 * signed on its page; a returning driver, who binds his car. At work, the listening check's 是.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOnCheckTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void checkScreenListsOpenItemAndReturnsOnceCleared() {
        String driverUuid = StandInDriver.login("13800005690");
        // openTodos returns the driver's list itself, so adding or clearing it changes what the
        // server answers.
        List<Object> todos = HomeEndpoints.openTodos(BackendServer.table("drivers").get(driverUuid));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", "实名核验");
        item.put("type", 7);
        todos.add(item);

        ActivityController<WorkOnVerifyActivity> screen = Robolectric.buildActivity(WorkOnVerifyActivity.class).setup();
        // Pausing and resuming makes the screen ask for the list again; the added item is then the
        // only one shown.
        screen.pause().resume();
        StandInDriver.idleUntil(() -> screen.get().taskAdapter.getItemCount() == 1);
        assertEquals(1, screen.get().taskAdapter.getItemCount());

        // With the list now empty, the next resume ends the screen with result 260.
        todos.clear();
        screen.pause().resume();
        StandInDriver.idleUntil(() -> screen.get().isFinishing());
        assertEquals(260, shadowOf(screen.get()).getResultCode());
    }

    @Test
    public void checkScreenOpenedWithoutListLoadsIt() {
        String driverUuid = StandInDriver.login("13800005690");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", "实名核验");
        item.put("type", 7);
        HomeEndpoints.openTodos(BackendServer.table("drivers").get(driverUuid)).add(item);

        // With no pause and resume, setup alone loads the list.
        WorkOnVerifyActivity screen = Robolectric.buildActivity(WorkOnVerifyActivity.class).setup().get();
        StandInDriver.idleUntil(() -> screen.taskAdapter.getItemCount() == 1);
        assertEquals(1, screen.taskAdapter.getItemCount());
    }

    @Test
    public void faceAgreementIsSignedOnItsPage() {
        String driverUuid = StandInDriver.login("13800005691");
        Map<String, Object> agreement = new LinkedHashMap<>();
        agreement.put("agreementCode", "face-1");
        agreement.put("agreementType", 0);
        agreement.put("agreementSubType", 1);
        // Agreements are keyed by the driver's uuid, a slash and the agreement code.
        BackendServer.table("agreements").put(driverUuid + "/face-1", agreement);
        WorkPanelFragment panel = new WorkPanelFragment();
        // The fragment is never attached, so its repository is set by hand for the presenter and
        // the later cleanup.
        panel.userRepository = ComponentProvider.getBaseComponent().userRepository();
        try {
            new WorkPanelPresenter(panel, panel.userRepository).loadNormalSignAgreements();
            // Waits until loading the agreements has set the repository's face agreement status to
            // true.
            StandInDriver.idleUntil(panel.userRepository::getFaceAgreementStatus);

            FaceAuthActivity page = Robolectric.buildActivity(FaceAuthActivity.class).setup().get();
            assertEquals("开始核验", page.getAuthButton().getText().toString());
            page.getAgreementCheckBox().setChecked(true);
            page.getAuthButton().performClick();
            StandInDriver.idleUntil(page::isFinishing);

            // The page finishes with 265 and the server stamps signedAt on the agreement row.
            assertEquals(265, shadowOf(page).getResultCode());
            assertNotNull(agreement.get("signedAt"));
        } finally {
            // Cleared in finally, because this repository comes from the shared component and
            // would keep the agreement for later tests.
            panel.userRepository.setFaceAgreementEntity(null);
            panel.userRepository.saveFaceAgreementStatus(false);
        }
    }

    @Test
    public void returningDriverBindsHisCar() {
        Map<String, Object> driver = BackendServer.table("drivers").get(StandInDriver.login("13800005693"));
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("plateNum", "苏A0B123");
        car.put("vin", "LVIN-BACK");
        // backType 1 and a backCar make this driver a returning one with a car to bind.
        driver.put("backType", 1);
        driver.put("backCar", car);
        List<String> heard = new ArrayList<>();
        // The anonymous page records each call in order, so heard shows which view methods ran and
        // in what sequence.
        WorkPanelPresenter presenter = new WorkPanelPresenter(new WorkPanelFragment() {
            @Override
            public void showVerify(WorkOnVerifyEntity entity) {
                heard.add("back " + entity.backDriver + " " + entity.backType);
            }

            @Override
            public void showBackDriverBindDialog(BackDriverCarInfoEntity carInfo) {
                heard.add(carInfo.getPlateNum());
            }
        }, new UserRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication())));

        // After onDestroy2 the first entry expected is from showVerify: "back true 1".
        presenter.onDestroy2();
        StandInDriver.idleUntil(() -> heard.size() == 1);
        presenter.loadBackDriverBindCarInfo();
        StandInDriver.idleUntil(() -> heard.size() == 2);
        // Binding copies the car's vin onto the driver's row and shows the toast checked below.
        presenter.bindBackDriverCar();
        StandInDriver.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(Arrays.asList("back true 1", "苏A0B123"), heard);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("LVIN-BACK", driver.get("vin"));
    }

    @Test
    public void listeningChecksYesTurnsAppointmentsOff() {
        Map<String, Object> driver = BackendServer.table("drivers").get(StandInDriver.login("13800005694"));
        // homecelType starts at 1, so a change to 0 can only come from the call below.
        driver.put("homecelType", 1);
        Application app = RuntimeEnvironment.getApplication();
        UserRepository users = new UserRepository(new SharedPrefsHelper(app));

        new WorkOnPresenter(new WorkOnFragment(), users, new OrderRepository(users)).setAppointSetting(1);
        // Integer.valueOf(0).equals compares safely while the field is still 1 or missing.
        StandInDriver.idleUntil(() -> Integer.valueOf(0).equals(driver.get("homecelType")));

        assertEquals(0, driver.get("homecelType"));
    }
}
