/*
 * Turns coordinates into readable addresses for the order-listening check screen and loads the
 * server's detection records. Both reverse-geocode entry points run T3MapFactory.reverseGeocode
 * off the main thread and deliver results on it. They keep each subscription in a shared
 * CompositeDisposable that onPause clears. detectFromServerLocation first fetches the driver's
 * last reported position and then passes it to detectAddressAtTime, so its outcome reaches the
 * view through showReportedAddress or onLocationUnavailable. Every view call is guarded by a null
 * check on getView().
 */
package com.briletia.car.driver.order.setting.detect;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import analytics.SensorsTracker;

import app.storage.RxSchedulers;
import app.storage.TimeFormatUtils;

import com.melberen.common.utils.LogExtKt;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.lib.data.entity.OrderDetectionEntity;
import com.briletia.lib.data.entity.ServerLocationEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import detect.OrderDetectFragment;

import org.jetbrains.annotations.NotNull;

public class OrderDetectPresenter extends BasePresenter<OrderDetectFragment> {
    public static final String TAG = "<ORDER>OrderDetectPresenter";
    public final UserRepository userRepository;

    /**
     * Collects the geocode subscriptions from both detect methods. clear() in onPause disposes
     * them but leaves the container usable for later calls.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public OrderDetectPresenter(OrderDetectFragment loginView, UserRepository userRepository) {
        super(loginView);
        this.userRepository = userRepository;
    }

    public void detectCurrentAddress(double latitude, double longitude, boolean isPeakTime) {
        Disposable disposable = T3MapFactory.reverseGeocode(latitude, longitude)
                .compose(RxSchedulers.ioToMain())
                .subscribe(address -> onCurrentAddressResolved(isPeakTime, address),
                        error -> onCurrentAddressResolveError(isPeakTime, error));

        disposables.add(disposable);
        // Each geocode request is also recorded as a B_GeocodeSearch analytics event, which
        // flushEvents sends at once.
        SensorsTracker.instance.putEventParam("B_GeocodeSearch", "ext0", "听单检测")
                .flushEvents();
    }

    //当前位置逆解析
    private void onCurrentAddressResolved(boolean isPeak, T3Address address) throws Exception {
        LogExtKt.log("OrderDetectPresenter", "--CurrentDetailAddress--" + address.getAddress());
        if (getView() != null) {
            getView().showCurrentAddress(address.getAddress(), isPeak);
        }
    }

    private void onCurrentAddressResolveError(boolean isPeak, Throwable error) throws Exception {
        LogExtKt.log("OrderDetectPresenter", "--当前地址逆地址解析失败--");
        if (getView() != null) {
            // A failed lookup still shows a fixed message saying the current position is normal,
            // so the view always gets a text for the current position.
            getView().showCurrentAddress("当前位置获取正常，请安心工作。", isPeak);
        }
    }

    public void detectAddressAtTime(double latitude, double longitude, long receiveTime, boolean isPeakTime) {
        Disposable disposable = T3MapFactory.reverseGeocode(latitude, longitude)
                .compose(RxSchedulers.ioToMain())
                .subscribe(address -> onDetailAddressResolved(receiveTime, isPeakTime, address),
                        error -> onDetailAddressResolveError(receiveTime, isPeakTime, error));

        disposables.add(disposable);
        SensorsTracker.instance.putEventParam("B_GeocodeSearch", "ext0", "听单检测")
                .flushEvents();
    }

    private void onDetailAddressResolved(long receiveTime, boolean isPeak, T3Address address) throws Exception {
        LogExtKt.log("OrderDetectPresenter", "--detailAddress--" + address.getAddress());
        // receiveTime is the moment the position was reported. It is formatted here and shown next
        // to the resolved address.
        String datetime = TimeFormatUtils.formatTime(receiveTime);
        if (getView() != null) {
            getView().showReportedAddress(address.getAddress(), datetime, isPeak);
        }
    }

    private void onDetailAddressResolveError(long receiveTime, boolean isPeak, Throwable error) throws Exception {
        LogExtKt.log("OrderDetectPresenter", "--逆地址解析失败--");
        String datetime = TimeFormatUtils.formatTime(receiveTime);
        if (getView() != null) {
            // On failure the report time is still shown, paired with a fixed message saying
            // location reporting is normal.
            getView().showReportedAddress("位置上报正常，请安心工作。", datetime, isPeak);
        }
    }

    public void loadOrderDetection() {
        userRepository.queryOrderDetection(getLogTag(), new NetCallback<List<OrderDetectionEntity>>() {
            @Override
            public void onSuccess(String reqTag, int respCode, @Nullable List<OrderDetectionEntity> data, String message) {
                LogExtKt.log(TAG, "--queryOrderDetection " + data);
                // Success needs an attached view, code 200 and a non-null list. Anything else goes
                // to onError, so the view gets a single failure signal.
                if (getView() != null && respCode == 200 && data != null) {
                    getView().showOrderDetection(data);
                } else {
                    onError(reqTag, respCode, message);
                }
            }

            @Override
            public void onError(String reqTag, int respCode, @Nullable String message) {
                LogExtKt.log(TAG, "--queryOrderDetection " + message);
                if (getView() != null) {
                    getView().onOrderDetectionFailed();
                }
            }
        });
    }

    /**
     * 从服务端获取位置数据(未取到司机信息时直接回调失败)
     */
    public void detectFromServerLocation(final boolean isPeak) {
        // Without a cached driver the server request is skipped, and the view is told at once that
        // the location is unavailable.
        if (userRepository.getDriverEntity() == null) {
            if (getView() != null) {
                getView().onLocationUnavailable(isPeak);
            }
            return;
        }

        userRepository.getLocationFromServer(getLogTag(), new NetCallback<ServerLocationEntity>() {
            @Override
            public void onSuccess(String reqTag, int respCode, @Nullable ServerLocationEntity data, String message) {
                LogExtKt.log(TAG, "--getLocationFromServer" + data);
                // A missing view, a non-200 code or a null body all end in onLocationUnavailable
                // through onError. Only a valid position moves on to geocoding.
                if (getView() == null || respCode != 200 || data == null) {
                    onError(reqTag, respCode, message);
                    return;
                }

                // 对服务端返回的位置进行逆地址解析
                detectAddressAtTime(data.latitude, data.longitude, data.timestamp, isPeak);
            }

            @Override
            public void onError(String reqTag, int respCode, @Nullable String message) {
                if (getView() != null) {
                    getView().onLocationUnavailable(isPeak);
                }
            }
        });

    }


    @Override
    public void onPause(@NotNull LifecycleOwner owner) {
        super.onPause(owner);
        // Pending geocode results are dropped when the screen pauses, so no callback reaches a
        // paused view. Detect calls made after resuming add fresh subscriptions.
        disposables.clear();
    }


}
