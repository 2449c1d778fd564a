/*
 * Guides the driver to a dispatch task point on a navigation view with a small overview map, then
 * swaps both for a cruise-info panel once the car is in the task fence. afterViewCreate runs
 * initData, initViews and requestLocation in that order, so the task is read and the maps built
 * before a location fix starts a route to the task point. Location updates from the shared
 * NaviManager move the car marker, refit the small map and feed the presenter's polling;
 * onCruiseInfoUpdate switches between navigating and cruising views. onDestroyView stops
 * navigation and unregisters the listeners.
 */
package app.di.dispatch;

import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cl.ServiceLocator;

import app.storage.CollectionUtils;
import app.storage.Logger;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.mapbiz.LocationManager2;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.car.driver.order.route.sctx.DispatchSCTXPresenter;
import com.briletia.car.driver.gallenex.R;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.driver.map.navi.NaviListener;
import com.briletia.driver.map.navi.NaviManager;
import com.briletia.driver.map.navi.NaviRouteController;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.driver.map.navi.NaviViewOptions;
import com.briletia.driver.map.navi.OnSettingListenerDefaults;
import com.briletia.driver.map.navi.RouteCalcListener;
import com.briletia.driver.map.navi.RouteCalcOptions;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.DispatchTaskEntity;
import com.briletia.lib.data.entity.TaskCruiseInfoEntity;
import com.briletia.lib.notch.NotchManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import toast.ToastUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import camera.CameraUpdate2;
import camera.LatLngBoundsRectUpdate;

import navimodel.CalcRouteResult;
import navimodel.NaviLocation;
import route.RoutePoint;

import base.BaseMvpFragment;

import app.map.overlay.MapDelegate;
import app.map.overlay.MapMarker;
import app.map.overlay.MapOptions;
import app.map.overlay.MapPolygon;
import app.map.overlay.T3MapView;

public class DispatchTaskFragment extends BaseMvpFragment<DispatchSCTXPresenter> {
  public static final String TAG = "<ORDER>DispatchTaskFragment";
  
  /**
   * Argument key shared by newInstance and initData; if the two differ, the task reads back as
   * null.
   */
  private static final String NORMAL_ORDER_TASK_DATA_KEY = "normal_order_data";
  
  /**
   * Set from the arguments in initData; drawFence reads it, and every location update reads its
   * task id for polling.
   */
  public DispatchTaskEntity task;
  
  public LinearLayout cruiseInfoLayout;
  public TextView cruiseDescView;

  public NaviView naviView;
  public T3MapView smallMap;
  public ImageView locationButton;
  
  /**
   * Cleared by the first onCruiseInfoUpdate that takes the navigating branch, which requests a
   * location again and so plans the route once more after the request made in afterViewCreate.
   */
  public boolean firstLocate = true;
  
  /**
   * Map inside the navigation view, assigned in initViews after naviView.onCreate; the fence and
   * the location button's camera moves go here.
   */
  public MapDelegate map;
  /**
   * Created first in initViews because the small map is built on its navi session; nulled in
   * onDestroyView, which planRoute checks before calculating.
   */
  public NaviRouteController naviManager;

  public T3LatLng taskLocation;
  /**
   * Last navigation fix; null until the first onLocationChanged, so the location button has
   * nothing to center on before then.
   */
  public T3LatLng currentLocation;
  /**
   * Added to the small map on the first location update and only moved on later ones.
   */
  public MapMarker carMarker;
  
  @Inject
  public DispatchSCTXPresenter presenter;
  
  /**
   * Stores the task in the arguments as a Serializable so it comes back with the fragment's
   * arguments; initData reads it under the same key.
   */
  public static DispatchTaskFragment newInstance(DispatchTaskEntity task) {
    Bundle arguments = new Bundle();
    arguments.putSerializable(NORMAL_ORDER_TASK_DATA_KEY, task);
    DispatchTaskFragment orderNaviFragment = new DispatchTaskFragment();
    orderNaviFragment.setArguments(arguments);
    return orderNaviFragment;
  }
  
  /**
   * Leaves taskLocation null when no task was passed, which turns requestLocation into a no-op and
   * makes drawFence return early.
   */
  public final void initData() {
    this.task = (DispatchTaskEntity) this.getArguments().getSerializable(NORMAL_ORDER_TASK_DATA_KEY);
    if (this.task == null) {
      return;
    }
    this.taskLocation = new T3LatLng(task.getLatitude(), task.getLongitude());
  }

  public final void requestLocation() {
    if (taskLocation != null) {
      // Simulated navigation is requested only in the debug environment and only when the debug
      // config enables emulator navigation.
      boolean isSimulationNavi = AppConfig.isEnvDebug && ServiceLocator.getInstance().getDebugService().getDebugConfig().isEnableEmulatorNavi();
      LocationManager2.CurrentLocation.requestLocation((location) -> {
        this.planRoute(isSimulationNavi, location);
      });
    }
  }

  private void planRoute(boolean isSimulationNavi, T3Location location) {
    // The view may already be destroyed when the fix arrives, which leaves no route controller.
    if (naviManager == null) {
      return;
    }
    // A failed fix only shows a toast and plans nothing; the navigation view's refresh button
    // calls requestLocation again.
    if (location == null) {
      ToastUtils.show("获取定位失败");
      return;
    }
    // The route runs from the fix to the task point; the third and fifth arguments are null, and
    // only the last option depends on the simulation flag.
    naviManager.calculateRoute(new RoutePoint(location.getLatitude(), location.getLongitude()),
            new RoutePoint(taskLocation.getLatitude(), taskLocation.getLongitude()),
            null,
            new RouteCalcOptions(2, true, isSimulationNavi),
            null);
  }

  @Override
  public int getFragmentLayoutId() {
    return R.layout.fragment_dipatch_navi_map;
  }

  @Override
  public void afterViewCreate(@NotNull View rootView, @Nullable Bundle savedInstanceState) {
    // initData must come before initViews because initViews draws the fence from task, and
    // initViews before requestLocation because planRoute needs naviManager.
    this.initData();
    this.initViews(rootView, savedInstanceState);
    this.requestLocation();
  }

  public final void drawFence(DispatchTaskEntity task) {
    // No task or an empty fence list draws nothing.
    if (task == null || CollectionUtils.isEmpty(task.getFenceList())) {
      return;
    }

    List<T3LatLng> geofence = new ArrayList<>();
    // Only the first fence in the list is drawn; each point's latitude and longitude go through
    // Double.valueOf.
    for (DispatchTaskEntity.FenceListBean location : task.getFenceList().get(0)) {
      geofence.add(new T3LatLng(Double.valueOf(location.getLat()), Double.valueOf(location.getLng())));
    }
    MapPolygon.PolygonOptions2 polygonOptions = new MapPolygon.PolygonOptions2(geofence);
    polygonOptions.strokeWidth(AutoSizeUtils.dp2px(getActivity(), 1.4f));
    polygonOptions.strokeColor(getColorCompat(R.color.amap_1D7EF5));
    polygonOptions.fillColor(getColorCompat(R.color.amap_transparent_1D7EF5));

    // The same options object goes to both the navigation map and the small map, so both show the
    // fence with a 1.4 dp stroke.
    this.map.addPolygon(polygonOptions);
    this.smallMap.getMap().addPolygon(polygonOptions);
  }

  @Override
  public void onDestroyView() {
    if (naviView != null) {
      naviView.onDestroy();
    }
    if (naviView != null) {
      smallMap.onDestroy();
    }

    // stopNavi runs before the field is nulled, and the null makes a late location callback skip
    // planRoute.
    if (naviManager != null) {
      naviManager.stopNavi(2);
      naviManager = null;
    }

    // The listeners sit on a shared singleton, so removing them here pairs with their registration
    // in initViews and keeps callbacks from reaching views this fragment has destroyed.
    NaviManager navi = NaviManager.INSTANCE;
    navi.removeNaviListener(naviStateListener);
    navi.removeRouteCalcListener(routeListener);

    super.onDestroyView();
  }

  /**
   * Forwards pause and resume to both map views, which must already be assigned by initViews.
   */
  @Override
  public void onPause() {
    super.onPause();
    smallMap.onPause();
    naviView.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    smallMap.onResume();
    naviView.onResume();
  }

  /**
   * Only logs the result code of each route calculation; a failure is not shown to the driver.
   */
  public RouteCalcListener routeListener = new RouteCalcListener() {
    @Override
    public void onCalculateSuccess(@NotNull CalcRouteResult calcRouteResult) {
      Logger.info(TAG, "会员调度导航算路成功，code：" + calcRouteResult.getCode());
    }

    @Override
    public void onCalculateFailure(@NonNull CalcRouteResult calcRouteResult) {
      Logger.info(TAG, "会员调度导航算路失败，code：" + calcRouteResult.getCode());
    }
  };

  public NaviListener naviStateListener = new NaviListener() {
    
    @Override
    public void onLocationChanged(@NonNull NaviLocation naviLocation) {
      super.onLocationChanged(naviLocation);
      currentLocation = new T3LatLng(naviLocation.getLocation().getLatitude(), naviLocation.getLocation().getLongitude());
      if (carMarker == null) {
        MapMarker.MarkerOptions2 markerOption = new MapMarker.MarkerOptions2(currentLocation);
        markerOption.icon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_icon_car));
        markerOption.anchorX(0.5f);
        markerOption.anchorY(0.5f);
        carMarker = smallMap.getMap().addMarker(markerOption);
      } else {
        carMarker.setPosition(currentLocation);
      }
      // Rotation is 360 minus the bearing; for example, a bearing of 90 gives 270.
      carMarker.setRotateAngle(360 - naviLocation.getLocation().getBearing());
  
      // The camera fits the car and the task point together with 80 dp padding on every side, so
      // both stay visible as the car moves.
      List<T3LatLng> rect = new ArrayList<>();
      rect.add(currentLocation);
      rect.add(taskLocation);
      LatLngBoundsRectUpdate cameraUpdate = new LatLngBoundsRectUpdate(rect,
              AutoSizeUtils.dp2px(getContext(), 80),
              AutoSizeUtils.dp2px(getContext(), 80),
              AutoSizeUtils.dp2px(getContext(), 80),
              AutoSizeUtils.dp2px(getContext(), 80));
      smallMap.getMap().moveCamera(cameraUpdate, false);
      
      // Runs on every location update, passing the task id and the latest coordinates to the
      // presenter.
      presenter.startPolling(task.getTaskId(), currentLocation.getLatitude(), currentLocation.getLongitude());
    }

    // Arrival and a stopped navigation make the same switch: the navigation views are hidden, and
    // the location button and cruise panel are shown.
    @Override
    public void onArriveDestination() {
      super.onArriveDestination();
      Logger.info(TAG, "到达会员调度点，导航结束:");
      naviView.setNaviMode(2);
      naviView.setVisibility(View.GONE);
      smallMap.setVisibility(View.GONE);
      locationButton.setVisibility(View.VISIBLE);
      cruiseInfoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNaviStopped(int naviType) {
      naviView.setNaviMode(2);
      naviView.setVisibility(View.GONE);
      smallMap.setVisibility(View.GONE);
      locationButton.setVisibility(View.VISIBLE);
      cruiseInfoLayout.setVisibility(View.VISIBLE);
    }
  };

  /**
   * Inside the fence with finish status 1, it stops navigation and shows the cruise time; any
   * other update shows the navigation views again.
   */
  public void onCruiseInfoUpdate(TaskCruiseInfoEntity cruiseInfo) {
    if (cruiseInfo.isInFence() && cruiseInfo.getTaskFinishStatus() == 1) {
      if (naviManager != null) {
        naviManager.stopNavi(1);
      }
      smallMap.setVisibility(View.GONE);
      naviView.setVisibility(View.GONE);
      cruiseInfoLayout.setVisibility(View.VISIBLE);
      cruiseDescView.setText(formatCruiseTime(cruiseInfo.getInCruiseTime()));
      locationButton.setVisibility(View.VISIBLE);
    } else {
      smallMap.setVisibility(View.VISIBLE);
      naviView.setVisibility(View.VISIBLE);
      cruiseInfoLayout.setVisibility(View.GONE);
      locationButton.setVisibility(View.GONE);
      if (firstLocate) {
        this.firstLocate = false;
        requestLocation();
      }
      // Status 2 closes the whole activity, after the navigation views were made visible above.
      if (cruiseInfo.getTaskFinishStatus() == 2) {
        getActivity().finish();
      }
    }
  }

  /**
   * Renders milliseconds as hours, minutes and seconds, dropping whole days: 3,723,000 ms gives
   * 1小时2分3秒, and 90,000,000 ms (25 hours) gives 1小时0分0秒.
   */
  public static String formatCruiseTime(long time) {
    return (time % (60*60*1000*24)/(60*60*1000)) + "小时"
            + (time % (60 * 60 * 1000)) / (60 * 1000) +  "分"
            + (time % (60 * 1000)) / 1000 + "秒";
  }

  public final int getColorCompat(@ColorRes int resId) {
    return ContextCompat.getColor(getContext(), resId);
  }
  
  public final void initViews(View view, Bundle savedInstanceState) {
    this.naviManager = T3MapFactory.createRouteController(getContext());
    View miniMap = view.findViewById(R.id.small_map_view);
    this.smallMap = T3MapFactory.createMapView((ViewStub) miniMap, null, naviManager.getNaviSession());
    View routeMap = view.findViewById(R.id.map_view);
    View overview = view.findViewById(R.id.navi_overview_view);
    this.naviView = T3MapFactory.createNaviView((ViewStub) routeMap, (ViewStub) overview);
  
    NaviManager.INSTANCE.addNaviListener(naviStateListener);
    NaviManager.INSTANCE.addRouteCalcListener(routeListener);

    NotchManager.INSTANCE.getNotchRect(getActivity(), this::onNotchRectChanged);
  
    // Both views are created before any getMap call below; map is taken from naviView only after
    // its onCreate.
    this.smallMap.onCreate(savedInstanceState);
    this.naviView.onCreate();


    this.map = naviView.getMap();
    // The small map has scroll and zoom gestures turned off, while the navigation map only hides
    // its zoom controls.
    MapOptions mapOptions= new MapOptions(ApplicationKt.getApplication());
    mapOptions.setMapType(-100);
    mapOptions.setScrollGesturesEnabled(false);
    mapOptions.setZoomGesturesEnabled(false);
    mapOptions.setZoomControlsEnabled(false);
    this.smallMap.getMap().addTileOverlay(mapOptions);
    
    MapOptions mapOptions2= new MapOptions(ApplicationKt.getApplication());
    mapOptions2.setMapType(-100);
    mapOptions2.setZoomControlsEnabled(false);
    this.map.addTileOverlay(mapOptions2);

    //绘制围栏数据
    drawFence(task);
    
    // Bounds padding is a Rect of 50 left, 200 top, 50 right and 650 bottom; the start and
    // waypoint icons share one placeholder image.
    NaviViewOptions naviViewOptions = new NaviViewOptions();
    naviViewOptions
            .setStartIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
            .setWayPointIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
            .setEndIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_navigation_dest))
            .setCarIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_icon_car))
            .setBoundsPadding(new Rect(50, 200, 50, 650))
            .setZoomScale(0.65f)
            .setTrafficBarEnabled(false)
            .setOrderScene(NaviViewOptions.NaviOrderScene.NO_ORDER)
            .setTiltAngle(35);
    naviView.setOptions(naviViewOptions);
    naviView.setNaviMode(1);
    naviView.setTts(T3TTSManager.INSTANCE::speakNaviVoice);
    // Most setting callbacks defer to OnSettingListenerDefaults; back goes to onBackPressedImpl,
    // and refresh reruns requestLocation to plan a new route from a fresh fix.
    naviView.setOnSettingListener(new NaviView.OnSettingListener() {

      @Override
      public void onModeSelected(int mode) {
        OnSettingListenerDefaults.onModeSelected(this, mode);
      }
      
      @Override
      public void onBackClick() {
        onBackPressedImpl();
      }

      @Override
      public void onSwitchChanged(boolean checked) {
        OnSettingListenerDefaults.onSwitchChanged(this, checked);
      }

      @Override
      public void onSettingClick() {
        OnSettingListenerDefaults.onSettingClick(this);
      }

      @Override
      public void onRefreshClick() {
        requestLocation();
      }

      @Override
      public void onOptionSelected(int option) {
        OnSettingListenerDefaults.onOptionSelected(this, option);
      }
    });

    // These three views are assigned last, so onArriveDestination, onNaviStopped and
    // onCruiseInfoUpdate rely on initViews having finished.
    this.locationButton = view.findViewById(R.id.overview_button_location);
    this.locationButton.setOnClickListener(this::onLocationButtonClick);
    this.cruiseInfoLayout = view.findViewById(R.id.key_cruise_info);
    this.cruiseDescView = view.findViewById(R.id.key_cruise_des);
  }
  @SensorsDataInstrumented
  private void onLocationButtonClick(View v) {
    // Fast repeated clicks are ignored, but every click is still tracked below; a normal click
    // centers the navigation map on the last fix at zoom 18.
    boolean fastClick = AppExtKt.isFastClick(v);
    if (!fastClick) {
      if (this.currentLocation != null) {
        CameraUpdate2 cameraUpdate = new CameraUpdate2(currentLocation, 18);
        map.moveCamera(cameraUpdate, false);
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }


  private void onNotchRectChanged(@Nullable Rect notchRect) {
    if (naviView != null) {
      naviView.setNotchRect(notchRect);
    }
  }
}
