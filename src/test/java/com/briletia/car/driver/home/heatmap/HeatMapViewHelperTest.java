package com.briletia.car.driver.home.heatmap;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.TextView;

import app.map.overlay.AMapController;
import backend.StandInDriver;
import com.briletia.adriver.common.T3Application;
import com.briletia.adriver.startup.PermissionInitializer;
import com.amap.api.maps.TextureMapView;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.heatmap.data.HeatMapPoint;
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapData;
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapType;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.driver.map.bean.T3LatLng;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Tapping a heat cell finds that cell's figures, even when a cell before it was not drawn. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeatMapViewHelperTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void tappedCellGivesItsOwnData() {
        TextureMapView mapView = new TextureMapView(RuntimeEnvironment.getApplication());
        HeatMapViewHelper helper = new HeatMapViewHelper(new AMapController(mapView.getMap(), false));
        SupplyDemandMapData undrawn = new SupplyDemandMapData("no_vertexes", 9, 1, 8, null);
        SupplyDemandMapData east = new SupplyDemandMapData("east", 3, 2, 1, null);
        Map<String, List<HeatMapPoint>> vertexes = new HashMap<>();
        vertexes.put("east", Arrays.asList(new HeatMapPoint(32.0, 118.1), new HeatMapPoint(32.0, 118.2),
                new HeatMapPoint(32.1, 118.2), new HeatMapPoint(32.1, 118.1)));

        helper.drawHeatMap(Arrays.asList(undrawn, east), SupplyDemandMapType.PRE_ORDER_COUNT, vertexes);

        assertEquals(Collections.singletonList(east), helper.findDataAt(new T3LatLng(32.05, 118.15)));
    }

    /**
     * On the forecast page a pin dropped just inside a cell's north edge (no recommended spot: it
     * jumps and lands where it was dropped) keeps the card's cell when the figures switch to past
     * orders: the supply, the same in both lists, stays.
     */
    @Test
    @Config(application = T3Application.class)
    public void theForecastSwitchKeepsTheCardsCell() {
        new PermissionInitializer().run(); // the permission table the start-up chain sets up
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StandInDriver.login("13800005693");
        SupplyDemandMapActivity page = Robolectric.buildActivity(SupplyDemandMapActivity.class).setup().get();
        StandInDriver.idleUntil(() -> page.presenter.getResponse() != null);
        // A cell with orders in both lists, with a cell north of it (the grid goes row by row, south first).
        int i = 0;
        while (page.presenter.getResponse().getPreList().get(i).getDemand() == 0
                || page.presenter.getResponse().getPastList().get(i).getDemand() == 0) {
            i++;
        }
        SupplyDemandMapData cell = page.presenter.getResponse().getPreList().get(i);
        String[] rowCol = cell.getGridId().split("_");
        T3LatLng tap = new T3LatLng((Long.parseLong(rowCol[0]) + 0.5) * 0.01 - 0.00001, Long.parseLong(rowCol[1]) * 0.01);
        page.updateCarPin(tap, page.findRecommendSpot(tap));
        page.geocodeSearchSuccess(tap, new T3Address()); // the card, as once the tap's address is found
        TextView supply = page.findViewById(R.id.tv_right_count);
        assertEquals(String.valueOf(cell.getSupply()), supply.getText().toString());

        page.binding.dataTypeGroup.check(R.id.rb_past_order_count);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("在线车辆", ((TextView) page.findViewById(R.id.tv_right_title)).getText().toString());
        assertEquals(String.valueOf(cell.getSupply()), supply.getText().toString());
    }
}
