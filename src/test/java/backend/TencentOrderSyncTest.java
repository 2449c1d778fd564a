package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import app.im.TimHelper;
import app.storage.AppManager;

import cl.ServiceLocator;

import com.briletia.adriver.startup.PermissionInitializer;
import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.mapbiz.DriverSyncManager;
import com.briletia.car.driver.mapbiz.LocationManager2;
import com.briletia.car.driver.order.order.OrderOptManager;
import com.briletia.car.driver.order.route.OrderApi;
import com.briletia.car.driver.order.route.OrderRouteActivity;
import com.briletia.driver.map.navi.NaviManager2;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.lib.data.OnLineStatus;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.network.NetCallback;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * An order on the Tencent map (mapType 3) picked up from its route page: the Tencent shared-display
 * session syncs the pickup phase to the back end, navigates, and the planned route is drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class TencentOrderSyncTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    private ActivityController<OrderRouteActivity> page;

    @After
    public void closeThePage() {
        page.pause().stop().destroy();
        DriverSyncManager.INSTANCE.destroyAll();
        LocationManager2.stop();
        OrderOptManager.getInstance().clearServingOrderState();
        AppManager.getInstance().finishAll();
        ServiceLocator.setOnLineStatus(OnLineStatus.UNKNOWN);
    }

    @Test
    public void thePickupOfATencentOrderIsSyncedNavigatedAndDrawn() {
        Map<String, Object> order = OrderEndpoints.orders().get("order-1004");
        new PermissionInitializer().run();
        // The device has a fix near the pickup: the route is planned from it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager2.start(RuntimeEnvironment.getApplication());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.1960);
        fix.setLongitude(121.4380);
        fix.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        TimHelper.init(RuntimeEnvironment.getApplication());
        order.put("driverUuid", StandInDriver.login("13800004444"));
        order.put("subStatus", 210);
        ServiceLocator.updateOnLineStatus(OnLineStatus.ONLINE);
        OrderDetailEntity[] detail = new OrderDetailEntity[1];
        OrderApi.INSTANCE.queryRouteDetail("order-1004", "test", new NetCallback<OrderDetailEntity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable OrderDetailEntity data, String message) {
                detail[0] = data;
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
            }
        });
        StandInDriver.idleUntil(() -> detail[0] != null);
        page = Robolectric.buildActivity(OrderRouteActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderRouteActivity.class).putExtra(OrderRouteActivity.KEY_NORMAL_ORDER, detail[0])).setup();
        AppManager.getInstance().push(page.get());

        Map<String, Map<String, Object>> synced = BackendServer.table("sctxOrders");
        NaviManager2 navigator = NaviManager2.getInstance(RuntimeEnvironment.getApplication());
        StandInDriver.idleUntil(navigator::isNavigating);
        assertEquals(Collections.singletonList(2), synced.get("order-1004").get("phases"));
        // The route line is drawn: the overview fits it, which leaves the camera where it was without one.
        NaviView naviView = page.get().findViewById(R.id.navi_overview_view);
        double before = naviView.getMap().getCameraPosition().getTarget().getLatitude();
        naviView.showRouteOverview();
        assertTrue(before != naviView.getMap().getCameraPosition().getTarget().getLatitude());
    }
}
