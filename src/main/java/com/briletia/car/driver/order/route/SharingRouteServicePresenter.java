/*
 * Presenter for the shared-ride route service screen that turns driver actions into OrderApi,
 * OrderRepository and UserRepository calls and passes the results to the
 * SharingRouteServiceFragment view through NetCallback handlers. Those actions are starting
 * service, arriving at origin, waypoint or destination, passenger boarding, cancelling and route
 * reporting. The handlers check getView() for null because a response can arrive after the view is
 * gone, and many show loading in onStart and hide it in onComplete. Three RxJava polling loops
 * (passenger location, realtime fare, interval order detail) share the started flag, which
 * lifecycle onStart and onStop toggle, and the disposables container, which onDestroy clears.
 * Failures go to ErrorHandler, to tracking reports or only to the log, depending on the call.
 */
package com.briletia.car.driver.order.route;

import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;

import stats.SampleStats;

import analytics.SensorsTracker;

import cl.ServiceLocator;

import app.storage.ErrorHandler;
import app.storage.Logger;
import app.storage.SharedPrefsHelper;

import com.melberen.common.utils.LogExtKt;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.mapbiz.provider.NaviProvider;
import com.briletia.car.driver.order.entity.RouteInfoReq;
import com.briletia.car.driver.order.order.OrderContract;
import com.briletia.car.driver.order.order.OrderOptManager;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity;
import com.briletia.lib.data.entity.DriverCancelCheckEntity;
import com.briletia.lib.data.entity.DriverCancelEntity;
import com.briletia.lib.data.entity.GetonEntity;
import com.briletia.lib.data.entity.IntervalOrderDetailEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.OrderFareEntity;
import com.briletia.lib.data.entity.PassengerLocEntity;
import com.briletia.lib.data.entity.QueryVoiceInfoEntity;
import com.briletia.lib.data.entity.RealTimeCostEntity;
import com.briletia.lib.data.entity.RelayOrderEntity;
import com.briletia.lib.data.entity.ReportOrderEntity;
import com.briletia.lib.data.entity.SecurityRemainEntity;
import com.briletia.lib.data.entity.TripPushMsgItem;
import com.briletia.lib.data.entity.UnconnectedRecordFormEntity;
import com.briletia.lib.data.entity.WrapperPassengerEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.t3_tracking_report.TrackingReporter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import toast.ToastUtils;

import org.jetbrains.annotations.NotNull;


public class SharingRouteServicePresenter extends BasePresenter<SharingRouteServiceFragment> implements OrderRouteContract.OrderRouteView, OrderContract.OrderCallback {

    public static final String TAG = "<ORDER>SharingRouteServicePresenter";
    /**
     * Set by lifecycle onStart and onStop and read by the three polling filters. While it is
     * false, interval ticks are dropped but the timers keep running, so polling resumes on the
     * first tick after the owner starts again.
     */
    public boolean started;
    public OrderRepository orderRepository;
    /**
     * Holds every subscription returned by the start...Polling methods; onDestroy clears it, which
     * disposes them all. Callers also get each Disposable back, so they can stop a single loop
     * early.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public UserRepository userRepository;

    /**
     * Built by dependency injection. The fragment becomes the view that getView() returns, and the
     * code treats that view as possibly null throughout.
     */
    @Inject
    public SharingRouteServicePresenter(SharingRouteServiceFragment fragment, OrderRepository orderRepository, UserRepository userRepository) {
        super(fragment);
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    @Override
    public void updateRouteProgress(String orderId, int mapType, int progress) {

        // The number of stored unconnected call records for the order is sent with the check, and
        // a null list counts as 0. The check also carries the route progress, which is passed back
        // to the view unchanged if cancelling is allowed.
        List<UnconnectedRecordFormEntity> phoneCall = userRepository.getPhoneCall(orderId);
        int callCount = phoneCall == null ? 0 : phoneCall.size();
        orderRepository.cancelOrderCheck(orderId, callCount, progress, getLogTag(), new NetCallback<DriverCancelCheckEntity>() {

            @Override
            public void onSuccess(String reqId, int code, @Nullable DriverCancelCheckEntity result, String errMsg) {
                // Nothing happens unless the view is present, the code is 200 and a result came
                // back. A non-200 code that still arrives in onSuccess is neither shown nor passed
                // to onError.
                if (getView() != null && code == 200 && result != null) {
                    if (result.allowCancel()) {
                        getView().updateDistance(orderId, progress, mapType);
                    } else {
                        // Only two refusal reason codes get their own UI: 19001311 closes the
                        // cancel prompt and 19001320 shows the driver-cancel dialog with the full
                        // result. Any other refusal shows the reason text through ErrorHandler and
                        // records a B_CancelFail event with the order id and map type.
                        if (19001311 == result.getReasonCode()) {
                            getView().dismissCancel();
                        } else if (19001320 == result.getReasonCode()) {
                            getView().showDriverCancel(result);
                        } else {
                            ErrorHandler.handle(code, result.getReasonDesc());
                            SensorsTracker.INSTANCE.putEventParam("B_CancelFail", "cancelreason_defeat_type", result.getReasonDesc())
                                    .putParam("order_id", orderId)
                                    .putParam("mapType", String.valueOf(mapType))
                                    .flushEvents();
                        }
                    }
                }
            }

            @Override
            public void onError(String reqId, int errCode, @Nullable String errMsg) {
                ErrorHandler.handle(errCode, errMsg);
            }
        });
    }

    @Override
    public void onOrderCancelled(String orderId) {

    }

    @Override
    public void showReportOrder(ReportOrderEntity reportOrderEntity) {

    }

    @Override
    public void reportRouteInfo(RouteInfoReq routeInfoReq) {
        // A null request is only logged, so callers get no error back.
        if (routeInfoReq == null) {
            LogExtKt.log(TAG, "routeInfoReport, routeInfoReq is null");
            return;
        }
        // Requests flagged as needing a location get the current latitude and longitude written
        // into them first. Both paths end in reportRouteInfoRequest.
        if (routeInfoReq.isNeedLocation()) {
            reportRouteInfoWithLocation(routeInfoReq);
        } else {
            reportRouteInfoRequest(routeInfoReq);
        }
    }

    @Override
    public void setNaviEnabled(boolean flag) {
        // Asks the server for the next relay order and hands the result, which may be null, to the
        // view together with flag. Errors and non-200 codes leave the view untouched.
        orderRepository.reqNextRelayOrder(getLogTag(), new NetCallback<RelayOrderEntity>() {
            @Override
            public void onSuccess(String reqId, int code, @Nullable RelayOrderEntity result, String errMsg) {
                if (getView() != null && code == 200) {
                    getView().showRelayOrder(result, flag);
                }
            }

            @Override
            public void onError(String reqId, int errCode, @Nullable String errMsg) {

            }
        });
    }

    @Override
    public void finishRoute() {
        // Runs the same relay-order request with false as the flag.
        setNaviEnabled(false);
    }

    @Override
    public void startService(String orderId, Consumer<WrapperPassengerEntity> callback) {
        // Reports that service has started for the order, and the response carries the passenger
        // wrapper that the callback receives.
        OrderApi.INSTANCE.reportPickUpPassenger(orderId, getLogTag(), new NetCallback<WrapperPassengerEntity>() {
            @Override
            public void onSuccess(String reqId, int code, @Nullable WrapperPassengerEntity result, String errMsg) {
                if (getView() != null) {
                    if (code == 200) {
                        // The order is recorded as the serving order before the callback runs, so
                        // callback code already sees it in OrderOptManager. The success report is
                        // sent last.
                        OrderOptManager.getInstance().setServingOrder(orderId);
                        callback.accept(result);
                        TrackingReporter.report("TRIP_TRADE", "开始服务成功", orderId);
                    } else {
                        // A non-200 reply goes through onError, which hides loading and shows the
                        // error through ErrorHandler; the failure is then tracked with its code
                        // and message. With no view, neither happens.
                        onError(reqId, code, errMsg);
                        TrackingReporter.report("TRIP_TRADE", String.format("开始服务失败 code:%d，message:%s", code, errMsg), orderId);
                    }
                }
            }

            @Override
            public void onError(String reqId, int errCode, @Nullable String errMsg) {
                if (getView() != null) {
                    getView().hideLoading();
                }
                ErrorHandler.handle(errCode, errMsg);
            }

            @Override
            public void onStart(String reqId) {
                super.onStart(reqId);
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String reqId) {
                super.onComplete(reqId);
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    @Override
    public void arriveAtWaypoint(String reachNode, String orderId, Consumer<Boolean> callback) {
        // Reports arrival at the waypoint named by reachNode, and reachNode also appears in both
        // the success and failure tracking messages. The callback only ever receives true; a
        // failure never calls it.
        OrderApi.INSTANCE.reportArrivePoint(reachNode, orderId, getLogTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String reqId, int code, @Nullable String result, String errMsg) {
                if (getView() != null && code == 200) {
                    callback.accept(true);
                    TrackingReporter.reportSuccess("TRIP_TRADE", String.format("到达途经点%s成功", reachNode), orderId, "Arrive_Ways_Success");
                } else {
                    // This also runs when the view is gone, even on a 200. Unlike arriveAtOrigin, a
                    // missing view is then tracked as a failure.
                    onError(reqId, code, errMsg);
                }
            }

            @Override
            public void onError(String reqId, int errCode, @Nullable String errMsg) {
                if (getView() != null) {
                    getView().hideLoading();
                    // Reacts to 20003 by finishing the service order; no other code has a view
                    // reaction.
                    handleErrorCode(errCode, orderId);
                }
                // 20003 is kept out of ErrorHandler because handleErrorCode already reacts to it
                // while the view exists. Every code, 20003 included, is tracked as
                // Arrive_Ways_Failure with the code in the attachment map.
                if (errCode != 20003) {
                    ErrorHandler.handle(errCode, errMsg);
                }
                HashMap<String, Object> attach = new HashMap<>();
                attach.put("code", errCode);
                TrackingReporter.reportFailure("TRIP_TRADE", String.format("到达途经点%s失败 code:%d，message:%s", reachNode, errCode, errMsg), orderId, "Arrive_Ways_Failure", attach);
            }

            @Override
            public void onStart(String reqId) {
                super.onStart(reqId);
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String reqId) {
                super.onComplete(reqId);
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }


    @Override
    public void arriveAtOrigin(String orderId, Consumer<Boolean> callback) {
        // Reports arrival at the pickup origin. When the view is gone, both success and non-200
        // replies are dropped without any tracking, which is how this differs from the waypoint
        // and destination paths.
        OrderApi.INSTANCE.reportExpressDepart(orderId, getLogTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String reqId, int code, @Nullable String result, String errMsg) {
                if (getView() != null) {
                    if (code == 200) {
                        callback.accept(true);
                        TrackingReporter.reportSuccess("TRIP_TRADE", "到达起点成功", orderId, "Arrive_Origin_Success");
                    } else {
                        onError(reqId, code, errMsg);
                    }
                }
            }

            @Override
            public void onError(String reqId, int errCode, @Nullable String errMsg) {
                // No code here goes to ErrorHandler, so the only user-facing reaction is
                // handleErrorCode, and only while the view exists. Tracking still runs for every
                // failure.
                if (getView() != null) {
                    getView().hideLoading();
                    handleErrorCode(errCode, orderId);
                }
                HashMap<String, Object> attach = new HashMap<>();
                attach.put("code", errCode);
                TrackingReporter.reportFailure("TRIP_TRADE", String.format("到达起点失败 code:%d，message:%s", errCode, errMsg), orderId, "Arrive_Origin_Failure", attach);
            }

            @Override
            public void onStart(String reqId) {
                super.onStart(reqId);
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String reqId) {
                super.onComplete(reqId);
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    @Override
    public void arriveAtDestination(String orderId, Consumer<OrderFareEntity> callback) {
        // Reports arrival at the destination, and the callback receives the fare returned by the
        // server, which may be null on a 200.
        OrderApi.INSTANCE.reportExpressArrival(orderId, getLogTag(), new NetCallback<OrderFareEntity>() {
            @Override
            public void onSuccess(String reqId, int code, @Nullable OrderFareEntity result, String errMsg) {
                if (getView() != null && code == 200) {
                    callback.accept(result);
                    TrackingReporter.reportSuccess("TRIP_TRADE", "到达目的地成功", orderId, "Arrive_Destination_Success");
                } else {
                    // As in arriveAtWaypoint, a missing view sends even a 200 response here, so it
                    // is reported as a failure.
                    onError(reqId, code, errMsg);
                }
            }

            @Override
            public void onError(String reqId, int errCode, @Nullable String errMsg) {
                if (getView() != null) {
                    getView().hideLoading();
                    // As with origin arrival, codes other than 20003 produce no visible message
                    // here; they are only tracked as Arrive_Destination_Failure.
                    handleErrorCode(errCode, orderId);
                }
                HashMap<String, Object> attach = new HashMap<>();
                attach.put("code", errCode);
                TrackingReporter.reportFailure("TRIP_TRADE", String.format("到达目的地失败 code:%d，message:%s", errCode, errMsg), orderId, "Arrive_Destination_Failure", attach);
            }

            @Override
            public void onStart(String reqId) {
                super.onStart(reqId);
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String reqId) {
                super.onComplete(reqId);
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    @Override
    public void pickUpPassenger(String orderId, Consumer<GetonEntity> callback) {
        // Reports that the passenger has boarded, and the callback receives the boarding result,
        // which may be null.
        OrderApi.INSTANCE.reportExpressGeton(orderId, getLogTag(), new NetCallback<GetonEntity>() {

            @Override
            public void onSuccess(String reqId, int code, @Nullable GetonEntity result, String errMsg) {
                if (getView() != null) {
                    if (code == 200) {
                        callback.accept(result);
                        TrackingReporter.reportSuccess("TRIP_TRADE", "乘客上车成功", orderId, "Geton_Success");
                        // After a successful boarding, the current device location and the order
                        // id are sent to sexFenceCheck. The callback and the success report run
                        // first. This presenter does not observe the check's result.
                        Location location = CommonDataCenter.INSTANCE.getLocation();
                        orderRepository.sexFenceCheck(getLogTag(), orderId, location.getLatitude(), location.getLongitude());
                    } else {
                        onError(reqId, code, errMsg);
                    }
                }
            }

            @Override
            public void onError(String reqId, int errCode, @Nullable String errMsg) {
                if (getView() != null) {
                    getView().hideLoading();
                    handleErrorCode(errCode, orderId);
                }
                HashMap<String, Object> attach = new HashMap<>();
                attach.put("code", errCode);
                TrackingReporter.reportFailure("TRIP_TRADE", String.format("乘客上车失败 code:%d，message:%s", errCode, errMsg), orderId, "Geton_Failure", attach);
            }

            @Override
            public void onStart(String reqId) {
                super.onStart(reqId);
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String reqId) {
                super.onComplete(reqId);
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * Asks for the security reminder state and, on a usable reply, lets the view update its
     * security icon.
     */
    public void checkSecurityRemain() {
        userRepository.getSecurityRemain(getLogTag(), new NetCallback<SecurityRemainEntity>() {
            @Override
            public void onSuccess(String reqId, int code, @Nullable SecurityRemainEntity result, String errMsg) {
                // A missing view, a non-200 code or a null result all end in the same log line;
                // nothing is shown to the driver.
                if (getView() != null && code == 200 && result != null) {
                    getView().updateSecurityIcon(result);
                } else {
                    onError(reqId, code, errMsg);
                }
            }

            @Override
            public void onError(String reqId, int errCode, @Nullable String errMsg) {
                LogExtKt.log(TAG, "getSecurityRemain error,code:" + errCode + " message:" + errMsg);
            }
        });
    }

    public void checkOrderingActivityEnter() {
        orderRepository.showOrderingActivityEnter(getLogTag(), new NetCallback<Boolean>() {
            @Override
            public void onSuccess(String reqId, int code, @Nullable Boolean result, String errMsg) {
                if (getView() != null && code == 200) {
                    // Only an explicit true refreshes the scene, and null or false do nothing.
                    // Errors are only logged.
                    if (result != null && result == true) {
                        getView().onSceneRefresh();
                    }
                }
            }

            @Override
            public void onError(String reqId, int errCode, @Nullable String errMsg) {
                Logger.error(SharingRouteServicePresenter.TAG, "error msg: " + errMsg);
            }
        });
    }

    public void fetchTripPushMsg(String orderId, String tripId, int sceneId) {
        orderRepository.getTripPushMsg(orderId, tripId, getLogTag(), new NetCallback<List<TripPushMsgItem>>() {
            @Override
            public void onSuccess(String reqId, int code, @Nullable List<TripPushMsgItem> result, String errMsg) {
                // An empty or null list is treated like a failure and is only logged, so the view
                // is never given an empty list.
                if (code == 200 && getView() != null && result != null && result.size() > 0) {
                    // Each item's needHide flag is set from the screen's sceneId and the item's
                    // own show scene before the list reaches the view. The view can then filter
                    // items without knowing sceneId.
                    for (TripPushMsgItem pushMsgItem : result) {
                        //缓存隐藏策略
                        pushMsgItem.setNeedHide(TripPushMsgItem.shouldHideMsg(sceneId, pushMsgItem.getShowScene()));
                    }
                    getView().onTripPushMessages(result);
                } else {
                    onError(reqId, code, errMsg);
                }
            }

            @Override
            public void onError(String reqId, int errCode, @Nullable String errMsg) {
                Logger.error(TAG, "getTripPushMsg code:" + errCode
                        + " ,error: " + errMsg);
            }
        });
    }

    @Override
    public void showOrderTip(String passengerHallId) {
        // Sends a pickup remaining-distance report keyed by passengerHallId. Both success and
        // failure are ignored, so nothing is shown to the view.
        orderRepository.reportPickupRemainDistance(passengerHallId, getLogTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String reqId, int code, @Nullable String result, String errMsg) {

            }

            @Override
            public void onError(String reqId, int errCode, @Nullable String errMsg) {

            }
        });
    }

    @Override
    public void showOrderDetail(String orderId) {

    }

    @Override
    public void fetchOrderStatus(String orderId, int companyId, String carPoolNo, String arrivalSeqName, int arrivalSeqId, int orderType, Consumer<String> callback) {
        // The callback receives result whatever the code is, including null, and it runs even when
        // the view is gone. A null callback is allowed. Errors produce no callback at all, so
        // callers must not wait on one.
        orderRepository.confirmLine(orderId, companyId, carPoolNo, arrivalSeqName, arrivalSeqId, orderType, getLogTag(), new NetCallback<String>() {
            @Override
            public void onStart(String reqId) {
                super.onStart(reqId);
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(String reqId, int code, @Nullable String result, String errMsg) {
                if (callback != null) {
                    callback.accept(result);
                }
            }

            @Override
            public void onError(String reqId, int errCode, @Nullable String errMsg) {

            }

            @Override
            public void onComplete(String reqId) {
                super.onComplete(reqId);
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    @Override
    public Disposable startPassengerLocPolling(int sctxPollIntervalSec, OrderDetailEntity entity, Consumer<T3LatLng> callback) {
        // Converts the configured validity from seconds to milliseconds once, when polling starts;
        // for example, 30 becomes 30000. Later config changes do not affect a running loop.
        long validInterval = DriverAppStrategy.INSTANCE.localConfig().getSctxDataValidIntervalSec() * 1000;
        // The first tick comes after 1 second and then one every sctxPollIntervalSec seconds; with
        // 5 that is at 1 s, 6 s, 11 s and so on.
        Disposable disposable = Flowable.interval(1L, sctxPollIntervalSec, TimeUnit.SECONDS)
                .filter(aLong -> shouldPollPassengerLoc(aLong))
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> pollPassengerLocation(entity, validInterval, callback, aLong));
        // Registered so that onDestroy stops this loop even if the caller drops the returned
        // Disposable.
        disposables.add(disposable);
        return disposable;
    }

    private boolean shouldPollPassengerLoc(Long aLong) throws Exception {
        return started;
    }

    private void pollPassengerLocation(OrderDetailEntity entity, long validInterval, Consumer<T3LatLng> callback, Long aLong) throws Exception {
        /* 距上车点超过阈值不上报 */
        if (entity.typeTime == 2) {
            NaviProvider provider = (NaviProvider) ServiceLocator.INSTANCE.getService("navi");
            if (provider != null && provider.getNaviInfo().getValue() != null && provider.getNaviInfo().getValue().getRemainDistance() > DriverAppStrategy.INSTANCE.localConfig().getSctxThresholdDistanceM()) {
                return;
            }
        }
        // The passenger is looked up by the order's source and passengerUuid.
        orderRepository.getPassengerLoc(getLogTag(), entity.source, entity.passengerUuid, new NetCallback<PassengerLocEntity>() {
            @Override
            public void onSuccess(String reqId, int code, @Nullable PassengerLocEntity result, String message) {
                if (code == 200 && getView() != null && result != null) {
                    T3LatLng latLng = null;
                    // A location older than validInterval is passed on as null. With validInterval
                    // 30000 and a locatetime 45000 ms before now, 45000 is not below 30000, so the
                    // callback gets null and the timestamps are logged.
                    if (System.currentTimeMillis() - result.getLocatetime() < validInterval) {
                        latLng = new T3LatLng(result.getLatitude(), result.getLongitude());
                    }
                    callback.accept(latLng);
                    if (latLng == null) {
                        LogExtKt.log(TAG, "data time:" + result.getLocatetime() + "currentTime: " + System.currentTimeMillis() + "sctxDataValidIntervalSec:" + validInterval);
                    }
                } else {
                    onError(reqId, code, message);
                }
            }

            @Override
            public void onError(String reqId, int errCode, @Nullable String errMsg) {
                // Every failure, including a missing view, a non-200 code or a null result routed
                // here from onSuccess, gives the callback null, so callers must handle null on
                // each tick.
                callback.accept(null);
            }
        });
    }

    @Override
    public Disposable startRealtimeFarePolling(int realTimeCostIntervalSec, String orderId, Consumer<RealTimeCostEntity> callback) {
        // Builds the same tick pipeline as passenger-location polling: first tick after 1 second,
        // then one every realTimeCostIntervalSec, gated by started.
        Disposable disposable = Flowable.interval(1L, realTimeCostIntervalSec, TimeUnit.SECONDS)
                .filter(aLong -> shouldPollRealtimeFare(aLong))
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> pollRealtimeFare(orderId, callback, aLong));
        disposables.add(disposable);
        return disposable;
    }

    private boolean shouldPollRealtimeFare(Long aLong) throws Exception {
        return started;
    }

    private void pollRealtimeFare(String orderId, Consumer<RealTimeCostEntity> callback, Long aLong) throws Exception {
        orderRepository.getRealtimeFareNew(orderId, getLogTag(), new NetCallback<RealTimeCostEntity>() {
            @Override
            public void onSuccess(String reqId, int code, @Nullable RealTimeCostEntity result, String errMsg) {
                // The fare result may be null on a 200; a missing view or a non-200 code is only
                // logged and the callback is skipped for that tick.
                if (getView() != null && code == 200) {
                    callback.accept(result);
                } else {
                    onError(reqId, code, errMsg);
                }
            }

            @Override
            public void onError(String reqId, int code, @Nullable String msg) {
                LogExtKt.log(TAG, "getRealtimeFareNew error,code:" + code + ",msg:" + msg);
            }
        });

    }

    @Override
    public Disposable startIntervalOrderPolling(int sctxPollIntervalSec, String orderId, Consumer<IntervalOrderDetailEntity> callback) {
        // Uses the same tick pipeline to fetch the interval order detail, with sctxPollIntervalSec
        // as the period.
        Disposable disposable = Flowable.interval(1L, sctxPollIntervalSec, TimeUnit.SECONDS)
                .filter(aLong -> shouldPollIntervalOrder(aLong))
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> pollIntervalOrderDetail(orderId, callback, aLong));
        disposables.add(disposable);
        return disposable;
    }

    private boolean shouldPollIntervalOrder(Long aLong) throws Exception {
        return started;
    }

    private void pollIntervalOrderDetail(String orderId, Consumer<IntervalOrderDetailEntity> callback, Long aLong) throws Exception {
        orderRepository.intervalOrderDetail(orderId, getLogTag(), new NetCallback<IntervalOrderDetailEntity>() {
            @Override
            public void onSuccess(String reqId, int code, @Nullable IntervalOrderDetailEntity result, String message) {
                if (getView() != null && code == 200) {
                    callback.accept(result);
                } else {
                    // A failure or a missing view leaves the callback uncalled for that tick;
                    // nothing is logged.
                    onError(reqId, code, message);
                }
            }

            @Override
            public void onError(String reqId, int errCode, @Nullable String errMsg) {
            }
        });
    }

    @Override
    public void fetchCarPoolDetail(String orderId, Consumer<CarPoolServiceDetailEntity> callback) {
        // Unlike most handlers here, this one does not check the view. A 200 with a result reaches
        // the callback, and every other outcome reaches it as null.
        OrderApi.INSTANCE.queryCombineRouteServiceDetail(orderId, getLogTag(), new NetCallback<CarPoolServiceDetailEntity>() {
            @Override
            public void onSuccess(String reqId, int code, @Nullable CarPoolServiceDetailEntity result, String message) {
                if (code == 200 && result != null) {
                    callback.accept(result);
                } else {
                    onError(reqId, code, message);
                }
            }

            @Override
            public void onError(String reqId, int errCode, @Nullable String errMsg) {
                callback.accept(null);
            }
        });
    }

    @Override
    public void showPickupFailure(String orderId, String reason) {
        Location location = CommonDataCenter.INSTANCE.getLocation();
        // courseDeviation takes longitude before latitude, the reverse of the order used for
        // sexFenceCheck. The response is ignored.
        orderRepository.courseDeviation(orderId, reason, location.getLongitude(), location.getLatitude(), getLogTag(), new NetCallback<String>() {

            @Override
            public void onSuccess(String reqId, int code, @Nullable String result, String message) {
            }

            @Override
            public void onError(String reqId, int errCode, @Nullable String errMsg) {

            }
        });
    }

    /**
     * Only 20003 has a reaction: the view finishes the service order. This dereferences getView()
     * directly, so callers check it for null first.
     */
    public final void handleErrorCode(int errCode, String orderId) {
        switch (errCode) {
            case 20003:
                getView().finishServiceOrder();
                break;
        }
    }

    /**
     * @desc :  上报超速事件
     */
    public void reportOverSpeed(String orderId, boolean isContinuous, SampleStats stats) {
        // Sends the current location together with the speed sample's score, priority, timestamp,
        // duration, threshold and enabled state; the result is only logged.
        Location l = CommonDataCenter.INSTANCE.getLocation();
        orderRepository.overSpeedReport(l.getLongitude(), l.getLatitude(), stats.maxScore(), stats.effectivePriority(), stats.getTimestamp()
                , stats.getDuration(), stats.getThreshold(), stats.getEnabled(), orderId, isContinuous, getLogTag(), new NetCallback<String>() {
                    @Override
                    public void onSuccess(String reqId, int code, @Nullable String result, String errMsg) {
                        if (code == 200) {
                            LogExtKt.log(TAG, "overSpeedReport success");
                        } else {
                            onError(reqId, code, errMsg);
                        }
                    }

                    @Override
                    public void onError(String reqId, int errCode, @Nullable String errMsg) {
                        LogExtKt.log(TAG, "overSpeedReport error,code:" + errCode + " message:" + errMsg);
                    }
                });
    }

    public void queryPassengerMemberType(String phone) {
        // Takes UserRepository from ServiceLocator's app component instead of the injected field,
        // and uses the presenter's hashCode as the request tag.
        UserRepository userRepository = ServiceLocator.getInstance().getAppComponent().getUserRepository();
        List<QueryVoiceInfoEntity> queryVoiceInfoEntityList = new ArrayList<>();
        QueryVoiceInfoEntity queryVoiceInfoEntity = new QueryVoiceInfoEntity();
        queryVoiceInfoEntity.queryType = "memberType";
        queryVoiceInfoEntity.queryValue = phone;
        queryVoiceInfoEntityList.add(queryVoiceInfoEntity);
        userRepository.queryCommonExtraInfo(queryVoiceInfoEntityList, hashCode() + "", new NetCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(String requestId, int code, @org.jetbrains.annotations.Nullable HashMap<String, String> result, String errMsg) {
                // A non-empty map stores the memberType entry, which is null if the key is absent.
                // An empty map, a null map or a request failure stores "0" instead.
                if (result != null && result.size() > 0) {
                    SharedPrefsHelper.getInstance().put("passenger_member_type", result.get("memberType"));
                } else {
                    onError(requestId, code, errMsg);
                }
            }

            @Override
            public void onError(String requestId, int errCode, @org.jetbrains.annotations.Nullable String errMsg) {
                SharedPrefsHelper.getInstance().put("passenger_member_type", "0");
            }
        });
    }

    @Override
    public void submitRouteInfo(String orderId, Integer cancelReasonId, int mapType, List<String> tags, String reason, String cancelReasonContent) {
        // Counts the call records the same way as the cancel check in updateRouteProgress.
        List<UnconnectedRecordFormEntity> phoneCall = userRepository.getPhoneCall(orderId);
        int callCount = phoneCall == null ? 0 : phoneCall.size();
        orderRepository.cancelOrder(orderId, callCount, getLogTag(), cancelReasonId, tags, reason, new NetCallback<DriverCancelEntity>() {
            @Override
            public void onSuccess(String reqId, int code, @Nullable DriverCancelEntity result, String errMsg) {
                if (getView() != null && code == 200 && result != null) {
                    if (result.allowCancel()) {
                        // A relay order is requested only when a cancel reason id was given.
                        boolean needRelayOrder = cancelReasonId != null;
                        getView().handleCancelResult(orderId, result.getCancelCountMsg(), needRelayOrder, result);
                    } else {
                        // Refusals split three ways: 19001320 opens the driver-cancel dialog,
                        // 19001312 shows the reason as a toast, and any other reason shows a
                        // cancel tip.
                        if (result.getReasonCode() == 19001320) {
                            getView().showDriverCancel(result);
                        } else if (result.getReasonCode() == 19001312) {
                            ToastUtils.showToast(result.getReasonDesc());
                        } else {
                            getView().showCancelTip(result.getReasonDesc());
                        }
                    }
                    // When cancelReasonContent is empty, a fixed default label is sent as the
                    // success reason.
                    if (result.allowCancel()) {
                        HashMap<String, Object> attach = new HashMap<>();
                        attach.put("cancelType", "driver");
                        attach.put("event", "cancel_order_success");
                        TrackingReporter.reportWithParams("TRIP_TRADE", "取消订单成功" + "-[取消类型:driver]", orderId, "", attach);
                        SensorsTracker.INSTANCE.putEventParam("B_CancelSuccess", "cancelreason_success_type", TextUtils.isEmpty(cancelReasonContent) ? "252原则" : cancelReasonContent).putParam("order_id", orderId).putParam("mapType", String.valueOf(mapType)).flushEvents();
                    } else {
                        HashMap<String, Object> attach = new HashMap<>();
                        attach.put("code", result.getReasonCode());
                        attach.put("event", "cancel_order_failed");
                        // The failure report puts the response code, which is always 200 on this
                        // path, in the message and the server's reason code in the attachment.
                        TrackingReporter.reportWithParams("TRIP_TRADE", "取消订单失败-[" + code + "]", orderId, "", attach);
                        SensorsTracker.INSTANCE.putEventParam("B_CancelFail", "cancelreason_defeat_type", result.getReasonDesc()).putParam("order_id", orderId).putParam("mapType", String.valueOf(mapType)).flushEvents();
                    }
                }
            }

            @Override
            public void onStart(String reqId) {
                super.onStart(reqId);
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String reqId) {
                super.onComplete(reqId);
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String reqId, int errCode, @Nullable String errMsg) {
                ErrorHandler.handle(errCode, errMsg);
            }
        });
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        // Clearing disposes every polling subscription and leaves the container reusable; the size
        // check only skips an already empty one.
        if (disposables.size() > 0) {
            disposables.clear();
        }
        if (getView() != null) {
            getView().hideLoading();
        }
        super.onDestroy(owner);
    }

    @Override
    public void onStart(@NotNull LifecycleOwner owner) {
        super.onStart(owner);
        // Lets the polling filters pass ticks again.
        started = true;
    }

    @Override
    public void onStop(@NotNull LifecycleOwner owner) {
        super.onStop(owner);
        // Makes the polling filters drop ticks until the next start; the timers themselves keep
        // running.
        started = false;
    }

    public void reportSecureInfo(String orderId, String secureInfo) {
        // Sends the security info for the order. Both outcomes are ignored.
        orderRepository.secureInfoReport(orderId, secureInfo, getLogTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String reqId, int code, @Nullable String result, String errMsg) {

            }

            @Override
            public void onError(String reqId, int errCode, @Nullable String errMsg) {

            }
        });
    }

    public final void reportRouteInfoRequest(RouteInfoReq routeInfoReq) {
        // Both failure and non-200 outcomes are only logged, so route reports never reach the
        // view.
        OrderApi.INSTANCE.gatherRouteInfo(routeInfoReq, getLogTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String reqId, int code, @Nullable String result, String message) {
                if (code == 200) {
                    LogExtKt.log(TAG, "routeInfoReport success");
                } else {
                    onError(reqId, code, message);
                }
            }

            @Override
            public void onError(String reqId, int errCode, @Nullable String errMsg) {
                LogExtKt.log(TAG, "routeInfoReport error,code:" + errCode + " message:" + errMsg);
            }
        });
    }

    public final void reportRouteInfoWithLocation(RouteInfoReq routeInfoReq) {
        // Overwrites the latitude and longitude on the caller's request object before sending it,
        // so the caller sees the change afterwards.
        Location location = CommonDataCenter.INSTANCE.getLocation();
        routeInfoReq.setLat(location.getLatitude());
        routeInfoReq.setLon(location.getLongitude());
        reportRouteInfoRequest(routeInfoReq);
    }
}
