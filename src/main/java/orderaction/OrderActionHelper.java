/*
 * Each check answers its consumer either at once with true or later from a button of a confirm
 * dialog. The distance checks compare the last known location from CommonDataCenter with the
 * order's origin or destination, and ask only when the car is farther than that step's range. The
 * helper observes its fragment's lifecycle from construction, so the passenger-phone subscription
 * made by observePassengerPhone is undone in onDestroy without the caller doing anything.
 */
package orderaction;

import android.app.AlertDialog;
import android.location.Location;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.lib.data.entity.OrderDetailEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import geo.CoordinateUtils;
import orderstate.PassengerLastFourEvent;

/**
 * Checks before a slide of the route page is sent: far from the place the step belongs to, the
 * driver confirms it first; the answer goes to the consumer (false: the slider goes back). It also
 * keeps the shown passenger phone current while the page lives.
 */
public class OrderActionHelper implements DefaultLifecycleObserver {
    /**
     * Ranges compared with the distance from the current location: a pick-up check 700 away from
     * the origin asks the driver (700 > 500), while a drop-off check 700 away from the destination
     * passes (700 ≤ 1000).
     */
    private static final float PICKUP_RANGE_METERS = 500f;
    private static final float DESTINATION_RANGE_METERS = 1000f;

    private final Fragment fragment;
    /**
     * Order and consumer of the latest observePassengerPhone call; a later call replaces both.
     */
    private OrderDetailEntity phoneOrder;
    private Consumer<Boolean> phoneCallback;

    public OrderActionHelper(Fragment fragment) {
        this.fragment = fragment;
        // Registered here so that onDestroy runs when the fragment's lifecycle ends.
        fragment.getLifecycle().addObserver(this);
    }

    /** 到达上车点 */
    public void checkStartService(OrderDetailEntity order, Consumer<Boolean> result) {
        checkDistance(order.getOriginLat(), order.getOriginLng(), PICKUP_RANGE_METERS,
                "您距离上车点较远，确认已到达上车点？", result);
    }

    public void checkPickupConfirm(OrderDetailEntity order, Consumer<Boolean> result) {
        checkStartService(order, result);
    }

    /** 乘客已上车 */
    public void checkStartTrip(OrderDetailEntity order, Consumer<Boolean> result) {
        // Asks every time, whatever the location.
        confirm("请确认乘客已上车", result);
    }

    /** 到达途经点 */
    public void checkArriveDestination(OrderDetailEntity order, Consumer<Boolean> result) {
        // Arrival at a waypoint never asks.
        result.accept(true);
    }

    /** 到达目的地 */
    public void checkConfirmFare(OrderDetailEntity order, Consumer<Boolean> result) {
        checkDistance(order.getDestLat(), order.getDestLng(), DESTINATION_RANGE_METERS,
                "您距离目的地较远，确认已到达目的地？", result);
    }

    public void checkDropoffConfirm(OrderDetailEntity order, Consumer<Boolean> result) {
        checkConfirmFare(order, result);
    }

    /** 等待乘客: nothing to confirm while waiting. */
    public void checkWait(OrderDetailEntity order, Consumer<Boolean> result) {
        result.accept(true);
    }

    /**
     * A new passenger phone ending for this order is written into it and the consumer is told.
     */
    public void observePassengerPhone(OrderDetailEntity order, Consumer<Boolean> updated) {
        phoneOrder = order;
        phoneCallback = updated;
        // EventBus throws when an object registers twice, so repeated calls only swap the order
        // and consumer.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPassengerLastFour(PassengerLastFourEvent event) {
        // After onDestroy the consumer is null, so events that still arrive change nothing.
        if (phoneOrder != null && phoneCallback != null) {
            phoneOrder.updatePassengerMobile(event.getPassengerLastFourNumber());
            phoneCallback.accept(true);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        phoneCallback = null;
    }

    private void checkDistance(double lat, double lng, float range, String question, Consumer<Boolean> result) {
        Location location = CommonDataCenter.INSTANCE.getLocation();
        // With no known location, or a target at (0, 0), there is nothing to measure and the step
        // passes without asking; calculateDistance takes longitude before latitude for both
        // points.
        if (location == null || (lat == 0 && lng == 0)
                || CoordinateUtils.calculateDistance(location.getLongitude(), location.getLatitude(), lng, lat) <= range) {
            result.accept(true);
            return;
        }
        confirm(question, result);
    }

    private void confirm(String question, Consumer<Boolean> result) {
        // Without a live activity no dialog can show: the answer is false and the slider goes
        // back.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            result.accept(false);
            return;
        }
        // Not cancelable, so back or a touch outside cannot close it without an answer; only the
        // two buttons reach the consumer.
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage(question)
                .setCancelable(false)
                .setNegativeButton("取消", (d, which) -> result.accept(false))
                .setPositiveButton("确认", (d, which) -> result.accept(true))
                .show();
    }
}
