package report;

import com.briletia.lib.socket.SocketData;
import com.briletia.t3_tracking_report.TrackingReporter;

/**
 * Tracking of order pushes as they are handled (push type) and of grabs dispatched to the trip.
 */
public final class OrderPushReporter {
    private static final String TYPE = "TRIP_ORDER_PUSH";

    private OrderPushReporter() {
    }

    public static void reportPush(SocketData data, int pushType) {
        TrackingReporter.report(TYPE, "订单推送 type:" + pushType + " way:" + data.way, data.orderUuid);
    }

    public static void reportGrabDispatch(SocketData data, boolean supportPoolGrab) {
        TrackingReporter.report(TYPE, supportPoolGrab ? "拼车单接单成功" : "订单接单成功", data.orderUuid);
    }
}
