/*
 * Reads the destination from the launching intent, builds the navigation map view, asks for one
 * location fix and, once it arrives, has the route controller calculate a route from that fix to
 * the destination, then draws the route and zooms out to show all of it. onCreate sets up naviView
 * and naviController before it asks for a location, and startNavi uses both. The map view's
 * lifecycle is passed on in onResume, onPause and onDestroy. onDestroy stops navigation and clears
 * naviController, and the route callback checks that field so it can drop answers that arrive
 * late.
 */
package com.briletia.car.driver.order.route;

import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.mapbiz.LocationManager2;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.driver.map.navi.NaviRouteController;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.driver.map.navi.NaviViewOptions;
import com.briletia.driver.map.navi.RouteCalcListener;
import com.briletia.driver.map.navi.RouteCalcOptions;

import navimodel.CalcRouteResult;
import route.RoutePoint;
import toast.ToastUtils;

/**
 * 导航页 of the order in service; while it is on top, the order page counts as shown
 * (IOrderRouteService.isTopActivityOrderPage). "/navi/normal" opens it with a point
 * ("naviEndPoint", a T3LatLng): it navigates from the car's location to that point; back closes it.
 */
@Route(path = "/navi/normal")
public class NaviActivity extends BaseMvpActivity<NaviPresenter> {

    /**
     * Intent extra key for the destination, which must be a parcelable T3LatLng. If it is missing,
     * the page closes at once.
     */
    public static final String KEY_END_POINT = "naviEndPoint";

    /**
     * Created in onCreate only after the end point check, so it stays null when the page finishes
     * early. The lifecycle methods check it for null for that reason.
     */
    private NaviView naviView;
    /**
     * Set to null in onDestroy. The route callback and startNavi take null to mean the page has
     * gone away.
     */
    private NaviRouteController naviController;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);
        T3LatLng endPoint = getIntent().getParcelableExtra(KEY_END_POINT);
        // With no destination there is nothing to navigate to, so the page finishes before any map
        // view is made. The return keeps the rest of onCreate from running on the closing page.
        if (endPoint == null) {
            finish();
            return;
        }
        // Both ViewStubs are handed over without being inflated. The factory decides what goes
        // into each.
        naviView = T3MapFactory.createNaviView((ViewStub) findViewById(R.id.map_view),
                (ViewStub) findViewById(R.id.navi_overview_view));
        // Passes the saved state on to the map view, in the same way as the onResume, onPause and
        // onDestroy calls below.
        naviView.onCreate(savedInstanceState);
        NaviViewOptions options = new NaviViewOptions();
        // Start and end share one placeholder icon. The Rect is left, top, right, bottom, so the
        // route is kept 50 from the sides and 200 from the top and bottom.
        options.setStartIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setEndIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setCarIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_icon_car))
                .setBoundsPadding(new Rect(50, 200, 50, 200))
                .setAutoLock(true)
                .setOrderScene(NaviViewOptions.NaviOrderScene.NO_ORDER);
        naviView.setOptions(options);
        naviView.setNaviMode(1);
        naviController = T3MapFactory.createRouteController(this);
        // The lambda captures endPoint. The fix passed to it may be null, which startNavi reports
        // with a toast.
        LocationManager2.CurrentLocation.requestLocation(location -> startNavi(location, endPoint));
    }

    /**
     * 发起导航: from the car's location to the end point.
     */
    private void startNavi(@Nullable T3Location curLoc, @NonNull T3LatLng endPoint) {
        // A null fix means locating failed. No route is calculated and the page stays open with
        // only the map.
        if (curLoc == null) {
            ToastUtils.showToast("获取定位失败");
            return;
        }
        // naviController is null once onDestroy has run, so a fix that arrives after the page has
        // closed starts no calculation.
        if (naviController != null) {
            naviController.calculateRoute(new RoutePoint(curLoc.getLatitude(), curLoc.getLongitude()),
                    new RoutePoint(endPoint.getLatitude(), endPoint.getLongitude()), null,
                    new RouteCalcOptions(2, true, false), new RouteCalcListener() {
                        @Override
                        public void onCalculateSuccess(@NonNull CalcRouteResult result) {
                            // The page may have closed before the answer.
                            if (naviController == null || isFinishing() || isDestroyed())
                                return;
                            // Draws the calculated path, then fits the camera to the whole route.
                            naviView.showRoute(result.getPath());
                            naviView.showRouteOverview();
                        }

                        @Override
                        public void onCalculateFailure(@NonNull CalcRouteResult failure) {
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (naviView != null) {
            naviView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (naviView != null) {
            naviView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (naviController != null) {
            // Navigation is stopped before the controller is let go. Clearing the field afterwards
            // is what the route callback checks.
            naviController.stopNavi(2);
            naviController = null;
        }
        if (naviView != null) {
            naviView.onDestroy();
        }
    }
}
