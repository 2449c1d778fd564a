/*
 * Pushed-order decisions become server calls here, and every answer goes back into
 * OrderOptManager. The manager's hasPendingAction flag is shared state: requestGrab raises it,
 * GrabCallback lowers it once a grab is settled or fails, and showOrder drops new popups while it
 * is up. Grabs go through requestGrab or queryDetail, and both are answered by GrabCallback; grabs
 * started by the manager wrap it in OptManagerCallback. While the server is still matching, a
 * single timer kept in pollingDisposable asks the server again. For reassignment, requestReassign
 * only checks; reassign and cancelReassign are the calls that act on it.
 */
package com.briletia.car.driver.order.order;

import androidx.annotation.Nullable;

import com.briletia.car.driver.order.entity.RefuseOrderEntity;
import com.briletia.car.driver.order.route.OrderApi;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.entity.DriverType;
import com.briletia.lib.data.entity.NewGrabOrderEntity;
import com.briletia.lib.data.entity.ReAssignCheckEntity;
import com.briletia.lib.data.entity.ReportOrderEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.socket.SocketData;

import java.util.concurrent.TimeUnit;

import app.storage.ErrorHandler;
import cl.ServiceLocator;
import app.storage.Logger;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import toast.ToastUtils;

/**
 * The network side of pushed orders: shows, grabs, ignores them, and answers reassignment and
 * order events; results go back to OrderOptManager. A grab the server is still matching (code
 * 2023) is polled every two seconds until it is settled.
 */
public class OrderOptPresenter {

    private static final String TAG = "<ORDER>OrderOptPresenter";
    /**
     * Server code that is neither success nor failure: GrabCallback keeps the grab open and polls
     * again instead of reporting a result.
     */
    private static final int CODE_MATCHING = 2023;

    private final OrderOptManager manager;
    /**
     * Taken once from the service locator when the presenter is built; it is used for the
     * reassignment check, the reassignment itself, the read mark and event reports.
     */
    private final OrderRepository orderRepository = ServiceLocator.getInstance().getDataManager().getOrderRepository();
    /**
     * Holds at most one poll timer; stopPolling disposes the old one before GrabCallback stores a
     * new one.
     */
    private Disposable pollingDisposable;

    public OrderOptPresenter(OrderOptManager manager) {
        this.manager = manager;
    }

    /**
     * Lowers the flag without touching a running poll timer, so a later grab answer still arrives
     * and lowers it again.
     */
    public void clearPending() {
        manager.hasPendingAction = false;
    }

    /**
     * 展示推送订单: the grab popup, unless a grab is still waiting for its answer.
     */
    public void showOrder(SocketData data, boolean isPool) {
        // A push that arrives while the flag is up is dropped, not queued; nothing shows it again
        // later.
        if (manager.hasPendingAction) {
            Logger.info(TAG, "showOrder skipped, a grab is pending: " + data.orderUuid);
            return;
        }
        // The announcement is spoken before the popup is drawn, and both run only when no grab is
        // pending.
        T3TTSManager.INSTANCE.speakReservation(data.report);
        manager.showGrabPopup(data, isPool);
    }

    /**
     * The order passed the distance check: it is shown as any pushed order.
     */
    public void proceedWithOrder(SocketData data) {
        showOrder(data, false);
    }

    /**
     * 忽略: tells the server the driver does not take the order.
     */
    public void ignoreOrder(SocketData data) {
        // Flow type 2 is refused through the match API with no callback, so its outcome is not
        // logged; other flows use the express refusal, and a null dispatch id is sent as an empty
        // string.
        if (data.getServiceFlowType() == 2) {
            OrderApi.INSTANCE.refuseMatchOrder(data.orderUuid, 1, TAG, null);
        } else {
            OrderApi.INSTANCE.refuseExpressOrder(data.orderUuid, data.dispatchId == null ? "" : data.dispatchId, 0, TAG,
                    new NetCallback<RefuseOrderEntity>() {
                        @Override
                        public void onSuccess(String requestId, int code, @Nullable RefuseOrderEntity result, String message) {
                            Logger.info(TAG, "refuse " + data.orderUuid + " code:" + code);
                        }

                        @Override
                        public void onError(String requestId, int code, @Nullable String message) {
                            Logger.info(TAG, "refuse " + data.orderUuid + " failed:" + message);
                        }
                    });
        }
    }

    /**
     * Grabs without asking the driver (a serving order, or one confirmed in a dialog).
     */
    public void grabOrder(SocketData data) {
        grabWithState(data, 2);
    }

    /**
     * Grabs an order from the popup: state 1 when it was forced, 2 when the driver tapped.
     */
    public void grabWithState(SocketData data, int state) {
        // Always wraps a non-pool OptManagerCallback, so a successful grab reaches
        // handleGrabSuccessDispatch with isPool false.
        requestGrab(data, false, state, new OptManagerCallback(data, false));
    }

    public void requestGrab(SocketData data, boolean isPool, int state, OrderOptManager.OrderGrabCallback callback) {
        // Raised before the request goes out, so a push that arrives during the network call is
        // already skipped; every GrabCallback path except code 2023 lowers it.
        manager.hasPendingAction = true;
        // isAppointRelay == 1 makes a settled grab call onRelayGrabSuccess instead of
        // onGrabSuccess.
        OrderApi.INSTANCE.confirmRequirementMatch(data.orderUuid, data.getServiceFlowType(), state, TAG,
                new GrabCallback(data.orderUuid, data.getServiceFlowType(), data.isAppointRelay == 1, callback));
    }

    /**
     * 返还单抢单
     */
    public void grabReturnOrder(SocketData data) {
        // Return-order grabs leave hasPendingAction alone. Only a 200 with a body counts as
        // success; a 200 with a null result goes through onError to showReturnGrabFail.
        OrderApi.INSTANCE.grabRoute(data.orderUuid, 0, 0, 0, data.getTypeTime(), TAG, new NetCallback<NewGrabOrderEntity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable NewGrabOrderEntity result, String message) {
                if (code == 200 && result != null) {
                    manager.onReturnGrabSuccess(data, result);
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                manager.showReturnGrabFail(code, message);
            }
        });
    }

    /**
     * Whether the driver drives a taxi: taxi orders then come with a grab popup and order tips.
     */
    public boolean isTaxiEnabled() {
        DriverEntity driver = ServiceLocator.getInstance().getDataManager().getUserRepository().getDriverEntity();
        // A missing driver entity counts as not a taxi driver.
        return driver != null && driver.driverType == DriverType.TAXI.getType();
    }

    /**
     * Grabs a pre-order from the pool: accept source, handling method and the flow type the
     * answer is polled with.
     */
    public void queryDetail(String orderUuid, int acceptSource, int handleMethod, int serviceFlowType,
                            OrderOptManager.OrderGrabCallback callback) {
        // Unlike requestGrab, this path does not raise hasPendingAction, yet GrabCallback lowers
        // it when the answer comes. The relay flag is false, so a settled grab always calls
        // onGrabSuccess.
        OrderApi.INSTANCE.confirmRequirementMatch(orderUuid, acceptSource, handleMethod, TAG,
                new GrabCallback(orderUuid, serviceFlowType, false, callback));
    }

    /**
     * 申请改派: checks first, the manager then confirms with the driver.
     */
    public void requestReassign(String orderUuid, int operateType) {
        // A 200 with a body lets the manager decide what comes next. On any failure the manager
        // sees the code first, and then ErrorHandler reports it.
        orderRepository.checkOrderRessignment(orderUuid, operateType, TAG, new NetCallback<ReAssignCheckEntity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable ReAssignCheckEntity result, String message) {
                if (code == 200 && result != null) {
                    manager.handleReassignCheck(orderUuid, operateType, result);
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                manager.handleErrorCode(code, orderUuid);
                ErrorHandler.handle(code, message);
            }
        });
    }

    public void reassign(String orderUuid, Integer operateType) {
        // Only the status code matters; on 200 the returned string is ignored, and the manager is
        // told the order changed.
        orderRepository.getOrderRessignment(orderUuid, operateType, TAG, new NetCallback<String>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable String result, String message) {
                if (code == 200) {
                    manager.notifyOrderChange(orderUuid);
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                manager.handleErrorCode(code, orderUuid);
                ErrorHandler.handle(code, message);
            }
        });
    }

    /**
     * 可以服务: the driver has read the risk notice and keeps the order.
     */
    public void allowService(String orderUuid) {
        orderRepository.signDriverOrderRead(orderUuid, TAG, new NetCallback<String>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable String result, String message) {
                // Success is silent; only a non-200 code reaches ErrorHandler.
                if (code != 200) {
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
     * 取消改派
     */
    public void cancelReassign(String orderUuid) {
        OrderApi.INSTANCE.stopReassign(orderUuid, TAG, new NetCallback<String>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable String result, String message) {
                // The manager resets the order only on 200; anything else goes to ErrorHandler.
                if (code == 200) {
                    manager.notifyOrderReset(orderUuid);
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

    public void reportOrder(ReportOrderEntity entity) {
        // This is a one-way report: only typeTime and orderStatus are sent, and a failure is only
        // logged.
        orderRepository.reportOrderEvent(entity.typeTime, entity.orderStatus, TAG, new NetCallback<String>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable String result, String message) {
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                Logger.info(TAG, "reportOrder failed: " + message);
            }
        });
    }

    /**
     * Set to null after disposing, so a second call does nothing.
     */
    private void stopPolling() {
        if (pollingDisposable != null) {
            pollingDisposable.dispose();
            pollingDisposable = null;
        }
    }

    /**
     * A grab answer: settled (200), still matching (2023, asked again in two seconds) or refused.
     */
    private class GrabCallback extends NetCallback<NewGrabOrderEntity> {
        private final String orderUuid;
        private final int serviceFlowType;
        private final boolean relay;
        private final OrderOptManager.OrderGrabCallback callback;

        GrabCallback(String orderUuid, int serviceFlowType, boolean relay, OrderOptManager.OrderGrabCallback callback) {
            this.orderUuid = orderUuid;
            this.serviceFlowType = serviceFlowType;
            this.relay = relay;
            this.callback = callback;
        }

        @Override
        public void onSuccess(String requestId, int code, @Nullable NewGrabOrderEntity result, String message) {
            // Example: the first answer is 2023. The driver is told, the old timer is disposed,
            // and a two-second timer is set; its tick calls pollRouteOrder with this same
            // callback. The loop repeats until the code is no longer 2023 or the request fails,
            // and hasPendingAction stays up all the while.
            if (code == CODE_MATCHING) {
                callback.onGrabConfirming(result);
                stopPolling();
                // The timer fires on its own scheduler; observeOn moves the pollRouteOrder call
                // onto the main thread.
                pollingDisposable = Observable.timer(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> OrderApi.INSTANCE.pollRouteOrder(orderUuid, serviceFlowType, TAG, this));
                return;
            }
            // Lowered before the callback runs, so from that point showOrder accepts pushes again.
            manager.hasPendingAction = false;
            // A 200 with a null result is reported through onError, not as a success.
            if (code == 200 && result != null) {
                if (relay) {
                    callback.onRelayGrabSuccess(result);
                } else {
                    callback.onGrabSuccess(result);
                }
            } else {
                callback.onError(code, message);
            }
        }

        @Override
        public void onError(String requestId, int code, @Nullable String message) {
            // A network failure also ends a polling loop. No timer is pending at this point,
            // because each poll is sent only after its timer has fired.
            manager.hasPendingAction = false;
            callback.onError(code, message);
        }
    }

    /**
     * Grabs the manager itself asked for: success moves on to the trip, failure tells why.
     */
    private class OptManagerCallback implements OrderOptManager.OrderGrabCallback {
        private final SocketData data;
        private final boolean isPool;

        OptManagerCallback(SocketData data, boolean isPool) {
            this.data = data;
            this.isPool = isPool;
        }

        /**
         * A pre-order joins the driver's reservations; any other order goes on to its trip.
         */
        @Override
        public void onGrabSuccess(NewGrabOrderEntity entity) {
            // Relay grabs skip this split and always go through handleGrabSuccessDispatch.
            if (data.getTypeTime() == 2) {
                manager.onGrabOrderSuccess(data, entity);
            } else {
                manager.handleGrabSuccessDispatch(data, entity, isPool);
            }
        }

        @Override
        public void onRelayGrabSuccess(NewGrabOrderEntity entity) {
            manager.handleGrabSuccessDispatch(data, entity, isPool);
        }

        @Override
        public void onGrabConfirming(NewGrabOrderEntity entity) {
            // Called on every 2023 answer, so this toast repeats every two seconds while the
            // server matches.
            ToastUtils.show("正在确认接单结果，请稍等");
        }

        @Override
        public void onError(int code, String message) {
            // Every failure, whether a refused grab, a 200 without a body or a network error, ends
            // here with the server's code and message.
            manager.showAppointFail(code, message);
        }
    }
}
