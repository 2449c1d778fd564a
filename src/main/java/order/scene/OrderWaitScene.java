/*
 * Drives the wait-for-passenger screen of a regular order. On entry it sets up the navigation
 * view, restores the elapsed wait from the driver's arrive time, builds the origin and subscribes
 * to location events. It then places the origin marker with a timing info window, starts a
 * one-second ticker, reports the wait status and schedules a camera refresh 200 ms later on the
 * main thread. That refresh either frames the route points or moves to the origin, depending on a
 * config rule for the order's type. Location events create or move the driver marker, which
 * getDistanceToStart measures against the origin.
 */
package order.scene;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.annotation.DrawableRes;

import app.map.overlay.MapDelegate;
import app.map.overlay.MapMarker;
import app.storage.CollectionUtils;
import app.storage.MainThreadHandler;
import app.storage.RxSchedulers;
import app.storage.TimeFormatter;

import camera.LatLngBoundsRectUpdate;
import camera.LatLngCameraUpdate;

import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.mapbiz.DriverSyncManager;
import com.briletia.car.driver.order.route.scene.SceneManager;
import com.briletia.car.driver.gallenex.R;
import com.briletia.driver.map.bean.T3LatLng;
import geo.CoordinateUtils;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.PassingPointsEntity;
import com.briletia.lib.data.user.UserRepository;

import com.briletia.t3_tracking_report.TrackingReporter;

import event.Event;
import event.EventBus;
import event.EventSubscriber;
import event.LocationEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import map.infowindow.WaitInfoWindow;

import me.jessyan.autosize.utils.AutoSizeUtils;

import order.reassign.DestinationChecker;

import org.jetbrains.annotations.NotNull;

import cl.ServiceLocator;

/**
 * <pre>
 *      @desc   订单--等待乘客界面
 * </pre>
 */

public class OrderWaitScene extends BaseScene implements EventSubscriber {
    public static final String SCENE_TAG = "<ORDER>OrderWaitScene";

    /**
     * 订单起点标点
     */
    public MapMarker originMarker;
    //订单起点位置
    public T3LatLng origin;
    //订单终点位置
    public T3LatLng destination;

    /**
     * Holds the driver's current position; it is created on the first location event and is also
     * kept in markers.
     */
    public MapMarker locationMarker;

    /**
     * 标点列表
     */
    public List<MapMarker> markers = new ArrayList<>();
    /**
     * 等待乘客计时器
     */
    public Disposable timerDisposable;
    /**
     * 订单等待时间
     */
    public int elapsedSeconds;

    public MapDelegate map;

    public WaitInfoWindow infoWindow;

    public NaviView naviView;

    public OrderDetailEntity order;

    /**
     * Kept in a field so that onExit can pass the same Runnable instance to removeCallbacks; a
     * fresh method reference would not match the posted one.
     */
    public Runnable refreshRunnable = this::refreshRoute;

    public OrderWaitScene(Context context, OrderDetailEntity order) {
        super(context);
        this.order = order;
    }

    private void refreshRoute() {
        showRoute();
    }

    public final MapMarker createMarker(T3LatLng position, @DrawableRes int drawableId) {
        MapMarker.MarkerOptions2 markerOptions = new MapMarker.MarkerOptions2(position);
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), drawableId);
        markerOptions.setIcon(b);

        return map.addMarker(markerOptions);
    }

    public final MapMarker createOriginMarker(T3LatLng position) {
        MapMarker.MarkerOptions2 markerOptions = new MapMarker.MarkerOptions2(position);
        markerOptions.setPosition(position);
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_navigation_origin);
        markerOptions.setIcon(b);
        markerOptions.setInfoWindowOffsetX(0);
        markerOptions.setInfoWindowOffsetY(AutoSizeUtils.dp2px(context, -3));
        // The info window is offset by -3 dp, converted to pixels, and the title reads 00:00 until
        // the first tick overwrites it.
        markerOptions.setInfoWindowEnable(true);
        MapMarker m = map.addMarker(markerOptions);
        m.setTitle("00:00");

        return m;
    }

    public final void cancelTimer() {
        RxSchedulers.dispose(timerDisposable);
    }

    public final void clearMarkers() {
        // Stopping the ticker first keeps updateElapsedTime from touching the origin marker while
        // markers are being removed.
        cancelTimer();

        map.setInfoWindowAdapter(null);
        for (MapMarker m : markers) {
            map.removeMarker(m);
        }

        if (locationMarker != null) {
            map.removeMarker(locationMarker);
        }
    }

    public int getElapsedSeconds() {
        return elapsedSeconds;
    }

    /**
     * The car's distance (m) from the pickup point, 0 before the first fix.
     */
    public int getDistanceToStart() {
        if (locationMarker == null || origin == null) {
            return 0;
        }
        // Both points are passed longitude first, and the int cast truncates the result to whole
        // metres; for example, 152.8 becomes 152.
        T3LatLng car = locationMarker.getPosition();
        return (int) CoordinateUtils.calculateDistance(origin.getLongitude(), origin.getLatitude(), car.getLongitude(), car.getLatitude());
    }

    public final void initTimes() {
        long currentTimeMillis = System.currentTimeMillis();
        long arriveStartTime = order.driverArriveTime;
        // Example: now minus an arrive time 45,500 ms earlier gives 45 seconds after integer
        // division. An arrive time of 0 or one in the future fails the check and leaves
        // elapsedSeconds unchanged.
        int waitSeconds = (int) ((currentTimeMillis - arriveStartTime) / 1000);

        if (arriveStartTime > 0 && waitSeconds > 0) {
            elapsedSeconds = waitSeconds;
        }

        // origin must be set here because startNavigation and showRoute both read it.
        origin = new T3LatLng(order.getOriginLat(), order.getOriginLng());
        EventBus.INSTANCE.register(this);
    }

    public final void initNaviView() {
        naviView = rootView.findViewById(R.id.navi_overview_view);
        if (order.limitStopFlag == 1) {
            //初始化超时设置
            naviView.getParkingView().setVisibility(View.VISIBLE);
            naviView.getParkingView().setPeakingTime(order.limitStopSecond);
        } else {
            naviView.getParkingView().setVisibility(View.GONE);
        }
    }

    public final void startNavigation() {
        map = naviView.getMap();
        //显示标点
        originMarker = createOriginMarker(origin);
        markers.add(originMarker);

        //等待计时信息窗
        infoWindow = new WaitInfoWindow(context, originMarker);
        // The info window and its adapter are in place before the ticker starts, so the first tick
        // can already show the time.
        map.setInfoWindowAdapter(infoWindow);

        //开始计时
        startTimer();

        // Sets the wait status through the driver sync manager each time the scene is entered.
        DriverSyncManager.INSTANCE.setWaitStatus(order);

        naviView.setMapMode(2);

        // The route refresh runs 200 ms later on the main thread instead of inline; onExit cancels
        // it if the scene is left first.
        MainThreadHandler.INSTANCE.postDelayed(refreshRunnable, 200);
    }

    /**
     * 显示路线
     */
    public final void showRoute() {
        // The destination and the passing points are used only when the config rule allows it;
        // otherwise the camera just moves to the origin.
        if (shouldShowDestination()) {
            TrackingReporter.reportEvent("TRIP_TRADE", "显示终点");
            List<T3LatLng> points = new ArrayList<>();
            points.add(origin);

            // An invalid destination gets no marker and is left out of the frame, but passing
            // points are still framed; they never get markers here.
            if (!DestinationChecker.isInvalidDestination(order.destAddress, order.getDestLat(), order.getDestLng())) {
                destination = new T3LatLng(order.getDestLat(), order.getDestLng());
                markers.add(createMarker(destination, R.drawable.ic_navigation_dest));
                points.add(destination);
            }

            if (CollectionUtils.isNotEmpty(order.passingPoint)) {
                for (PassingPointsEntity pp: order.passingPoint) {
                    points.add(new T3LatLng(pp.lat, pp.lon));
                }
            }

            // The frame covers every collected point; the four margins are dp values converted to
            // pixels for this screen.
            LatLngBoundsRectUpdate u = new LatLngBoundsRectUpdate(
                    points,
                    AutoSizeUtils.dp2px(context, 100),
                    AutoSizeUtils.dp2px(context, 100),
                    AutoSizeUtils.dp2px(context, 160),
                    AutoSizeUtils.dp2px(context, 160));
            map.moveCamera(u, false);
        } else {
            LatLngCameraUpdate u = new LatLngCameraUpdate(origin);
            map.moveCamera(u, false);
        }
    }

    public final void startTimer() {
        cancelTimer();
        timerDisposable = Observable
                .interval(1, TimeUnit.SECONDS)
                .compose(RxSchedulers.transformer())
                .doOnNext(this::updateElapsedTime)
                .subscribe();
    }

    public final boolean shouldShowDestination() {
        int orderRule;
        try {
            UserRepository userRepository = ServiceLocator.getInstance().getDataComponent().getUserRepository();
            if (userRepository.getDriverCommonConfigInfo() != null
                    && userRepository.getDriverCommonConfigInfo().configInfo != null
                    && userRepository.getDriverCommonConfigInfo().configInfo.showDestinationRule != null) {
                orderRule = userRepository.getDriverCommonConfigInfo()
                        .configInfo
                        .showDestinationRule.getValue(order.typeModule);
            } else {
                orderRule = -1;
            }
        } catch (Exception e) {
            LogExtKt.e("wsd", e);
            // Any failure while reading the config is logged and treated as not showing the
            // destination.
            return false;
        }

        // Only rule values 2 and 3 enable the destination; for example, a rule of 1 or the -1
        // fallback for missing config returns false.
        return orderRule == 2 || orderRule == 3;
    }

    private void updateElapsedTime(Long second) throws Exception {
        if (originMarker == null || infoWindow == null) {
            return;
        }

        elapsedSeconds++;
        // The first tick sets the title and opens the window, and later ticks update the open
        // window's text; for example, elapsedSeconds 45 becomes 46 before formatting.
        if (!originMarker.isInfoWindowShown()) {
            originMarker.setTitle(TimeFormatter.formatSeconds(elapsedSeconds));
            originMarker.showInfoWindow();
        } else {
            infoWindow.setCountText(TimeFormatter.formatSeconds(elapsedSeconds));
        }
    }

    @Override
    public void onEnter(SceneManager from) {
        super.onEnter(from);
        TrackingReporter.reportOrderEvent("TRIP_TRADE", "进入等客状态", order.orderUuid);
        // initNaviView needs rootView from super.onEnter, and initTimes must run before
        // startNavigation because it sets origin and the restored wait time.
        initNaviView();
        initTimes();
        startNavigation();
    }

    @Override
    public void onExit(SceneManager to) {
        super.onExit(to);

        // Drops a still-pending route refresh so that showRoute never runs after the markers are
        // cleared.
        MainThreadHandler.INSTANCE.removeCallbacks(refreshRunnable);
        clearMarkers();
        EventBus.INSTANCE.unregister(this);
    }

    @NotNull
    @Override
    public Class<? extends Event>[] getSubscribedEvents() {
        return new Class[] { LocationEvent.class };
    }

    @Override
    public void onReceiveEvent(@NotNull Event event) {
        T3LatLng position = ((LocationEvent) event).getLatLng();

        // The first fix creates the driver marker at anchor 0.5, 0.5 and z-index 3; later fixes
        // only move it.
        if (locationMarker == null) {
            MapMarker.MarkerOptions2 markerOptions = new MapMarker.MarkerOptions2(position);

            Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.amap_sctx_userlocation);
            markerOptions.setIcon(b);
            markerOptions.setAnchorU(0.5f);
            markerOptions.setAnchorV(0.5f);
            markerOptions.setZIndex(3);

            locationMarker = map.addMarker(markerOptions);
            markers.add(locationMarker);
        } else {
            locationMarker.setPosition(position);
        }
    }
}
