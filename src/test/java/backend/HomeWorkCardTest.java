/*
 * Exercises IndexPresenter against HeardHome, which records the online, refused and offline
 * callbacks instead of drawing them. The signed-in driver's record shows the resulting workStatus.
 * A second test starts an unattached IndexFragment whose helpers are set by hand and posts a
 * NetworkEvent through EventBus. A third asks for charge stations twice before any fix and counts
 * the answers across two fixes.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.LinearLayout;

import com.briletia.car.driver.home.chargestation.ChargeStationDataLooper;
import com.briletia.car.driver.home.old.WorkOnIdleTaskTest;
import com.briletia.car.driver.home.heatmap.HeatMapRefreshTimer;
import com.briletia.car.driver.home.widget.NetworkTipHolder;
import com.briletia.lib.event.NetworkEvent;

import com.briletia.car.driver.home.index.fragments.IndexFragment;
import com.briletia.car.driver.home.index.fragments.IndexPresenter;
import com.briletia.car.driver.order.OrderScreensTest;
import com.briletia.lib.data.entity.WorkOnEntity;

import dl.ComponentProvider;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The new home's work card on the stand-in: going to work puts the driver at work and the home
 * shows it; going off work takes the driver off; a frozen driver is refused and stays off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OrderScreensTest.App.class)
public class HomeWorkCardTest {

    /** The home page, keeping what its presenter hands it. */
    public static class HeardHome extends IndexFragment {
        /**
         * Stays null until the presenter reports a work-on state.
         */
        WorkOnEntity workOn;
        /**
         * An Integer, so that null means no refusal has come yet.
         */
        Integer refusedCode;
        boolean offWork;

        @Override
        public void showWorkOnState(WorkOnEntity workOnEntity, boolean isThirdParty, String vehicleRuleStr) {
            workOn = workOnEntity;
        }

        @Override
        public void showOnlineFailure(int code, String message) {
            refusedCode = code;
        }

        @Override
        public void onOfflineSuccess() {
            offWork = true;
        }

        /**
         * Left empty so the presenter's loading calls touch no views of this never-attached
         * fragment.
         */
        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }
    }

    @Rule
    public final SignedInDriver standIn = new SignedInDriver("driver-1");

    @Test
    public void workOnThenOffAndFrozenDriverRefused() {
        // The driver's live record, so the presenter's effects on workStatus can be read from it.
        Map<String, Object> driver = standIn.driver();
        HeardHome home = new HeardHome();
        IndexPresenter presenter = new IndexPresenter(home, ComponentProvider.getBaseComponent().userRepository());

        presenter.goOnline();
        SignedInDriver.await(() -> home.workOn != null);
        // 1 means at work, and 0 below means off work.
        assertEquals(1, driver.get("workStatus"));

        presenter.goOffline();
        SignedInDriver.await(() -> home.offWork);
        assertEquals(0, driver.get("workStatus"));

        // Frozen only after going off work, so the refusal cannot come from the driver already
        // being at work.
        driver.put("frozen", true);
        presenter.goOnline();
        SignedInDriver.await(() -> home.refusedCode != null);
        assertEquals(10019, (int) home.refusedCode);
        // The refusal leaves the driver off work.
        assertEquals(0, driver.get("workStatus"));
    }

    /** A started home shows the lost-connection tip at its top. */
    @Test
    public void lostConnectionTipShowsWhileTheHomeIsStarted() {
        Application app = RuntimeEnvironment.getApplication();
        IndexFragment home = new IndexFragment();
        // The fragment is never attached, so the fields that onStart relies on are set directly.
        home.chargeStationDataLooper = new ChargeStationDataLooper(home);
        home.heatMapManager = new HeatMapRefreshTimer(app, null);
        LinearLayout tips = new LinearLayout(app);
        home.topTipsView = new NetworkTipHolder(tips);

        // Started before the event is posted, so the home is started when the event arrives.
        home.onStart();
        EventBus.getDefault().post(new NetworkEvent(2));
        shadowOf(Looper.getMainLooper()).idle();

        // The tip is added as the only child of the tips layout.
        assertEquals(1, tips.getChildCount());
        home.topTipsView.unregister();
    }

    /** Each charge-station fetch of the home searches once, at the next fix, and no more after it. */
    @Test
    public void eachChargeStationFetchSearchesOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // Location permission is granted before the fetches, which wait on a fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        IndexPresenter presenter = new IndexPresenter(new HeardHome(), ComponentProvider.getBaseComponent().userRepository());
        // A one-element array, so the lambdas can increment the count.
        int[] answers = new int[1];

        // Both fetches are made before any fix, so both must wait for the first one.
        presenter.locateChargeStations(stations -> answers[0]++);
        presenter.locateChargeStations(stations -> answers[0]++);
        WorkOnIdleTaskTest.fix(app, 32.0431);
        // Two answers, one for each fetch.
        SignedInDriver.await(() -> answers[0] == 2);
        // A second fix at another latitude must not repeat either search. The poll only gives
        // extra answers a chance to arrive, and the count must still be 2.
        WorkOnIdleTaskTest.fix(app, 32.0500);
        StandInDriver.idleUntil(() -> answers[0] > 2);

        assertEquals(2, answers[0]);
    }
}
