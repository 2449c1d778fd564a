/*
 * Drives the map on the driver home screen: a car locator with a queue panel info window, task,
 * activity, traffic, scope-area and shaped fences, an order marker with its route, and a
 * supply-demand heat map. The constructor runs initMap, which creates map, locator, heatMap and
 * queuePanel, so every other method relies on it having run. Each overlay kind is kept in its own
 * list or UUID map, so a redraw can remove the previous set before adding new ones. One info
 * window adapter is active at a time, and methods switch it between queuePanel and the order
 * LocationInfoWindow before showing a window. Touch-down pauses auto-recentering, and a touch-up
 * schedules it again after REFRESH_DELAY_MS unless a location marker exists.
 */
package cruise;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import analytics.SensorsTracker;

import app.storage.CollectionUtils;
import app.storage.CountdownTimer;
import app.storage.DensityUtils;
import app.storage.Logger;

import app.url.UrlConfig;

import app.ralvato.CruiseTaskManager;
import app.ralvato.HomeRalvaToCallback;
import app.ralvato.LocationInfoWindow;

import camera.CameraPosition2;
import app.map.overlay.CarLocation;
import app.map.overlay.MapDelegate;
import app.map.overlay.T3MapView;
import app.map.overlay.MapMarker;
import app.map.overlay.MapOptions;
import app.map.overlay.MapPolygon;
import app.map.overlay.MapPolyline;
import route.RoutePath;

import app.task.DriverTaskManager;

import toast.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melberen.common.ApplicationKt;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.activity.RalvaToTaskEntity;
import com.briletia.car.driver.home.entity.activity.DriverActivityEntity;
import com.briletia.car.driver.home.entity.activity.FormatDriverActivityFenceEntity;
import com.briletia.car.driver.home.entity.fence.TrafficFenceItemEntity;
import com.briletia.car.driver.home.entity.task.DriverTaskEntity;
import com.briletia.car.driver.home.entity.task.FormatDriverTaskFenceEntity;
import com.briletia.car.driver.home.entity.task.MyTaskEntity;
import com.briletia.car.driver.home.heatmap.SupplyDemandTracker;
import com.briletia.car.driver.home.heatmap.data.HomeSupplyDemandDataResponse;
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapData;
import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapType;
import com.briletia.car.driver.home.heatmap.HeatMapViewHelper;
import com.briletia.car.driver.home.index.fence.FenceUtils;
import com.briletia.car.driver.home.index.work.DriverWorkManager;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.driver.map.utils.ArrowLinearLayout2;
import com.briletia.lib.data.entity.CoordinateEntity;
import com.briletia.lib.data.entity.FenceEntity;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.lib.route.ITTSRouteService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CruiseMapScene implements HomeRalvaToCallback {

    public static final String TAG = "CruiseMapScene";
    /**
     * Converted to pixels with AutoSizeUtils in initMap to size the car icon.
     */
    public static final float CAR_ICON_SIZE_DP = 10f;
    /**
     * The what-code of the delayed message that autoRefreshHandler turns into a camera recenter.
     */
    public static final int REFRESH_MESSAGE = 2021;
    /**
     * How long after a finger lifts before the camera returns to the car, cancelled by the next
     * touch-down.
     */
    public static final long REFRESH_DELAY_MS = 5000L;

    public final Context context;
    public final Fragment fragment;
    public final T3MapView mapContainer;
    public CarLocation locator;

    /**
     * The running countdown subscription; it is disposed before a new one starts and again in
     * onMapDestroy.
     */
    public Disposable countdown;
    /**
     * Pending countdown end time in epoch milliseconds, kept only while startCountdown could not
     * find the car marker; resumeCountdown replays it.
     */
    public long countdownEndTime;
    /**
     * Order id paired with countdownEndTime; startCountdown resets it to null once the panel has
     * been shown.
     */
    public String countdownKey;
    public MapDelegate map;
    /**
     * Polylines drawn by drawScopeAreas, removed as a set at the start of each call.
     */
    public List<MapPolyline> fenceOverlays = new ArrayList<>();
    /**
     * Info window adapter of orderMarker; refresh() sets it back to null.
     */
    public LocationInfoWindow infoWindow;
    /**
     * Invisible pin created by updateLocationMarker; while it exists, autoRefreshHandler does not
     * recenter the camera.
     */
    public MapMarker locationMarker;
    public MapMarker orderMarker; // 用来展示订单点
    public MapPolyline routePolyline; // 只是用来展示订单的路线
    /**
     * Created in initMap on the same MapDelegate; draws the supply-demand overlays and converts
     * coordinates.
     */
    public HeatMapViewHelper heatMap;

    @Nullable
    public HomeSupplyDemandDataResponse supplyDemandResponse;
    @Nullable
    public SupplyDemandMapType supplyDemandType = null;
    @Nullable
    public CameraPosition2 cameraPosition = null;

    /**
     * Dashed outlines from drawFenceShape keyed by fence UUID; only non-empty lists are stored.
     */
    public final Map<String, List<MapPolyline>> fencePolylinesByUuid = new HashMap<>();
    /**
     * Filled areas from drawFenceShape keyed by fence UUID; while any entry exists, showQueueRank
     * shows nothing.
     */
    public final Map<String, List<MapPolygon>> fencePolygonsByUuid = new HashMap<>();
    /**
     * Overlays from drawTaskFences, replaced as a set on each non-empty call.
     */
    public List<MapPolyline> taskPolylines = new ArrayList<>();
    public List<MapMarker> taskMarkers = new ArrayList<>();

    /**
     * Overlays from drawActivityFences, replaced the same way as the task overlays.
     */
    public List<MapPolyline> activityPolylines = new ArrayList<>();
    public List<MapMarker> activityMarkers = new ArrayList<>();
    /**
     * Bubble markers from drawTrafficFences; drawScopeAreas and clearDrawnFences also remove them.
     */
    public List<MapMarker> trafficMarkers = new ArrayList<>();
    /**
     * Info window content of the car marker, used for the countdown, fence callouts and queue
     * rank.
     */
    public QueuePanel queuePanel;
    /**
     * Bound to the main looper, so the recenter runs on the UI thread even though the message is
     * posted from gesture callbacks.
     */
    public final Handler autoRefreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The call is not forced, so moveCameraToCar still gives up while a cruise task is
            // active.
            if (msg.what == REFRESH_MESSAGE && locationMarker == null) {
                moveCameraToCar(false);
            }
        }
    };

    /**
     * The constructor calls initMap directly, so the map and its helpers exist as soon as the
     * object does.
     */
    public CruiseMapScene(Context context, T3MapView mapContainer, Fragment fragment) {
        this.context = context;
        this.mapContainer = mapContainer;
        this.fragment = fragment;
        initMap();
    }

    /**
     * Sets up the map options, car locator, gesture and camera listeners, heat map and queue
     * panel; the later fields depend on the locator created here.
     */
    public final void initMap() {
        map = mapContainer.getMap();
        // Opens at zoom level 17 with the my-location layer on, applied through addTileOverlay.
        MapOptions mapOptions = new MapOptions(ApplicationKt.getContext());
        mapOptions.setZoomLevel(17);
        mapOptions.setMyLocationEnabled(true);
        map.addTileOverlay(mapOptions);
        CarLocation.CarLocationOptions options = new CarLocation.CarLocationOptions();
        options.setIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_icon_car));
        // Both anchors are set to 0, along with the icon size converted from CAR_ICON_SIZE_DP.
        options.setAnchorX(0);
        options.setIconSize(AutoSizeUtils.dp2px(context, CAR_ICON_SIZE_DP));
        options.setAnchorY(0);
        options.setIconVisible(true);
        locator = new CarLocation(context, map, options);
        locator.setMapStyle(T3MapFactory.createMapStyle(context));
        // Lets the locator restart a countdown that startCountdown stored while the car marker did
        // not exist yet.
        locator.setRefreshCallback(this::resumeCountdown);

        locator.refresh();

        map.setOnGestureListener(new MapDelegate.OnGestureListener() {
            @Override
            public void onDown(float x, float y) {
                // Puts the tracker in mode 1 while the user handles the map; moveCameraToCar puts
                // it back to mode 0.
                locator.getTracker().setMode(1);
                // Drops any pending recenter, so only the timer from the last touch-up counts.
                autoRefreshHandler.removeMessages(REFRESH_MESSAGE);
                // Kept for the camera change listener, which compares it with the new position to
                // tell a slide from a zoom.
                cameraPosition = getMapView(CruiseMapScene.this).getCameraPosition();
            }

            @Override
            public void onUp(float x, float y) {
                // If no new touch-down arrives within 5000 ms, autoRefreshHandler recenters the
                // camera on the car.
                autoRefreshHandler.sendEmptyMessageDelayed(REFRESH_MESSAGE, REFRESH_DELAY_MS);
            }

            @Override
            public void onMapStable() {
            }

            @Override
            public void onSingleTap(float x, float y) {
            }

            @Override
            public void onDoubleTap(float x, float y) {
            }

            @Override
            public void onLongPress(float x, float y) {
            }

            @Override
            public void onFling(float x, float y) {
            }

            @Override
            public void onScroll(float x, float y) {
            }
        });

        map.setOnCameraChangeListener(new MapDelegate.OnCameraChangeListener() {
            @Override
            public void onCameraChangeFinish(@NonNull CameraPosition2 cameraPosition) {
            }

            @Override
            public void onCameraChange(@NonNull CameraPosition2 cameraPosition) {
                // Camera moves that no touch started, such as moveCameraToCar, find no snapshot
                // and are not tracked.
                if (getCameraPosition(CruiseMapScene.this) != null) {
                    // A changed target counts as a slide, and a changed zoom as a zoom; one change
                    // can fire both events.
                    if (!getCameraPosition(CruiseMapScene.this).getTarget().equals(cameraPosition.getTarget())) {
                        SupplyDemandTracker.trackGesture("滑动", readSupplyDemandType(CruiseMapScene.this), "首页");
                    }
                    if (getCameraPosition(CruiseMapScene.this).getZoom() != cameraPosition.getZoom()) {
                        SupplyDemandTracker.trackGesture("缩放", readSupplyDemandType(CruiseMapScene.this), "首页");
                    }
                }
                // Cleared after the first change, so a single drag produces at most one event of
                // each kind.
                setCameraPosition(CruiseMapScene.this, null);
            }
        });
        this.heatMap = new HeatMapViewHelper(map);
        // The panel is tied to the car marker from the locator, whose info window it fills.
        this.queuePanel = new QueuePanel(context, locator.getMarker());
        this.queuePanel.setOnRuleClick(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Opens the queue rule page in a dialog on the parent fragment manager; the two
                // flags are true and false and there is no dismiss callback.
                ARouter.getInstance().navigation(IOrderRouteService.class)
                        .showQueueRuleDialog(fragment.getParentFragmentManager(), UrlConfig.getEnclosureRuleUrl(), true, false, null);
                // Returns null because a Java Function0<Unit> needs a return value.
                return null;
            }
        });
        // queuePanel is the starting adapter; refresh() and showOrderMarker later swap it out.
        map.setInfoWindowAdapter(queuePanel);
    }

    public void releaseSupplyDemand() {
        // Removes the heat map overlays and forgets the response, but leaves supplyDemandType as
        // it was.
        heatMap.clearOverlays();
        this.supplyDemandResponse = null;
    }

    public void refreshLocator() {
        locator.refresh();
    }

    public final void onMapCreate(Bundle savedInstanceState) {
        mapContainer.onCreate(savedInstanceState);
    }

    public final void onMapResume() {
        mapContainer.onResume();
    }

    public final void onMapPause() {
        mapContainer.onPause();
    }

    /**
     * Cancels the delayed recenter and the countdown first, so neither can run against the map
     * after it has been destroyed.
     */
    public final void onMapDestroy() {
        autoRefreshHandler.removeMessages(REFRESH_MESSAGE);
        if (this.countdown != null && !this.countdown.isDisposed()) {
            this.countdown.dispose();
        }
        locator.stop();
        mapContainer.onDestroy();
        clearMap();
    }

    /**
     * With an empty task list it returns before removing anything, so the previous task overlays
     * stay on the map.
     */
    public void drawTaskFences(MyTaskEntity data) {
        if (CollectionUtils.isEmpty(data.getMyTask())) {
            return;
        }
        for (MapPolyline taskPolyline : taskPolylines) {
            map.removePolyline(taskPolyline);
        }
        for (MapMarker taskMarker : taskMarkers) {
            map.removeMarker(taskMarker);
        }
        taskPolylines.clear();
        taskMarkers.clear();
        // Each task with fences may open the fence dialog and sends one tracking event; each fence
        // gets a dashed blue outline and, if it has a center, a clickable marker.
        for (DriverTaskEntity item : data.getMyTask()) {
            ArrayList<FormatDriverTaskFenceEntity> fences = item.getSingleTaskList();
            if (CollectionUtils.isEmpty(fences)) continue;
            // Only tasks flagged for a popup open the dialog, once per task, with all of that
            // task's fences.
            if (item.getPopupFlag()) {
                Logger.info(TAG, "展示围栏调度任务弹框，" + " taskName: " + item.getTaskName() + "， fence size: " + fences.size());
                DriverTaskManager.showFenceDialog(fences);
            }
            SensorsTracker.INSTANCE.trackEvent("B_109901900100601");
            for (FormatDriverTaskFenceEntity fence : fences) {
                MapPolyline.PolylineOptions2 polyOptions = new MapPolyline.PolylineOptions2(fence.getFenceList());
                polyOptions.setWidth(AutoSizeUtils.dp2px(context, 3f));
                polyOptions.setColor(Color.parseColor("#3289FA"));
                polyOptions.setGeodesic(true);
                // The dash pattern alternates 30 drawn and 20 blank units, the same as for
                // activity fences.
                polyOptions.setDottedLine(Arrays.asList(30, 20));
                MapPolyline polyline = map.addPolyline(polyOptions);
                taskPolylines.add(polyline);
                // 添加点标记
                if (fence.getCenterPoint() != null) {
                    MapMarker.MarkerOptions2 markerOptions = new MapMarker.MarkerOptions2(fence.getCenterPoint());
                    markerOptions.setIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_task_fence));
                    markerOptions.setVisible(true);
                    MapMarker marker = map.addMarker(markerOptions);
                    taskMarkers.add(marker);
                    marker.setClickListener(marker1 -> openTaskFenceDetail(fence, marker1));
                }
            }
        }
    }

    /**
     * Opens the detail web page only when the fence has a non-empty detail URL, and returns true
     * either way.
     */
    public static boolean openTaskFenceDetail(FormatDriverTaskFenceEntity mapFenceEntity, MapMarker marker) {
        if (!TextUtils.isEmpty(mapFenceEntity.getDetailUrl())) {
            SensorsTracker.INSTANCE.trackEvent("B_109901900100702");
            ARouter
                    .getInstance()
                    .build("/web/common")
                    .withString("common_key_url", mapFenceEntity.getDetailUrl())
                    .navigation();
        }
        return true;
    }

    /**
     * Removes the old bubbles before checking the input, so an empty or null list clears all
     * traffic markers.
     */
    public void drawTrafficFences(List<TrafficFenceItemEntity> data) {
        if (!CollectionUtils.isEmpty(trafficMarkers)) {
            for (MapMarker marker : trafficMarkers) {
                map.removeMarker(marker);
            }
            trafficMarkers.clear();
        }

        if (CollectionUtils.isEmpty(data)) {
            return;
        }

        for (TrafficFenceItemEntity item : data) {
            // Items are skipped when they are null, have no fence, have a fence that should not be
            // drawn, or have no bubble anchor.
            if (item == null || item.getFenceEntity() == null) continue;
            if (!item.getFenceEntity().shouldDraw()) continue;

            T3LatLng anchor = item.findBubbleAnchor();
            if (anchor == null) continue;

            // Each bubble shows the item's title at the anchor, and a tap opens that fence's order
            // page.
            MapMarker marker = createBubbleMarker(anchor, item.getFenceBubbleTitle());
            marker.setClickListener(view -> onTrafficFenceClick(item, view));
            trafficMarkers.add(marker);
        }
    }

    /**
     * Formats the wait-order URL with the fence id and the configured queue round seconds, opens
     * it in a dialog that reports its dismissal, and returns true.
     */
    private boolean onTrafficFenceClick(TrafficFenceItemEntity item, MapMarker marker) {
        ARouter.getInstance().navigation(IOrderRouteService.class)
                .showQueueRuleDialog(
                fragment.getParentFragmentManager(),
                String.format(UrlConfig.getWaitFenceOrderUrl(), item.getFenceId(), DriverAppStrategy.INSTANCE.localConfig().getFenceQueueRoundSeconds()),
                    false,
                    true,
                    () -> trackFenceDismiss());

        SensorsTracker.INSTANCE.trackEvent("B_109900200300102");
        return true;
    }

    /**
     * Returns null so it can act as the Kotlin Unit callback passed to showQueueRuleDialog.
     */
    public static Unit trackFenceDismiss() {
        SensorsTracker.INSTANCE.trackEvent("B_109902300000202");
        return null;
    }

    /**
     * Like drawTaskFences, with brown outlines and activity icons; an empty list also leaves the
     * old overlays in place.
     */
    public void drawActivityFences(List<DriverActivityEntity> data) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        for (MapPolyline polyline : activityPolylines) {
            map.removePolyline(polyline);
        }
        for (MapMarker marker : activityMarkers) {
            map.removeMarker(marker);
        }
        activityPolylines.clear();
        activityMarkers.clear();

        for (DriverActivityEntity item : data) {
            Long signTime = item.getSignTime();
            // Any positive sign time is sent to DriverWorkManager, even for activities that have
            // no fences to draw.
            if (signTime != null && signTime > 0) {
                DriverWorkManager.INSTANCE.updateSignTime(signTime);
            }
            ArrayList<FormatDriverActivityFenceEntity> fences = item.getSingleActivityList();
            if (CollectionUtils.isEmpty(fences)) {
                continue;
            }
            Logger.info(TAG, "展示活动围栏，" + " taskName: " + item.getName() + "， fence size: " + fences.size());
            SensorsTracker.INSTANCE.trackEvent("B_109901900100601");
            for (FormatDriverActivityFenceEntity fence : fences) {
                MapPolyline.PolylineOptions2 polyOptions = new MapPolyline.PolylineOptions2(fence.getFenceList());
                polyOptions.setWidth(AutoSizeUtils.dp2px(context, 3f));
                polyOptions.setColor(Color.parseColor("#994812"));
                polyOptions.setGeodesic(true);
                polyOptions.setDottedLine(Arrays.asList(30, 20));
                MapPolyline polyline = map.addPolyline(polyOptions);
                activityPolylines.add(polyline);
                // 添加点标记
                if (fence.getCenterPoint() != null) {
                    MapMarker.MarkerOptions2 markerOptions = new MapMarker.MarkerOptions2(fence.getCenterPoint());
                    markerOptions.setIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_activity_fence));
                    markerOptions.setVisible(true);
                    MapMarker marker = map.addMarker(markerOptions);
                    activityMarkers.add(marker);
                    marker.setClickListener(marker1 -> openActivityDetail(fence, marker1));
                }
            }
        }
    }

    /**
     * Opens the activity detail page when a URL is present, and returns true whatever happens.
     */
    public static boolean openActivityDetail(FormatDriverActivityFenceEntity mapFenceEntity, MapMarker
            marker) {
        if (!TextUtils.isEmpty(mapFenceEntity.getDetailUrl())) {
            SensorsTracker.INSTANCE.trackEvent("B_109901900100702");
            ARouter
                    .getInstance()
                    .build("/web/common")
                    .withString("common_key_url", mapFenceEntity.getDetailUrl())
                    .navigation();
        }
        return true;
    }

    @SuppressLint("ExceptionHandle")
    public final void drawFenceShape(FenceEntity fence) {
        // A fence with no scopes returns early, so its existing overlays stay as they are.
        if (fence.getFenceShape().getScopeList() == null || fence.getFenceShape().getScopeList().isEmpty()) {
            return;
        }
        String fillColorHex = fence.getFenceStyle().getFillColor();
        if (TextUtils.isEmpty(fillColorHex)) fillColorHex = "000000";
        // 透明度转成两位十六进制，拼在颜色前面
        String alp = Integer.toHexString((int) (fence.getFenceStyle().getAlpha() * 255));
        // Pads single-digit values, so 0.02 gives 5, which becomes "05".
        if (alp.length() == 1) alp = "0" + alp;
        int fillColor = Color.parseColor("#" + alp + fillColorHex);

        String lineColorHex = fence.getFenceStyle().getLineColor();
        if (TextUtils.isEmpty(lineColorHex))
            lineColorHex = "3289FA";
        // The outline is always opaque, because "FF" goes in front of the six-digit line color.
        int lineColor = Color.parseColor("#FF" + lineColorHex);
        int lineWidth = AutoSizeUtils.dp2px(context, fence.getFenceStyle().getLineWidth());
        List<MapPolyline> polylineList = new ArrayList<>();
        List<MapPolygon> polygonList = new ArrayList<>();
        for (FenceEntity.Scope scope : fence.getFenceShape().getScopeList()) {
            MapPolygon.PolygonOptions2 polygonOptions2 = new MapPolygon.PolygonOptions2(FenceUtils.toLatLngList(scope));
            polygonOptions2.setFillColor(fillColor);
            // A non-zero line type hides the polygon stroke and draws a separate dashed polyline
            // instead; line type 0 uses a solid stroke on the polygon itself.
            if (fence.getFenceStyle().getLineType() != 0) {
                polygonOptions2.setStrokeWidth(0f);
                polygonOptions2.setStrokeColor(0);
                MapPolyline.PolylineOptions2 polylineOptions2 = new MapPolyline.PolylineOptions2(FenceUtils.toLatLngList(scope));
                polylineOptions2.setWidth(lineWidth);
                polylineOptions2.setColor(lineColor);
                polylineOptions2.setDottedLine(Arrays.asList(30, 20));
                polylineOptions2.setGeodesic(true);
                polylineList.add(map.addPolyline(polylineOptions2));
            } else {
                polygonOptions2.setStrokeWidth(lineWidth);
                polygonOptions2.setStrokeColor(lineColor);
            }
            polygonList.add(map.addPolygon(polygonOptions2));
        }

        // The new overlays are added first and the ones stored for the same UUID are removed
        // after, so drawing again replaces the shape and does not stack it.
        removeFenceOverlays(fence);
        // With line type 0 there are no polylines, so no polyline entry is stored for the UUID.
        if (!polylineList.isEmpty()) {
            fencePolylinesByUuid.put(fence.getFenceUuid(), polylineList);
        }
        if (!polygonList.isEmpty()) {
            fencePolygonsByUuid.put(fence.getFenceUuid(), polygonList);
        }
    }

    /**
     * Draws an outline for every non-empty scope of each drawable fence; any call, even with empty
     * data, first clears the previous outlines and the traffic bubbles.
     */
    @SuppressLint("ExceptionHandle")
    public void drawScopeAreas(List<FenceEntity> data) {
        for (MapPolyline overlay : fenceOverlays) {
            map.removePolyline(overlay);
        }
        fenceOverlays.clear();

        Logger.info(TAG, "drawScopeArea, 画电子围栏");

        if (trafficMarkers != null) {
            for (MapMarker marker : trafficMarkers) {
                map.removeMarker(marker);
            }
            trafficMarkers.clear();
        }

        if (CollectionUtils.isEmpty(data)) {
            return;
        }

        for (FenceEntity fence : data) {
            // Null fences and fences that should not be drawn are skipped.
            if (fence == null || !fence.shouldDraw()) {
                continue;
            }
            for (FenceEntity.Scope scope : fence.getFenceShape().getScopeList()) {
                // Scopes without points are skipped, so each polyline has at least one coordinate.
                if (CollectionUtils.isEmpty(scope.getPoints())) {
                    continue;
                }
                ArrayList<T3LatLng> mapcoords = new ArrayList<>();
                for (FenceEntity.Point point : scope.getPoints())
                    mapcoords.add(new T3LatLng(point.getLatitude(), point.getLongitude()));

                MapPolyline.PolylineOptions2 polyOptions = new MapPolyline.PolylineOptions2(mapcoords);
                polyOptions.setWidth(AutoSizeUtils.dp2px(context, 3f));
                polyOptions.setColor(Color.parseColor("#3289FA"));
                polyOptions.setGeodesic(true);
                // Type 6 fences get a 30/30 dash and a custom stroke texture; all other types keep
                // a solid blue line.
                if (fence.getType() == 6) {
                    // 电子虚线
                    polyOptions.setDottedLine(Arrays.asList(30, 30));
                    polyOptions.setCustomTexture(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_traffic_fence_stroke));
                }
                fenceOverlays.add(map.addPolyline(polyOptions));
            }
        }
    }

    /**
     * Reuses the marker while it is still on the map; otherwise it adds a new invisible pin, whose
     * presence then stops the auto-recenter.
     */
    public void updateLocationMarker(T3LatLng latLng) {
        if (locationMarker != null && !locationMarker.isRemoved()) {
            locationMarker.setPosition(latLng);
        } else {
            MapMarker.MarkerOptions2 markerOptions2 = new MapMarker.MarkerOptions2(latLng);
            markerOptions2.setIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_location_pin));
            markerOptions2.setVisible(false);
            locationMarker = map.addMarker(markerOptions2);
        }
    }

    /**
     * Adds a marker at z-index 101 whose icon is a dark arrow bubble holding the title, up to 13
     * ems wide, followed by an arrow image.
     */
    public final MapMarker createBubbleMarker(T3LatLng latLng, String title) {
        MapMarker.MarkerOptions2 markerOptions = new MapMarker.MarkerOptions2(latLng);
        markerOptions.setVisible(true);
        markerOptions.setZIndex(101.0f);
        MapMarker marker = map.addMarker(markerOptions);

        ArrowLinearLayout2 infoView = new ArrowLinearLayout2(context);
        int hMargin = DensityUtils.dp2px(context, 12);
        infoView.setArrow(2, 0.5f);
        infoView.setBgColor(ResourcesCompat.getColor(context.getResources(), R.color.color_1E2642, null));
        infoView.setGravity(Gravity.CENTER);

        TextView child = new TextView(context);
        child.setMaxEms(13);
        child.setTextColor(Color.WHITE);
        child.setText(title);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = DensityUtils.dp2px(context, 8);
        lp.topMargin = DensityUtils.dp2px(context, 8);
        lp.leftMargin = DensityUtils.dp2px(context, 6);
        infoView.addView(child, lp);

        ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.healthy_row_icon);
        infoView.addView(arrow);

        // 12 dp on each side and 3 dp at the bottom, plus 8 dp above and below the text from its
        // layout params.
        infoView.setPadding(hMargin, 0, hMargin, DensityUtils.dp2px(context, 3));
        marker.setIconView(infoView);
        return marker;
    }

    /**
     * Removes the info window adapter before clearing every overlay on the map.
     */
    public final void clearMap() {
        map.setInfoWindowAdapter(null);
        if (map != null) map.clear();
    }

    /**
     * A call that is not forced does nothing while a cruise task is active; otherwise it recenters
     * through the locator, sets the tracker back to mode 0 and removes the location marker.
     */
    public void moveCameraToCar(boolean isForce) {
        if (!isForce) {
            if (CruiseTaskManager.INSTANCE.isTaskActive()) {
                return;
            }
        }

        // The arguments are 13.9f, 0f and 0f, passed through the locator's moveCamera.
        locator.moveCamera(13.9f, 0f, 0f);
        locator.getTracker().setMode(0);
        // Removing the pin allows later delayed messages from autoRefreshHandler to recenter
        // again.
        clearLocationMarker();
    }

    public void resetCameraToLocation() {
        // Forced, so it recenters even while a cruise task is active.
        moveCameraToCar(true);
    }

    public void hideInfoWindowIfShown() {
        // Acts only when the queue panel is showing, so the order marker's info window stays as it
        // is.
        if (locator.getMarker() != null && queuePanel != null && queuePanel.isShowing()) {
            locator.getMarker().hideInfoWindow();
        }
    }

    public void clearLocationMarker() {
        if (locationMarker != null) {
            map.removeMarker(locationMarker);
            locationMarker = null;
        }
    }

    @Override
    public void showRalvaToTask(@Nullable RalvaToTaskEntity entity, @Nullable RoutePath routePath) {
        // Removes the previous order marker, route and adapter before drawing the new target.
        refresh();
        showOrderMarker(entity.getTargetCoordinate(), routePath);
    }

    @Override
    public void showTimeTitle(String timeText, String titleText) {
        // Does nothing without an order marker; otherwise it sets the title and time and shows the
        // window again so the new text appears.
        if (orderMarker != null) {
            orderMarker.setTitle(titleText);
            infoWindow.setTime(timeText);
            orderMarker.showInfoWindow();
        }
    }

    /**
     * Removes the order marker and route and turns off the info window adapter; methods that show
     * the car's panel set queuePanel as the adapter again.
     */
    @Override
    public void refresh() {
        if (orderMarker != null) {
            map.removeMarker(orderMarker);
            orderMarker = null;
        }
        if (routePolyline != null) {
            map.removePolyline(routePolyline);
            routePolyline = null;
        }
        map.setInfoWindowAdapter(null);
        infoWindow = null;
    }

    @Override
    @Nullable
    public HomeSupplyDemandDataResponse getSupplyDemandData() {
        return supplyDemandResponse;
    }

    @SuppressLint("ExceptionHandle")
    public void showOrderMarker(CoordinateEntity coordinate, RoutePath routePath) {
        MapMarker.MarkerOptions2 markerOptions2 = new MapMarker.MarkerOptions2(new T3LatLng(coordinate.getLat(), coordinate.getLng()));
        markerOptions2.setTitle(coordinate.getAddress());
        markerOptions2.setVisible(true);
        markerOptions2.setClickable(true);
        orderMarker = map.addMarker(markerOptions2);
        orderMarker.setClickListener(marker -> onOrderMarkerClick(coordinate, marker));
        infoWindow = new LocationInfoWindow(context, orderMarker);
        map.setInfoWindowAdapter(infoWindow);
        orderMarker.showInfoWindow();

        // With no route (no location or routing failed) or no route points, no polyline is added
        // and routePolyline stays null after refresh().
        if (routePath != null && CollectionUtils.isNotEmpty(routePath.getPoints())) {
            // The route is a 7 dp green polyline, set without geodesic or dashes, unlike the fence
            // outlines.
            MapPolyline.PolylineOptions2 options2 = new MapPolyline.PolylineOptions2(routePath.getPoints());
            options2.setWidth(AutoSizeUtils.dp2px(context, 7f));
            options2.setColor(Color.parseColor("#39BD91"));
            routePolyline = map.addPolyline(options2);
        }
    }

    /**
     * The action depends on the marker title: the invite tip opens the cruise dialog and resets
     * the title to the address, and the offline tip opens the offline dialog. It always returns
     * true.
     */
    private boolean onOrderMarkerClick(CoordinateEntity coordinate, MapMarker marker) {
        Logger.debug(TAG, "onMarkerClick, title = " + marker.getTitle());
        if (marker.getTitle() != null && marker.getTitle().contains(context.getString(R.string.ralvato_invite_tip))) {
            CruiseTaskManager.INSTANCE.showCruiseDialog();
            // Clearing the time and going back to the address title means a later tap no longer
            // matches the invite tip, unless the address contains it.
            infoWindow.setTime("");
            orderMarker.setTitle(coordinate.getAddress());
            orderMarker.showInfoWindow();
        } else if (marker.getTitle() != null && marker.getTitle().contains(context.getString(R.string.offline_task_tip))) {
            CruiseTaskManager.INSTANCE.showOfflineDialog();
        }
        return true;
    }

    /**
     * The id and end time are stored first, so if the car marker is still missing the early return
     * leaves them for resumeCountdown to replay.
     */
    public void startCountdown(String orderId, long endTime) {
        countdownKey = orderId;
        countdownEndTime = endTime;
        MapMarker marker = locator.getMarker();
        if (marker == null) return;
        queuePanel.setOnOrderClick(() -> forwardOrderId(orderId));
        queuePanel.setEndTime(endTime);
        map.setInfoWindowAdapter(queuePanel);
        // Only one countdown runs at a time; the old one is disposed before the next starts.
        if (this.countdown != null && !this.countdown.isDisposed()) {
            this.countdown.dispose();
        }
        // Remaining whole seconds, for example an end 150 s away gives 150, and the timer gets 60
        // and 150 / 60 = 2; anything under 60 s gives 0 minutes.
        long countDownTime = ((endTime - System.currentTimeMillis()) / 1000);
        if (countDownTime > 0) {
            // Each emission goes to tickCountdown, which dismisses the queue panel.
            countdown = CountdownTimer.create(60, (int) countDownTime / 60)
                    .doOnNext(tick -> tickCountdown(tick))
                    .subscribe();
        } else {
            // An end time already passed dismisses the panel right away and starts no timer.
            queuePanel.dismiss();
        }

        marker.showInfoWindow();
        // Clearing the pending values stops resumeCountdown from replaying a countdown that has
        // already been shown.
        this.countdownKey = null;
        this.countdownEndTime = 0L;
    }

    /**
     * Disposes the timer, then hides the car's window only if it is shown and the queue panel is
     * visible.
     */
    public void stopCountdown() {
        if (this.countdown != null && !this.countdown.isDisposed()) {
            this.countdown.dispose();
        }

        if (locator.getMarker() == null) return;
        if (locator.getMarker().isInfoWindowShown() && queuePanel != null && queuePanel.isVisible()) {
            locator.getMarker().hideInfoWindow();
        }
    }

    /**
     * Type 6 fences are ignored; show type 2 removes the shape and 3 draws it, the reverse of
     * showFence, and the queue panel is then hidden.
     */
    public void toggleFenceShape(FenceEntity fence) {
        if (fence.getType() == 6) {
            return;
        }
        if (fence.getShowType() == 2) {
            removeFenceOverlays(fence);
        } else if (fence.getShowType() == 3) {
            drawFenceShape(fence);
        }
        hideInfoWindowIfShown();
    }

    /**
     * Removes both UUID entries and their overlays from the map; a UUID with nothing stored does
     * nothing.
     */
    public final void removeFenceOverlays(FenceEntity fence) {
        List<MapPolyline> polylines = fencePolylinesByUuid.remove(fence.getFenceUuid());
        if (polylines != null && !polylines.isEmpty()) {
            for (MapPolyline line : polylines) {
                map.removePolyline(line);
            }
        }
        List<MapPolygon> polygons = fencePolygonsByUuid.remove(fence.getFenceUuid());
        if (polygons != null && !polygons.isEmpty()) {
            for (MapPolygon polygon : polygons) {
                map.removePolygon(polygon);
            }
        }
    }

    /**
     * Removes the scope-area outlines and traffic bubbles from the map; shaped fences, task and
     * activity overlays are left alone.
     */
    public void clearDrawnFences() {
        if (!CollectionUtils.isEmpty(fenceOverlays)) {
            for (MapPolyline overlay : fenceOverlays) {
                map.removePolyline(overlay);
            }
        }
        if (trafficMarkers != null) {
            for (MapMarker marker : trafficMarkers) {
                map.removeMarker(marker);
            }
            trafficMarkers.clear();
        }
    }

    /**
     * Runs on each countdown emission, whatever the tick value.
     */
    private void tickCountdown(Integer tick) throws Exception {
        queuePanel.dismiss();
    }

    private void resumeCountdown() {
        // Runs only when startCountdown left a key and a positive end time, which happens only
        // when the car marker was missing.
        if (!CollectionUtils.isEmptyText(countdownKey) && countdownEndTime > 0) {
            startCountdown(countdownKey, countdownEndTime);
        }
    }

    /**
     * Opens the normal order page for the id through the order service, and returns null as the
     * Kotlin Unit.
     */
    public static Unit forwardOrderId(String orderId) {
        IOrderRouteService service = (IOrderRouteService) ARouter.getInstance().build("/order/service").navigation();
        service.openNormalOrder(orderId);
        return null;
    }

    /**
     * Type 6 fences are ignored; show type 2 draws the shape and 3 removes it, and then the
     * callout text decides whether the panel is shown or hidden.
     */
    public void showFence(FenceEntity fence) {
        if (fence.getType() == 6) {
            return;
        }
        if (fence.getShowType() == 2) {
            drawFenceShape(fence);
        } else if (fence.getShowType() == 3) {
            removeFenceOverlays(fence);
        }

        if (TextUtils.isEmpty(fence.getCalloutStyle().getText())) {
            hideInfoWindowIfShown();
        } else {
            showCallout(fence);
        }
    }

    @Nullable
    public List<SupplyDemandMapData> findSupplyDemandData(T3LatLng latLng) {
        return heatMap.findDataAt(latLng);
    }

    public SupplyDemandMapType getSupplyDemandType() {
        return this.supplyDemandType;
    }

    /**
     * Makes queuePanel the adapter again, since refresh() or showOrderMarker may have replaced it,
     * then shows the callout text as non-queue content.
     */
    public final void showCallout(FenceEntity fence) {
        if (locator.getMarker() == null) return;
        MapMarker marker = locator.getMarker();
        if (marker != null) {
            map.setInfoWindowAdapter(queuePanel);
            String content = fence.getCalloutStyle().getText();
            QueuePanel.PanelContent builder = new QueuePanel.PanelContent(false, content);
            queuePanel.setContent(builder);
            marker.showInfoWindow();
        }
    }

    /**
     * Shows nothing while any shaped fence polygon is drawn; otherwise it shows and speaks the
     * voice text, then puts the queue position on the car's panel.
     */
    public void showQueueRank(String allDriverNum, String order, int queueCount, String voiceText) {
        if (!this.fencePolygonsByUuid.isEmpty()) {
            return;
        }
        if (!TextUtils.isEmpty(voiceText)) {
            ToastUtils.show(voiceText);
            ITTSRouteService routeService = (ITTSRouteService) ARouter.getInstance().build("/tts/service").navigation();
            routeService.speakNow(voiceText);
        }

        MapMarker marker = locator.getMarker();
        if (marker != null) {
            map.setInfoWindowAdapter(queuePanel);
            // The string gets the total driver count, the order (an empty string when it is blank)
            // and the queue count.
            String title = String.format(fragment.getString(R.string.queue_rank_position),
                    allDriverNum,
                    !CollectionUtils.isNotEmptyText(order) ? "" : order, queueCount);
            QueuePanel.PanelContent builder = new QueuePanel.PanelContent(true, title);
            queuePanel.setContent(builder);
            marker.showInfoWindow();
        }
    }

    public T3LatLng convertToMapLatLng(T3LatLng latLng) {
        return heatMap.nearestCoordinate(latLng);
    }

    /** The car's last fix as a platform location, null before the first one. */
    @Nullable
    public Location getLocation() {
        T3Location fix = locator.getLocation();
        if (fix == null) {
            return null;
        }
        // Copies latitude, longitude, bearing, speed and time into a Location with the provider
        // name "car"; any other fields keep their default values.
        Location location = new Location("car");
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        location.setBearing(fix.getBearing());
        location.setSpeed(fix.getSpeed());
        location.setTime(fix.getTime());
        return location;
    }

    public void updateCarPosition(T3LatLng point) {
        // Makes sure locationMarker exists first, so the animation below always has a marker; its
        // existence also stops the auto-recenter.
        updateLocationMarker(point);
        // The animation target is the heat map's nearest coordinate to the point, not the raw
        // point.
        T3LatLng latlng = convertToMapLatLng(point);
        locationMarker.setAnimation(heatMap.createCameraAnimation(context, latlng));
        locationMarker.startAnimation();
    }

    public void setSupplyDemandData(@Nullable HomeSupplyDemandDataResponse response) {
        this.supplyDemandResponse = response;
        // The heat map draws the response and returns its type; a tracking flag is sent only when
        // that type is not null.
        this.supplyDemandType = heatMap.showResponse(response);
        if (supplyDemandType != null)
            SensorsTracker.INSTANCE
                    .putEventParam("B_HeatMapFlag", "ext0", supplyDemandType.getTrackFlag())
                    .flushEvents();
    }

    public HeatMapViewHelper getHeatMap() {
        return heatMap;
    }

    /**
     * The static accessors let the anonymous listeners reach instance state through a given scene.
     */
    public static MapMarker getLocationMarker(CruiseMapScene cruiseMapScene) {
        return cruiseMapScene.locationMarker;
    }

    public static CarLocation getLocator(CruiseMapScene cruiseMapScene) {
        return cruiseMapScene.locator;
    }

    public static Handler getMessageHandler(CruiseMapScene cruiseMapScene) {
        return cruiseMapScene.autoRefreshHandler;
    }

    public static CameraPosition2 getCameraPosition(CruiseMapScene cruiseMapScene) {
        return cruiseMapScene.cameraPosition;
    }

    /**
     * Returns the value that was just assigned, which may be null.
     */
    public static CameraPosition2 setCameraPosition(CruiseMapScene cruiseMapScene, CameraPosition2 point) {
        return cruiseMapScene.cameraPosition = point;
    }

    public static MapDelegate getMapView(CruiseMapScene cruiseMapScene) {
        return cruiseMapScene.map;
    }

    public static SupplyDemandMapType readSupplyDemandType(CruiseMapScene cruiseMapScene) {
        return cruiseMapScene.supplyDemandType;
    }

    public static Fragment getFragment(CruiseMapScene cruiseMapScene) {
        return cruiseMapScene.fragment;
    }
}
