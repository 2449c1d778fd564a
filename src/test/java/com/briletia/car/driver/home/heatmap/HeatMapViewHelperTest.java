package com.briletia.car.driver.home.heatmap;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.map.overlay.AMapController;
import com.amap.api.maps.TextureMapView;
import com.briletia.car.driver.home.heatmap.data.HeatMapPoint;
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapData;
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapType;
import com.briletia.driver.map.bean.T3LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Tapping a heat cell finds that cell's figures, even when a cell before it was not drawn. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeatMapViewHelperTest {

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
}
