/*
 * Presenter for the work-on screen: each view-facing method sends a network request through
 * NetProvider or the user and order repositories, then passes the parsed result to the
 * WorkOnFragment view or to a caller-supplied Consumer. Callbacks can arrive after the view has
 * gone, so every callback that touches the view checks getView() for null first. Success paths
 * generally need code 200; other codes are sent to the listener's own onError, which toasts, shows
 * an error, logs or does nothing, depending on the request. Two pieces of state are shared: the
 * requesting flag, which keeps order-status requests from overlapping, and the disposables
 * container, which holds reverse-geocode subscriptions. onDestroy resets both.
 */
package com.briletia.car.driver.home.old;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;

import analytics.SensorsTracker;

import app.storage.ErrorHandler;
import app.storage.Logger;
import app.storage.RxSchedulers;

import app.url.UrlConfig;

import cl.ServiceLocator;

import com.melberen.common.utils.LogExtKt;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.home.entity.task.MyTaskEntity;
import com.briletia.car.driver.home.entity.task.WorkOnDialogEntity;
import com.briletia.car.driver.home.heatmap.SupplyMapContract;
import com.briletia.car.driver.home.heatmap.data.HomeSupplyDemandDataResponse;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.entity.DriverOrderEntity;
import com.briletia.lib.data.entity.IndicatorDataEntity;
import com.briletia.lib.data.entity.IndicatorDataV3Entity;
import com.briletia.lib.data.entity.RealInfoEntity;
import com.briletia.lib.data.entity.ReqChargeStationLatLng;
import com.briletia.lib.data.entity.charge.ChargeStationEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.data.vo.AppointSettingVO;
import com.briletia.lib.data.vo.ChangeLevelVO;
import com.briletia.lib.event.WorkEvent;
import com.briletia.lib.network.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import toast.ToastUtils;

import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;

/**
 * The methods required by WorkOffContract.WorkOffView and SupplyMapContract.TimerListener are
 * implemented here as request-and-render routines, so their behaviour should be read from their
 * bodies rather than from their names.
 */
public class WorkOnPresenter extends BasePresenter<WorkOnFragment> implements WorkOffContract.WorkOffView, SupplyMapContract.TimerListener {

    public final UserRepository userRepository;
    public final static int DEFAULT_COUNT = 5;
    public final OrderRepository orderRepository;
    /** Guards against overlapping order status requests. */
    public boolean requesting;
    /**
     * Holds the Rx subscriptions started by moveCameraTo; clearing it in onDestroy disposes any
     * geocode still running, so its loading and address callbacks do not fire afterwards.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public static final String TAG = "WorkOnPresenter";

    @Inject
    public WorkOnPresenter(@NotNull WorkOnFragment view, UserRepository userRepository, OrderRepository orderRepository) {
        super(view);
        this.userRepository = userRepository;
        this.orderRepository = orderRepository;
        requesting = false;
    }

    /**
     * The Disposable parameter and throws clause let this be passed as a method reference to
     * doOnSubscribe, whose consumer receives the subscription and may throw; the argument itself
     * is ignored.
     */
    private void showLoadingDialog(Disposable disposable) throws Exception {
        if (getView() != null) {
            getView().showLoading(true);
        }
    }

    /**
     * Matches the RxJava Action shape so that doAfterTerminate can call it.
     */
    private void hideLoadingDialog() throws Exception {
        if (getView() != null) {
            getView().hideLoading();
        }
    }

    /**
     * Used as the success consumer of the reverse-geocode stream; the captured latLng is passed
     * along with the resolved address.
     */
    private void showAddress(final T3LatLng latLng, final T3Address address) throws Exception {
        if (getView() != null) {
            getView().showLocation(latLng, address);
        }
    }

    @Override
    public void showLoading2() {
        // Unlike the other requests, which pass a relative path, this one builds an absolute URL
        // from the configured base.
        String url = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/getDriverList";
        ModelNetMap nm = new ModelNetMap(url, getLogTag());
        nm.put("pageSize", 3);
        nm.put("typeTime", 2);
        nm.put("routeStatus", "1");
        NetProvider.Companion.getDefault()
                .request(nm, new DownloadListener<DriverOrderEntity>() {
                    @Override
                    public void onSuccess(@NotNull String requestUrl, int code, @Nullable DriverOrderEntity result, @NotNull String message) {

                        // A null view, a non-200 code and a null body are all treated as errors,
                        // so even a 200 response that arrives after the view is detached shows the
                        // server message as a toast.
                        if (getView() == null || code != 200 || result == null) {
                            onError(requestUrl, code, message);
                            return;
                        }
                        getView().showPreOrders(result.getList());
                    }

                    @Override
                    public void onError(@NotNull String requestUrl, int code, @NonNull String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onComplete(@NonNull String url) {
                        // Hides the spinner that onStart showed, so the two always operate on the
                        // same view when it exists.
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onStart(@NonNull String url) {
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }
                });
    }


    @Override
    public void onTimerTick() {
        // Fetches the supply/demand heatmap difference on each timer tick and hands it to the
        // view; onError, onStart and onComplete are empty, so failures are silently dropped and no
        // loading indicator is shown.
        ModelNetMap nm = new ModelNetMap("api/driver/hot/v4/heatmap/diff/view", getLogTag());
        NetProvider.Companion.getDefault().request(nm, new DownloadListener<HomeSupplyDemandDataResponse>() {
            @Override
            public void onSuccess(@NonNull String url, int code, @Nullable HomeSupplyDemandDataResponse result,
                                  @NonNull String message) {
                if (200 == code && result != null) {
                    if (getView() != null) {
                        getView().onSupplyDemandLoaded(result);
                    }
                } else {
                    onError(url, code, message);
                }
            }

            @Override
            public void onError(@NonNull String requestUrl, int code, @NonNull String message) {

            }

            @Override
            public void onStart(@NonNull String url) {

            }

            @Override
            public void onComplete(@NonNull String url) {

            }
        });
    }

    @Override
    public void setButtonEnabled(final boolean enabled) {
        ModelNetMap nm = new ModelNetMap("api/driverTask/v2/queryMyTasks", getLogTag());
        NetProvider.Companion.getDefault().request(nm, new DownloadListener<MyTaskEntity>() {
            @Override
            public void onSuccess(@NotNull String requestUrl, int code, @Nullable MyTaskEntity result, @NotNull String message) {
                if (code == 200) {
                    // A 200 response with a null body or detached view is dropped without any
                    // message, while non-200 codes go to an empty onError.
                    if (getView() == null || result == null) {
                        return;
                    }
                    getView().showTask(result, enabled);
                } else {
                    onError(requestUrl, code, message);
                }
            }

            @Override
            public void onError(@NotNull String requestUrl, int code, @Nullable String message) {
            }

            @Override
            public void onComplete(@NotNull String url) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onStart(@NotNull String url) {
                if (getView() != null) {
                    getView().showLoading(true);
                }
            }
        });
    }

    @Override
    public void hideLoading2() {
        // Only one order-status request may be in flight; a call made while one is pending logs
        // and returns without queuing. The flag is cleared in both onSuccess and onError.
        if (requesting) {
            LogExtKt.log(TAG, "reqOrderStatus is requesting");
            return;
        }
        requesting = true;
        orderRepository.reqOrderStatus(getLogTag(), new NetCallback<RealInfoEntity>() {
            @Override
            public void onSuccess(String requestUrl, int code, @Nullable RealInfoEntity result, String message) {
                // The flag is reset before the view check, so a response that arrives after the
                // view is gone still unblocks the next request.
                requesting = false;
                if (getView() == null) {
                    return;
                }

                if (code == 200) {
                    // The view receives the entity only for an ongoing order; a non-200 code, a
                    // null body or a finished order all pass null instead.
                    if (result != null && result.isOngoingOrder()) {
                        getView().showRealInfo(result);
                    } else {
                        getView().showRealInfo(null);
                    }
                } else {
                    getView().showRealInfo(null);
                }
            }

            @Override
            public void onError(String requestUrl, int code, @Nullable String message) {
                requesting = false;
                LogExtKt.log(TAG, "qryOrderStatus error = " + code);
            }
        });
    }

    /**
     * On success, only setting 1 has extra effects: it clears the appointing flag in
     * ServiceLocator and posts WorkEvent 1003 on the default EventBus. Other setting values change
     * nothing locally.
     */
    public void setAppointSetting(final int setting) {
        orderRepository.appointSetting(setting, getLogTag(), new NetCallback<String>() {
            @Override
            public void onError(String requestUrl, int code, @Nullable String message) {
                ErrorHandler.showError(code, message);
            }

            @Override
            public void onSuccess(String requestUrl, int code, @Nullable String result, String message) {
                if (code != 200) {
                    onError(requestUrl, code, message);
                } else {
                    // For example, setAppointSetting(1) with a 200 reply clears the flag and posts
                    // the event, while setAppointSetting(0) with a 200 reply returns silently.
                    if (setting == 1) {
                        ServiceLocator.setAppointing(false);
                        EventBus.getDefault().post(new WorkEvent(1003));
                    }
                }
            }
        });
    }


    public DriverEntity getDriverEntity() {
        return userRepository.getDriverEntity();
    }

    /**
     * The callback runs only for a 200 response with a non-null body, and it receives that body's
     * indicator list; any failure is only logged, so callers must not wait on the callback.
     */
    public void loadOnlinePerformance(Consumer<List<IndicatorDataEntity>> callback) {
        userRepository.getOnlinePerformance(getLogTag(), new NetCallback<IndicatorDataV3Entity>() {

            @Override
            public void onSuccess(String requestUrl, int code, @Nullable IndicatorDataV3Entity result, String msg) {
                if (result == null || code != 200 ) {
                    onError(requestUrl, code, msg);
                    return;
                }
                callback.accept(result.getIndicators());
            }

            @Override
            public void onError(String requestUrl, int code, @Nullable String message) {
                LogExtKt.log(TAG, "getOnlinePerformance error, code:" + code + ",message:" + message);
            }
        });
    }

    @Override
    public void moveCameraTo(final T3LatLng latLng) {
        // The loading indicator is shown at subscription and hidden after the stream terminates,
        // on both success and error; geocode errors are only logged. The schedulers applied by
        // RxSchedulers decide the threads these steps run on.
        disposables.add(T3MapFactory.reverseGeocode(latLng)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe(this::showLoadingDialog)
                .doAfterTerminate(this::hideLoadingDialog)
                .subscribe(address -> showAddress(latLng, address),
                        throwable -> LogExtKt.log(TAG, "reverseGeocode error: " + throwable.getMessage())));
        // The analytics event is queued and flushed on every call, right after the geocode
        // subscription is set up, whatever the geocode later returns.
        SensorsTracker.INSTANCE
                .putEventParam("B_GeocodeSearch", "ext0", "首页地图")
                .flushEvents();

    }

    /**
     * With a null location nothing is requested and the callback is never invoked.
     */
    public void loadNearbyChargeStations(Location location, Consumer<List<ChargeStationEntity>> callback) {
        if (location != null) {
            ReqChargeStationLatLng entity = new ReqChargeStationLatLng(
                    location.getLatitude(), location.getLongitude());
            orderRepository.searchNearbyChargeStation(getLogTag(), entity, entity,
                    new NetCallback<List<ChargeStationEntity>>() {
                        @Override
                        public void onSuccess(String requestUrl, int code,
                                              @Nullable List<ChargeStationEntity> infos, String msg) {
                            // The list is forwarded as given when the code is 200 and the view
                            // exists, so the callback may receive null.
                            if (code != 200 || getView() == null) {
                                onError(requestUrl, code, msg);
                                return;
                            }
                            callback.accept(infos);
                        }

                        @Override
                        public void onError(String requestUrl, int code, @Nullable String message) {
                            Logger.error(TAG, "code:  " + code + "message： " + message);
                        }
                    });
        }
    }

    public void updateChangeLevel(ChangeLevelVO vo) {
        // Of all the settings, only the change-level value is non-null; the request carries just
        // that update.
        userRepository.settingInfo(null, null, null, null, null, vo, null, null, getLogTag(), new NetCallback<AppointSettingVO>() {
            @Override
            public void onError(String requestUrl, int code, @Nullable String message) {
                if (getView() != null) {
                    ErrorHandler.showError(code, message);
                }
            }

            @Override
            public void onStart(String url) {
                super.onStart(url);
                if (getView() != null) {
                    getView().showLoading(true);
                }
            }

            // A 200 reply needs no further handling here; the spinner is removed by onComplete.
            @Override
            public void onSuccess(String requestUrl, int code, @Nullable AppointSettingVO infos, String msg) {
                if (code != 200) {
                    onError(requestUrl, code, msg);
                    return;
                }
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        super.onDestroy(owner);
        disposables.clear();
        requesting = false;
    }


    @Override
    public void showEmptyState() {
        // Fetches task route progress and shows it as a dialog; non-200 codes are shown through
        // ErrorHandler, and a 200 reply with no body or no view is ignored.
        ModelNetMap nm = new ModelNetMap("api/driverTask/v1/queryTaskRouteProgress", getLogTag());
        NetProvider.Companion.getDefault().request(nm, new DownloadListener<WorkOnDialogEntity>() {
            @Override
            public void onSuccess(@NotNull String requestUrl, int code, @Nullable WorkOnDialogEntity result, @NotNull String message) {
                if (code == 200) {
                    if (getView() == null || result == null) {
                        return;
                    }
                    getView().showDialog(result);
                } else {
                    onError(requestUrl, code, message);
                }
            }

            @Override
            public void onError(@NotNull String requestUrl, int code, @Nullable String message) {
                ErrorHandler.showError(code, message);
            }

            @Override
            public void onComplete(@NotNull String url) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onStart(@NotNull String url) {
                if (getView() != null) {
                    getView().showLoading(true);
                }
            }
        });
    }
}
