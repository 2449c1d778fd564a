/*
 * Shows the order's starting point on the navigation map. On entry it finds the navigation view,
 * sets the parking countdown from the order, builds the origin coordinate, then configures the
 * map, places the origin marker and reports the order through the driver sync manager. These steps
 * share the naviView, map and originLocation fields, so onEnter must run them in that order. On
 * exit it turns off the own-location layer and clears the map.
 */
package order.scene;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import app.map.overlay.MapDelegate;
import app.map.overlay.MapMarker;
import app.map.overlay.MapOptions;
import app.map.overlay.MyLocationStyle2;

import camera.CameraUpdate3;
import camera.CameraUpdate2;

import com.melberen.common.ApplicationKt;
import com.briletia.car.driver.mapbiz.DriverSyncManager;
import com.briletia.car.driver.order.route.scene.SceneManager;
import com.briletia.car.driver.gallenex.R;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.lib.data.entity.OrderDetailEntity;

/**
 * <pre>
 *      @desc   车辆定位
 * </pre>
 */

public class CarLocateScene extends BaseScene {
    public MapMarker carMarker;
    public MapDelegate map;
    public NaviView naviView;
    public T3LatLng originLocation;


    public OrderDetailEntity order;

    public CarLocateScene(Context context, OrderDetailEntity order) {
        super(context);
        this.order = order;
    }

    /**
     * 将地图相机移动到订单起点
     */
    private void moveCamera(CameraUpdate3 u) {
        map.moveCamera(u, false);
    }

    public final void initNaviView() {
        naviView = rootView.findViewById(R.id.navi_overview_view);
        // A flag of 1 shows the parking view with the order's limitStopSecond as its time; any
        // other value hides it.
        if (order.limitStopFlag == 1) {
            //初始化超时设置
            naviView.getParkingView().setVisibility(View.VISIBLE);
            naviView.getParkingView().setPeakingTime(order.limitStopSecond);
        } else {
            naviView.getParkingView().setVisibility(View.GONE);
        }
    }

    public final void initOriginLocation() {
        // Latitude comes first, then longitude, both read from the order.
        originLocation = new T3LatLng(order.getOriginLat(), order.getOriginLng());
    }

    public final void reportOrder() {
        // Runs on every setupMap call, so each entry into the scene reports the order again.
        DriverSyncManager.INSTANCE.setCompleteStatus(order);
    }

    public final void setupMap() {
        map = naviView.getMap();

        MapOptions options = new MapOptions(ApplicationKt.getApplication());
        options.setZoomControlsEnabled(false); // 地图缩放按钮不显示
        options.setCompassEnabled(false); // 指南针不显示
        options.setMyLocationButtonEnabled(true); // 定位按钮显示

        map.addTileOverlay(options);

        // The camera update is built now, but it is applied only once the map reports it has
        // loaded, through the listener below.
        CameraUpdate3 u = new CameraUpdate2(originLocation, 16);
        map.setOnMapLoadedListener(() -> moveCamera(u));

        // The own-location layer draws the car icon at anchor 0.5, 0.5 with no visible ring, since
        // stroke and fill are transparent and the stroke width is zero.
        MyLocationStyle2 myLocationStyle = new MyLocationStyle2();
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_icon_car);
        myLocationStyle.setIcon(b);
        myLocationStyle.setStrokeColor(Color.TRANSPARENT);
        myLocationStyle.setFillColor(Color.TRANSPARENT);
        myLocationStyle.setStrokeWidth(0);
        myLocationStyle.setAnchorU(0.5f);
        myLocationStyle.setAnchorV(0.5f);
        map.setMyLocationStyle(myLocationStyle);

        carMarker = createOriginMarker(originLocation);
        reportOrder();
    }

    public final MapMarker createOriginMarker(T3LatLng position) {
        MapMarker.MarkerOptions2 markerOptions = new MapMarker.MarkerOptions2(position);
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_navigation_origin);
        markerOptions.setIcon(b);

        return map.addMarker(markerOptions);
    }

    public final void clearMap() {
        // Turns off the own-location layer and drops the info window adapter before all overlays
        // are cleared.
        map.disableMyLocation();

        map.setInfoWindowAdapter(null);
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void onEnter(SceneManager from) {
        super.onEnter(from);
        // rootView is set only by super.onEnter, and setupMap reads both naviView and
        // originLocation, so these calls cannot be reordered.
        initNaviView();
        initOriginLocation();

        setupMap();
    }

    @Override
    public void onExit(SceneManager to) {
        super.onExit(to);
        clearMap();
    }
}
