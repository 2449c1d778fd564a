/*
 * Presenter for the home index screen. Most public methods send one asynchronous request through
 * the user or order repository, the network provider or the dispatch API, then pass the result to
 * the attached IndexFragment or to a consumer supplied by the caller. Most callbacks accept a
 * reply only when the code is 200 and the payload is non-null, and send anything else into their
 * own onError, so one handler covers both transport and business failures. Most callbacks check
 * getView() for null before using it, because the view can detach while requests are running.
 * Shared state is the Rx disposables cleared in onDestroy, the one-time push-init flag, and
 * process-wide flags set on ServiceLocator.
 */
package com.briletia.car.driver.home.index.fragments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import cl.ServiceLocator;

import app.storage.ErrorHandler;
import app.storage.Logger;
import app.storage.RxSchedulers;
import app.storage.StringUtils;

import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.DownloadListener;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.home.entity.activity.MyActivityEntity;
import com.briletia.car.driver.home.entity.task.MyTaskEntity;
import com.briletia.car.driver.home.faceauth.FaceSpotCheckEventNo;
import com.briletia.car.driver.home.heatmap.data.HomeSupplyDemandDataResponse;
import com.briletia.car.driver.home.heatmap.SupplyMapContract;
import com.briletia.car.driver.mapbiz.LocationManager2;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.lib.data.OnLineStatus;
import com.briletia.lib.data.entity.BackDriverCarInfoEntity;
import com.briletia.lib.data.entity.DismatchEntity;
import com.briletia.lib.data.entity.DiverNormalAgreementEntity;
import com.briletia.lib.data.entity.DriverCommonConfigEntity;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.entity.DriverOrderEntity;
import com.briletia.lib.data.entity.IndicatorDataEntity;
import com.briletia.lib.data.entity.IndicatorDataV3Entity;
import com.briletia.lib.data.entity.MarqueeControlEntity;
import com.briletia.lib.data.entity.ReqChargeStationLatLng;
import com.briletia.lib.data.entity.SecurityRemainEntity;
import com.briletia.lib.data.entity.WorkOnEntity;
import com.briletia.lib.data.entity.WorkOnVerifyEntity;
import com.briletia.lib.data.entity.WorkOrderEntity;
import com.briletia.lib.data.entity.WorkStatusEntity;
import com.briletia.lib.data.entity.charge.ChargeStationEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.data.vo.SettingInfoVO;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.provider.UserInfoDataSource;
import com.briletia.t3_tracking_report.TrackingReporter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import app.home.banner.IndexInitializer;
import analytics.SensorsTracker;
import app.url.UrlConfig;
import app.di.modules.DispatchDialogApi;
import toast.ToastUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Also implements SupplyMapContract.TimerListener, so each timer tick triggers a refresh of the
 * supply-demand heat map.
 */
public class IndexPresenter extends BasePresenter<IndexFragment> implements IndexContract.PresenterContract, SupplyMapContract.TimerListener {
    public final OrderRepository orderRepository;
    public final UserRepository userRepository;
    public static final String TAG = "IndexPresenter";
    /**
     * Holds only the Rx subscriptions from geocodeLocation. NetCallback requests are not tracked
     * here, so their callbacks must tolerate a view that has already detached.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Guards initPushService so it runs once per presenter instance. The flag is set on the first
     * driver emission and is never reset in this class.
     */
    public boolean loaded = false;

    @Inject
    public IndexPresenter(@NotNull IndexFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
        // Unlike userRepository, the order repository is not injected. It is taken from the global
        // ServiceLocator when the presenter is built.
        this.orderRepository = ServiceLocator.getInstance().getRepositoryProvider().getOrderRepository();
    }

    @Override
    public  void sendAppEvent(){
        // Fire-and-forget call: both outcomes are only logged, and the view is never touched.
        userRepository.sendAppEvent(getLogTag(), new NetCallback<String>() {
            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                Logger.info(TAG,"app event send error:"+message);
            }

            @Override
            public void onSuccess(String requestId, int code, @Nullable String entity, String message) {
                Logger.info(TAG,"app event send result:"+entity);
            }
        });
    }

    @Override
    public void onTimerTick() {
        // The path is relative, unlike loadMyActivity, which prefixes the gateway URL.
        final ModelNetMap netMap = new ModelNetMap("api/driver/hot/v4/heatmap/diff/view", getLogTag());
        NetProvider.Companion.getInstance().request(netMap, new DownloadListener<HomeSupplyDemandDataResponse>() {
            @Override
            public void onStart(@NonNull String requestId) {

            }

            @Override
            public void onSuccess(@NonNull String requestId, int code, @Nullable HomeSupplyDemandDataResponse response, @NonNull String message) {
                // All three conditions must hold. Otherwise the reply goes to the empty onError
                // below, so a failed tick is dropped silently and the map keeps its previous data.
                if (200 == code && response != null && getView() != null) {
                    getView().onSupplyDemandData(response);
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onComplete(@NonNull String requestId) {

            }

            @Override
            public void onError(@NonNull String requestId, int code, @NonNull String message) {
            }
        });
    }

    /**
     * Wraps the work-off request in loading UI and a global in-progress flag. The flag is true
     * from onStart until onComplete.
     */
    public void goOffline() {
        userRepository.workOff(getLogTag(), new NetCallback<String>() {
            @Override
            public void onStart(String requestId) {
                super.onStart(requestId);
                if (null != getView()) {
                    getView().showLoading();
                }
                ServiceLocator.setOfflineInProgress(true);
            }

            @Override
            public void onComplete(String requestId) {
                super.onComplete(requestId);
                if (null != getView()) {
                    getView().hideLoading();
                }
                ServiceLocator.setOfflineInProgress(false);
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                ErrorHandler.handle(code, message);
                // Every offline failure is reported under the Offline_Fail label with the server
                // message attached. This includes replies that arrive as 200 but are rejected by
                // onSuccess.
                TrackingReporter.trackOfflineCheck("OFFLINE_CHECK",
                        "下线检查，下线失败，原因：" + message,
                        "",
                        "Offline_Fail");
            }

            @Override
            public void onSuccess(String requestId, int code, @Nullable String entity, String message) {
                // A 200 reply that arrives after the view has detached also takes the onError
                // path, so it is reported as an offline failure.
                if (null != getView() && code == 200) {
                    getView().onOfflineSuccess();
                } else {
                    onError(requestId, code, message);
                }
            }
        });
    }

    @Override
    public String getAccount() {
        return userRepository.getAccount();
    }

    /**
     * 代驾车绑定
     */
    public void bindBackDriverCar() {
        userRepository.bindBackDriverCar(getLogTag(), new NetCallback<String>() {
            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                ErrorHandler.handle(code, message);
            }

            @Override
            public void onSuccess(String requestId, int code, @Nullable String entity, String message) {
                // A 200 reply with a null entity is treated as a failure and goes to ErrorHandler
                // instead of showing the success toast.
                if (null != getView() && code == 200 && entity != null) {
                    ToastUtils.showToast("绑定成功");
                } else {
                    onError(requestId, code, message);
                }
            }
        });
    }

    public void geocodeLocation(T3LatLng location) {
        // Adding the subscription to disposables lets onDestroy cancel a reverse geocode that is
        // still pending.
        disposables.add(
                T3MapFactory.reverseGeocode(location)
                        .compose(RxSchedulers.applySchedulers())
                        .doOnSubscribe(this::onSubscribeShowLoading)
                        .doAfterTerminate(this::hideLoadingIndicator)
                        .subscribe(t3Address -> onAddressResolved(location, t3Address),
                                throwable -> Logger.info(TAG, "geocodeLocation error:" + throwable.getMessage()))
        );
        // The analytics event is flushed as soon as the request starts, before the address
        // resolves, so it is counted even when geocoding fails.
        SensorsTracker.INSTANCE.putEventParam("B_GeocodeSearch", "ext0", "首页地图").flushEvents();
    }

    /**
     * Method-reference target for doOnSubscribe. The disposable argument is unused, and the throws
     * clause matches Rx's Consumer signature.
     */
    private void onSubscribeShowLoading(Disposable disposable) throws Exception {
        getView().showLoading(true);
    }

    private void hideLoadingIndicator() throws Exception {
        getView().hideLoading();
    }

    /**
     * Receives the original coordinates together with the resolved address, so the view can place
     * the heat-map point at the exact tapped location.
     */
    private void onAddressResolved(T3LatLng location, T3Address t3Address) throws Exception {
        getView().showHeatMapPoint(location, t3Address);
    }

    /**
     * 查询代驾车绑定的车辆信息
     */
    public void loadBackDriverCarInfo() {
        userRepository.getBackDriverBindCarInfo(getLogTag(), new NetCallback<BackDriverCarInfoEntity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable BackDriverCarInfoEntity entity, String message) {
                if (null != getView() && code == 200 && entity != null) {
                    getView().showBackDriverCarInfo(entity);
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                ErrorHandler.handle(code, message);
            }
        });
    }

    /**
     * 查询是否人脸不符被封号
     */
    @Override
    public void checkDismatch() {
        // Failures are only logged, so the ban dialog appears only for a 200 reply that carries a
        // non-null entity.
        userRepository.queryDismatchInfo(getLogTag(), new NetCallback<DismatchEntity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable DismatchEntity entity, String message) {
                if (null != getView() && code == 200&&entity!=null) {
                    getView().showDismatch(entity);
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                Logger.info(TAG, "==多次人脸不符执行封号请求 失败==" + code);
            }
        });
    }

    public void loadCommonDriverConfig() {
        userRepository.getCommonDriverConfig(getLogTag(), new NetCallback<DriverCommonConfigEntity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable DriverCommonConfigEntity entity, String message) {
                // Anything other than a usable 200 reply is ignored, because onError is empty, and
                // the prize entry is simply not shown.
                if (null != getView() && null != entity && code == 200) {
                    getView().showPrizeEntry(entity);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {

            }
        });
    }

    /**
     * Marks the cached driver data for refresh, attaches driverObserver bound to the fragment's
     * lifecycle, and then asks the data source to refresh. Nothing happens if the view is detached
     * or the userInfo service is not registered.
     */
    public void observeDriverStatus() {
        final UserInfoDataSource dataSource =
                (UserInfoDataSource) ServiceLocator.INSTANCE.getService("userInfo");

        if (null != getView() && null != dataSource) {
            dataSource.setPendingRefresh(true);
            dataSource.getDriverLiveData().observe(getView(), driverObserver);
            dataSource.refreshIfNeeded();
        }
    }

    /**
     * Stays registered until it receives an emission while the data source reports a silent
     * update. It then delivers the driver, or the WAIT_ONLINE default, records the strategy scopes
     * and removes itself. Earlier emissions only trigger the one-time push initialization.
     */
    public final Observer<DriverEntity> driverObserver = new Observer<DriverEntity>() {
        @Override
        public void onChanged(@Nullable DriverEntity entity) {
            // Looked up again on every emission rather than captured from observeDriverStatus, so
            // a missing service skips the final branch without throwing.
            final UserInfoDataSource dataSource =
                    (UserInfoDataSource) ServiceLocator.INSTANCE.getService("userInfo");

            if (null == getView()) {
                return;
            }
            if (!loaded) {
                IndexInitializer.getInstance().initPushService();
                loaded = true;
            }

            if (null != dataSource && dataSource.isSilentUpdate()) {
                if (null != entity) {
                    getView().onDriverLoaded(entity);
                } else {
                    // With no driver entity, the status falls back to waiting-to-go-online.
                    getView().updateOnlineStatus(OnLineStatus.WAIT_ONLINE); // 缺省这个
                }
                // Uses empty strings when there is no entity. For example, a null entity gives
                // markScopes("", ""), while a driver with a uuid and a cityCode passes both values
                // through StringUtils.orEmpty.
                DriverAppStrategy.INSTANCE.markScopes(null == entity ? "" : StringUtils.orEmpty(entity.uuid),
                        null == entity ? "" : StringUtils.orEmpty(entity.cityCode));

                // Removing the observer here makes the hand-off one-shot. Later changes to the
                // driver LiveData do not reach the view through this observer.
                dataSource.getDriverLiveData().removeObserver(this);
            }
        }
    };

    /**
     * 加载我的活动信息
     */
    public void loadMyActivity() {
        // Builds an absolute gateway URL instead of going through a repository.
        final ModelNetMap netMap = new ModelNetMap(UrlConfig.getDriverAppGatewayUrl() + "driver-grow-core/driver/entrust/my/activity", getLogTag());
        NetProvider.Companion.getInstance().request(netMap, new DownloadListener<MyActivityEntity>() {
            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable MyActivityEntity entity, @NotNull String message) {
                // A 200 reply with a null entity does nothing at all. Only codes other than 200
                // reach ErrorHandler.
                if (code == 200) {
                    if (null != getView() && null != entity) {
                        getView().onActivityLoaded(entity);
                    }
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                ErrorHandler.handle(code, message);
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                if (null != getView()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onStart(@NotNull String requestId) {
                if (null != getView()) {
                    getView().showLoading();
                }
            }
        });
    }

    /**
     * 上报人脸抽查事件
     */
    @Override
    public void reportFaceSpotCheck(String checkId, FaceSpotCheckEventNo eventNo, String reasonRemark) {
        // The timestamp is sent as a decimal string of epoch milliseconds. The event is sent as
        // the enum constant's name, not its ordinal.
        long timestamp = System.currentTimeMillis();
        userRepository.reportFaceSpotCheck(getLogTag(), checkId, String.valueOf(timestamp), eventNo.name(), reasonRemark, new NetCallback<String>() {
            @Override
            public void onError(String requestId, int code, @Nullable @org.jetbrains.annotations.Nullable String message) {
                Logger.info(TAG, "reportFaceSpotCheck error msg:" + message);
            }

            @Override
            public void onSuccess(String requestId, int code, @Nullable @org.jetbrains.annotations.Nullable String entity, String message) {
                Logger.info(TAG, "reportFaceSpotCheck OK result:" + entity);
            }
        });
    }

    public void fetchOneNewDriverOrder() {
        userRepository.getOneNewDriverOrder(getLogTag(), new NetCallback<WorkOrderEntity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable WorkOrderEntity entity, String message) {
                // On 200 the entity is forwarded even when it is null. Together with onError
                // passing null, the view receives null both for failures and for an empty reply.
                if (null != getView() && code == 200) {
                    getView().onWorkOrderReminder(entity);
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                if (null != getView()) {
                    getView().onWorkOrderReminder(null);
                }
            }
        });
    }

    /**
     * 加载在线状态下的各项指标
     */
    public void loadOnlinePerformance(Consumer<List<IndicatorDataEntity>> consumer) {
        // The consumer is called exactly once per reply, with the indicator list or with null on
        // any failure. There is no view check, so it also runs after the fragment has detached.
        userRepository.getOnlinePerformance(getLogTag(), new NetCallback<IndicatorDataV3Entity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable IndicatorDataV3Entity entity, String message) {
                if (null != entity && code == 200) {
                    consumer.accept(entity.getIndicators());
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                consumer.accept(null);
                Logger.info(TAG, "getOnlinePerformance error, code:" + code + "," + "message:" + message);
            }
        });
    }

    public void loadSecurityRemain() {
        // Failures are only logged, so the view keeps whatever security data it already showed.
        userRepository.getSecurityRemain(getLogTag(), new NetCallback<SecurityRemainEntity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable SecurityRemainEntity entity, String message) {
                if (null != getView() && code == 200 && entity != null) {
                    getView().onSecurityRemainLoaded(entity);
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                Logger.info(TAG, "getSecurityRemain error," + "code:" + code + " message:" + message);
            }
        });
    }

    /**
     * 加载设置信息
     */
    public void loadSettingInfo() {
        userRepository.getSettingInfo(getLogTag(), new NetCallback<SettingInfoVO>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable SettingInfoVO entity, String message) {
                // When the view is detached, the whole reply is dropped, including the error path.
                if (null != getView()) {
                    if (null != entity && code == 200) {
                        getView().onSettingInfoLoaded(entity);
                    } else {
                        onError(requestId, code, message);
                    }
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {

            }
        });
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        if (getView() != null) {
            getView().hideLoading();
        }
        super.onDestroy(owner);
        disposables.clear();
    }

    /**
     * 加载任务列表
     */
    @Override
    public void loadMyTask() {
        // Goes through the dispatch API rather than userRepository, with loading shown for the
        // length of the request.
        DispatchDialogApi.INSTANCE.fetchMyTasks(getLogTag(), new NetCallback<MyTaskEntity>() {
            @Override
            public void onStart(String requestId) {
                super.onStart(requestId);
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(@NotNull String requestId) {
                if (null != getView()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onSuccess(String requestId, int code, @Nullable MyTaskEntity entity, String message) {
                // A 200 reply with a null entity shows nothing, and any other code ends in the
                // empty onError, so task loading fails silently apart from the loading indicator.
                if (code == 200) {
                    if (null != getView() && null != entity) {
                        getView().showMyTask(entity);
                    }
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
            }
        });
    }

    public void loadNormalSignAgreements() {
        userRepository.queryNormalSignAgreements(getLogTag(), new NetCallback<List<DiverNormalAgreementEntity>>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable List<DiverNormalAgreementEntity> entity, String message) {
                // An empty list counts as failure. For example, a 200 reply with [] calls
                // clearFaceAgreement instead of saving, so an old agreement is not kept once the
                // server returns none.
                if (null != getView() && code == 200 && entity != null && entity.size() > 0) {
                    getView().saveFaceAgreement(entity);
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                // 清除状态
                if (null != getView()) {
                    getView().clearFaceAgreement();
                }
            }
        });
    }

    @Override
    public void verifyWorkOn() {
        // Pre-departure check, with loading shown during the request. Both request failures and
        // rejected 200 replies go to ErrorHandler and the Online_Check_Fail tracking event.
        userRepository.workOnVerify(getLogTag(), new NetCallback<WorkOnVerifyEntity>() {
            @Override
            public void onStart(String requestId) {
                super.onStart(requestId);
                if (null != getView()) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String requestId) {
                super.onComplete(requestId);
                if (null != getView()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onSuccess(String requestId, int code, @Nullable WorkOnVerifyEntity entity, String message) {
                Logger.info(TAG, "--workOnVerify" + entity);
                if (null != getView() && code == 200 && entity != null) {
                    getView().showWorkOnVerify(entity);
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                ErrorHandler.handle(code, message);
                TrackingReporter.trackOnlineCheck("ONLINE_CHECK",
                        "出车检查，请求失败，原因:" + message,
                        "",
                        "Online_Check_Fail");
            }
        });
    }

    public void loadWorkOnException(){
        // Uses the same entity type as verifyWorkOn but shows no loading, and any failure is
        // ignored because onError is empty.
        userRepository.queryWorkOnException(getLogTag(), new NetCallback<WorkOnVerifyEntity>() {
            @Override
            public void onStart(String requestId) {
                super.onStart(requestId);
            }

            @Override
            public void onComplete(String requestId) {
                super.onComplete(requestId);
            }

            @Override
            public void onSuccess(String requestId, int code, @Nullable WorkOnVerifyEntity entity, String message) {
                Logger.info(TAG, "--workOnVerify" + entity);
                if (null != getView() && code == 200 && entity != null) {
                    getView().showWorkOnException(entity);
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {

            }
        });
    }

    /**
     * 拉取已接的预约单
     */
    @Override
    public void loadSelfPreOrders() {
        orderRepository.getSelfPreOrderList(getLogTag(), new NetCallback<DriverOrderEntity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable @org.jetbrains.annotations.Nullable DriverOrderEntity entity, String message) {
                // The list from the entity is passed through unchanged, so the view handles a null
                // or empty list itself.
                if (code == 200 && entity != null && null != getView()) {
                    getView().showPreOrders(entity.getList());
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable @org.jetbrains.annotations.Nullable String message) {
                Logger.error(TAG, "updateUnServePreOrderCount error:" + code + "_" + message);
            }
        });
    }

    public void loadWorkStatus(Consumer<WorkStatusEntity> consumer) {
        // The consumer always gets a non-null status on success, whether or not the view is
        // attached. On failure it gets null only while the view is attached, so a caller may never
        // be called back after detaching.
        userRepository.queryWorkStatus(getLogTag(), new NetCallback<WorkStatusEntity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable WorkStatusEntity entity, String message) {
                if (entity != null && code == 200) {
                    consumer.accept(entity);
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                if (null != getView()) {
                    consumer.accept(null);
                }
                Logger.info("IndexPresenter", "queryWorkStatus error,code:" + code + ",msg:" + message);
            }
        });
    }

    /**
     * The next location triggers one search. A null location does nothing, and the
     * consumer is not called.
     */
    public void locateChargeStations(Consumer<List<ChargeStationEntity>> consumer) {
        // 定位
        LocationManager2.CurrentLocation.requestLocation(
                // 充电站
                location -> searchChargeStations(consumer, location));
    }

    /**
     * Runs once for each location fix. The same coordinate object is passed as both
     * latitude/longitude arguments of the search.
     */
    private void searchChargeStations(Consumer consumer, T3Location location) {
        if (null != location) {
            ReqChargeStationLatLng latLng = new ReqChargeStationLatLng(location.getLatitude(), location.getLongitude());
            orderRepository.searchNearbyChargeStation(getLogTag(), latLng, latLng, new NetCallback<List<ChargeStationEntity>>() {
                @Override
                public void onSuccess(String requestId, int code, @Nullable @org.jetbrains.annotations.Nullable List<ChargeStationEntity> entity, String message) {
                    // On 200 the list goes to the consumer as-is, even when null. Other codes are
                    // only logged at debug level, so the consumer is not called.
                    if (code == 200 && null != getView()) {
                        consumer.accept(entity);
                    } else {
                        onError(requestId, code, message);
                    }
                }

                @Override
                public void onError(String requestId, int code, @Nullable @org.jetbrains.annotations.Nullable String message) {
                    Logger.debug(TAG, "code:  " + code + "message： " + message);
                }
            });
        }
    }

    public void goOnline() {
        // Every step is skipped once the view has detached, including failure tracking and the
        // error display.
        userRepository.workOn(getLogTag(), new NetCallback<WorkOnEntity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable WorkOnEntity entity, String message) {
                if (null != getView()) {
                    if (entity != null && code == 200) {
                        // Records whether an open home order exists in global state before the
                        // view reacts, so code that runs from showWorkOnState sees the new value.
                        ServiceLocator.setHasOpenHomeOrder(entity.hasOpenHomeOrder());
                        getView().showWorkOnState(entity, true, message);
                    } else {
                        onError(requestId, code, message);
                    }
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                if (null != getView()) {
                    TrackingReporter.trackOnlineCheck("ONLINE_CHECK",
                            "出车检查，上线失败，原因：" + message,
                            "",
                            "Online_Fail");
                    // Also reached when a 200 reply lacks an entity. In that case the code and
                    // message of the successful reply are shown as a failure.
                    getView().showOnlineFailure(code, message);
                }
            }
        });
    }

    @Override
    public void loadMarquee() {
        userRepository.getDrawMarquee(getLogTag(), new NetCallback<List<MarqueeControlEntity>>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable List<MarqueeControlEntity> entity, String message) {
                // On 200 the list is forwarded even when null, so the view must handle null. Other
                // codes are only logged.
                if (null != getView() && code == 200) {
                    getView().showMarquee(entity);
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                Logger.info(TAG, "getDrawMarquee error," + "code:" + code + " message:" + message);
            }
        });
    }
}
