package backend;

import static org.junit.Assert.assertEquals;

import com.briletia.car.driver.home.index.fragments.IndexFragment;
import com.briletia.car.driver.home.index.fragments.IndexPresenter;
import com.briletia.car.driver.order.OrderScreensTest;
import com.briletia.lib.data.entity.WorkOnEntity;

import dl.ComponentProvider;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        WorkOnEntity workOn;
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
        Map<String, Object> driver = standIn.driver();
        HeardHome home = new HeardHome();
        IndexPresenter presenter = new IndexPresenter(home, ComponentProvider.getBaseComponent().userRepository());

        presenter.goOnline();
        SignedInDriver.await(() -> home.workOn != null);
        assertEquals(1, driver.get("workStatus"));

        presenter.goOffline();
        SignedInDriver.await(() -> home.offWork);
        assertEquals(0, driver.get("workStatus"));

        driver.put("frozen", true);
        presenter.goOnline();
        SignedInDriver.await(() -> home.refusedCode != null);
        assertEquals(10019, (int) home.refusedCode);
        assertEquals(0, driver.get("workStatus"));
    }
}
