/*
 * Drives the wait-for-passenger screen of a carpool order. On entry it configures the navigation
 * view, restores how long the driver has already waited from the order's arrive time, subscribes
 * to location events, then puts a timing marker on the first way point and plain markers on the
 * rest, starts a one-second ticker and fits the camera around every way point. Each tick
 * increments elapsedSeconds and pushes the formatted time into the first marker's info window,
 * while location events move a separate driver marker. On exit the ticker is disposed, markers are
 * removed and the subscription is dropped.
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
import app.storage.Logger;
import app.storage.RxSchedulers;
import app.storage.TimeFormatter;

import camera.LatLngBoundsRectUpdate;

import com.briletia.car.driver.order.entity.CarpoolWayPoint;
import com.briletia.car.driver.order.route.scene.SceneManager;
import com.briletia.car.driver.gallenex.R;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.lib.data.entity.OrderDetailEntity;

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

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 *     @desc   拼车订单-等待乘客界面
 * </pre>
 */
public class CarpoolWaitScene extends BaseScene implements EventSubscriber {
    public static final String SCENE_TAG = "<ORDER>CarPoolOrderWaitScene";

    /**
     * 订单起点标点
     */
    public MapMarker infoMarker;
    /**
     * 司机当前位置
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


    /**
     * Ordered stops: index 0 gets the timing info window, and the rest get icons chosen by their
     * type.
     */
    public List<CarpoolWayPoint> wayPoints;

    public OrderDetailEntity order;

    public CarpoolWaitScene(Context context, OrderDetailEntity order, List<CarpoolWayPoint> wayPoints) {
        super(context);
        this.order = order;
        this.wayPoints = wayPoints;
    }

    public final MapMarker createWayPointMarker(CarpoolWayPoint wayPoint) {
        // A null way point returns null instead of adding anything to the map.
        if (wayPoint == null) return null;

        switch (wayPoint.getType()) {
            case GET_ON:
                return createMarker(wayPoint.getLatLng(), R.drawable.ic_navigation_origin);
            case GET_OFF:
                return createMarker(wayPoint.getLatLng(), R.drawable.ic_navigation_dest);
            default:
                return createMarker(wayPoint.getLatLng(), R.drawable.ic_navigation_passpoint);
        }
    }

    public final MapMarker createMarker(T3LatLng position, @DrawableRes int drawableId) {
        return createMarkerWithAnchor(position, drawableId, 0.5f, 1f);
    }

    public final MapMarker createMarkerWithAnchor(T3LatLng position, @DrawableRes int drawableId, float u, float v) {
        MapMarker.MarkerOptions2 markerOptions = new MapMarker.MarkerOptions2(position);
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), drawableId);
        markerOptions.setIcon(b);
        markerOptions.setAnchorU(u);
        markerOptions.setAnchorV(v);

        return map.addMarker(markerOptions);
    }

    public final MapMarker createDriverMarker(T3LatLng position) {
        MapMarker.MarkerOptions2 markerOptions = new MapMarker.MarkerOptions2(position);
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_navigation_origin_big);
        markerOptions.setIcon(b);
        markerOptions.setInfoWindowOffsetX(0);
        // The info window is offset by -3 dp, converted to pixels for this screen, and the title
        // reads 00:00 until the first tick replaces it.
        markerOptions.setInfoWindowOffsetY(AutoSizeUtils.dp2px(context, -3));
        markerOptions.setInfoWindowEnable(true);
        MapMarker m = map.addMarker(markerOptions);
        m.setTitle("00:00");

        return m;
    }

    public final void cancelTimer() {
        RxSchedulers.dispose(timerDisposable);
    }

    public final void clearMarkers() {
        // The ticker is stopped first so that no tick touches a marker while it is being removed.
        cancelTimer();

        if (infoMarker != null) {
            // The timing marker is also in the markers list, so here only its info window and the
            // map's adapter are reset; the loop below removes the marker itself.
            infoMarker.hideInfoWindow();
            map.setInfoWindowAdapter(null);
        }
        if (locationMarker != null) {
            map.removeMarker(locationMarker);
            locationMarker = null;
        }

        for (MapMarker m : markers) {
            map.removeMarker(m);
        }
    }

    public final void addWayPointMarkers() {
        //首个途经点带等待计时信息窗，其余为普通标点
        if (CollectionUtils.isEmpty(wayPoints)) {
            // With no way points nothing is placed and infoMarker stays null, so every timer tick
            // returns early.
            return;
        }

        infoMarker = createDriverMarker(wayPoints.get(0).getLatLng());
        markers.add(infoMarker);

        for (int i = 1; i < wayPoints.size(); i++) {
            markers.add(createWayPointMarker(wayPoints.get(i)));
        }
    }

    public int getElapsedSeconds() {
        return elapsedSeconds;
    }

    public final void initElapsedTime() {
        long currentTimeMillis = System.currentTimeMillis();
        long arriveStartTime = order.driverArriveTime;
        // Example: now 1,000,090,000 ms and arrive time 1,000,000,000 ms give 90 seconds waited.
        // The value is used only when the arrive time is set and lies in the past; otherwise
        // elapsedSeconds keeps its value and counting starts from there.
        int waitSeconds = (int) ((currentTimeMillis - arriveStartTime) / 1000);

        if (arriveStartTime > 0 && waitSeconds > 0) {
            elapsedSeconds = waitSeconds;
        }

        EventBus.INSTANCE.register(this);
    }

    public final void initMap() {
        map = naviView.getMap();
        naviView.setMapMode(2);

        addWayPointMarkers();
        //开启计时器
        startTimer();

        // The timer is already running, but ticks return early until infoWindow is assigned here;
        // the first interval tick fires one second after the start.
        infoWindow = new WaitInfoWindow(context, infoMarker);
        map.setInfoWindowAdapter(infoWindow);

        // The camera frame covers every way point, and the list is sized to them up front; the
        // four margins are dp values converted to pixels.
        List<T3LatLng> sourcePoints = new ArrayList<>(wayPoints.size());
        for (CarpoolWayPoint wayPoint : wayPoints) {
            sourcePoints.add(wayPoint.getLatLng());
        }

        LatLngBoundsRectUpdate u = new LatLngBoundsRectUpdate(
                sourcePoints,
                AutoSizeUtils.dp2px(context, 100),
                AutoSizeUtils.dp2px(context, 100),
                AutoSizeUtils.dp2px(context, 160),
                AutoSizeUtils.dp2px(context, 160));
        map.moveCamera(u, false);
    }

    public final void initViews() {
        naviView = rootView.findViewById(R.id.navi_overview_view);
        if (order.limitStopFlag == 1) {
            //初始化超时设置
            naviView.getParkingView().setVisibility(View.VISIBLE);
            naviView.getParkingView().setPeakingTime(order.limitStopSecond);
        } else {
            naviView.getParkingView().setVisibility(View.GONE);
        }

        rootView.findViewById(R.id.recalculate_button_view).setVisibility(View.GONE);
    }

    public final void startTimer() {
        // Disposing any earlier subscription first keeps a second call from running two tickers
        // that would both increment the count.
        cancelTimer();
        timerDisposable = Observable
                .interval(1, TimeUnit.SECONDS)
                .compose(RxSchedulers.transformer())
                .doOnNext(this::updateElapsedTime)
                .subscribe();
    }

    private void updateElapsedTime(Long second) throws Exception {
        // Nothing is counted until both the timing marker and its info window exist.
        if (infoMarker == null || infoWindow == null) {
            return;
        }

        elapsedSeconds++;

        // The first tick sets the marker title and opens its info window; later ticks update the
        // open window's text directly. Example: elapsedSeconds 90 becomes 91, and that value is
        // formatted.
        if (!infoMarker.isInfoWindowShown()) {
            infoMarker.setTitle(TimeFormatter.formatSeconds(elapsedSeconds));
            infoMarker.showInfoWindow();
        } else {
            infoWindow.setCountText(TimeFormatter.formatSeconds(elapsedSeconds));
        }
    }

    //---------------------------------------Override---------------------------------------
    @Override
    public void onEnter(SceneManager from) {
        super.onEnter(from);

        TrackingReporter.reportOrderEvent("TRIP_TRADE", "进入等客状态", order.orderUuid);
        // initViews needs rootView from super.onEnter, and initElapsedTime must finish before
        // initMap starts the ticker so that counting resumes from the restored value.
        initViews();
        initElapsedTime();
        initMap();
    }

    @Override
    public void onExit(SceneManager to) {
        super.onExit(to);

        Logger.info(SCENE_TAG, "exit");
        clearMarkers();
        EventBus.INSTANCE.unregister(this);
    }

    @NotNull
    @Override
    public Class<? extends Event>[] getSubscribedEvents() {
        // LocationEvent is the only subscribed type, which is why onReceiveEvent casts without a
        // check.
        return new Class[]{LocationEvent.class};
    }

    @Override
    public void onReceiveEvent(@NotNull Event event) {
        T3LatLng position = ((LocationEvent) event).getLatLng();
        // The first fix creates the driver marker at anchor 0.5, 0.5, and later fixes only move
        // it. This marker is kept outside the markers list and is removed on its own in
        // clearMarkers.
        if (locationMarker == null) {
            locationMarker = createMarkerWithAnchor(position, R.drawable.amap_sctx_userlocation, 0.5f, 0.5f);
        } else {
            locationMarker.setPosition(position);
        }
    }
}
