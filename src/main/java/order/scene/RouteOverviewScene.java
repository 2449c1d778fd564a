/*
 * Shows a route preview of an order on the navigation map. On entry it adjusts which overlay views
 * are visible, then adds an origin marker. When the order's destination is valid, it also adds
 * destination and passing-point markers and a camera frame around all of them; otherwise the
 * camera moves to the origin alone. Every marker goes into wayPointMarkers, which clearMarkers
 * empties on exit, and the back button is hidden again.
 */
package order.scene;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import app.map.overlay.MapDelegate;
import app.map.overlay.MapMarker;
import app.storage.CollectionUtils;

import camera.CameraUpdate2;
import camera.LatLngBoundsRectUpdate;

import com.briletia.car.driver.order.route.scene.SceneManager;
import com.briletia.car.driver.gallenex.R;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.PassingPointsEntity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import order.reassign.DestinationChecker;

/**
 * <pre>
 *      @desc   路线浏览类
 * </pre>
 */
public class RouteOverviewScene extends BaseScene {
    public final OrderDetailEntity order;

    public List<MapMarker> wayPointMarkers = new ArrayList<>();
    public MapDelegate map;
    public NaviView naviView;

    public RouteOverviewScene(Context context, OrderDetailEntity order) {
        super(context);
        this.order = order;
    }

    public final void addMarker(T3LatLng pos, int drawableId) {
        MapMarker.MarkerOptions2 markerOptions = new MapMarker.MarkerOptions2(pos);
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), drawableId);
        markerOptions.setIcon(b);

        // Every marker is recorded so that clearMarkers can take it off the map later.
        wayPointMarkers.add(map.addMarker(markerOptions));
    }

    public final void clearMarkers() {
        for (MapMarker m: wayPointMarkers) {
            map.removeMarker(m);
        }
        // Emptying the list after removal means a later exit will not try to remove the same
        // markers again.
        wayPointMarkers.clear();
    }

    /**
     * 显示路线
     */
    public final void showRoute() {
        naviView.setMapMode(2);


        T3LatLng origin = new T3LatLng(order.getOriginLat(), order.getOriginLng());
        map = naviView.getMap();
        addMarker(origin, R.drawable.ic_navigation_origin);

        // Passing points are used only inside this branch, so an order with an invalid destination
        // shows just its origin marker.
        if (!DestinationChecker.isInvalidDestination(order.destAddress, order.getDestLat(), order.getDestLng())) {
            T3LatLng dest = new T3LatLng(order.getDestLat(), order.getDestLng());
            addMarker(dest, R.drawable.ic_navigation_dest);

            List<T3LatLng> points = new ArrayList<>();
            points.add(origin);
            points.add(dest);

            if (CollectionUtils.isNotEmpty(order.passingPoint)) {
                for (PassingPointsEntity pp: order.passingPoint) {
                    T3LatLng passedPoint = new T3LatLng(pp.lat, pp.lon);
                    points.add(passedPoint);
                    addMarker(passedPoint, R.drawable.ic_navigation_passpoint);
                }
            }

            // The four margins are dp values converted to pixels: 50, 50, 100 and 200, tighter
            // than the 100, 100, 160, 160 used by the waiting scenes.
            LatLngBoundsRectUpdate u = new LatLngBoundsRectUpdate(
                    points,
                    AutoSizeUtils.dp2px(context, 50),
                    AutoSizeUtils.dp2px(context, 50),
                    AutoSizeUtils.dp2px(context, 100),
                    AutoSizeUtils.dp2px(context, 200));

            map.moveCamera(u, false);
        } else {
            CameraUpdate2 u = new CameraUpdate2(origin, 16);
            map.moveCamera(u, false);
        }
    }

    public final void initViews() {
        naviView = rootView.findViewById(R.id.navi_overview_view);
        if (order.limitStopFlag == 1 && order.expandBizLine != 21) {
            naviView.getParkingView().setVisibility(View.VISIBLE);
            naviView.getParkingView().setPeakingTime(order.limitStopSecond);
        } else {
            naviView.getParkingView().setVisibility(View.GONE);
        }

        // The report view is hidden and the back button shown for the preview; onExit hides the
        // back button again.
        rootView.findViewById(R.id.navi_report_view).setVisibility(View.GONE);
        rootView.findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
    }

    @Override
    public void onEnter(SceneManager from) {
        super.onEnter(from);
        initViews();
        // initViews must run first because showRoute reads naviView.
        showRoute();
    }

    @Override
    public void onExit(SceneManager to) {
        super.onExit(to);
        rootView.findViewById(R.id.iv_back).setVisibility(View.GONE);
        clearMarkers();
    }
}
