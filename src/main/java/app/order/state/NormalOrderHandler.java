/*
 * Drives one ordinary order through its service stages with a state machine: outside hooks and the
 * stored subStatus become numeric messages, and the current state object handles each message.
 * DefaultOrderState sits at the root and maps subStatus-derived codes to target states. The
 * pending, pickup, waiting, to-destination and roaming states each call orderService, update
 * order.subStatus, post bus events and move on to the next state. The pickup and waiting states
 * sit under CancelableOrderState, which polls order detail and the passenger's position while
 * either of them is active. All states share the outer order, orderDataSource and
 * passengerLocation.
 */
package app.order.state;

import org.greenrobot.eventbus.EventBus;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import app.storage.Logger;
import app.storage.MainThreadHandler;
import app.storage.RxSchedulers;
import app.storage.SharedPrefsHelper;

import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.mapbiz.DriverSyncManager;
import com.briletia.car.driver.order.entity.PassengerLocationEntity;
import com.briletia.car.driver.order.entity.RouteInfoReq;
import com.briletia.car.driver.order.order.OrderOptManager;
import com.briletia.car.driver.order.provider.MutableOrderDataSource;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.car.driver.ttslib.data.TTSVoiceCode;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.GetonEntity;
import com.briletia.lib.data.entity.IntervalOrderDetailEntity;
import com.briletia.lib.data.entity.OneKeyCallEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.OrderFareEntity;
import com.briletia.lib.data.entity.PassingPointsEntity;
import com.briletia.lib.data.entity.RealTimeCostEntity;
import com.briletia.lib.data.entity.RouteEventEntity;
import com.briletia.lib.data.entity.SubOrderEntity;
import com.briletia.lib.data.entity.WrapperPassengerEntity;

import app.events.bus.OrderEventBus;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cl.ServiceLocator;
import geo.CoordinateUtils;
import routeevent.TripCompleteEvent;
import events.PassengerPositionEvent;
import routeevent.PassPointEvent;
import routeevent.EnterStatusEvent;
import routeevent.ExitStatusEvent;
import routeevent.StateChangeEvent;
import orderevents.OngoingOrderEvent;

/**
 * The type argument ties the base handler's order field to OrderDetailEntity; every nested state
 * reads and mutates that one instance, so it must be set before any state is entered.
 */
public class NormalOrderHandler extends BaseOrderHandler<OrderDetailEntity> {
    public static final String TAG = "<ORDER>NormalOrderHandler";

    /* 待服务*/
    private final PendingServeOrderState pendingServeState = new PendingServeOrderState();
    /* 去接乘客*/
    private final PickingUpOrderState pickingUpState = new PickingUpOrderState();
    /* 等待乘客*/
    private final WaitingOrderState waitingState = new WaitingOrderState();
    /* 去终点*/
    private final GoEndOrderState goEndState = new GoEndOrderState();
    /* 漫游状态*/
    private final RoamingOrderState roamingState = new RoamingOrderState();

    /**
     * Fed a different call at each stage: setOrderDetail on pickup, refreshOrderDetail on waiting,
     * postOrderDetail on the trip states, and clearOrderDetail once the to-destination fare
     * settles.
     */
    private final MutableOrderDataSource orderDataSource;
    //乘客位置信息
    private final PassengerLocationEntity passengerLocation = new PassengerLocationEntity();

    /**
     * Builds the state tree before storing the order, but no state is entered here; the order
     * field is assigned in this constructor before any message can be processed.
     */
    public NormalOrderHandler(OrderDetailEntity orderInfo) {
        super(TAG);

        DefaultOrderState defaultState = new DefaultOrderState();
        UnhandledOrderState unhandledState = new UnhandledOrderState();
        CancelableOrderState cancelableState = new CancelableOrderState();

        // defaultState is added with no parent and is the root that the other states are
        // registered under.
        addState(defaultState);
        addState(unhandledState, defaultState);
        addState(pendingServeState, defaultState);
        addState(cancelableState, defaultState);
        // Registering pickup and waiting under cancelableState lets its detail and
        // passenger-location polling span both stages without restarting between them.
        addState(pickingUpState, cancelableState);
        addState(waitingState, cancelableState);
        addState(goEndState, defaultState);
        addState(roamingState, defaultState);

        // Starts in UnhandledOrderState; moving out of it depends on messages such as those from
        // dispatchSubStatus.
        setInitialState(unhandledState);
        this.order = orderInfo;
        // The data source is looked up from the locator, with a fresh MutableOrderDataSource given as
        // the default.
        this.orderDataSource = (MutableOrderDataSource) ServiceLocator.INSTANCE.get("order", new MutableOrderDataSource());
    }

    @Override
    public void dispatchSubStatus() {
        // Replays the stored subStatus as a message so DefaultOrderState can jump to the matching
        // state, e.g. subStatus 210 sends 21, which defers to pickingUpState, and 310 sends 23,
        // which switches to goEndState.
        switch (order.subStatus) {
            case 200:
                sendMessage(20);
                break;
            case 210:
                sendMessage(21);
                break;
            case 220:
                sendMessage(22);
                break;
            case 300:
                // Both coordinates at exactly 0 count as "no destination", so subStatus 300
                // becomes message 27 (roaming) instead of 24; a destination on either axis alone
                // still counts as present.
                if (order.getDestLng() == 0 && order.getDestLat() == 0) {
                    // 已上车，但无终点信息
                    sendMessage(27);
                } else {
                    sendMessage(24);
                }
                break;
            case 310:
                sendMessage(23);
                break;
            case 320:
                sendMessage(24);
                break;
            case 400:
                sendMessage(25);
                break;
            // Any other subStatus sends no message and leaves the machine in its current state.
            default:
                break;
        }
    }

    /**
     * Reports the given event code against the order's uuid, falling back to an empty uuid once
     * release has cleared order.
     */
    private void reportRouteEvent(String eventCode) {
        RouteInfoReq req = new RouteInfoReq();
        req.setRoutePlanUuid(order != null ? order.orderUuid : "");
        req.setEventCode(eventCode);
        orderService.reportRouteInfo(req);
    }

    @Override
    public void release() {
        super.release();
        // Clearing order after the base release means later calls that read order directly, such
        // as isSameOrder, have no order to compare against.
        order = null;
    }

    @Override
    public boolean isSameOrder(String orderUuid) {
        // TextUtils.equals tolerates a null argument and returns true when both strings are null.
        return TextUtils.equals(orderUuid, order.orderUuid);
    }

    @Override
    public void onResume() {
        // Refreshes the route each time the handler resumes, after the base class's own resume
        // work.
        super.onResume();
        refreshRoute();
    }

    @Override
    public void onIdle() {

    }

    @Override
    public boolean isOrderInProgress() {
        // Only these four stage states count as in progress; unhandled, pending-serve, default and
        // cancelable do not. onOrderDetailRefresh uses this as a gate.
        return getCurrentState() == pickingUpState
                || getCurrentState() == waitingState
                || getCurrentState() == goEndState
                || getCurrentState() == roamingState;
    }

    @Override
    public void onSubOrderChanged(SubOrderEntity subOrderEntity) {
        // Code 8 is handled by GoEndOrderState and RoamingOrderState as a fare request;
        // onTripStart sends the same code.
        sendMessage(8);
    }

    @Override
    public void onPickupArrived() {
        // Code 5 is answered by WaitingOrderState as the boarding request; onSubOrderUpdate sends
        // the same code.
        sendMessage(5);
    }

    @Override
    public void onWaitingPassenger() {
        // Code 9 is handled by GoEndOrderState as a passing-point arrival.
        sendMessage(9);
    }

    @Override
    public void onPickupStart() {
        // Code 2 is handled by PendingServeOrderState, which asks the service to start serving the
        // order.
        sendMessage(2);
    }

    @Override
    public void onTripStart() {
        sendMessage(8);
    }

    @Override
    public void onDestArrived() {
        // Code 4 is answered by PickingUpOrderState, which reports arrival at the origin.
        sendMessage(4);
    }

    @Override
    public void onSubOrderUpdate(SubOrderEntity subOrder) {
        sendMessage(5);
    }

    @Override
    public void onCancelOrder() {
        // Code 12 makes CancelableOrderState restart its order-detail polling.
        sendMessage(12);
    }

    @Override
    public boolean handleCancel(String orderId) {
        // Code 3 is answered in DefaultOrderState by refreshing the route; the return value
        // reports the cancel as handled no matter what the state machine does.
        sendMessage(3);
        return true;
    }

    /**
     * Root state: it catches every code the active stage state passes up, routes the subStatus
     * codes 20–27 to stage states, and treats anything else as an error.
     */
    protected class DefaultOrderState extends OrderState {
        @Override
        public void enter() {

        }

        @Override
        public void exit() {

        }

        @Override
        public boolean processMessage(Message msg) {
            LogExtKt.log(TAG, "DefaultOrderState processMessage: " + msg.what);
            switch (msg.what) {
                // Code 1 is accepted and ignored.
                case 1:
                    return true;
                // Code 3 (from handleCancel or a settled fare) and code 25 (subStatus 400) both
                // just refresh the route.
                case 3:
                case 25:
                    refreshRoute();
                    return true;
                // The code uses switchTo for codes 20, 23 and 27 and deferTo for 21, 22 and 24;
                // subStatus 300 and 320 both arrive as 24.
                case 20:
                    switchTo(pendingServeState);
                    return true;
                case 21:
                    deferTo(pickingUpState);
                    return true;
                case 22:
                    deferTo(waitingState);
                    return true;
                case 23:
                    switchTo(goEndState);
                    return true;
                case 24:
                    deferTo(goEndState);
                    return true;
                case 27:
                    switchTo(roamingState);
                    return true;
            }
            // Reached only for codes none of the cases above return on.
            final String message = "processMessage: unhandled message type " + msg.what;
            // In debug builds an unknown code crashes immediately; otherwise it is reported and
            // still returns true, so the message counts as handled.
            if (AppConfig.isEnvDebug) {
                throw new RuntimeException(message);
            } else {
                reportError(message);
            }
            return true;
        }
    }

    /**
     * Initial state: returns false for every message, so it handles none itself; it is registered
     * under defaultState.
     */
    protected static class UnhandledOrderState extends OrderState {
        @Override
        public boolean processMessage(Message msg) {
            return false;
        }
    }

    /**
     * Serves the pending stage: code 2 starts service, and the confirmation picks the next stage.
     */
    private class PendingServeOrderState extends OrderState {
        @Override
        public void enter() {
            LogExtKt.log(TAG, "PendingServeOrderState enter");
            // The enter and exit events carry the same code, 6, for this stage, so listeners can
            // pair them.
            EventBus.getDefault().post(new EnterStatusEvent(6, RouteEventEntity.Companion.get(order)));
        }

        @Override
        public void exit() {
            LogExtKt.log(TAG, "PendingServeOrderState exit");
            EventBus.getDefault().post(new ExitStatusEvent(6, RouteEventEntity.Companion.get(order)));
        }

        @Override
        public boolean processMessage(Message msg) {
            LogExtKt.log(TAG, "PendingServeOrderState processMessage: " + msg.what);
            switch (msg.what) {
                case 2:
                    requestServe();
                    return true;
            }
            // Codes other than 2 go to OrderState's processMessage.
            return super.processMessage(msg);
        }

        private void requestServe() {
            orderService.startService(order.orderUuid, this::onServeConfirmed);
        }

        /**
         * Sets subStatus before transitioning so a later dispatchSubStatus replays the same stage:
         * 210 maps back to message 21, the pickup stage.
         */
        private void onServeConfirmed(WrapperPassengerEntity passengerEntity) {
            // Orders whose expandBizLine is 21 skip pickup and waiting and go straight to
            // goEndState with subStatus 300.
            if (order.expandBizLine == 21) {
                order.subStatus = 300;
                transitionTo(goEndState);
            } else {
                order.subStatus = 210;
                transitionTo(pickingUpState);
            }
        }
    }

    /**
     * Pickup stage, nested under CancelableOrderState; code 4 reports arrival at the origin and
     * moves on to waiting.
     */
    private class PickingUpOrderState extends OrderState {
        @Override
        public void enter() {
            LogExtKt.log(TAG, "PickingUpOrderState enter");
            EventBus.getDefault().post(new EnterStatusEvent(1, RouteEventEntity.Companion.get(order)));
            orderDataSource.setOrderDetail(order);
        }

        @Override
        public void exit() {
            LogExtKt.log(TAG, "PickingUpOrderState exit");
            EventBus.getDefault().post(new ExitStatusEvent(1, RouteEventEntity.Companion.get(order)));
        }

        @Override
        public boolean processMessage(Message msg) {
            LogExtKt.log(TAG, "PickingUpOrderState processMessage: " + msg.what);
            switch (msg.what) {
                case 4:
                    requestPickup();
                    return true;
                // Code 6 is swallowed here so it does not reach the parent states.
                case 6:
                    return true;
            }
            return super.processMessage(msg);
        }

        private void requestPickup() {
            orderService.arriveAtOrigin(order.orderUuid, this::onPickupConfirmed);
        }

        /**
         * The Boolean result is ignored; reaching this callback is enough to advance to waiting.
         */
        private void onPickupConfirmed(Boolean ignore) {
            // subStatus 220 maps back to message 22 (waiting) if the status is dispatched again.
            order.subStatus = 220;
            //发送事件处理地图
            EventBus.getDefault().post(new StateChangeEvent(1, RouteEventEntity.Companion.get(order)));
            // The map state-change event is posted before the transition and the ongoing-order
            // event after it.
            transitionTo(waitingState);
            OrderEventBus.ongoingOrderEvent().post(new OngoingOrderEvent(3, order.orderUuid));
        }
    }

    /**
     * Waiting stage, also under CancelableOrderState; code 5 asks the service to mark the
     * passenger as boarded.
     */
    private class WaitingOrderState extends OrderState {
        @Override
        public void enter() {
            LogExtKt.log(TAG, "WaitingOrderState enter");
            EventBus.getDefault().post(new EnterStatusEvent(2, RouteEventEntity.Companion.get(order)));
            orderDataSource.refreshOrderDetail(order);
        }

        @Override
        public void exit() {
            LogExtKt.log(TAG, "WaitingOrderState exit");
            EventBus.getDefault().post(new ExitStatusEvent(2, RouteEventEntity.Companion.get(order)));
        }

        @Override
        public boolean processMessage(Message msg) {
            LogExtKt.log(TAG, "WaitingOrderState processMessage: " + msg.what);
            switch (msg.what) {
                case 5:
                    requestBoarding();
                    return true;
            }
            return super.processMessage(msg);
        }

        private void requestBoarding() {
            orderService.pickUpPassenger(order.orderUuid, this::onPassengerBoarded);
        }

        /**
         * A null entity leaves the order in waiting with subStatus unchanged, so the request can
         * be sent again.
         */
        private void onPassengerBoarded(GetonEntity getonEntity) {
            if (getonEntity != null) {
                order.subStatus = 300;
                // Destination data from the boarding response is copied in before the zero check
                // below, so the choice between roaming and goEnd uses the updated coordinates.
                order.updateDestInfo(getonEntity);
                if (order.getDestLng() == 0 && order.getDestLat() == 0) {
                    //无终点信息：漫游
                    transitionTo(roamingState);
                } else {
                    //去终点
                    transitionTo(goEndState);
                }
                // The ongoing-order event, route report and announcement follow whichever stage
                // was chosen.
                OrderEventBus.ongoingOrderEvent().post(new OngoingOrderEvent(4, order.orderUuid));
                //  上车后上报G14
                reportRouteEvent("G14");
                // memberType falls back to "0" when no passenger member type is stored; it and two
                // order fields travel as tags on the spoken prompt.
                final String memberType = SharedPrefsHelper.getInstance().getString("passenger_member_type", "0");
                final Map<String, String> params = new HashMap<>();
                params.put("thirdFrom", String.valueOf(order.thirdFrom));
                params.put("routeTimeSubtype", String.valueOf(order.routeTimeSubtype));
                params.put("memberType", memberType);
                T3TTSManager.INSTANCE.speakCodeWithTags(TTSVoiceCode.TRIP_PASSENGER_GET.getCode(), null, params);
            }
        }
    }

    /**
     * To-destination stage: it polls the running fare while active, handles waypoint arrivals, and
     * on code 8 settles the final fare and completes the trip. It is its own fare-result consumer.
     */
    private class GoEndOrderState extends OrderState implements Consumer<RealTimeCostEntity> {
        /**
         * Non-null exactly while a fare poll is running; the start and stop methods use it to
         * avoid starting a second poll and to allow a restart on re-entry.
         */
        private Disposable fareDisposable;

        @Override
        public void enter() {
            LogExtKt.log(TAG, "GoEndOrderState enter");
            // Polling starts before the enter event is posted and stops in exit before the exit
            // event.
            startFarePolling();
            EventBus.getDefault().post(new EnterStatusEvent(3, RouteEventEntity.Companion.get(order)));
            orderDataSource.postOrderDetail(order);
        }

        @Override
        public void exit() {
            LogExtKt.log(TAG, "GoEndOrderState exit");
            stopFarePolling();
            EventBus.getDefault().post(new ExitStatusEvent(3, RouteEventEntity.Companion.get(order)));
        }

        @Override
        public boolean processMessage(Message msg) {
            LogExtKt.log(TAG, "GoEndOrderState processMessage: " + msg.what);
            switch (msg.what) {
                case 8:
                    requestFare();
                    return true;
                case 9:
                    // notify passing point
                    notifyPassingPoint();
                    return true;
                // Code 11 is swallowed here, as it is in RoamingOrderState.
                case 11:
                    return true;
            }
            return super.processMessage(msg);
        }

        /**
         * Returns the id of the first passing point whose status is 1, or null when the list is
         * null, empty or has no such point.
         */
        private String findCurrentRoutePointId() {
            LogExtKt.log(TAG, "getCurrentRoutePointID : 获取当前途径点ID");
            List<PassingPointsEntity> routePoints = order.passingPoint;
            if (routePoints == null || routePoints.isEmpty()) {
                return null;
            }
            String currentPointId = null;

            for (PassingPointsEntity point : routePoints) {
                if (point.status == 1) {
                    currentPointId = point.id;
                    break;
                }
            }
            return currentPointId;
        }

        private void requestFare() {
            orderService.arriveAtDestination(order.orderUuid, this::onFareSettled);
        }

        /**
         * Does nothing when there is no current passing point, so no service call is made with a
         * null id.
         */
        private void notifyPassingPoint() {
            String currentRoutePointId = findCurrentRoutePointId();
            if (currentRoutePointId == null) {
                return;
            }
            // The id is captured in the callback so the later update marks the same point even if
            // the list changes meanwhile.
            orderService.arriveAtWaypoint(
                    currentRoutePointId,
                    order.orderUuid,
                    (success) -> onPassingPointArrived(currentRoutePointId, success));
        }

        /**
         * Receives each fare-poll result because startFarePolling hands this state to the poller;
         * null results are skipped and the last value stays in place.
         */
        @Override
        public void accept(RealTimeCostEntity realTimeCostEntity) {
            if (realTimeCostEntity != null) {
                realTimeCostLiveData.setValue(realTimeCostEntity);
            }
        }

        /**
         * A null fare leaves the state unchanged, so code 8 can retry.
         */
        private void onFareSettled(OrderFareEntity fareEntity) {
            if (fareEntity != null) {
                EventBus.getDefault().post(new StateChangeEvent(3, RouteEventEntity.Companion.get(order)));
                EventBus.getDefault().post(new TripCompleteEvent(order.orderUuid));
                OrderEventBus.ongoingOrderEvent().post(new OngoingOrderEvent(5, order.orderUuid));

                // The data source is cleared before the route event is reported and code 3 is
                // sent.
                orderDataSource.clearOrderDetail();
                // EVT_G19
                reportRouteEvent("G19");
                // Code 3 falls through to DefaultOrderState, which refreshes the route; no stage
                // transition happens here.
                sendMessage(3);
            }
        }

        /**
         * The arrived flag is not read; the matching point is set to status 0 so
         * findCurrentRoutePointId moves on to the next status-1 point.
         */
        private void onPassingPointArrived(String routePointId, Boolean arrived) {
            List<PassingPointsEntity> routePointList = order.passingPoint;
            for (int index = 0; index < routePointList.size(); index++) {
                PassingPointsEntity routePoint = routePointList.get(index);
                if (TextUtils.equals(routePoint.id, routePointId)) {
                    routePoint.status = 0;
                    // The last argument says whether points follow: with 3 points a match at index
                    // 1 gives 3 > 2, true, and at index 2 gives 3 > 3, false.
                    EventBus.getDefault().post(
                            new PassPointEvent(
                                    RouteEventEntity.Companion.get(order),
                                    index,
                                    routePointList.size() > index + 1)
                    );
                    break;
                }
            }
        }

        /**
         * Polling is skipped when fareMethod is 2 or isAnXinOrder() is true; then the fare value
         * is not updated during this stage.
         */
        private void startFarePolling() {
            if (fareDisposable != null) {
                return;
            }
            if (order.fareMethod == 2 || order.isAnXinOrder()) {
                return;
            }
            // The configured round length in seconds is passed straight to the poller.
            int seconds = DriverAppStrategy.INSTANCE.getConfig().getRealFareRoundSeconds();
            fareDisposable = orderService.startRealtimeFarePolling(seconds, order.orderUuid, this);
        }

        /**
         * Nulls the handle after disposing so the next enter can start a fresh poll.
         */
        private void stopFarePolling() {
            if (fareDisposable != null) {
                RxSchedulers.dispose(fareDisposable);
                fareDisposable = null;
            }
        }
    }

    /**
     * Roaming stage for trips with no destination; fare polling works as in GoEndOrderState, and
     * code 8 settles the fare.
     */
    private class RoamingOrderState extends OrderState implements Consumer<RealTimeCostEntity> {
        private Disposable fareDisposable;

        @Override
        public void enter() {
            LogExtKt.log(TAG, "RoamingOrderState enter");
            startFarePolling();
            EventBus.getDefault().post(new EnterStatusEvent(5, RouteEventEntity.Companion.get(order)));
            orderDataSource.postOrderDetail(order);
        }

        @Override
        public void exit() {
            LogExtKt.log(TAG, "RoamingOrderState exit");
            stopFarePolling();
            EventBus.getDefault().post(new ExitStatusEvent(5, RouteEventEntity.Companion.get(order)));
        }

        @Override
        public boolean processMessage(Message msg) {
            LogExtKt.log(TAG, "RoamingOrderState processMessage: " + msg.what);
            switch (msg.what) {
                case 8:
                    requestFare();
                    return true;
                case 11:
                    return true;
            }
            return super.processMessage(msg);
        }

        private void requestFare() {
            orderService.arriveAtDestination(order.orderUuid, this::onFareReceived);
        }

        /**
         * Unlike GoEndOrderState, no state-change event is posted and the data source is not
         * cleared; a null fare is ignored, which allows a retry.
         */
        private void onFareReceived(OrderFareEntity fareEntity) {
            if (fareEntity != null) {
                EventBus.getDefault().post(new TripCompleteEvent(order.orderUuid));
                OrderEventBus.ongoingOrderEvent().post(new OngoingOrderEvent(5, order.orderUuid));
                // EVT_G19
                reportRouteEvent("G19");
                // Code 3 goes to DefaultOrderState's route refresh, as after a to-destination
                // settlement.
                sendMessage(3);
            }
        }

        /**
         * Stores each non-null fare-poll result, as GoEndOrderState does.
         */
        @Override
        public void accept(RealTimeCostEntity realTimeCostEntity) {
            if (realTimeCostEntity != null) {
                realTimeCostLiveData.setValue(realTimeCostEntity);
            }
        }

        /**
         * Has the same guards as GoEndOrderState: no second poll, and none for fareMethod 2 or
         * isAnXinOrder().
         */
        private void startFarePolling() {
            if (fareDisposable != null) {
                return;
            }
            if (order.fareMethod == 2 || order.isAnXinOrder()) {
                return;
            }
            int seconds = DriverAppStrategy.INSTANCE.getConfig().getRealFareRoundSeconds();
            fareDisposable = orderService.startRealtimeFarePolling(seconds, order.orderUuid, this);
        }

        private void stopFarePolling() {
            if (fareDisposable != null) {
                RxSchedulers.dispose(fareDisposable);
                fareDisposable = null;
            }
        }
    }

    /**
     * Parent of the pickup and waiting stages: while either is active it polls order detail for
     * cancellation or one-touch-call data, and gathers the passenger's position from polling, the
     * navigation callback or both.
     */
    private class CancelableOrderState extends OrderState {
        /**
         * Non-null exactly while order-detail polling runs.
         */
        private Disposable detailDisposable;
        /**
         * True once a valid polled position arrives, which silences navigation-callback positions;
         * reset by an invalid poll result or by stopping.
         */
        private boolean passengerPosReceived;
        /**
         * Volatile so a change made here is seen by the navigation callback on whatever thread it
         * runs; clearing it is how stopping silences that callback.
         */
        private volatile boolean naviCallbackActive;
        private Disposable passengerPosDisposable;

        @Override
        public void enter() {
            // The base enter runs before polling starts, and the base exit runs before polling
            // stops.
            super.enter();
            LogExtKt.log(TAG, "enter CancelableOrderState");
            startDetailPolling();
            startPassengerLocating();
        }

        @Override
        public void exit() {
            super.exit();
            LogExtKt.log(TAG, "exit CancelableOrderState");
            stopDetailPolling();
            stopPassengerLocating();
        }

        @Override
        public boolean processMessage(Message msg) {
            LogExtKt.log(TAG, "CancelableOrderState processMessage: " + msg.what);
            switch (msg.what) {
                // Stop comes first because startDetailPolling returns early while a handle exists;
                // a cancel notification therefore restarts polling at once.
                case 12:
                    stopDetailPolling();
                    startDetailPolling();
                    return true;
            }
            return super.processMessage(msg);
        }

        private void startDetailPolling() {
            if (detailDisposable != null) {
                return;
            }
            // The interval comes from the local config, unlike the fare round, which is read from
            // getConfig().
            final int seconds = DriverAppStrategy.INSTANCE.localConfig().getOrderDetailRoundSeconds();
            detailDisposable = orderService.startIntervalOrderPolling(seconds, order.orderUuid, this::onOrderDetailRefresh);
        }

        private void stopDetailPolling() {
            if (detailDisposable != null) {
                RxSchedulers.dispose(detailDisposable);
                detailDisposable = null;
            }
        }

        private void startPassengerLocating() {
            // Orders whose typeSelf is 2 get no passenger locating at all.
            if (order.typeSelf == 2) {
                return;
            }
            DriverAppStrategy strategy = DriverAppStrategy.INSTANCE;
            final int passengerLocSource = strategy.localConfig().getPassengerLocSource();
            LogExtKt.log(TAG, "passenger location source" + passengerLocSource);
            // Source 0 runs both paths, 1 only polling, 2 only the navigation callback; any other
            // value starts neither.
            if (passengerLocSource == 0 || passengerLocSource == 1) {
                // Disposes any earlier poll first so only one location poll runs; it also clears
                // both flags, and naviCallbackActive is set again afterwards for sources 0 and 2.
                stopPassengerLocating();
                final int seconds = strategy.localConfig().getSctxPollIntervalSec();
                passengerPosDisposable = orderService.startPassengerLocPolling(seconds, order, this::onT3PassengerPosition);
            }
            if (passengerLocSource == 0 || passengerLocSource == 2) {
                naviCallbackActive = true;
                DriverSyncManager.INSTANCE.setNaviCallback(order, this::onAmapPassengerPosition);
            }
        }

        /**
         * Does not unregister the navigation callback; clearing naviCallbackActive makes the
         * callback drop its positions.
         */
        private void stopPassengerLocating() {
            if (passengerPosDisposable != null) {
                RxSchedulers.dispose(passengerPosDisposable);
                passengerPosDisposable = null;
            }
            passengerPosReceived = false;
            naviCallbackActive = false;
        }

        // 实时订单详情获取
        private void onOrderDetailRefresh(IntervalOrderDetailEntity detailEntity) {
            // Results are ignored unless the order is in one of the four stage states checked by
            // isOrderInProgress.
            if (detailEntity != null && isOrderInProgress()) {
                // Route statuses 6 through 9 are passed to the cancel notifier with false as the
                // second argument; other statuses fall through to the one-touch-call check.
                if (detailEntity.routeStatus == 6
                        || detailEntity.routeStatus == 7
                        || detailEntity.routeStatus == 8
                        || detailEntity.routeStatus == 9) {
                    OrderOptManager.getInstance().notifyCancelOrder(detailEntity.uuid, false);
                }
                OneKeyCallEntity oneKeyCallBean = detailEntity.oneTouchCallBean;
                if (oneKeyCallBean != null) {
                    oneTouchCallLiveData.setValue(oneKeyCallBean);
                }
            }
        }

        /**
         * Handles polled positions: it filters out invalid ones, posts nearby ones with source 5,
         * and marks the polled path as active.
         */
        private void onT3PassengerPosition(T3LatLng position) {
            Logger.d(TAG, "receive t3 passenger pos" + position);
            // A null position or one with a latitude or longitude at or below zero is rejected,
            // and the reset flag lets navigation-callback positions through again.
            if (position == null || position.getLatitude() <= 0.0 || position.getLongitude() <= 0.0) {
                passengerPosReceived = false;
                return;
            }
            // Arguments go in longitude-then-latitude order, the passenger first and the order
            // origin second.
            final float distance = CoordinateUtils.calculateDistance(
                    position.getLongitude(),
                    position.getLatitude(),
                    order.getOriginLng(),
                    order.getOriginLat()
            );
            LogExtKt.log(TAG, "use t3 passenger pos:" + position + "passengerDistance:" + distance);
            // Only positions closer to the origin than the configured threshold are posted;
            // farther ones still count as received below.
            if (distance < DriverAppStrategy.INSTANCE.localConfig().getSctxThresholdPassengerDistance()) {
                EventBus.getDefault().post(new PassengerPositionEvent(position, 5));
            }
            // Flips hasPassengerLoc from false to true once and records source "1"; when it is
            // null or already true, nothing is posted.
            if (passengerLocation.getHasPassengerLoc() != null && !passengerLocation.getHasPassengerLoc()) {
                passengerLocation.setHasPassengerLoc(true);
                passengerLocation.setLocSource("1");
                passengerLocationLiveData.postValue(passengerLocation);
            }
            // Set even when the distance check fails, so any valid poll result suppresses
            // navigation positions.
            passengerPosReceived = true;
        }

        private void onAmapPassengerPosition(T3LatLng passengerPosition, int locSource) {
            // A valid polled position takes priority. Positions from the navigation callback are
            // dropped while one is held, once locating has stopped, and after the order is released.
            if (passengerPosReceived || order == null || !naviCallbackActive) {
                return;
            }
            // Records source "2" on the first navigation position; this happens before the
            // distance check, so a far position still sets the flag.
            if (passengerLocation.getHasPassengerLoc() != null && !passengerLocation.getHasPassengerLoc()) {
                passengerLocation.setHasPassengerLoc(true);
                passengerLocation.setLocSource("2");
                passengerLocationLiveData.postValue(passengerLocation);
            }
            float distance = CoordinateUtils.calculateDistance(
                    passengerPosition.getLongitude(),
                    passengerPosition.getLatitude(),
                    order.getOriginLng(),
                    order.getOriginLat()
            );
            LogExtKt.log(TAG, "use amp passenger pos:" + passengerPosition + "passengerDistance:" + distance);
            if (distance < DriverAppStrategy.INSTANCE.localConfig().getSctxThresholdPassengerDistance()) {
                // The event is posted through MainThreadHandler, so subscribers get it from there
                // rather than from the callback's thread.
                MainThreadHandler.INSTANCE.post(() -> {
                    postPassengerPosition(passengerPosition, locSource);
                });
            }
        }

        /**
         * Passes the caller's locSource through unchanged, unlike the polled path, which always
         * uses 5.
         */
        private void postPassengerPosition(T3LatLng passengerPosition, int locSource) {
            EventBus.getDefault().post(new PassengerPositionEvent(passengerPosition, locSource));
        }
    }
}
