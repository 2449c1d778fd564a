/*
 * Runs a navigation screen that guides the driver to a task's target point and reports arrival or
 * early exit for that task. afterViewCreate closes the activity if an order is already ongoing or
 * the arguments hold no task. Otherwise it runs initView, initData and locateAndPlanRoute in that
 * order: initView needs taskEntity, initData fills the views and the map that initView created,
 * and route planning needs the destination that initData sets. Callbacks from naviListener update
 * the remaining distance and call handleArrival, which acts at most once and then finishes the
 * activity. Back presses open a confirm dialog that depends on the task type, and releaseNavi
 * stops navigation and detaches the listeners when an order starts, on logout or when the view is
 * destroyed.
 */
package com.briletia.car.driver.home.smartcruise;

import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import base.BaseMvpFragment;


import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.constants.HomeTTSCode;
import com.briletia.car.driver.home.entity.activity.RalvaToTaskEntity;
import com.briletia.car.driver.home.index.work.DriverWorkManager;
import com.briletia.car.driver.mapbiz.LocationManager2;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.driver.map.navi.NaviManager;
import com.briletia.driver.map.navi.NaviRouteController;
import com.briletia.driver.map.navi.NaviListener;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.driver.map.navi.OnSettingListenerDefaults;
import com.briletia.driver.map.navi.NaviViewOptions;
import com.briletia.driver.map.navi.RouteCalcListener;
import com.briletia.driver.map.navi.RouteCalcOptions;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.CoordinateEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.OrderOptEvent;
import com.briletia.lib.event.RefreshEvent;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.notch.NotchManager;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.lib.route.ITTSRouteService;

import cl.ServiceLocator;

import app.ralvato.LocationInfoWindow;
import app.ralvato.CruiseTaskManager;

import dialog.ConfirmDialogBuilder;

import geo.CoordinateUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import app.map.overlay.MapDelegate;
import app.map.overlay.MapMarker;

import navimodel.CalcRouteResult;
import navimodel.NaviInfo;
import navimodel.NaviLocation;
import route.RoutePath;
import route.RoutePoint;

import app.events.bus.OrderEventBus;

import orderevents.OngoingOrderEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import toast.ToastUtils;

import analytics.SensorsTracker;

import app.storage.DensityUtils;
import app.storage.Logger;
import app.storage.ResourceUtils;
import app.storage.TextStyler;
import app.storage.TimeFormatter;
import org.greenrobot.eventbus.EventBus;

/**
 * 智慧巡游界面
 */
public class RalvaToTaskFragment extends BaseMvpFragment<RalvaToTaskPresenter> {

    private static final String TAG = "RalvaToTaskFragment";
    /**
     * 用户数据仓库
     */
    @Inject
    public UserRepository userRepository;

    /**
     * Filtered to match wayPoints entry for entry, so a waypoint index reported by navigation
     * picks the matching coordinate and its point id.
     */
    private List<CoordinateEntity> wayCoordinates;
    /**
     * Stays null when the task has no target coordinate, and locateAndPlanRoute then does nothing.
     */
    private RoutePoint destinationLatLng;
    private TextView bottomTipView,operationTipView;
    private NaviRouteController naviController;
    private MapDelegate map;
    private CoordinateEntity targetCoordinate;
    private View bottomContainer;
    private List<RoutePoint> wayPoints = new ArrayList<>();
    private NaviLocation lastLocationInfo;
    
    // 任务实体和状态
    private RalvaToTaskEntity taskEntity;
    /**
     * Straight-line distance from the last navigation location to the target, computed on back
     * press and used in the exit report.
     */
    private float exitDistance;
    /**
     * Straight-line distance to the target taken at the first navigation location callback.
     */
    private float initialDistance;
    /**
     * Set once handleArrival has acted, so later distance updates or a second arrival callback
     * cannot report arrival again.
     */
    private boolean arrived = false;
    /**
     * Set by the first location callback, which fixes initialDistance only once; route requests do
     * not read it.
     */
    private boolean routeRequested = false;
    /**
     * True only after a route has been calculated and shown, so handleArrival ignores distance
     * updates before that and after a failed calculation.
     */
    private boolean naviStarted = false;
    /**
     * Length of the route that was shown, paired with retainDistance in the exit report.
     */
    private long totalDistance;
    /**
     * Latest remaining route distance from navigation, set to 0 when the destination callback
     * fires.
     */
    private long retainDistance;
    private NaviView naviView;

    /**
     * 订单状态观察者
     */
    private final Observer<OngoingOrderEvent> orderStatusObserver = state -> onOrderInService(state);

    /**
     * 创建智慧巡游Fragment实例
     */
    public static RalvaToTaskFragment newInstance(RalvaToTaskEntity taskEntity) {
        // The task is passed as a Serializable under the key that afterViewCreate reads back.
        Bundle bundle = new Bundle();
        bundle.putSerializable("normal_order_data", taskEntity);
        RalvaToTaskFragment fragment = new RalvaToTaskFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_navi_map;

    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Logger.info(TAG, " -> afterViewCreate");
        
        // 检查是否有进行中的订单
        IOrderRouteService orderRoute = (IOrderRouteService) ARouter.getInstance()
                .navigation(IOrderRouteService.class);
        // A task screen is not shown while an order is in progress, so the activity closes before
        // any view or listener is set up.
        if (orderRoute.hasOngoingOrder()) {
            getActivity().finish();
            return;
        }
        
        // 获取任务实体数据
        taskEntity = (RalvaToTaskEntity) getArguments().getSerializable("normal_order_data");
        if (taskEntity == null) {
            getActivity().finish();
            return;
        }
        
        initView(view);
        initData();
        locateAndPlanRoute();
    }


    /**
     * Registers for EventBus events, which onDestroyView unregisters. Fills the bottom tip views
     * according to the task type, adds the destination marker, and builds the waypoint lists used
     * for route calculation.
     */
    private void initData() {
        EventBus.getDefault().register(this);
        int type = taskEntity.getTaskType();
        Logger.info(TAG, " -> initData, taskType=" + type);
        if (type == 1) {// 智慧巡游
            View bottom = naviView.inflateBottomView(R.layout.layout_ralvato_navi_bottom);
            TextView tvb = bottom.findViewById(R.id.tv_ralvato_navi_bottom_tips);

            // When both the distance and the score conditions hold, the tip shows the task score.
            // Otherwise it shows the generic navigation tip.
            if (taskEntity.isDistanceMatchCondition() && taskEntity.isScoreMatchCondition()){
                tvb.setText(ResourceUtils.getFormattedString(R.string.ralvato_waite_time_score, taskEntity.getScore()));
            } else {
                tvb.setText(ResourceUtils.getString(R.string.ralvato_navi_tip));
            }
            bottomTipView.setCompoundDrawables(null, null, null, null);
            bottomTipView.setText(ResourceUtils.getString(R.string.ralvato_listeningr));

            operationTipView.setText(ResourceUtils.getFormattedString(R.string.ralvato_pre_end_time_tip, TimeFormatter.formatTime(taskEntity.getPreEndTime())));
            bottomContainer.setVisibility(View.VISIBLE);
        } else if (type == 3) {// 安薪跑
            // The sign time is passed on only when it is positive; 0 or a negative value leaves
            // the work manager unchanged.
            if(taskEntity.getSignTime() > 0){
                DriverWorkManager.INSTANCE.updateSignTime(taskEntity.getSignTime());
            }
            TextStyler.setLeftDrawable(bottomTipView, ResourceUtils.getDrawable(R.drawable.icon_anxin_activity));
            bottomTipView.setText(ResourceUtils.getString(R.string.anxin_task_listeningr));

            operationTipView.setText(ResourceUtils.getFormattedString(R.string.anxin_task_pre_end_time_tip, TimeFormatter.formatTime(taskEntity.getPreEndTime())));
            bottomContainer.setVisibility(View.VISIBLE);
        } else if (taskEntity.isColdZoneTask()) {// 冷区任务
            bottomTipView.setCompoundDrawables(null, null, null, null);

            View bottom = naviView.inflateBottomView(R.layout.layout_ralvato_navi_bottom);
            View tip=bottom.findViewById(R.id.iv_ralvato_tips);
            tip.setVisibility(View.GONE);
            TextView tvb = bottom.findViewById(R.id.tv_ralvato_navi_bottom_tips);
            tvb.setText(ResourceUtils.getFormattedString(R.string.cold_zone_pre_end_time_tip, TimeFormatter.formatTime(taskEntity.getPreEndTime())));
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            // Any other task type shows no bottom tip area.
            bottomContainer.setVisibility(View.GONE);
        }

        targetCoordinate = taskEntity.getTargetCoordinate();
        if (targetCoordinate != null) {
            // The destination marker is drawn here because the navi options use a placeholder icon
            // for the route end.
            MapMarker.MarkerOptions2 markerOptions = new MapMarker.MarkerOptions2(new T3LatLng(targetCoordinate.getLat(), targetCoordinate.getLng()));
            markerOptions.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_navigation_dest));
            markerOptions.setZIndex(0);
            markerOptions.setInfoWindowOffsetY(DensityUtils.dpToPx(getContext(), -4));
            markerOptions.setDraggable(true);
            MapMarker marker = map.addMarker(markerOptions);
            marker.setTitle(targetCoordinate.getAddress());
            LocationInfoWindow infoWindow = new LocationInfoWindow(getContext(), marker);
            map.setInfoWindowAdapter(infoWindow);
            
            destinationLatLng = new RoutePoint(targetCoordinate.getLat(), targetCoordinate.getLng());
        }
        
        // Rebuilt on each call, while wayPoints keeps its earlier entries, so this method runs
        // only once per view.
        wayCoordinates = new ArrayList<>();
        if (taskEntity.getWayCoordinates() != null && !taskEntity.getWayCoordinates().isEmpty()) {
            for (CoordinateEntity entity : taskEntity.getWayCoordinates()) {
                // Entries that are null or have a zero latitude or longitude are dropped from both
                // lists. For example, with three entries where the middle one has latitude 0,
                // waypoint indexes 0 and 1 map to the first and third entries.
                if (entity == null || entity.getLat() == 0 || entity.getLng() == 0)
                    continue;
                RoutePoint item = new RoutePoint(entity.getLat(), entity.getLng());
                wayPoints.add(item);
                wayCoordinates.add(entity);
            }
        }
    }

    // 初始化界面
    private void initView(View view) {
        bottomContainer = view.findViewById(R.id.fl_bottom_ralvato);
        // The navi view is inflated from the map and overview ViewStubs; its map object is taken
        // after onCreate so markers can be added in initData.
        naviView = T3MapFactory.createNaviView((ViewStub) view.findViewById(R.id.map_view),
                (ViewStub) view.findViewById(R.id.navi_overview_view));
        // The notch area is handed to the navi view in a callback, so it may be applied after this
        // method returns.
        NotchManager.INSTANCE.getNotchRect(this.getActivity(), rect -> applyNotchRect(rect));
        naviView.onCreate();
        this.map = naviView.getMap();
        
        // taskEntity must already be set here, which afterViewCreate ensures before calling
        // initView.
        String exitButtonText = taskEntity.isAnXinTask() ? 
                ResourceUtils.getString(R.string.anxin_task_exit_navi) : 
                ResourceUtils.getString(R.string.cruise_task_exit_navi);
                
        NaviViewOptions naviViewOptions = new NaviViewOptions();
        // Start, end and waypoint share one placeholder icon, and the route fit keeps 50 units of
        // padding on the left and right and 200 on the top and bottom.
        naviViewOptions.setStartIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setEndIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setWayPointIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setCarIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_icon_car))
                .setBoundsPadding(new Rect(50, 200, 50, 200))
                .setZoomScale(0.7f)
                .setAutoLock(true)
                .setOrderScene(NaviViewOptions.NaviOrderScene.NO_ORDER)
                .setExitText(exitButtonText)
                .setMapStyle(0);
        naviView.setOptions(naviViewOptions);
        naviView.setNaviMode(1);
        // Navigation voice prompts are sent to the speak method of the TTS route service.
        naviView.setTts(((ITTSRouteService) ARouter.getInstance().navigation(ITTSRouteService.class))::speak);
        naviView.setOnSettingListener(new NaviView.OnSettingListener() {
            @Override
            public void onModeSelected(int mode) {
                OnSettingListenerDefaults.onModeSelected(this, mode);
            }

            @Override
            public void onBackClick() {
                // The navi view's back button goes through the same exit dialog as the system back
                // key.
                RalvaToTaskFragment.this.onBackPressedImpl();
            }

            @Override
            public void onSwitchChanged(boolean enabled) {
                OnSettingListenerDefaults.onSwitchChanged(this, enabled);
            }

            @Override
            public void onSettingClick() {
            }

            @Override
            public void onRefreshClick() {
                // Refresh gets a new location and calculates the route again from there.
                RalvaToTaskFragment.this.locateAndPlanRoute();
            }

            @Override
            public void onOptionSelected(int volume) {
                OnSettingListenerDefaults.onOptionSelected(this, volume);
            }
        });
        operationTipView = view.findViewById(R.id.tv_ralvato_opeation_tip);
        bottomTipView = view.findViewById(R.id.tv_ralvato_bottom_btn);
        // The controller calculates routes and stops navigation; releaseNavi sets it to null,
        // which later route callbacks check.
        this.naviController = T3MapFactory.createRouteController(getContext());
        // Both registrations here are undone in releaseNavi.
        NaviManager.INSTANCE.addNaviListener(naviListener);
        OrderEventBus.ongoingOrderEvent().subscribe(orderStatusObserver);
    }

    private void applyNotchRect(Rect rect) {
        this.naviView.setNotchRect(rect);
    }


    /**
     * 导航监听器
     */
    private final NaviListener naviListener = new NaviListener() {

        @Override
        public void onRouteChanged(int reason, @NonNull RoutePath routePath) {
            super.onRouteChanged(reason, routePath);
            // Only reason 3 triggers the voice prompt and the report, and only for type 1 tasks.
            // Other reasons are just logged.
            if (reason == 3) {
                Logger.info(TAG, "偏航重算");
                boolean isRalvaToTask = taskEntity != null && taskEntity.getTaskType() == 1;
                if (isRalvaToTask) {
                    ITTSRouteService route3 = (ITTSRouteService) ARouter.getInstance().navigation(ITTSRouteService.class);
                    route3.speak(ResourceUtils.getString(R.string.ralvato_task_yaw_report_voice));
                    presenter.requestReport();
                }
            } else {
                Logger.info(TAG, "其他重算:" + reason);
            }
        }


        @Override
        public void onArriveWayPoint(int index) {
            super.onArriveWayPoint(index);
            Logger.info(TAG, "智慧巡游到达途经点，index：" + index);
            if (taskEntity != null) {
                // The waypoint index is looked up among the waypoints the route was given.
                CoordinateEntity coordinateEntity = wayCoordinates.get(index);
                // The last argument is 1 for a waypoint arrival and 0 in handleArrival for the
                // final target.
                getPresenter().onDispatchArrive(taskEntity.getTaskId(), taskEntity.getTaskType(),
                        System.currentTimeMillis(),
                        taskEntity.getCruiseBuff2(), coordinateEntity.getPointId(), 1);
            }
        }
        
        @Override
        public void onNaviInfoUpdate(@NonNull NaviInfo naviInfo) {
            // The remaining distance is stored before handleArrival, which compares it with the
            // task's point range.
            int remain = naviInfo.getRemainDistance();
            retainDistance = remain;
            Logger.debug(TAG, "onNaviInfoUpdate, retainDistance:" 
                    + retainDistance + ", pointRange:" + taskEntity.getPointRange() 
                    + ", isArriveDestination:" + arrived);
            handleArrival();
        }

        @Override
        public void onArriveDestination() {
            super.onArriveDestination();
            Logger.info(TAG, "到达智慧巡游调度点，导航结束, isArriveDestination:" + arrived);
            // A zero remaining distance is always below a positive point range, so arrival is
            // handled even if no distance update came close enough.
            retainDistance = 0;
            handleArrival();
        }

        @Override
        public void onLocationChanged(@NonNull NaviLocation location) {
            super.onLocationChanged(location);
            lastLocationInfo = location;
            // 第一次定位成功时计算初始距离
            if (!routeRequested) {
                routeRequested = true;
                initialDistance = CoordinateUtils.calculateDistance(
                        location.getLocation().getLongitude(),
                        location.getLocation().getLatitude(),
                        targetCoordinate.getLng(),
                        targetCoordinate.getLat());
            }
        }
    };


    /**
     * 处理到达逻辑
     */
    private void handleArrival() {
        // Acts only once, only after a route is shown, and only when the remaining distance is
        // strictly less than the point range. With a range of 50, a remaining 30 proceeds, while a
        // remaining 50 returns.
        if (taskEntity == null || retainDistance >= taskEntity.getPointRange() || arrived || !naviStarted)
            return;
        arrived = true;
        // Cruise and cold-zone tasks report arrival, play the no-order prompt, and save the task
        // as status 2 with a new end time.
        if (taskEntity.getTaskType() == 1
                || taskEntity.isColdZoneTask()) {// 智慧巡游和冷区任务
            CoordinateEntity coordinateEntity = taskEntity.getTargetCoordinate();
            getPresenter().onDispatchArrive(taskEntity.getTaskId(), taskEntity.getTaskType(),
                    System.currentTimeMillis(),
                    taskEntity.getCruiseBuff2(), coordinateEntity.getPointId(), 0);
            ITTSRouteService route = (ITTSRouteService) ARouter.getInstance().navigation(ITTSRouteService.class);
            route.playCode(HomeTTSCode.INTELLIGENT_CRUISE_NO_ORDER.getCode());
            // 调整结束时间
            taskEntity.setPreEndTime(System.currentTimeMillis() + taskEntity.getCruiseBuff2());
            taskEntity.setTaskStatus(2);
            CruiseTaskManager.INSTANCE.saveRalvaToTask(taskEntity);
            SensorsTracker.INSTANCE.putEventParam("B_109901000300423", "ext0", "0")
                    .putParam("ext1", taskEntity.isDistanceMatchCondition() && taskEntity.isScoreMatchCondition() ? "1" : "0")
                    .flushEvents();
        } else if (taskEntity.getTaskType() == 3) { // 安薪跑
            // The end time is read before anything else, so lateness is measured against the
            // planned end.
            long preEndTime = taskEntity.getPreEndTime();
            CoordinateEntity coordinateEntity = taskEntity.getTargetCoordinate();
            getPresenter().onDispatchArrive(taskEntity.getTaskId(), taskEntity.getTaskType(),
                    System.currentTimeMillis(),
                    taskEntity.getCruiseBuff2(), coordinateEntity.getPointId(), 0);
            // A positive difference means the driver arrived late. For example, 150000 ms late
            // gives 150000 / 1000 / 60 = 2 minutes by integer division, which is both tracked and
            // shown.
            long time = System.currentTimeMillis() - preEndTime;
            if (time <= 0) {
                ToastUtils.showToastResId(R.string.anxin_task_arrive_target);
            } else {
                SensorsTracker.INSTANCE.putEventParam("B_109902000600101", "ext0", taskEntity.getTaskId())
                        .putParam("ext1", time / 1000 / 60).flushEvents();
                ToastUtils.showToast(ResourceUtils.getFormattedString(R.string.anxin_task_arrive_target_timeout, time / 1000 / 60 + ""));
            }
            SensorsTracker.INSTANCE.putEventParam("B_109901000300423", "ext0", "0")
                    .putParam("ext1", taskEntity.isDistanceMatchCondition() && taskEntity.isScoreMatchCondition() ? "1" : "0")
                    .putParam("ext2", taskEntity.getTaskType()).flushEvents();
            // Posts a refresh event so that other screens listening on EventBus can reload after
            // this arrival.
            EventBus.getDefault().post(new RefreshEvent(6));
        } else {
            ITTSRouteService route = (ITTSRouteService) ARouter.getInstance().navigation(ITTSRouteService.class);
            route.speakNow(ResourceUtils.getString(R.string.offline_task_des_success));
            // The offline timeout is multiplied by 1000 before being added to the current time; a
            // timeout of 600 sets the end 600000 ms from now.
            taskEntity.setPreEndTime(System.currentTimeMillis() + taskEntity.getOfflineDriverTimeOut() * 1000);
            taskEntity.setTaskStatus(2);
            CruiseTaskManager.INSTANCE.saveOfflineTask(taskEntity);
        }
        // Every branch ends here, closing the screen once the arrival is recorded.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    /**
     * 订单服务中处理
     */
    private void onOrderInService(OngoingOrderEvent state) {
        Logger.info(TAG, "订单服务中，退出智慧巡游");
        // Navigation is stopped before the activity closes, so its listeners stop calling into
        // this fragment.
        releaseNavi(3);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveOrderOptEvent(OrderOptEvent event) {
        // Events without obj1 are ignored, and of the rest only type 7111 closes the screen.
        if (event.obj1 == null) {
            return;
        }
        Logger.info(TAG, "onReceiveOrderOptEvent : " + event.type);
        if (event.type == 7111) {
            releaseNavi(2);
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        // Only event type 2 is handled; the existing comment marks it as logout.
        if (event.type == 2) {
            // 登出时退出
            Logger.info(TAG, "登出，退出智慧巡游");
            releaseNavi(2);
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }


    /**
     * 规划路线
     */
    private void locateAndPlanRoute() {
        // Without a target coordinate there is no route to plan.
        if (destinationLatLng == null)
            return;
        // Simulated navigation is used only when the debug environment flag and the emulator
        // navigation setting are both on.
        final boolean isSimulate = AppConfig.isEnvDebug && ServiceLocator.getInstance()
                .getComponent().getConfig().isEnableEmulatorNavi();
        LocationManager2.CurrentLocation.requestLocation(location -> planRoute(isSimulate, location));
    }

    /**
     * 发起路线规划
     */
    private void planRoute(boolean isSimulate, T3Location curLoc) {
        // A failed location fix shows a toast and leaves naviStarted unchanged, so arrival stays
        // disabled until a route succeeds.
        if (curLoc == null) {
            ToastUtils.showToast("获取定位失败");
            return;
        }
        if (naviController != null) {
            // The route runs from the current position to the destination through the filtered
            // waypoints.
            naviController.calculateRoute(new RoutePoint(curLoc.getLatitude(), curLoc.getLongitude()), destinationLatLng,
                    wayPoints, new RouteCalcOptions(2,
                            true, isSimulate),
                    new RouteCalcListener() {
                        @Override
                        public void onCalculateSuccess(@NonNull CalcRouteResult result) {
                            // A result that arrives after releaseNavi or after the activity
                            // started finishing is dropped, so nothing is drawn on a closed
                            // screen.
                            if (naviController == null || getActivity() == null ||
                                    getActivity().isFinishing() || getActivity().isDestroyed())
                                return;
                            naviView.showRoute(result.getPath());
                            // Setting this flag enables handleArrival for the following distance
                            // updates.
                            naviStarted = true;
                            RoutePath defaultPath = result.getPath();
                            if (defaultPath != null) {
                                totalDistance = defaultPath.getDistance();
                            }
                        }

                        @Override
                        public void onCalculateFailure(@NonNull CalcRouteResult failure) {
                            // A failed recalculation, for example from refresh, stops arrival
                            // handling until a later success.
                            naviStarted = false;
                        }
                    });
        }
    }


    /**
     * 显示退出对话框
     */
    private void showExitDialog() {
        // Task id and type are read now and captured by the dialog callbacks.
        int taskType = taskEntity.getTaskType();
        String taskId = taskEntity.getTaskId();

        if (taskType == 1 || taskEntity.isColdZoneTask()) {
            // The condition result is computed before the dialog opens and passed to
            // confirmExitCruise, which uses it after the activity has finished.
            boolean isMatchCondition = taskEntity.isDistanceMatchCondition() && taskEntity.isScoreMatchCondition();
            String message = taskType == 1 ?
                    getString(R.string.ralvato_exit_content) :
                    getString(R.string.cold_zone_exit_content);

            // This dialog cannot be cancelled; the driver has to choose either the back text or
            // confirm.
            new ConfirmDialogBuilder.Builder(getActivity())
                    .setContent(message)
                    .setCancelable(false)
                    .setCancelText(getString(R.string.ralvato_exit_back))
                    .setConfirmText(getString(R.string.confirm))
                    .setConfirmListener(text -> confirmExitCruise(taskId, taskType, isMatchCondition))
                    .build();
        } else if (taskType == 3) {
            // An An Xin Pao exit first shows the earnings summary; its confirm runs
            // confirmExitAnxin.
            CruiseTaskManager.INSTANCE.requestOnGoingActInfo(() -> confirmExitAnxin(taskId, taskType));
        } else {
            // The offline exit dialog does not set cancelable.
            new ConfirmDialogBuilder.Builder(getActivity())
                    .setContent(getString(R.string.offline_task_exit_content))
                    .setCancelText(getString(R.string.ralvato_exit_back))
                    .setConfirmText(getString(R.string.confirm))
                    .setConfirmListener(text -> confirmExitOffline())
                    .build();
        }
    }

    /**
     * 确认退出巡游
     */
    private void confirmExitCruise(String taskId, int taskType, boolean isMatchCondition) {
        Logger.info(TAG, " -> onBackPressedImpl, 智慧巡游 confirm exit");

        SensorsTracker.INSTANCE.putEventParam("B_109901000300423", "ext0", "1")
                .putParam("ext1", taskEntity.isDistanceMatchCondition() &&
                        taskEntity.isScoreMatchCondition() ? "1" : "0")
                .flushEvents();

        // Sends the change in straight-line distance and the change in route distance. With an
        // initial 2000 and an exit distance of 500 the first is -1500; with 800 remaining of a
        // 3000 route the second is -2200.
        getPresenter().onNavFinish(taskId, taskType, exitDistance - initialDistance,
                retainDistance - totalDistance);
        // Clears the saved cruise task so that it is not restored after this exit.
        CruiseTaskManager.INSTANCE.saveRalvaToTask(null);
        getActivity().finish();

        // The fail dialog opens on the top activity, so it can still show after this fragment's
        // activity has finished.
        if (isMatchCondition) {
            RalvaToTaskFailDialogFragment.Companion.showOnTopActivity();
        }
    }

    /**
     * 确认退出安薪跑
     */
    private Unit confirmExitAnxin(String taskId, int taskType) {
        Logger.info(TAG, " -> onBackPressedImpl, 安薪跑 confirm exit");

        SensorsTracker.INSTANCE.putEventParam("B_109901000300423", "ext0", "1")
                .putParam("ext1", taskEntity.isDistanceMatchCondition() &&
                        taskEntity.isScoreMatchCondition() ? "1" : "0")
                .putParam("ext2", taskEntity.getTaskType())
                .flushEvents();

        getPresenter().onNavFinish(taskId, taskType, exitDistance - initialDistance,
                retainDistance - totalDistance);
        getActivity().finish();
        return null;
    }

    /**
     * 确认退出离线任务
     */
    private void confirmExitOffline() {
        Logger.info(TAG, " -> onBackPressedImpl, 下线调度confirm exit");
        // Clears the saved offline task before closing.
        CruiseTaskManager.INSTANCE.saveOfflineTask(null);
        getActivity().finish();
    }




    /**
     * 释放导航资源
     */
    private void releaseNavi(int orderScene) {
        if (naviController != null) {
            naviController.stopNavi(orderScene);
            // Clearing the controller stops it from being stopped a second time and makes pending
            // route callbacks return early.
            naviController = null;
        }
        NaviManager.INSTANCE.removeNaviListener(naviListener);
        OrderEventBus.ongoingOrderEvent().unsubscribe(orderStatusObserver);
    }


    // ========== 生命周期方法 ==========

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, " -> onDestroy");
    }

    @Override
    public boolean onBackPressedImpl() {// 退出时触发
        // The exit distance is updated only when at least one navigation location has arrived;
        // otherwise it keeps its earlier value.
        if (lastLocationInfo != null) {
            exitDistance = CoordinateUtils.calculateDistance(
                    lastLocationInfo.getLocation().getLongitude(),
                    lastLocationInfo.getLocation().getLatitude(),
                    targetCoordinate.getLng(),
                    targetCoordinate.getLat());
        }
        Logger.info(TAG, " -> onBackPressedImpl");
        showExitDialog();
        // Returning true consumes the back press, so the screen closes only through a dialog
        // confirm.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the EventBus registration made in initData.
        EventBus.getDefault().unregister(this);
        if (naviView != null) {
            naviView.onDestroy();
        }
        // Runs even if an event already released navigation; the null check keeps stopNavi from
        // being called twice.
        releaseNavi(2);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (naviView != null) {
            // Passes the pause and resume on so the map view follows the fragment lifecycle.
            naviView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (naviView != null) {
            naviView.onResume();
        }
    }


}
