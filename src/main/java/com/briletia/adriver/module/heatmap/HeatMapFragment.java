/*
 * Shows a map where the driver picks a place category and sees matching places as clickable
 * markers, with a card for the tapped one. After the view is created, the map and vehicle locator
 * are built and location permission is requested. The first location fix is reverse-geocoded
 * through the presenter. onAddressSelected takes the first address as the city context and loads
 * the category list. showNavigationTypes may preselect a category, and routeToSelected then sends
 * the matching presenter request, whose show* callbacks replace the markers kept in the shared
 * markers list. selectedMarker holds the single highlighted marker: either an entry of markers or
 * a standalone pin placed by long press or by the location picker. Map scrolls schedule a reload
 * two seconds after the map settles.
 */
package com.briletia.adriver.module.heatmap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import app.storage.AppVersionHelper;
import app.storage.CollectionUtils;
import app.storage.Logger;

import app.analytics.EventTracker;

import analytics.SensorsTracker;

import app.permission.PermissionHelper;

import databinding.FragmentHeatmapBinding;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;
import com.briletia.adriver.module.attendance.image.MultiImageWithDotActivity;
import com.briletia.adriver.widget.PoiSearchView;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.home.widget.ChargeStationView;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.car.driver.order.point.SelectFromMapActivity;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.lib.data.entity.DriverStationEntity;
import com.briletia.lib.data.entity.NavigationItemEntity;
import com.briletia.lib.data.entity.PoiTypeEntity;
import com.briletia.lib.data.entity.ReqChargeStationLatLng;
import com.briletia.lib.data.entity.charge.ChargeStationEntity;
import com.briletia.lib.utils.permission.PermissionType;

import geo.CoordinateUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import camera.CameraPosition2;
import camera.LatLngBoundsRectUpdate;

import base.BaseMvpFragment;

import app.map.overlay.CarLocation;
import app.map.overlay.MapDelegate;
import app.map.overlay.MapMarker;
import app.map.overlay.MapOptions;
import app.map.overlay.T3MapView;

/**
 * 服务地图
 */
public class HeatMapFragment extends BaseMvpFragment<HeatMapPresenter> implements HeatMapContract.View2, MapMarker.MarkerClickListener {

    /**
     * Log tag, used when routeToSelected finds no location.
     */
    public static final String TAG = "HeatMapFragment";
    /**
     * Bundle key set by newInstance; showNavigationTypes compares its value with each category's
     * nav type to pick the default, reading -1 when absent.
     */
    public static final String ARG_DEFAULT_TYPE = "default_type";

    public MapDelegate map;
    public FragmentHeatmapBinding binding;
    public CarLocation locator;
    public PoiTypeEntity selectedPoiType;
    public Handler handler;
    /**
     * Set by onScroll and cleared by onDown and onMapStable, so only a settle that follows a drag
     * schedules a reload; camera moves without a drag never do.
     */
    public boolean userScrolling;
    /**
     * The first non-null address from onAddressSelected; its area code and city are used by every
     * load, and routeToSelected does nothing until it is set.
     */
    public T3Address selectedAddress;
    /**
     * Reloads the current category around the camera centre without moving the camera; posted by
     * onMapStable, removed on a new scroll, a category change and onDestroyView.
     */
    public Runnable refreshTask = this::refreshSelection;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The one highlighted marker. If markers contains it, it is a result marker whose unselected
     * icon is put back on deselect; otherwise it is a standalone pin that is removed instead.
     */
    public MapMarker selectedMarker;
    /**
     * Result markers from the latest show* call; clearMarkers removes them from the map and
     * empties the list.
     */
    public final List<MapMarker> markers = new ArrayList<>();

    public T3MapView mapView;

    /**
     * Records that location was started, so onResume starts it at most once, and only when
     * permission is already granted.
     */
    public boolean locationRequested = false;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_heatmap;
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // Main-looper handler, so the delayed refresh runs on the UI thread that owns the map and
        // views.
        handler = new Handler(Looper.getMainLooper());
        // initView must run before initMap, which reads binding.mapContainer.
        initView(view);
        initMap(savedInstanceState);
        // 获得定位权限后开始定位
        PermissionHelper.createRequester(getActivity()).requestPermission(PermissionType.LOCATION, () -> requestLocation());
    }

    public final void initView(View view) {

        binding = FragmentHeatmapBinding.bind(view);
        binding.locateButton.setOnClickListener(v -> onLocateClick(v));
        binding.trafficCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onTrafficToggled(buttonView, isChecked));
        binding.poiSearchView.setOnViewClickListener(new PoiSearchView.OnViewClickListener() {
            @Override
            public void onClose() {
                // A result marker gets back the unselected icon matching its element type; a
                // standalone pin is taken off the map. Either way nothing stays highlighted.
                if (selectedMarker != null && !selectedMarker.isRemoved()) {
                    if (markers.contains(selectedMarker)) {
                        int type = getSelectedNaviType();
                        selectedMarker.setIcon(BitmapFactory.decodeResource(getResources(), getMarkerUnselectedIcon(type)));
                    } else {
                        map.removeMarker(selectedMarker);
                    }
                }
                selectedMarker = null;
            }

            @Override
            public void onSelectFromMap() {
                // The request code is matched again in onActivityResult.
                SelectFromMapActivity.start(HeatMapFragment.this, 275, null);
            }

            @Override
            public void onPoiTypeSelected(PoiTypeEntity entity) {
                // Drops a pending scroll refresh so it cannot reload the old category after the
                // switch.
                handler.removeCallbacks(refreshTask);
                selectedPoiType = entity;
                if (entity != null) {
                    // Passing true searches around the vehicle location and frames the results on
                    // screen.
                    routeToSelected(true);
                    if (!TextUtils.isEmpty(entity.getNavName())) {
                        SensorsTracker.INSTANCE.trackButtonClick(entity.getNavName());
                    }
                } else {
                    // A null type only clears result markers; selectedMarker is left as it is.
                    clearMarkers();
                }
            }
        });
        // Logged each time the view is created.
        SensorsTracker.INSTANCE.trackContentExposure("服务地图");

        binding.chargeStationView.setClickListener(new ChargeStationView.ChargeStationClickListener() {
            @Override
            public void onDetailAction() {
                //显示地图操作UI
                binding.chargeStationView.setVisibility(View.GONE);
                binding.driverStationView.setVisibility(View.GONE);
                binding.poiSearchView.setVisibility(View.VISIBLE);
                // Same restore-or-remove step as onClose, but with the fixed type 1, because this
                // card opens only for charge station markers.
                if (selectedMarker != null && !selectedMarker.isRemoved()) {
                    if (markers.contains(selectedMarker)) {
                        selectedMarker.setIcon(BitmapFactory.decodeResource(getResources(), getMarkerUnselectedIcon(1)));
                    } else {
                        map.removeMarker(selectedMarker);
                    }
                }
                selectedMarker = null;
            }

            @Override
            public void onNaviAction(@Nullable ChargeStationEntity data) {
                // Only records an analytics event with the station and operator ids; a null entity
                // or a detached fragment skips it.
                if (data != null && getActivity() != null) {
                    Map<String, Object> data1 = new HashMap<>();
                    data1.put("stationID", data.getStationId());
                    data1.put("operatorId", data.getOperatorId());
                    EventTracker.logEventWithParams("chargeStationDetailPage", data1);
                }
            }
        });

        // The card callbacks return Unit, so onCloseCard and onStationIconClick return null to fit
        // them.
        binding.driverStationView.setOnClickClose(this::onCloseCard);
        binding.driverStationView.setOnClickIcon(this::onStationIconClick);
    }

    public final void initMap(Bundle bundle) {
        // The camera starts at the last known location at zoom 13.9, the same level that
        // moveToDefaultZoom uses.
        mapView = T3MapFactory.createMapView(binding.mapContainer, new CameraPosition2(CommonDataCenter.INSTANCE.getLastLocation().getLatitude(),
                CommonDataCenter.INSTANCE.getLastLocation().getLongitude(), 13.9f));
        // onCreate must get the saved state before getMap is read.
        mapView.onCreate(bundle);

        map = mapView.getMap();

        // 配置地图属性
        MapOptions options = new MapOptions(ApplicationKt.getAppContext());
        // onTrafficToggled re-adds options with the same max zoom of 17, so a change here has to
        // be made there as well.
        options.setMaxZoomLevel(17);
        options.setTrafficEnabled(false);
        options.setGesturesEnabled(true);
        map.addTileOverlay(options);

        // 开启定位并初始化
        CarLocation.CarLocationOptions locOptions = new CarLocation.CarLocationOptions();
        locOptions.setCarIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_icon_car));
        locOptions.setLocationMode(1);

        locator = new CarLocation(getContext(), map, locOptions);
        locator.setLocationSource(T3MapFactory.createLocationClient(getContext()));
        // The first fix calls locateCity, which recentres the map and resolves the city.
        locator.setOnFirstLocationListener(() -> locateCity());

        map.setOnMapLongClickListener(this::onMapLongClick);
        map.setOnGestureListener(new MapDelegate.OnGestureListener() {
            @Override
            public void onDown(float x, float y) {
                // A new touch clears the flag, so a tap without dragging does not schedule a
                // reload.
                userScrolling = false;
            }

            @Override
            public void onUp(float x, float y) {
            }

            @Override
            public void onFling(float velocityX, float velocityY) {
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
            public void onScroll(float distanceX, float distanceY) {
                // While dragging, any pending refresh is cancelled, so only the final resting
                // position is searched.
                handler.removeCallbacks(refreshTask);
                userScrolling = true;
            }

            @Override
            public void onMapStable() {
                if (userScrolling) {
                    handler.removeCallbacks(refreshTask);
                    // Example: a drag ends and the map settles at time t, so refreshTask runs at t
                    // + 2000 ms; a new drag before then cancels it.
                    handler.postDelayed(refreshTask, 2000);
                }
                userScrolling = false;
            }
        });
    }

    private void requestLocation() {
        // The flag is set before starting, so onResume will not start location a second time.
        locationRequested = true;
        locator.startLocation();
    }

    /**
     * 长按事件
     */
    private void onMapLongClick(T3LatLng pos) {
        // Long press works only with location permission. It drops a standalone pin with no
        // element and asks the presenter to reverse-geocode the point.
        if (!PermissionHelper.isTypeGranted(PermissionType.LOCATION)) {
            return;
        }
        setLocationMarker(pos, null);
        presenter.reverseGeocode(pos);
        SensorsTracker.INSTANCE.putEventParam("B_GeocodeSearch", "ext0", "服务地图位置卡片").flushEvents();
    }

    /**
     * 调整到地图默认缩放级别
     */
    private void moveToDefaultZoom() {
        // Recentres on the vehicle at zoom 13.9, matching the initial camera.
        locator.moveToLocation(13.9f, 0, 0);
    }

    @SensorsDataInstrumented
    private void onLocateClick(View v) {
        // A fast repeat click returns early but is still reported to the click tracker, so both
        // paths record the click.
        if (AppExtKt.isFastClick(v)){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Recentres only once location permission is granted.
        PermissionHelper.createRequester(getActivity()).requestPermission(PermissionType.LOCATION, () -> moveToDefaultZoom());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 车辆定位
     */
    public final void locateCity() {
        // Without a fix nothing happens. The city is reverse-geocoded only while selectedAddress
        // is unset, so later first-fix callbacks just recentre.
        if (locator.getLocation() != null) {
            moveToDefaultZoom();
            if (selectedAddress == null) {
                SensorsTracker.INSTANCE.putEventParam("B_GeocodeSearch", "ext0", "服务地图获取城市").flushEvents();
                presenter.reverseGeocode(locator.getLocation().toLatLng());
            }
        }
    }

    /**
     * 路况
     */
    @SensorsDataInstrumented
    private void onTrafficToggled(CompoundButton buttonView, boolean isChecked) {
        // Builds a fresh options object with the checkbox state as the traffic flag and re-adds it
        // as a tile overlay.
        MapOptions options = new MapOptions(ApplicationKt.getAppContext());
        options.setMaxZoomLevel(17);
        options.setTrafficEnabled(isChecked);
        map.addTileOverlay(options);
        SensorsTracker.INSTANCE.trackButtonClick("实时路况");
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    /**
     * Closes the driver station card and restores the search view. Type 8 is used for the icon
     * because that card opens only for driver station markers.
     */
    private Unit onCloseCard() {
        binding.driverStationView.setVisibility(View.GONE);
        binding.poiSearchView.setVisibility(View.VISIBLE);
        if (selectedMarker != null && !selectedMarker.isRemoved()) {
            if (markers.contains(selectedMarker)) {
                selectedMarker.setIcon(BitmapFactory.decodeResource(getResources(), getMarkerUnselectedIcon(8)));
            } else {
                map.removeMarker(selectedMarker);
            }
        }
        selectedMarker = null;
        return null;
    }

    private Unit onStationIconClick(DriverStationEntity data) {
        // With a null or empty icon list nothing opens.
        if (!CollectionUtils.isNullOrEmpty(data.getIcons())) {
            // Opens the gallery at the first image. The list is copied into an ArrayList for the
            // activity.
            MultiImageWithDotActivity.start(getActivity(), new ArrayList<>(data.getIcons()), 0);
        }
        return null;
    }

    private void refreshSelection() {
        // false means the search uses the camera centre and the camera stays put.
        routeToSelected(false);
    }

    public static HeatMapFragment newInstance(int defaultType) {
        // Builds the fragment with the default category type stored under ARG_DEFAULT_TYPE.
        HeatMapFragment fragment = new HeatMapFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_DEFAULT_TYPE, defaultType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The locator is destroyed before the map is cleared and the map view torn down.
        locator.destroy();

        map.clear();
        mapView.onDestroy();

        // Removes a pending refresh so it does not run against the destroyed map up to two seconds
        // later.
        if (refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }

        if (null != disposables && !disposables.isDisposed()) {
            disposables.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded to the map view to keep it in step with the fragment.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();

        // Starts location when permission is granted now but no request has run yet.
        if (!locationRequested && PermissionHelper.isTypeGranted(PermissionType.LOCATION)) {
            requestLocation();
        }
    }


    public void onAddressSelected(T3Address address) {
        // A null address is ignored. The first address becomes the city context and loads that
        // area's categories; later ones only show a place card.
        if (null == address) return;
        if (null == selectedAddress) {
            selectedAddress = address;
            presenter.loadNavigationTypes(address.getAreaCode());
        } else {
            // 重置之前的item
            binding.chargeStationView.setVisibility(View.GONE);
            binding.driverStationView.setVisibility(View.GONE);
            binding.poiSearchView.setVisibility(View.VISIBLE);

            PoiSearchView.PoiItem poiItem = new PoiSearchView.PoiItem(address);
            if (null != locator.getLocation()) {
                // Distance from the vehicle to the address; it is left off the card when there is
                // no fix.
                int distance = (int) CoordinateUtils.calculateDistance(locator.getLocation().getLongitude(),
                        locator.getLocation().getLatitude(),
                        address.getLongitude(),
                        address.getLatitude());
                poiItem.setDistance(CoordinateUtils.formatDistance(distance));
            }
            binding.poiSearchView.showPoiItem(poiItem);
        }
    }

    @Override
    public void showNavigationTypes(List<PoiTypeEntity> list) {
        // When charging is not supported, the first entry with nav type 1 is taken out of the
        // passed list and the loop stops, so the indices used below refer to the shortened list.
        if (!AppVersionHelper.isChargeSupported()) {
            for (int i = 0; i<list.size(); i++) {
                PoiTypeEntity entity = list.get(i);
                if (null != entity && entity.getNavType() == 1) {
                    list.remove(i);
                    break;
                }
            }
        }

        // Example: types [0, 1, 8] and a default of 8 give index 2, so that category is selected
        // and routed with framing, and the search view shows index 2 as selected. With no
        // arguments or no match the index stays -1: nothing is routed, and -1 is passed on.
        int selectedIndex = -1;//默认选中第几个
        if (null != getArguments()) {
            int type = getArguments().getInt(ARG_DEFAULT_TYPE, -1);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getNavType() == type) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        if (selectedIndex >= 0 && selectedIndex < list.size()) {
            selectedPoiType = list.get(selectedIndex);
            routeToSelected(true);
        }

        binding.poiSearchView.setPoiTypes(list, selectedIndex);
    }

    @Override
    public void showNavigationItems(List<NavigationItemEntity> list, boolean fitBounds, int type) {
        // Old markers are always cleared first, so an empty result leaves the map without result
        // markers.
        clearMarkers();

        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        // The type sets the marker icons and is stored on each entity.
        addNavigationMarkers(list, type);

        if (fitBounds) {
            // The frame covers the vehicle, the highlighted marker and every result, with fixed
            // screen paddings.
            List<T3LatLng> points = new ArrayList<>();
            if (null != locator.getLocation()) {
                points.add(locator.getLocation().toLatLng());
            }
            if (null != selectedMarker) {
                points.add(selectedMarker.getPosition());
            }
            for (NavigationItemEntity entity : list) {
                points.add(new T3LatLng(entity.getLat(), entity.getLng()));
            }
            map.moveCamera(new LatLngBoundsRectUpdate(points, 100, 100, 300, 650), false);
        }
    }

    @Override
    public void showChargeStations(List<ChargeStationEntity> list, boolean fitBounds) {
        // Follows the same steps as showNavigationItems: clear, add markers, then optionally frame
        // the vehicle, the highlighted marker and every entry.
        clearMarkers();

        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        addChargeStationMarkers(list);

        if (fitBounds) {
            List<T3LatLng> points = new ArrayList<>();
            if (locator.getLocation() != null) {
                points.add(locator.getLocation().toLatLng());
            }
            if (null != selectedMarker) {
                points.add(selectedMarker.getPosition());
            }
            for (ChargeStationEntity entity : list) {
                points.add(new T3LatLng(entity.getLat(), entity.getLng()));
            }
            map.moveCamera(new LatLngBoundsRectUpdate(points, 100, 100, 300, 650), false);
        }
    }

    @Override
    public void showDriverStations(List<DriverStationEntity> list, boolean fitBounds) {
        // Follows the same steps as showNavigationItems, for driver stations.
        clearMarkers();

        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        addDriverStationMarkers(list);

        if (fitBounds) {
            List<T3LatLng> points = new ArrayList<>();
            if (null != locator.getLocation()) {
                points.add(locator.getLocation().toLatLng());
            }
            if (null != selectedMarker) {
                points.add(selectedMarker.getPosition());
            }
            for (DriverStationEntity entity : list) {
                points.add(new T3LatLng(entity.getLat(), entity.getLng()));
            }
            map.moveCamera(new LatLngBoundsRectUpdate(points, 100, 100, 300, 650), false);
        }
    }

    /**
     * Errors are ignored, so whatever markers are on the map stay.
     */
    @Override
    public void showError(Throwable e) {

    }

    public final void routeToSelected(boolean fitBounds) {
        // Loads nothing without a vehicle location, a selected type, a camera position or a city
        // address; only a missing location is logged.
        T3Location location = locator.getLocation();
        if (null == location) {
            Logger.warn(TAG, "location is null");
            return;
        }
        if (null != selectedPoiType && null != map.getCameraPosition() && null != selectedAddress) {
            T3LatLng center = map.getCameraPosition().getTarget();
            // Nav source 0 runs a search by the category name. Other sources go by nav type: 1
            // loads charge stations (only when supported), 8 loads driver stations, and any other
            // type loads the navigation list.
            if (selectedPoiType.getNavSource() == 0) {
                presenter.loadPoiItems(
                        selectedPoiType.getNavName(), fitBounds ? location.toLatLng() : center,
                        selectedAddress.getAreaCode(), selectedAddress.getCity(), fitBounds,
                        selectedPoiType.getNavType());
            } else {
                if (selectedPoiType.getNavType() == 1) {
                    // The first point is where to search, which is the vehicle when framing and
                    // the camera centre otherwise; the second is always the vehicle.
                    ReqChargeStationLatLng sw = fitBounds ?
                            new ReqChargeStationLatLng(location.getLatitude(), location.getLongitude()) :
                            new ReqChargeStationLatLng(center.getLatitude(), center.getLongitude());
                    if (AppVersionHelper.isChargeSupported()) {
                        presenter.searchChargeStations(sw,
                                new ReqChargeStationLatLng(location.getLatitude(), location.getLongitude()),
                                fitBounds);
                    }
                } else if (selectedPoiType.getNavType() == 8) {
                    // These loaders take longitude before latitude. Example: after a drag, nav
                    // type 8 calls loadDriverStations(8, centre lng, centre lat, area code,
                    // false).
                    presenter.loadDriverStations(
                            selectedPoiType.getNavType(),
                            fitBounds ? location.getLongitude() : center.getLongitude(),
                            fitBounds ? location.getLatitude() : center.getLatitude(),
                            selectedAddress.getAreaCode(),
                            fitBounds);
                } else {
                    presenter.loadNavigationList(
                            selectedPoiType.getNavType(),
                            fitBounds ? location.getLongitude() : center.getLongitude(),
                            fitBounds ? location.getLatitude() : center.getLatitude(),
                            selectedAddress.getAreaCode(),
                            fitBounds);
                }
            }
        }
    }

    public final PoiSearchView.PoiItem buildNavigationPoi(NavigationItemEntity entity) {
        // Builds the search view's card for a navigation item, with its distance from the vehicle
        // when a fix exists.
        PoiSearchView.PoiItem item = new PoiSearchView.PoiItem(entity);
        if (null != locator.getLocation()) {
            int distance = (int) CoordinateUtils.calculateDistance(locator.getLocation().getLongitude(),
                    locator.getLocation().getLatitude(),
                    entity.getLng(),
                    entity.getLat());
            item.setDistance(CoordinateUtils.formatDistance(distance));
        }
        return item;
    }

    @Override
    public boolean onMarkerClick(MapMarker marker) {
        // The element type decides the card. A handled click returns true; a standalone pin, whose
        // element is an address or null, returns false.
        Object element = marker.getElement();
        PoiSearchView.PoiItem clickedPoi = null;
        if (element instanceof NavigationItemEntity) {
            NavigationItemEntity entity = (NavigationItemEntity) element;
            clickedPoi = buildNavigationPoi(entity);
            // Navigation items are highlighted with the nav type stored on them by
            // addNavigationMarkers.
            selectMarker(marker, entity.getNaviType());
        } else if (element instanceof ChargeStationEntity) {
            binding.poiSearchView.setVisibility(View.GONE);
            binding.driverStationView.setVisibility(View.GONE);
            binding.chargeStationView.setVisibility(View.VISIBLE);
            ChargeStationEntity entity = (ChargeStationEntity) element;
            binding.chargeStationView.bindData(entity);

            selectMarker(marker, 1);
            return true;
        } else if (element instanceof DriverStationEntity) {
            binding.poiSearchView.setVisibility(View.GONE);
            binding.chargeStationView.setVisibility(View.GONE);
            binding.driverStationView.setVisibility(View.VISIBLE);
            DriverStationEntity entity = (DriverStationEntity) element;
            binding.driverStationView.bindEntity(entity);

            selectMarker(marker, 8);
            return true;
        }
        if (null != clickedPoi) {
            binding.poiSearchView.setVisibility(View.VISIBLE);
            binding.chargeStationView.setVisibility(View.GONE);
            binding.driverStationView.setVisibility(View.GONE);
            binding.poiSearchView.showPoiItem(clickedPoi);
            return true;
        }
        return false;
    }

    public final void selectMarker(MapMarker marker, int type) {
        // A null marker is ignored, and tapping the already highlighted marker changes nothing.
        if (marker == null) {
            return;
        }
        if (null != selectedMarker && !selectedMarker.isRemoved()) {
            if (selectedMarker == marker) {
                // 点击选中的marker
                return;
            }
            // The previous result marker gets the unselected icon of the passed type; a previous
            // standalone pin is removed.
            if (markers.contains(selectedMarker)) {
                selectedMarker.setIcon(BitmapFactory.decodeResource(getResources(), getMarkerUnselectedIcon(type)));
            } else {
                //不在列表中的元素是地图点选元素，直接移除
                map.removeMarker(selectedMarker);
                selectedMarker = null;
            }
        }
        // The tapped marker takes the selected icon and becomes selectedMarker.
        marker.setIcon(BitmapFactory.decodeResource(getResources(), getMarkerSelectedIcon(type)));
        selectedMarker = marker;
    }

    public final int getSelectedNaviType() {
        // Gets the type from the highlighted marker's element; standalone pins yield -1, which
        // maps to the default icons. Callers check that selectedMarker is non-null first.
        if (selectedMarker.getElement() instanceof NavigationItemEntity) {
            return ((NavigationItemEntity) selectedMarker.getElement()).getNaviType();
        } else if (selectedMarker.getElement() instanceof ChargeStationEntity) {
            return 1;
        } else if (selectedMarker.getElement() instanceof DriverStationEntity) {
            return 8;
        } else {
            return -1;
        }
    }

    public final int getMarkerSelectedIcon(int type) {
        // Maps a nav type to the selected marker drawable; unknown types get ic_location_pin,
        // which is also the standalone pin icon.
        switch (type) {
            case 0:
                return R.drawable.ic_marker_gas_station_select;
            case 1:
                return R.drawable.ic_marker_charge_select;
            case 6:
                return R.drawable.ic_marker_wc_select;
            case 7:
                return R.drawable.ic_marker_service_station_select;
            case 8:
                return R.drawable.ic_marker_driver_station_select;
            default:
                return R.drawable.ic_location_pin;
        }
    }

    public final int getMarkerUnselectedIcon(int type) {
        // Unselected counterpart; unknown types get icon_location_anchor.
        switch (type) {
            case 0:
                return R.drawable.ic_marker_gas_station_unselect;
            case 1:
                return R.drawable.ic_marker_charge_unselect;
            case 6:
                return R.drawable.ic_marker_wc_unselect;
            case 7:
                return R.drawable.ic_marker_service_station_unselect;
            case 8:
                return R.drawable.ic_marker_driver_station_unselect;
            default:
                return R.drawable.icon_location_anchor;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理从地图页面返回的定位信息
        if (resultCode == Activity.RESULT_OK && null != data) {
            if (requestCode == 275) {
                List<T3LatLng> points = new ArrayList<>();
                // A null address is ignored by onAddressSelected and adds no pin, so the frame
                // holds only the vehicle location if there is one.
                T3Address t3Address = (T3Address) data.getSerializableExtra("intent_get_location_ok");
                onAddressSelected(t3Address);
                binding.poiSearchView.reset();
                if (null != locator.getLocation()) {
                    points.add(locator.getLocation().toLatLng());
                }
                if (null != t3Address) {
                    T3LatLng latLng = new T3LatLng(t3Address.getLatitude(), t3Address.getLongitude());
                    // Places or moves the standalone pin at the picked point, with the address as
                    // its element.
                    setLocationMarker(latLng, t3Address);
                    points.add(latLng);
                }
                map.moveCamera(new LatLngBoundsRectUpdate(points, 100, 100, 300, 650), false);
            }
        }
    }

    /**
     * Skips entries that are not valid and places markers at the station coordinates. Each marker
     * carries its entity so onMarkerClick can tell the kind, and joining markers makes selection
     * treat it as a result marker.
     */
    public final void addChargeStationMarkers(List<ChargeStationEntity> list) {
        for (ChargeStationEntity entity : list) {
            if (!entity.isValid()) continue;
            MapMarker.MarkerOptions2 ops = new MapMarker.MarkerOptions2(new T3LatLng(entity.getStationLat(), entity.getStationLng()));
            ops.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_charge_unselect));
            ops.setClickable(true);
            MapMarker mapMarker = map.addMarker(ops);
            mapMarker.setElement(entity);
            mapMarker.setClickListener(this);
            markers.add(mapMarker);
        }
    }

    /**
     * Adds every entry, with no validity filter, using the unselected driver station icon.
     */
    public final void addDriverStationMarkers(List<DriverStationEntity> list) {
        for (DriverStationEntity entity : list) {
            MapMarker.MarkerOptions2 ops = new MapMarker.MarkerOptions2(new T3LatLng(entity.getLat(), entity.getLng()));
            ops.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker_driver_station_unselect));
            ops.setClickable(true);
            MapMarker mapMarker = map.addMarker(ops);
            mapMarker.setElement(entity);
            mapMarker.setClickListener(this);
            markers.add(mapMarker);
        }
    }

    public final void addNavigationMarkers(List<NavigationItemEntity> list, int type) {
        for (NavigationItemEntity entity : list) {
            MapMarker.MarkerOptions2 ops = new MapMarker.MarkerOptions2(new T3LatLng(entity.getLat(), entity.getLng()));
            ops.setIcon(BitmapFactory.decodeResource(getResources(), getMarkerUnselectedIcon(type)));
            ops.setClickable(true);
            MapMarker mapMarker = map.addMarker(ops);
            // The type is stored on the entity so later clicks and deselects pick matching icons.
            entity.setNaviType(type);
            mapMarker.setElement(entity);
            mapMarker.setClickListener(this);
            markers.add(mapMarker);
        }
    }

    public final void clearMarkers() {
        // Markers already removed are skipped. selectedMarker is not reset here; other paths check
        // isRemoved() before touching it.
        for (MapMarker marker : markers) {
            if (null != marker && !marker.isRemoved()) {
                map.removeMarker(marker);
            }
        }
        markers.clear();
    }

    public final void setLocationMarker(T3LatLng location, Object model) {
        // If a result marker is highlighted, its icon is restored and a new pin is added. An
        // existing standalone pin is moved instead. With nothing highlighted a new pin is created.
        if (null != selectedMarker && !selectedMarker.isRemoved()) {
            if (markers.contains(selectedMarker)) {
                int type = getSelectedNaviType();
                selectedMarker.setIcon(BitmapFactory.decodeResource(getResources(), getMarkerUnselectedIcon(type)));

                MapMarker.MarkerOptions2 ops = new MapMarker.MarkerOptions2(location);
                ops.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_pin));
                ops.setClickable(true);
                // The new pin is not added to markers, which is how later code tells it is a
                // standalone pin.
                selectedMarker = map.addMarker(ops);
                selectedMarker.setElement(model);
            } else {
                selectedMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_pin));
                selectedMarker.setPosition(location);
            }
        } else {
            MapMarker.MarkerOptions2 ops = new MapMarker.MarkerOptions2(location);
            ops.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_pin));
            ops.setClickable(true);
            selectedMarker = map.addMarker(ops);
            selectedMarker.setElement(model);
        }
    }

}
