/*
 * Drives a carpool service through a two-level machine. Pickup, waiting and transport are children
 * of a default state that makes the moves between them. dispatchSubStatus turns the ongoing
 * order's sub-status into a queued message, which bubbles up from the current stage to the default
 * state, and the default state moves to the matching stage. Driver actions send messages that only
 * the matching stage answers with a server call; a successful call ends in refreshRoute, which
 * fetches the service, replaces the order and dispatches again.
 */
package app.order.state;

import android.os.Message;
import android.text.TextUtils;

import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.RouteEventEntity;
import com.briletia.lib.data.entity.SubOrderEntity;

import app.storage.RxSchedulers;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.disposables.Disposable;
import routeevent.EnterStatusEvent;
import routeevent.ExitStatusEvent;
import routeevent.RelayOrderEvent;

/**
 * State machine of a carpool service. Its stage follows the passenger being served now (the
 * ongoing order): 1 pickup, 2 waiting, 3 transport; 4 is posted when that passenger has arrived
 * and the bill is next. Every confirmed step reloads the service, and the reload picks the stage.
 */
public class CarpoolOrderHandler extends BaseOrderHandler<CarPoolServiceDetailEntity> {
    public static final String TAG = "<ORDER>CarpoolOrderHandler";

    private final DefaultState defaultState = new DefaultState();
    private final StageState pickupState = new StageState(1);
    private final StageState waitState = new StageState(2);
    private final TransportState transportState = new TransportState();

    public CarpoolOrderHandler(CarPoolServiceDetailEntity carpoolOrder) {
        super(TAG);
        // Every stage has the default state as its parent, so any message a stage ignores reaches
        // the default state. No state is entered until start is called.
        addState(defaultState);
        addState(pickupState, defaultState);
        addState(waitState, defaultState);
        addState(transportState, defaultState);
        setInitialState(defaultState);
        this.order = carpoolOrder;
    }

    private OrderDetailEntity ongoingOrder() {
        return order == null ? null : order.getOngoingOrderDetail();
    }

    @Override
    public void dispatchSubStatus() {
        OrderDetailEntity ongoing = ongoingOrder();
        if (ongoing == null) {
            return;
        }
        // Another passenger is served now: his stage is entered anew (his card, the slider back).
        if (isOrderInProgress() && !TextUtils.equals(ongoing.orderUuid, ((StageState) getCurrentState()).served.orderUuid)) {
            transitionTo(defaultState);
        }
        // Messages are queued, so the move happens after this call returns. Example: sub-status
        // 210 sends 21, and the default state then enters pickup. If pickup is already current, 21
        // falls through to the default state, which leaves pickup and re-enters it, posting its
        // exit and enter events again. Any other sub-status sends nothing and keeps the current
        // state.
        switch (ongoing.subStatus) {
            case 200:
            case 210:
                sendMessage(21);
                break;
            case 220:
                sendMessage(22);
                break;
            case 300:
            case 310:
            case 320:
                sendMessage(24);
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the whole service; its ongoing order then picks the stage again.
     */
    @Override
    protected void refreshRoute() {
        if (orderService == null || order == null) {
            return;
        }
        // A null detail keeps the old service and dispatches nothing.
        orderService.fetchCarPoolDetail(order.getDriverServiceId(), detail -> {
            if (detail != null) {
                order = detail;
                dispatchSubStatus();
            }
        });
    }

    @Override
    public boolean isSameOrder(String orderUuid) {
        if (order == null || orderUuid == null) {
            return false;
        }
        // Matches either the service id or the route-plan id of any sub-order; a null id or a null
        // service never matches.
        if (TextUtils.equals(orderUuid, order.getDriverServiceId())) {
            return true;
        }
        if (order.getSubOrderList() != null) {
            for (SubOrderEntity subOrder : order.getSubOrderList()) {
                if (TextUtils.equals(orderUuid, subOrder.getRoutePlanUuid())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isMainOrder(String orderUuid) {
        OrderDetailEntity ongoing = ongoingOrder();
        // Narrower than isSameOrder: only the ongoing passenger's order id counts.
        return ongoing != null && TextUtils.equals(orderUuid, ongoing.orderUuid);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshRoute();
    }

    @Override
    public void onIdle() {
        refreshRoute();
    }

    @Override
    public boolean isOrderInProgress() {
        return getCurrentState() == pickupState
                || getCurrentState() == waitState
                || getCurrentState() == transportState;
    }

    /**
     * 提前下车: the passenger gets off before the others; the fare is settled and the bill asked.
     */
    @Override
    public void onSubOrderChanged(SubOrderEntity subOrderEntity) {
        if (orderService != null) {
            // Reports arrival for this sub-order's route plan. Only a non-null fare posts the
            // relay event, and no reload follows here.
            orderService.arriveAtDestination(subOrderEntity.getRoutePlanUuid(), fare -> {
                if (fare != null) {
                    EventBus.getDefault().post(new RelayOrderEvent(subOrderEntity));
                }
            });
        }
    }

    /**
     * 提前上车: a passenger other than the ongoing one gets on.
     */
    @Override
    public void onSubOrderUpdate(SubOrderEntity subOrder) {
        if (orderService != null) {
            // The reload runs whatever the result is, unlike the waiting stage, which reloads only
            // on a non-null result.
            orderService.pickUpPassenger(subOrder.getRoutePlanUuid(), geton -> refreshRoute());
        }
    }

    @Override
    public void onPickupStart() {
        OrderDetailEntity ongoing = ongoingOrder();
        if (orderService != null && ongoing != null) {
            orderService.startService(ongoing.orderUuid, passenger -> refreshRoute());
        }
    }

    @Override
    public void onDestArrived() {
        sendMessage(4);
    }

    @Override
    public void onPickupArrived() {
        sendMessage(5);
    }

    @Override
    public void onTripStart() {
        sendMessage(8);
    }

    @Override
    public void onWaitingPassenger() {
        refreshRoute();
    }

    @Override
    public void onCancelOrder() {
        refreshRoute();
    }

    @Override
    public boolean handleCancel(String orderId) {
        if (!isSameOrder(orderId)) {
            return false;
        }
        refreshRoute();
        return true;
    }

    private class DefaultState extends OrderState {
        @Override
        public boolean processMessage(Message msg) {
            switch (msg.what) {
                case 21:
                    transitionTo(pickupState);
                    return true;
                case 22:
                    transitionTo(waitState);
                    return true;
                case 24:
                    transitionTo(transportState);
                    return true;
                default:
                    // Messages no stage answered end here, and they are logged and marked handled.
                    // This includes a stage's own message when no presenter or ongoing order is
                    // present.
                    reportError("processMessage: unhandled message type " + msg.what);
                    return true;
            }
        }
    }

    private class StageState extends OrderState {
        final int stage;
        /** The passenger this stage was entered for. */
        OrderDetailEntity served;

        StageState(int stage) {
            this.stage = stage;
        }

        @Override
        public void enter() {
            // The ongoing order is captured at entry, so exit reports the same passenger even
            // after a reload has replaced the order.
            served = ongoingOrder();
            EventBus.getDefault().post(new EnterStatusEvent(stage, RouteEventEntity.Companion.get(served)));
        }

        @Override
        public void exit() {
            EventBus.getDefault().post(new ExitStatusEvent(stage, RouteEventEntity.Companion.get(served)));
        }

        @Override
        public boolean processMessage(Message msg) {
            OrderDetailEntity ongoing = ongoingOrder();
            // Returning false passes the message to the default state, which logs it.
            if (orderService == null || ongoing == null) {
                return false;
            }
            // In pickup, message 4 reports arrival at the passenger's origin. The state reloads
            // only when the server answers TRUE.
            if (stage == 1 && msg.what == 4) {
                orderService.arriveAtOrigin(ongoing.orderUuid, arrived -> {
                    if (Boolean.TRUE.equals(arrived)) {
                        refreshRoute();
                    }
                });
                return true;
            }
            // In waiting, message 5 picks the passenger up, and the state reloads on any non-null
            // result.
            if (stage == 2 && msg.what == 5) {
                orderService.pickUpPassenger(ongoing.orderUuid, geton -> {
                    if (geton != null) {
                        refreshRoute();
                    }
                });
                return true;
            }
            return false;
        }
    }

    private class TransportState extends StageState {
        private Disposable fareDisposable;

        TransportState() {
            super(3);
        }

        @Override
        public void enter() {
            super.enter();
            OrderDetailEntity ongoing = ongoingOrder();
            // super.enter runs first, so served is set before polling starts. The null check keeps
            // a second poller from starting while one is held.
            if (fareDisposable == null && orderService != null && ongoing != null) {
                int seconds = DriverAppStrategy.INSTANCE.getConfig().getRealFareRoundSeconds();
                fareDisposable = orderService.startRealtimeFarePolling(seconds, ongoing.orderUuid, cost -> {
                    if (cost != null) {
                        realTimeCostLiveData.setValue(cost);
                    }
                });
            }
        }

        @Override
        public void exit() {
            if (fareDisposable != null) {
                // Disposing before super.exit stops fare updates before the exit event is posted.
                // Clearing the field lets a later entry start polling again.
                RxSchedulers.dispose(fareDisposable);
                fareDisposable = null;
            }
            super.exit();
        }

        @Override
        public boolean processMessage(Message msg) {
            OrderDetailEntity ongoing = ongoingOrder();
            // Only message 8 is handled here. Messages 4 and 5 go straight to the default state,
            // because this override does not call the StageState handler.
            if (msg.what != 8 || orderService == null || ongoing == null) {
                return false;
            }
            orderService.arriveAtDestination(ongoing.orderUuid, fare -> {
                if (fare != null) {
                    // The bill-stage event is posted at once, without moving this machine out of
                    // transport.
                    EventBus.getDefault().post(new EnterStatusEvent(4, RouteEventEntity.Companion.get(ongoing)));
                }
            });
            return true;
        }
    }
}
