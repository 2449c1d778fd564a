/*
 * Presents a driver's in-trip route screen by turning view actions into network calls and routing
 * the answers back through view methods or Consumer callbacks. The actions are starting service,
 * arriving at the origin, a waypoint or the destination, passenger boarding, and cancelling.
 * Requests go through the injected order and user repositories or OrderApi, and each answer
 * arrives in a NetCallback whose onSuccess hands any non-200 code to that callback's own onError.
 * Most handlers check getView() first, so a result that arrives after the view is detached is
 * dropped. The lifecycle keeps a started flag that gates three polling timers, which are held in
 * disposables and cleared on destroy.
 */
package com.briletia.car.driver.order.route;

import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;

import cl.ServiceLocator;

import app.storage.ErrorHandler;
import app.storage.Logger;
import app.storage.SharedPrefsHelper;

import analytics.SensorsTracker;

import stats.SampleStats;

import com.melberen.common.utils.LogExtKt;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.mapbiz.provider.NaviProvider;
import com.briletia.car.driver.order.entity.RouteInfoReq;
import com.briletia.car.driver.order.order.OrderContract;
import com.briletia.car.driver.order.order.OrderOptManager;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.data.entity.AllowTransportEntity;
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity;
import com.briletia.lib.data.entity.DriverCancelCheckEntity;
import com.briletia.lib.data.entity.DriverCancelEntity;
import com.briletia.lib.data.entity.GetonEntity;
import com.briletia.lib.data.entity.IntervalOrderDetailEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.OrderFareEntity;
import com.briletia.lib.data.entity.PassengerLocEntity;
import com.briletia.lib.data.entity.QueryVoiceInfoEntity;
import com.briletia.lib.data.entity.ReAssignCheckEntity;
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


/**
 * Serves both the route view contract and the order callback contract for a RouteServiceFragment,
 * which BasePresenter supplies through getView(). getView() is null-checked throughout because
 * network answers can arrive after the fragment is gone.
 */
public class CommonRouteServicePresenter extends BasePresenter<RouteServiceFragment>
implements OrderRouteContract.OrderRouteView, OrderContract.OrderCallback {
    /**
     * Used as the log tag in reportOverSpeed; the other log calls pass the same text as a literal.
     */
    public static final String TAG = "<ORDER>CommonRouteServicePresenter";

    /**
     * True only between onStart and onStop. The three polling filters read it, so a timer tick
     * that fires while it is false is skipped rather than queued.
     */
    public boolean started;
    /**
     * Collects every polling subscription made by the start...Polling methods so that onDestroy
     * can stop them all at once. Callers also receive each Disposable, which lets them stop one
     * timer early.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Public fields filled by the injected constructor, and used by most request methods below.
     */
    public OrderRepository orderRepository;
    public UserRepository userRepository;

    @Inject
    public CommonRouteServicePresenter(RouteServiceFragment view,
                                       OrderRepository orderRepository, UserRepository userRepository) {
        super(view);
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        // clear() disposes every polling timer still held, so no poll fires against a destroyed
        // view; unlike dispose(), it leaves the container usable.
        if (disposables.size() > 0) {
            disposables.clear();
        }
        // Hides a loading indicator that an in-flight request may have shown, because its
        // onComplete may no longer find a view.
        if (getView() != null) {
            getView().hideLoading();
        }
        super.onDestroy(owner);
    }

    @Override
    public void onStart(@NotNull LifecycleOwner owner) {
        super.onStart(owner);
        // Setting the flag after super.onStart lets timer ticks through again from the next
        // emission on.
        started = true;
    }

    @Override
    public void onStop(@NotNull LifecycleOwner owner) {
        super.onStop(owner);
        // Clearing the flag pauses the polling timers without disposing them, so they resume after
        // the next onStart.
        started = false;
    }

    @Override
    public void fetchOrderStatus(String orderId, int typeTime, String orderSource, String lineId, int orderType, int waitTime, Consumer<String> doOnResponse) {
        // Sends a confirmLine request with the given line, timing and wait parameters. Only
        // onSuccess forwards anything: the response body, which may be null, is passed to
        // doOnResponse whatever the code. On a transport error doOnResponse is not called at all.
        orderRepository.confirmLine(orderId, typeTime, orderSource, lineId, orderType, waitTime, getLogTag(),
                new NetCallback<String>() {
                    @Override
                    public void onError(String TAG, int code, @Nullable String object) {
                    }

                    @Override
                    public void onSuccess(String TAG, int code, @Nullable String object, String message) {
                        if (doOnResponse != null) {
                            doOnResponse.accept(object);
                        }
                    }
                });
    }

    /**
     * The body is empty, so the callback is not invoked.
     */
    @Override
    public void fetchCarPoolDetail(String orderId, Consumer<CarPoolServiceDetailEntity> callback) {

    }

    public void fetchOrderReassignment(String orderId) {
        // Requests reassignment of the order and, on success, tells OrderOptManager that the order
        // changed so listeners refresh.
        orderRepository.getOrderRessignment(orderId, getLogTag(), new NetCallback<String>() {
            @Override
            public void onError(String TAG, int code, @Nullable String errorMsg) {
                ErrorHandler.handle(code, errorMsg);
            }

            @Override
            public void onSuccess(String TAG, int code, @Nullable String object, String message) {
                // Success needs both a non-null body and code 200. Any other answer shows an error
                // dialog for this order, if the view is attached, and then reaches ErrorHandler
                // through onError with the server message.
                if (object != null && code == 200) {
                    OrderOptManager.getInstance().notifyOrderChange(orderId);
                } else {
                    if (getView() != null) {
                        getView().showErrorDialog(code, orderId);
                    }
                    onError(TAG, code, message);
                }
            }
        });
    }

    @Override
    public void setNaviEnabled(boolean enabled) {
        // Requests the next relay order. The enabled flag is not sent; it is only passed to the
        // view together with the result. A relay result is shown only when the view is attached
        // and the code is 200, and errors are ignored.
        orderRepository.reqNextRelayOrder(getLogTag(), new NetCallback<RelayOrderEntity>() {
            @Override
            public void onSuccess(String TAG, int code, @androidx.annotation.Nullable RelayOrderEntity object, String message) {
                if (getView() != null && code == 200) {
                    getView().showRelayOrder(object, enabled);
                }
            }

            @Override
            public void onError(String TAG, int code, @androidx.annotation.Nullable String errorMsg) {

            }
        });
    }

    @Override
    public void showReportOrder(ReportOrderEntity orderEntity) {
        // Reports the entry's typeTime and order status. Both callbacks are empty, so nothing is
        // done with the outcome, and orderEntity must be non-null because its getters are called
        // directly.
        orderRepository.reportOrderEvent(orderEntity.getTypeTime(), orderEntity.getOrderStatus(), getLogTag(),
                new NetCallback<String>() {
                    @Override
                    public void onError(String TAG, int code, @androidx.annotation.Nullable String errorMsg) {

                    }

                    @Override
                    public void onSuccess(String TAG, int code, @androidx.annotation.Nullable String object, String message) {

                    }
                });
    }

    @Override
    public void showOrderTip(String remainDistance) {
        // Sends the remaining pickup distance exactly as the caller formatted it. The outcome is
        // ignored.
        orderRepository.reportPickupRemainDistance(remainDistance, getLogTag(), new NetCallback<String>() {
            @Override
            public void onError(String TAG, int code, @Nullable String errorMsg) {

            }

            @Override
            public void onSuccess(String TAG, int code, @Nullable String object, String message) {

            }
        });
    }

    public void reportSecureInfo(String type, String json) {
        // Sends the secure-info report as a type plus a JSON string; no parsing or validation
        // happens here, and the outcome is ignored.
        orderRepository.secureInfoReport(type, json, getLogTag(), new NetCallback<String>() {
            @Override
            public void onError(String TAG, int code, @androidx.annotation.Nullable String errorMsg) {

            }

            @Override
            public void onSuccess(String TAG, int code, @androidx.annotation.Nullable String object, String message) {

            }
        });
    }

    public void lockOrUnlockCar(String orderId, boolean toLock) {
        // Asks the server to lock the car when toLock is true, or unlock it otherwise. A non-200
        // success and a transport error both end in the log line in onError, and the view is not
        // informed.
        orderRepository.lockOrUnLockCar(orderId, toLock, getLogTag(), new NetCallback<Object>() {
            @Override
            public void onError(String TAG, int code, @androidx.annotation.Nullable String errorMsg) {
                Logger.log("<ORDER>CommonRouteServicePresenter", "getTripPushMsg code:" + code + " ,error: " + errorMsg);
            }

            @Override
            public void onSuccess(String TAG, int code, @androidx.annotation.Nullable Object object, String message) {
                if (code != 200) {
                    onError(TAG, code, message);
                }
            }
        });
    }

    @Override
    public void startService(String orderId, Consumer<WrapperPassengerEntity> callback) {
        // Reports passenger pickup as the start of service. A loading indicator is shown in
        // onStart and hidden in onComplete. On code 200 the order becomes the serving order and
        // the callback receives the passenger wrapper, which may be null.
        OrderApi.INSTANCE.reportPickUpPassenger(orderId, getLogTag(),
                new NetCallback<WrapperPassengerEntity>() {
                    @Override
                    public void onStart(String TAG) {
                        super.onStart(TAG);
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(String TAG, int code, @Nullable
                            WrapperPassengerEntity object, String message) {
                        // If the view is detached, neither the callback nor any tracking event
                        // runs, so the caller cannot tell success from a dropped answer.
                        if (getView() != null) {
                            if (code == 200) {
                                // The serving order is set before callback.accept, so code inside
                                // the callback already sees this order as the one being served.
                                OrderOptManager.getInstance().setServingOrder(orderId);
                                callback.accept(object);
                                TrackingReporter.report("TRIP_TRADE", "开始服务成功", orderId);
                            } else {
                                // Routes the failure into onError first, which resets the slide
                                // control, and then records the failure code and message for
                                // tracking.
                                onError(TAG, code, message);
                                TrackingReporter.report("TRIP_TRADE",
                                        String.format("开始服务失败 code:%d，message:%s", code, message), orderId);
                            }
                        }

                    }

                    @Override
                    public void onComplete(String TAG) {
                        super.onComplete(TAG);
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(String TAG, int code, @Nullable String errorMsg) {
                        if (getView() != null) {
                            // Resetting the slide control returns it to its start position, so the
                            // driver can slide again to retry.
                            getView().resetSlideView();
                        }
                        ErrorHandler.handle(code, errorMsg);
                    }

                });
    }

    @Override
    public void arriveAtWaypoint(String waypointName, String orderId, Consumer<Boolean> callback) {
        // Reports arrival at a named waypoint; the callback receives true only on code 200 with
        // the view attached. The failure path resets the slide control, reloads the order on code
        // 20003 and records a failure event that carries the code.
        OrderApi.INSTANCE.reportArrivePoint(waypointName, orderId, getLogTag(),
                new NetCallback<String>() {
                    @Override
                    public void onStart(String TAG) {
                        super.onStart(TAG);
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(String TAG, int code, @Nullable String object, String message) {
                        if (getView() != null) {
                            if (code == 200) {
                                callback.accept(true);
                                TrackingReporter.reportSuccess("TRIP_TRADE", String.format("到达途经点%s成功", waypointName), orderId, "Arrive_Ways_Success");
                            } else {
                                onError(TAG, code, message);
                            }
                        }
                    }

                    @Override
                    public void onComplete(String TAG) {
                        super.onComplete(TAG);
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(String TAG, int code, @Nullable String errorMsg) {
                        if (getView() != null) {
                            getView().resetSlideView();
                            // handleOrderError acts only on code 20003, which makes
                            // onOrderCancelled fetch the order again.
                            handleOrderError(code, orderId);
                        }

                        // Code 20003 skips the generic ErrorHandler because the order reload above
                        // already handles it. Every other code, for example 500, gets the standard
                        // error handling as well.
                        if(code != 20003){
                            ErrorHandler.handle(code, errorMsg);
                        }

                        // The code is put into a parameter map as well as the message text, so
                        // tracking can group failures by code.
                        HashMap<String,Object> param = new HashMap<>();
                        param.put("code",code);
                        TrackingReporter.reportFailure("TRIP_TRADE",
                                String.format("到达途经点%s失败 code:%d，message:%s", waypointName, code, errorMsg), orderId,
                                "Arrive_Ways_Failure", param);
                    }

                });
    }

    @Override
    public void arriveAtOrigin(String orderId, Consumer<Boolean> callback) {
        // Reports arrival at the pickup origin. Code 200 calls the callback with true. Code 200010
        // with a non-null body plays a spoken prompt and reloads the order through
        // onOrderCancelled, and every other code goes to onError.
        OrderApi.INSTANCE.reportExpressDepart(orderId, getLogTag(),
                new NetCallback<String>() {
                    @Override
                    public void onStart(String TAG) {
                        super.onStart(TAG);
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(String TAG, int code, @Nullable String object, String message) {
                        if (getView() != null) {
                            if (code == 200) {
                                callback.accept(true);
                                TrackingReporter.reportSuccess("TRIP_TRADE", "到达起点成功", orderId, "Arrive_Origin_Success");
                            } else {
                                // Example: an answer of code 200010 with a non-null body takes
                                // this branch. The same code with a null body falls through to
                                // onError like any other failure.
                                if (getView() != null && object != null && code == 200010) {
                                    T3TTSManager.INSTANCE.speakCommonVoice("您好，乘客已修改上车点，费用重新计算。请及时前往出发地接驾。", 6.5f);
                                    onOrderCancelled(orderId);
                                } else {
                                    onError(TAG, code, message);
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete(String TAG) {
                        super.onComplete(TAG);
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(String TAG, int code, @Nullable String errorMsg) {
                        if (getView() != null) {
                            getView().resetSlideView();
                            handleOrderError(code, orderId);
                        }

                        HashMap<String,Object> param = new HashMap<>();
                        param.put("code",code);
                        TrackingReporter.reportFailure("TRIP_TRADE",
                                String.format("到达起点失败 code:%d，message:%s", code, errorMsg), orderId,
                                "Arrive_Origin_Failure", param);
                    }

                });
    }

    @Override
    public void pickUpPassenger(String orderId, Consumer<GetonEntity> callback) {
        // Reports that the passenger boarded. On code 200 the callback receives the boarding
        // entity, a success event is recorded, and the driver's last known position is sent for a
        // fence check on this order.
        OrderApi.INSTANCE.reportExpressGeton(orderId, getLogTag(),
                new NetCallback<GetonEntity>() {
                    @Override
                    public void onStart(String TAG) {
                        super.onStart(TAG);
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(String TAG, int code, GetonEntity
                            object, String message) {
                        if (getView() != null) {
                            if (code == 200) {
                                callback.accept(object);
                                TrackingReporter.reportSuccess("TRIP_TRADE", "乘客上车成功", orderId, "Geton_Success");
                                //上送围栏信息
                                Location driverLastLocation = CommonDataCenter.INSTANCE.getLastLocation();
                                // Latitude is passed before longitude here. No callback is given,
                                // so this presenter does not observe the fence-check result.
                                orderRepository.sexFenceCheck(getLogTag(), orderId, driverLastLocation.getLatitude(),
                                        driverLastLocation.getLongitude());
                            } else {
                                onError(TAG, code, message);
                            }
                        }
                    }

                    @Override
                    public void onComplete(String TAG) {
                        super.onComplete(TAG);
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    // Failure resets the slide control and reloads the order on code 20003. It
                    // also records a failure event with the code, but it does not show anything
                    // through ErrorHandler.
                    @Override
                    public void onError(String TAG, int code, @Nullable String errorMsg) {
                        if (getView() != null) {
                            getView().resetSlideView();
                            handleOrderError(code, orderId);
                        }

                        HashMap<String,Object> params = new HashMap<>();
                        params.put("code",code);
                        TrackingReporter.reportFailure("TRIP_TRADE",
                                String.format("乘客上车失败 code:%d，message:%s", code, errorMsg), orderId,
                                "Geton_Failure", params);
                    }

                });
    }

    @Override
    public void arriveAtDestination(String orderId, Consumer<OrderFareEntity> consumer) {
        // Reports arrival at the destination. On code 200 the consumer receives the fare entity,
        // which may be null. Failures reset the slide control, reload on code 20003 and record a
        // failure event.
        OrderApi.INSTANCE.reportExpressArrival(orderId, getLogTag(),
                new NetCallback<OrderFareEntity>() {
                    @Override
                    public void onStart(String TAG) {
                        super.onStart(TAG);
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(String TAG, int code, @Nullable
                            OrderFareEntity object, String message) {
                        if (getView() != null) {
                            if (code == 200) {
                                consumer.accept(object);
                                TrackingReporter.reportSuccess("TRIP_TRADE", "到达目的地成功", orderId, "Arrive_Destination_Success");
                            } else {
                                onError(TAG, code, message);
                            }
                        }
                    }

                    @Override
                    public void onComplete(String TAG) {
                        super.onComplete(TAG);
                        // Logs every completion, which helps show whether the loading indicator
                        // was cleared after the arrival call.
                        LogExtKt.log("RouteServicePresenter", "arrive....onComplete");
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(String TAG, int code, @Nullable String errorMsg) {
                        if (getView() != null) {
                            getView().resetSlideView();
                            handleOrderError(code, orderId);
                        }
                        HashMap<String,Object> params = new HashMap<>();
                        params.put("code",code);
                        TrackingReporter.reportFailure("TRIP_TRADE",
                                String.format("到达目的地失败 code:%d，message:%s", code, errorMsg), orderId,
                                "Arrive_Destination_Failure",params);
                    }
                });
    }

    /**
     * The body is empty, so calling it has no effect.
     */
    @Override
    public void showOrderDetail(String orderId) {

    }

    public void confirmTripStart(String orderId) {
        // Sends a stop-reassign request for the order. Only a non-null body with code 200 while
        // the view is attached makes OrderOptManager reset the order.
        OrderApi.INSTANCE.stopReassign(orderId, getLogTag(),
                new NetCallback<String>() {
                    @Override
                    public void onError(String requestId, int code, @Nullable String message) {
                        ErrorHandler.handle(code, message);
                    }

                    @Override
                    public void onSuccess(String requestId, int code, @Nullable String object, String message) {
                        // A detached view also lands in onError, so ErrorHandler can be called
                        // with code 200 and the server message even though the server accepted the
                        // request.
                        if (object != null && code == 200 && getView() != null) {
                            OrderOptManager.getInstance().notifyOrderReset(orderId);
                        } else {
                            onError(requestId, code, message);
                        }

                    }
                });
    }

    @Override
    public Disposable startPassengerLocPolling(int intervalPollingSec, OrderDetailEntity orderDetail, Consumer<T3LatLng> callback) {
        // Converts the configured validity window from seconds to milliseconds. For example, a
        // setting of 30 gives 30000 ms, which pollPassengerLoc then compares against the age of
        // each location.
        final long sctxDataValidIntervalMs = DriverAppStrategy.INSTANCE.localConfig().getSctxDataValidIntervalSec() * 1000;
        // The first tick comes after 1 second and then one every intervalPollingSec seconds; with
        // 5 the polls run at about 1, 6 and 11 seconds. Ticks are dropped while the presenter is
        // stopped, and also when the main thread has not yet taken the previous one. Each
        // surviving tick sends one request.
        Disposable counter = Flowable.interval(1, intervalPollingSec, TimeUnit.SECONDS)
                .filter(this::isStartedForPassengerLoc)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((tick) -> pollPassengerLoc(orderDetail, sctxDataValidIntervalMs, callback, tick));
        // Keeping the subscription here ties its lifetime to onDestroy even if the caller discards
        // the returned Disposable.
        disposables.add(counter);
        return counter;
    }

    @Override
    public Disposable startRealtimeFarePolling(int intervalPollingSec, String orderId, Consumer<RealTimeCostEntity> callback) {
        // Polls the running fare for the order on the same timing as the passenger-location timer:
        // first after 1 second, then every intervalPollingSec seconds while started. Each answer
        // with code 200 is passed to callback on the main thread.
        Disposable counter = Flowable.interval(1, intervalPollingSec, TimeUnit.SECONDS)
                .filter(this::isStartedForRealtimeFare)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((tick) -> pollRealtimeFare(orderId, callback, tick));
        disposables.add(counter);
        return counter;
    }

    @Override
    public Disposable startIntervalOrderPolling(int intervalPollingSec, String orderId, Consumer<IntervalOrderDetailEntity> callback) {
        // Polls the interval-order detail with the same timing and gating as the other two timers.
        // The returned Disposable is also tracked in disposables.
        Disposable counter = Flowable.interval(1, intervalPollingSec, TimeUnit.SECONDS)
                .filter(this::isStartedForIntervalOrder)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((tick) -> pollIntervalOrderDetail(orderId, callback, tick));
        disposables.add(counter);
        return counter;
    }

    public void confirmOfflineOrder(String orderId, boolean confirmed) {
        // Sends the driver's confirm or decline for the offline order; both callbacks are empty,
        // so the outcome is not surfaced.
        orderRepository.confirmOfflineOrder(orderId, confirmed, getLogTag(), new NetCallback<String>() {
            @Override
            public void onError(String TAG, int code, @Nullable String errorMsg) {

            }

            @Override
            public void onSuccess(String TAG, int code, @Nullable String object, String message) {

            }
        });
    }

    @Override
    public void showPickupFailure(String orderId, String textRemark) {
        // Sends a course-deviation report with the driver's remark and last known position,
        // passing longitude before latitude; the outcome is ignored.
        Location driverLastLocation = CommonDataCenter.INSTANCE.getLastLocation();
        orderRepository.courseDeviation(orderId, textRemark, driverLastLocation.getLongitude(),
                driverLastLocation.getLatitude(), getLogTag(), new NetCallback<String>() {
                    @Override
                    public void onError(String TAG, int code, @Nullable String errorMsg) {

                    }

                    @Override
                    public void onSuccess(String TAG, int code, @Nullable String object, String message) {

                    }
                });
    }

    @Override
    public void onOrderCancelled(String orderId) {
        // Fetches the route detail for the order again and, on code 200 with the view attached,
        // hands it to onOrderUpdated. handleOrderError uses it on code 20003, and arriveAtOrigin
        // uses it on code 200010; despite its name, it does not cancel anything itself.
        OrderApi.INSTANCE.queryRouteDetail(orderId, getLogTag(),
                new NetCallback<OrderDetailEntity>() {
                    @Override
                    public void onStart(String TAG) {
                        super.onStart(TAG);
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onComplete(String TAG) {
                        super.onComplete(TAG);
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onSuccess(String TAG, int code, OrderDetailEntity object, String message) {
                        // A detached view also sends the answer to onError, so ErrorHandler may
                        // run for a successful fetch.
                        if (getView() != null && code == 200) {
                            getView().onOrderUpdated(object);
                        } else {
                            onError(TAG, code, message);
                        }
                    }

                    @Override
                    public void onError(String TAG, int code, @Nullable String errorMsg) {
                        ErrorHandler.handle(code, errorMsg);
                    }

                });
    }

    @Override
    public void reportRouteInfo(RouteInfoReq routeInfoReq) {
        // A null request is logged and ignored rather than sent.
        if (routeInfoReq == null) {
            LogExtKt.log("<ORDER>CommonRouteServicePresenter", "routeInfoReport, routeInfoReq is null");
            return;
        }

        // Overwrites any coordinates already in the request with the driver's cached last location
        // just before sending, so callers need not fill them in.
        Location driverLastLocation = CommonDataCenter.INSTANCE.getLastLocation();
        routeInfoReq.setLat(driverLastLocation.getLatitude());
        routeInfoReq.setLon(driverLastLocation.getLongitude());
        OrderApi.INSTANCE.gatherRouteInfo(routeInfoReq, getLogTag(), new NetCallback<String>() {
            @Override
            public void onError(String TAG, int code, @Nullable String errorMsg) {
                LogExtKt.log("<ORDER>CommonRouteServicePresenter", "routeInfoReport error,code:" + code + " message:" + errorMsg);
            }

            @Override
            public void onSuccess(String TAG, int code, @Nullable String object, String message) {
                if (code == 200) {
                    LogExtKt.log("<ORDER>CommonRouteServicePresenter", "routeInfoReport success");
                } else {
                    onError(TAG, code, message);
                }
            }
        });
    }

    /**
     * Resolves to a start delay in seconds. It is startSecond only when the answer is code 200,
     * non-null and advanceFlag is false; in every other case it is 0. For example, advanceFlag
     * true with startSecond 120 gives 0, and advanceFlag false with startSecond 120 gives 120.
     */
    public void checkCanTransport(String orderId, Consumer<Long> canTransport) {
        orderRepository.checkOrderCanTransport(orderId, getLogTag(), new NetCallback<AllowTransportEntity>() {
            @Override
            public void onError(String requestId, int code, @Nullable String errMsg) {
                // A transport error also resolves to 0, so callers receive one value on either
                // path and cannot tell an error from a zero delay.
                canTransport.accept(0L);
            }

            @Override
            public void onSuccess(String requestId, int code, @Nullable AllowTransportEntity object, String message) {
                long startSecond = 0;
                if (code == 200 && object != null) {
                    if (!object.advanceFlag) {
                        startSecond = object.startSecond;
                    }
                }
                canTransport.accept(startSecond);
            }
        });
    }

    public void checkOrderReassignment(String orderId) {
        // Asks the server whether the order may be reassigned. On code 200 with a non-null body
        // and the view attached, the view decides what to show; otherwise ErrorHandler receives
        // the code and message.
        orderRepository.checkOrderRessignment(orderId, getLogTag(), new NetCallback<ReAssignCheckEntity>() {
            @Override
            public void onSuccess(String TAG, int code, @Nullable ReAssignCheckEntity object, String message) {
                if (object != null && code == 200 && getView() != null) {
                    getView().onReassignCheck(orderId, object);
                } else {
                    onError(TAG, code, message);
                }
            }

            @Override
            public void onError(String TAG, int code, @Nullable String errorMsg) {
                ErrorHandler.handle(code, errorMsg);
            }
        });
    }

    @Override
    public void updateRouteProgress(String orderId, int index, int degree) {
        // The number of locally recorded unconnected calls for this order is sent with the check;
        // a null list counts as 0.
        List<UnconnectedRecordFormEntity> phoneCalls = userRepository.getPhoneCall(orderId);
        int phoneCallCnt = (phoneCalls != null ? phoneCalls.size() : 0);
        // Pre-checks whether the driver may cancel, sending that call count and degree. index is
        // not sent; it only goes back to the view or into analytics.
        orderRepository.cancelOrderCheck(orderId, phoneCallCnt, degree, getLogTag(), new NetCallback<DriverCancelCheckEntity>() {
            @Override
            public void onError(String TAG, int code, @Nullable String errorMsg) {
                ErrorHandler.handle(code, errorMsg);
            }

            @Override
            public void onSuccess(String TAG, int code, @Nullable DriverCancelCheckEntity object, String message) {
                if (getView() != null) {
                    if (code == 200 && object != null) {
                        // When cancelling is allowed, the view receives the degree and index to
                        // continue the cancel flow. Code 200 with a null body does nothing.
                        if (object.allowCancel()) {
                            getView().updateDistance(orderId, degree, index);
                        } else {
                            // Two reason codes get dedicated view reactions. Any other refusal
                            // shows the server's reason text through ErrorHandler and sends a
                            // cancel-failure analytics event with the order and index.
                            if (19001311 == object.getReasonCode()) {
                                getView().dismissCancel();
                            } else if (19001320 == object.getReasonCode()) {
                                getView().showDriverCancel(object);
                            } else {
                                ErrorHandler.handle(code, object.getReasonDesc());

                                SensorsTracker.INSTANCE
                                        .putEventParam("B_CancelFail",
                                                "cancelreason_defeat_type", object.getReasonDesc())
                                        .putParam("order_id", orderId)
                                        .putParam("mapType", String.valueOf(index))
                                        .flushEvents();
                            }
                        }
                    }
                }
            }
        });
    }

    public void fetchSecurityRemain() {
        // Fetches the remaining security-related data for the current user and passes it to the
        // view on code 200 with a non-null body. Other outcomes are only logged.
        userRepository.getSecurityRemain(getLogTag(), new NetCallback<SecurityRemainEntity>() {
            @Override
            public void onSuccess(String TAG, int code, @Nullable SecurityRemainEntity object, String message) {
                if (getView() != null && code == 200 && object != null) {
                    getView().updateSecurityRemain(object);
                } else {
                    onError(TAG, code, message);
                }
            }

            @Override
            public void onError(String TAG, int code, @Nullable String errorMsg) {
                LogExtKt.log("<ORDER>CommonRouteServicePresenter", "getSecurityRemain error,code:" + code + " message:" + errorMsg);
            }
        });
    }

    @Override
    public void submitRouteInfo(String orderId, Integer reasonCode, int index, List<String> reasonList,
                                String reasonDesc, final String showReasonDesc) {
        // Counts stored call records for the order, as the cancel pre-check does, so the server
        // receives the same call count on both requests.
        List<UnconnectedRecordFormEntity> phoneCalls = userRepository.getPhoneCall(orderId);
        int phoneCallCnt = (phoneCalls != null ? phoneCalls.size() : 0);
        // Submits the actual cancellation with the call count and the chosen reason code, reason
        // list and description. It handles loading, the view reaction and analytics for both
        // allowed and refused outcomes.
        orderRepository.cancelOrder(orderId, phoneCallCnt, getLogTag(), reasonCode, reasonList, reasonDesc,
                new NetCallback<DriverCancelEntity>() {
                    @Override
                    public void onStart(String TAG) {
                        super.onStart(TAG);
                        if (getView() != null) {
                            getView().showLoading();
                        }

                    }

                    @Override
                    public void onSuccess(String TAG, int code, @Nullable DriverCancelEntity object, String message) {
                        if (null != getView() && code == 200 && object != null) {
                            if (object.allowCancel()) {
                                // A non-null reasonCode is passed to the view as a flag, so a
                                // cancellation submitted without a code is handled differently
                                // from one with a code.
                                getView().handleCancelResult(orderId, object.getCancelCountMsg(), reasonCode != null, object);
                            } else {
                                // A refusal is shown according to its reason code. 19001320 goes
                                // to the driver-cancel view, 19001312 shows a toast with the
                                // reason text, and any other code shows the reason text as a
                                // cancel tip.
                                if (object.getReasonCode() == 19001320) {
                                    getView().showDriverCancel(object);
                                } else if (object.getReasonCode() == 19001312) {
                                    ToastUtils.show(object.getReasonDesc());
                                } else {
                                    getView().showCancelTip(object.getReasonDesc());
                                }
                            }

                            // The analytics below repeat the allowCancel test. They record success
                            // or failure only after the view has already been updated.
                            if (object.allowCancel()) {
                                HashMap<String, Object> eventParams = new HashMap<>();
                                eventParams.put("cancelType", "driver");
                                eventParams.put("event", "cancel_order_success");
                                TrackingReporter.reportWithParams("TRIP_TRADE",
                                        String.format("取消订单成功-[取消类型:%s]",
                                                "driver"),
                                        orderId,
                                        "", eventParams);
                                // When showReasonDesc is null or empty, a fixed default label is
                                // recorded as the success reason instead.
                                SensorsTracker.INSTANCE
                                        .putEventParam("B_CancelSuccess",
                                                "cancelreason_success_type", TextUtils.isEmpty(showReasonDesc) ?
                                                        "252原则" : showReasonDesc)
                                        .putParam("order_id", orderId)
                                        .putParam("mapType", String.valueOf(index))
                                        .flushEvents();
                            } else {
                                // The failure tracking puts the server's reason code into the
                                // parameters. Because this branch needs code 200, the formatted
                                // text always carries 200.
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("code", object.getReasonCode());
                                params.put("event", "cancel_order_failed");

                                TrackingReporter.reportWithParams("TRIP_TRADE",
                                        String.format("取消订单失败-[" + code + "]"), orderId, "", params);
                                SensorsTracker.INSTANCE
                                        .putEventParam("B_CancelFail",
                                                "cancelreason_defeat_type", object.getReasonDesc())
                                        .putParam("order_id", orderId)
                                        .putParam("mapType", String.valueOf(index))
                                        .flushEvents();
                            }

                        }
                    }

                    @Override
                    public void onComplete(String TAG) {
                        super.onComplete(TAG);
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(String TAG, int code, @Nullable String errorMsg) {
                        ErrorHandler.handle(code, errorMsg);
                    }
                });
    }

    public void checkOrderingActivityEnter() {
        // Asks whether the ordering activity entry should show; the view's onSceneResume runs only
        // for code 200 with a true body. Null, false and errors do nothing beyond a log.
        orderRepository.showOrderingActivityEnter(this.getLogTag(), new NetCallback<Boolean>() {
            @Override
            public void onSuccess(String TAG, int code, @Nullable Boolean object, String message) {
                if (getView() != null && code == 200) {
                    if (object != null && object) {
                        getView().onSceneResume();
                    }
                }
            }

            @Override
            public void onError(String TAG, int code, @Nullable String errorMsg) {
                Logger.log("<ORDER>CommonRouteServicePresenter", "error msg: " + errorMsg);
            }
        });
    }


    public void fetchTripPushMessages(String orderId, int tripStatus, int firstMsg, boolean isFerryArea, double distanceToDest, int bubbleTime, String orderStartAddressCode) {
        // Fetches trip push messages for the order. tripStatus is not sent to the server; it is
        // used locally to mark which of the returned messages should be hidden.
        orderRepository.getTripPushMsg(orderId, firstMsg, isFerryArea, distanceToDest, bubbleTime,
                orderStartAddressCode, getLogTag(), new NetCallback<List<TripPushMsgItem>>() {
                    @Override
                    public void onSuccess(String TAG, int code, @Nullable List<TripPushMsgItem> object, String message) {
                        // An empty or null list takes the onError path, which only logs, so the
                        // view is not told to clear earlier messages.
                        if (code == 200 && getView() != null && object != null && object.size() > 0) {
                            // Each item is flagged from tripStatus and its own show scene before
                            // the whole list, hidden items included, goes to the view.
                            for (TripPushMsgItem item : object) {
                                int showScene = item.getShowScene();
                                item.setNeedHide(TripPushMsgItem.shouldHideMsg(tripStatus, showScene));
                            }
                            getView().onTripPushMessages(object);
                        } else {
                            onError(TAG, code, message);
                        }
                    }

                    @Override
                    public void onError(String TAG, int code, @Nullable String errorMsg) {
                        Logger.log("<ORDER>CommonRouteServicePresenter", "getTripPushMsg code:" + code + " ,error: " + errorMsg);
                    }
                });
    }

    /**
     * The three predicates ignore the tick and return the shared started flag. They run on the
     * timer's thread, before the switch to the main thread.
     */
    private boolean isStartedForPassengerLoc(Long tick) {
        return started;
    }

    private boolean isStartedForRealtimeFare(Long tick) {
        return started;
    }

    private boolean isStartedForIntervalOrder(Long tick) {
        return started;
    }

    /**
     * Performs one fare request per timer tick. A result reaches callback only for code 200 with
     * the view attached, and that result may be null. Errors are only logged, so callback keeps
     * its last value.
     */
    private void pollRealtimeFare(String orderId, Consumer<RealTimeCostEntity> callback, Long tick) {
        orderRepository.getRealtimeFareNew(orderId, getLogTag(), new NetCallback<RealTimeCostEntity>() {
            @Override
            public void onError(String TAG, int code, @Nullable String errorMsg) {
                LogExtKt.log("<ORDER>CommonRouteServicePresenter", "getRealtimeFareNew error,code:" + code + ",msg:" + errorMsg);
            }

            @Override
            public void onSuccess(String TAG, int code, @Nullable
                    RealTimeCostEntity object, String message) {
                if (getView() != null && code == 200) {
                    callback.accept(object);
                } else {
                    onError(TAG, code, message);
                }
            }
        });
    }

    private void pollPassengerLoc(OrderDetailEntity orderDetail, long sctxDataValidIntervalMs, Consumer<T3LatLng> callback, Long tick) {
        //typeTime为2时，导航距离超过配置阈值则跳过本次请求
        if (orderDetail.typeTime == 2) {
            // The navigation provider is looked up each tick and is not cached.
            NaviProvider naviProvider = (NaviProvider) ServiceLocator.INSTANCE.getService("navi");
            // Example: with a threshold of 3000 m and 5000 m of navigation remaining, the tick
            // returns without a request and without calling callback. At 2000 m the location is
            // requested. A missing provider or no navigation info never skips the request.
            if (naviProvider != null && naviProvider.getNaviInfo().getValue() != null &&
                    naviProvider.getNaviInfo().getValue().getRemainDistance() > DriverAppStrategy.INSTANCE.localConfig().getSctxThresholdDistanceM()) {
                return;
            }
        }
        orderRepository.getPassengerLoc(getLogTag(), orderDetail.source, orderDetail.passengerUuid, new NetCallback<PassengerLocEntity>() {
            @Override
            public void onSuccess(String TAG, int code, @Nullable
                    PassengerLocEntity object, String message) {
                if (code == 200 && getView() != null && object != null) {
                    T3LatLng val = null;
                    // Example: with a 30000 ms window, a location stamped 25 s ago becomes a
                    // coordinate and one stamped 40 s ago yields null. The location timestamp must
                    // be in the same epoch milliseconds as System.currentTimeMillis().
                    if (System.currentTimeMillis() - object.getLocatetime() < sctxDataValidIntervalMs) {
                        val = new T3LatLng(object.getLatitude(), object.getLongitude());
                    }
                    Logger.log("<ORDER>CommonRouteServicePresenter", "result:" + val);
                    // callback is also called with null for a stale location, so consumers must
                    // treat null as 'no valid location'.
                    callback.accept(val);
                    if (val == null) {
                        LogExtKt.log("<ORDER>CommonRouteServicePresenter", "data time:" + object.getLocatetime() + "currentTime: " + System.currentTimeMillis() + "sctxDataValidIntervalSec:" + sctxDataValidIntervalMs);
                    }
                } else {
                    onError(TAG, code, message);
                }
            }

            @Override
            public void onError(String TAG, int code, @Nullable String errorMsg) {
                Logger.log("<ORDER>CommonRouteServicePresenter", "result: onError");
                // Both transport errors and non-200 answers reach the callback as null, just like
                // stale data.
                callback.accept(null);
                LogExtKt.log("<ORDER>CommonRouteServicePresenter", "getPassengerLoc error message=" + errorMsg);
            }
        });
    }

    private void pollIntervalOrderDetail(String orderId, Consumer<IntervalOrderDetailEntity> callback, Long tick) {
        // Performs one interval-order detail request per tick. A result reaches callback only for
        // code 200 with the view attached, and failures are silent.
        orderRepository.intervalOrderDetail(orderId, getLogTag(), new NetCallback<IntervalOrderDetailEntity>() {
            @Override
            public void onSuccess(String TAG, int code, @Nullable
                    IntervalOrderDetailEntity object, String message) {
                if (getView() != null && code == 200) {
                    callback.accept(object);
                } else {
                    onError(TAG, code, message);
                }
            }

            @Override
            public void onError(String TAG, int code, @Nullable String errorMsg) {

            }
        });
    }

    /**
     * Only code 20003 does anything, which is to refetch the order through onOrderCancelled. Every
     * other code is left to the caller.
     */
    public final void handleOrderError(int code, String orderId) {
        if (code == 20003) {
            onOrderCancelled(orderId);
        }
    }

    public void reportOverSpeed(String orderId, boolean hitchRide, SampleStats stats) {
        // Sends an over-speed report built from the cached last location and the statistics
        // sample: its score, priority, timestamp, duration, threshold and enabled state. Longitude
        // is passed before latitude, and the result is only logged.
        Location driverLastLocation = CommonDataCenter.INSTANCE.getLastLocation();
        orderRepository.overSpeedReport(driverLastLocation.getLongitude(),
                driverLastLocation.getLatitude(), stats.maxScore(), stats.effectivePriority(),
                stats.getTimestamp(), stats.getDuration(), stats.getThreshold(), stats.getEnabled(), orderId,
                hitchRide, getLogTag(), new NetCallback<String>() {
                    @Override
                    public void onSuccess(String requestId, int code, @Nullable
                            String data, String message) {
                        if (code == 200) {
                            LogExtKt.log(TAG, "overSpeedReport success");
                        } else {
                            onError(requestId, code, message);
                        }
                    }

                    @Override
                    public void onError(String requestId, int code, @Nullable String errorMsg) {
                        LogExtKt.log(TAG, "overSpeedReport error,code:" + code + " message:" + errorMsg);
                    }
                });
    }

    public void queryPassengerMemberType(String orderId) {
        // This local repository comes from the ServiceLocator component and shadows the injected
        // userRepository field for this method.
        UserRepository userRepository = ServiceLocator.getInstance().getComponent().userRepository();
        ArrayList<QueryVoiceInfoEntity> arrayList = new ArrayList<>();
        QueryVoiceInfoEntity entity = new QueryVoiceInfoEntity();
        entity.queryType = "memberType";
        entity.queryValue = orderId;
        arrayList.add(entity);

        // The presenter's hash code is used as the request tag here instead of getLogTag().
        userRepository.queryCommonExtraInfo(arrayList, String.valueOf(hashCode()), new NetCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(String TAG, int code, @androidx.annotation.Nullable HashMap<String, String> object, String message) {
                if (object != null && object.size() > 0) {
                    // Stores whatever value the response holds under memberType, which is null if
                    // that key is absent. A null or empty map goes to onError instead.
                    SharedPrefsHelper.getInstance().putString("passenger_member_type", object.get("memberType"));

                } else {
                    onError(TAG, code, message);
                }
            }

            @Override
            public void onError(String TAG, int code, @androidx.annotation.Nullable String errorMsg) {
                // Errors and empty answers both store "0", so readers of this preference get a
                // value after any completed query.
                SharedPrefsHelper.getInstance().putString("passenger_member_type", "0");
            }
        });
    }

    @Override
    public void finishRoute() {
        // Ends the route by requesting the next relay order with enabled set to false, so any
        // relay result reaches the view together with that flag.
        setNaviEnabled(false);
    }

    public void startQuickWork(Consumer<Boolean> callback) {
        // Requests a quick start of work. callback receives true on code 200 and false on any
        // other code, and that false is followed by ErrorHandler. On a transport error callback is
        // not called, and only ErrorHandler runs.
        userRepository.quickWorkOn(getLogTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String TAG, int code, @androidx.annotation.Nullable String object, String message) {
                if (code == 200) {
                    callback.accept(true);
                } else {
                    callback.accept(false);
                    onError(TAG, code, message);
                }
            }

            @Override
            public void onError(String TAG, int code, @androidx.annotation.Nullable String errorMsg) {
                ErrorHandler.handle(code, errorMsg);
            }
        });
    }
}
