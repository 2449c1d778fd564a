/*
 * Polls the cruise task for a dispatch order and pushes each successful result to the attached
 * fragment. startPolling builds one RxJava interval timer. Each tick calls loadCruiseTaskInfo,
 * which asks OrderRepository for the task and forwards non-null data to the view. onDestroy
 * disposes that timer when the lifecycle ends.
 */
package com.briletia.car.driver.order.route.sctx;

import androidx.lifecycle.LifecycleOwner;

import app.di.dispatch.DispatchTaskFragment;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.TaskCruiseInfoEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.network.NetCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DispatchSCTXPresenter extends BasePresenter<DispatchTaskFragment> {

    public final OrderRepository orderRepository;

    /**
     * Holds the single polling subscription. A non-null value means polling has started, and
     * startPolling checks this to avoid creating a second timer.
     */
    public Disposable timerDisposable = null;

    @Inject
    public DispatchSCTXPresenter(DispatchTaskFragment stateView,
                                 OrderRepository orderRepository) {
        super(stateView);

        this.orderRepository = orderRepository;
    }

    /**
     * 轮询巡航信息
     *
     * @param orderId   巡航ID
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void startPolling(String orderId, double latitude, double longitude) {
        // Repeat calls are ignored while a timer exists, so the order id and coordinates from the
        // first call stay in use until the timer is disposed.
        if (timerDisposable != null) {
            return;
        }

        // The first tick fires after 2 seconds and then one fires every 10 seconds, so requests go
        // out at 2 s, 12 s, 22 s and so on. Ticks are delivered on the main thread.
        timerDisposable = Observable.interval(2, 10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> loadCruiseTaskInfo(orderId, longitude, latitude, i));
    }

    private void loadCruiseTaskInfo(String orderId, double latitude, double longitude, Long i) throws Exception {
        orderRepository.getCruiseTaskInfo(orderId, latitude, longitude, new NetCallback<TaskCruiseInfoEntity>() {
            @Override
            public void onSuccess(String reqTag, int respCode, @Nullable TaskCruiseInfoEntity data, String message) {
                // The view can detach between the request and the response, and a null body has
                // nothing to show, so both cases are dropped.
                if (getView() != null && data != null) {
                    getView().onCruiseInfoUpdate(data);
                }
            }

            @Override
            public void onError(String reqTag, int respCode, @Nullable String message) {

            }
        });
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        super.onDestroy(owner);

        // Disposing stops any further ticks, so no request is sent after the fragment is
        // destroyed.
        if (timerDisposable != null) {
            if (!timerDisposable.isDisposed()) {
                timerDisposable.dispose();
                timerDisposable = null;
            }
        }
    }
}
