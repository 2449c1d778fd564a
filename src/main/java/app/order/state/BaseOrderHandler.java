package app.order.state;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;

import com.briletia.car.driver.order.entity.PassengerLocationEntity;
import com.briletia.car.driver.order.order.OrderContract;
import com.briletia.lib.data.entity.OneKeyCallEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.RealTimeCostEntity;
import com.briletia.lib.data.entity.SubOrderEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.storage.Logger;

/**
 * Hierarchical state machine of one order in service. Messages are queued on the main looper and
 * handled by the current state; a state that returns false hands the message to its parent. A
 * transition exits the states up to the common ancestor and enters the ones down to the target,
 * so a parent shared by both ends stays entered; a move to the current state enters it anew.
 */
public abstract class BaseOrderHandler<T> {

    public static class OrderState {
        public void enter() {
        }

        public void exit() {
        }

        public boolean processMessage(Message msg) {
            return false;
        }
    }

    protected final String tag;
    protected T order;
    protected OrderContract.OrderCallback orderService;

    public final MutableLiveData<RealTimeCostEntity> realTimeCostLiveData = new MutableLiveData<>();
    public final MutableLiveData<OneKeyCallEntity> oneTouchCallLiveData = new MutableLiveData<>();
    public final MutableLiveData<PassengerLocationEntity> passengerLocationLiveData = new MutableLiveData<>();

    private final Map<OrderState, OrderState> parents = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper(), this::dispatch);
    private OrderState initialState;
    private OrderState currentState;
    private boolean released;

    protected BaseOrderHandler(String tag) {
        this.tag = tag;
    }

    protected final void addState(OrderState state) {
        addState(state, null);
    }

    protected final void addState(OrderState state, OrderState parent) {
        parents.put(state, parent);
    }

    protected final void setInitialState(OrderState state) {
        initialState = state;
    }

    protected final OrderState getCurrentState() {
        return currentState;
    }

    public void attachPresenter(OrderContract.OrderCallback presenter) {
        this.orderService = presenter;
    }

    public T getState() {
        return order;
    }

    public void updateOrder(T order) {
        this.order = order;
    }

    /**
     * Enters the initial state the first time, then lets the order's sub-status pick the state.
     */
    public void start() {
        if (released) {
            return;
        }
        if (currentState == null) {
            transitionTo(initialState);
        }
        dispatchSubStatus();
    }

    public final void sendMessage(int what) {
        if (!released) {
            handler.sendMessage(handler.obtainMessage(what));
        }
    }

    private boolean dispatch(Message msg) {
        OrderState state = currentState;
        while (state != null && !state.processMessage(msg)) {
            state = parents.get(state);
        }
        return true;
    }

    protected final void transitionTo(OrderState target) {
        if (released || target == null) {
            return;
        }
        List<OrderState> targetPath = pathOf(target);
        OrderState state = currentState;
        // A move to the current state leaves it and enters it again (with the order as it now is).
        if (state == target) {
            state.exit();
            state = parents.get(state);
        }
        while (state != null && !targetPath.contains(state)) {
            state.exit();
            state = parents.get(state);
        }
        int from = state == null ? targetPath.size() : targetPath.indexOf(state);
        currentState = target;
        for (int i = from - 1; i >= 0; i--) {
            targetPath.get(i).enter();
        }
    }

    protected final void switchTo(OrderState target) {
        transitionTo(target);
    }

    /**
     * Moves to the target once the message being handled is done.
     */
    protected final void deferTo(OrderState target) {
        handler.post(() -> transitionTo(target));
    }

    private List<OrderState> pathOf(OrderState state) {
        List<OrderState> path = new ArrayList<>();
        for (OrderState s = state; s != null; s = parents.get(s)) {
            path.add(s);
        }
        return path;
    }

    protected void reportError(String message) {
        Logger.error(tag, message);
    }

    /**
     * Reloads the order from the server; the screen then follows the order's new state.
     */
    protected void refreshRoute() {
        if (orderService != null && order instanceof OrderDetailEntity) {
            orderService.onOrderCancelled(((OrderDetailEntity) order).orderUuid);
        }
    }

    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        for (OrderState s = currentState; s != null; s = parents.get(s)) {
            s.exit();
        }
        currentState = null;
    }

    public void onResume() {
    }

    public boolean isMainOrder(String orderUuid) {
        return isSameOrder(orderUuid);
    }

    public abstract void dispatchSubStatus();

    public abstract boolean isSameOrder(String orderUuid);

    public abstract void onIdle();

    public abstract boolean isOrderInProgress();

    public abstract void onSubOrderChanged(SubOrderEntity subOrderEntity);

    public abstract void onSubOrderUpdate(SubOrderEntity subOrder);

    public abstract void onPickupArrived();

    public abstract void onWaitingPassenger();

    public abstract void onPickupStart();

    public abstract void onTripStart();

    public abstract void onDestArrived();

    public abstract void onCancelOrder();

    public abstract boolean handleCancel(String orderId);
}
