/*
 * Drives the relay-order actions of PreOrderDialogFragment through three independent requests.
 * checkReassign asks whether the order can be relayed and shows the result dialog, reassignOrder
 * starts the relay, and acceptPreOrder stops it. On success, reassignOrder and acceptPreOrder
 * notify OrderOptManager about the routePlanUuid before updating the view through markProcessing
 * or markIdle. Unhandled codes go to ErrorHandler.
 */
package com.briletia.car.driver.order.route.more;

import app.storage.ErrorHandler;
import app.url.UrlConfig;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.order.dialog.OrderCallHelper;
import com.briletia.car.driver.order.order.OrderOptManager;
import com.briletia.car.driver.order.route.OrderApi;
import com.briletia.lib.data.entity.PreOrderEntity;
import com.briletia.lib.data.entity.ReAssignCheckEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 接力单
 */
public class PreOrderPresenter extends BasePresenter<PreOrderDialogFragment> {
    public final OrderRepository orderRepository;

    @Inject
    public PreOrderPresenter(PreOrderDialogFragment view, OrderRepository orderRepository) {
        super(view);
        this.orderRepository = orderRepository;
    }

    /**
     * 开始接力
     *
     * @param preOrder 预约单
     */
    public void reassignOrder(PreOrderEntity preOrder) {
        // The endpoint is built from UrlConfig's carriage base URL plus the reassign path.
        String url = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/reassign";
        ModelNetMap net = new ModelNetMap(url, getLogTag());
        net.put("orderUuid", preOrder.routePlanUuid);
        // 10026 is registered as a success code, and onSuccess gives it its own branch, which
        // opens OrderCallHelper's reassign dialog for the order instead of reporting an error.
        net.setSuccessCode(10026);
        NetProvider.Companion.getHttpClient().send(net, new DownloadListener<String>() {
            // No loading indicator is shown for this request; onStart and onComplete are empty.
            @Override
            public void onStart(@NotNull String url) {

            }

            @Override
            public void onSuccess(@NotNull String url, int code, @Nullable String data, @NotNull String message) {
                // With no view attached, the reply is dropped entirely, including errors and the
                // order-change notice.
                if (getView() == null) {
                    return;
                }
                if (code == 200) {
                    OrderOptManager.getInstance().notifyOrderChange(preOrder.routePlanUuid);
                    getView().markProcessing(preOrder, message);
                } else if (code == 10026) {
                    new OrderCallHelper(getView().getActivity(), preOrder.routePlanUuid).showReassignDialog();
                } else {
                    onError(url, code, message);
                }
            }

            @Override
            public void onError(@NotNull String url, int code, @Nullable String message) {
                ErrorHandler.handleError(code, message);
            }

            @Override
            public void onComplete(@NotNull String url) {

            }
        });
    }

    /**
     * 接力检测
     *
     * @param preOrder 预约单
     */
    public void checkReassign(PreOrderEntity preOrder) {
        String url = UrlConfig.getSolutionCarriageUrl() + "api/driver/v1/route/checkIsReassign";
        // Uses the presenter's hashCode as the log tag, unlike the other requests, which use
        // getLogTag.
        ModelNetMap net = new ModelNetMap(url, String.valueOf(hashCode()));
        net.put("orderUuid", preOrder.routePlanUuid);
        NetProvider.Companion.getHttpClient().send(net, new DownloadListener<ReAssignCheckEntity>() {
            @Override
            public void onStart(@NotNull String url) {
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(@NotNull String url, int code, @Nullable ReAssignCheckEntity data, @NotNull String message) {
                // All three conditions are needed: an attached view, code 200 and a body. A 200
                // reply with null data or a detached view therefore reaches ErrorHandler with code
                // 200.
                if (getView() != null && code == 200 && data != null) {
                    getView().showReassignDialog(preOrder, data);
                } else {
                    onError(url, code, message);
                }
            }

            @Override
            public void onError(@NotNull String url, int code, @Nullable String message) {
                ErrorHandler.handleError(code, message);
            }

            @Override
            public void onComplete(@NotNull String url) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    public void acceptPreOrder(PreOrderEntity preOrder) {
        // The relay is stopped through OrderApi.stopReassign with a NetCallback, not through a
        // ModelNetMap request.
        OrderApi.INSTANCE.stopReassign(preOrder.routePlanUuid, getLogTag(), new NetCallback<String>() {
            @Override
            public void onStart(String url) {
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(String url, int code, @androidx.annotation.Nullable String data, String message) {
                // Uses the same three-way check as checkReassign. On success the order is reset in
                // OrderOptManager before the view marks it idle.
                if (data != null && code == 200 && getView() != null) {
                    OrderOptManager.getInstance().notifyOrderReset(preOrder.routePlanUuid);
                    getView().markIdle(preOrder);
                } else {
                    onError(url, code, message);
                }
            }

            @Override
            public void onError(String url, int code, @androidx.annotation.Nullable String data) {
                ErrorHandler.handleError(code, data);
            }

            @Override
            public void onComplete(String url) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }
}
