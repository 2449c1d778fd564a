/*
 * Loads order data for the detail screen and forwards it to the view. The order report and track
 * points come from OrderRepository, and the detail comes from OrderApi. Each request gets a
 * NetCallback that checks the view is still attached before touching it and sends failures to
 * ErrorHandler. Only loadOrderDetail drives the loading indicator, hiding it on completion or
 * error.
 */
package com.briletia.car.driver.order.detail;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.storage.ErrorHandler;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.order.route.OrderApi;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.OrderReportEntity;
import com.briletia.lib.data.entity.RouteLatLng;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.network.NetCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Arrays;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.OrderDetailView>
        implements OrderDetailContract.OrderDetailActions {

    public final OrderRepository repository;
    /**
     * Disposed in onDestroy before super runs; once disposed, a CompositeDisposable immediately
     * disposes anything added to it later.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public OrderDetailPresenter(OrderDetailContract.OrderDetailView view,
                         OrderRepository repository) {
        super(view);
        this.repository = repository;
    }

    @Override
    public void loadOrderReport(String orderUuid) {
        repository.getOrderReportStatus(orderUuid, null, getLogTag(),
                new NetCallback<OrderReportEntity>(){
                    @Override
                    public void onSuccess(String tag, int code, @Nullable OrderReportEntity response, String message) {
                        // A detached view or any code other than 200 is rerouted to onError, so
                        // the failure is still reported. The response itself is passed on
                        // unchecked and may be null.
                        if (getView() == null || code != 200){
                            onError(tag,code,message);
                        } else {
                            getView().showOrderReport(response);
                        }
                    }

                    @Override
                    public void onError(String tag, int errorCode, @Nullable String msg) {
                        ErrorHandler.handle(errorCode,msg);
                    }
                });
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        disposables.dispose();
        super.onDestroy(owner);
    }

    @Override
    public void loadLocusPoints(String orderUuid) {
        repository.getLocusPoint(getLogTag(), orderUuid,
                new NetCallback<RouteLatLng[]>() {
                    @Override
                    public void onSuccess(String tag, int code, @Nullable RouteLatLng[] response, String message) {
                        // Failures here are dropped silently; for example, code 200 with a null
                        // array shows nothing and reports no error.
                        if (getView() == null || code != 200 || response == null) {
                            return;
                        }

                        // Arrays.asList wraps the array as a fixed-size list without copying.
                        getView().showLocusPoints(Arrays.asList(response));
                    }

                    @Override
                    public void onError(String tag, int errorCode, @Nullable String message) {
                        ErrorHandler.handle(errorCode, message);
                    }
                });
    }

    @Override
    public void loadOrderDetail(String orderUuid, boolean setDetail) {
        OrderApi.INSTANCE.queryRouteDetail(orderUuid, getLogTag(), new NetCallback<OrderDetailEntity>() {

            @Override
            public void onSuccess(String tag, int code, @Nullable OrderDetailEntity response, String message) {
                // A detached view, a code other than 200 or a null body all go to onError, which
                // hides the loading indicator and reports the failure.
                if (null == getView() || code != 200 || null == response) {
                    onError(tag, code, message);
                    return;
                } else {
                    if (setDetail) {
                        getView().setOrderDetail(response);
                    } else {
                        getView().showOrderDetail(response);
                    }
                }
            }

            @Override
            public void onComplete(String tag) {
                // Loading is hidden here as well, so the indicator also clears on the success
                // path.
                if (null != getView()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String tag, int errorCode, @Nullable String message) {
                if (null != getView()) {
                    getView().hideLoading();
                }
                // The error is reported whether or not the view is still attached.
                ErrorHandler.handle(errorCode, message);
            }
        });
    }
}
