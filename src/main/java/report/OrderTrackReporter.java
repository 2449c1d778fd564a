/*
 * Records the grab-order flow in two ways. Single text lines go to TrackingReporter under type
 * TRIP_GRAB_ORDER, keyed by order id. SensorsTracker events are built with parameters whose ints
 * and booleans are turned into strings before flushEvents is called. Most methods read the order
 * id from the SocketData or entity they are given, so those arguments must not be null.
 */
package report;

import analytics.SensorsTracker;

import com.briletia.lib.data.push.OrderDetailPushEntity;
import com.briletia.lib.socket.SocketData;
import com.briletia.t3_tracking_report.TrackingReporter;

/**
 * Tracking of pushed orders: what arrived, what the driver saw and tapped, and how the grab ended.
 */
public final class OrderTrackReporter {
    private static final String TYPE = "TRIP_GRAB_ORDER";

    private OrderTrackReporter() {
    }

    /**
     * The raw opCode and messageId are put into the text so that each push can be matched to its
     * order.
     */
    public static void reportPushOpCode(int opCode, String messageId, String orderUuid) {
        TrackingReporter.report(TYPE, "收到推送 opCode:" + opCode + " messageId:" + messageId, orderUuid);
    }

    /**
     * Uses the tracker passed in, whereas reportGrabOutcome uses SensorsTracker.INSTANCE. Every
     * parameter is chained onto the single event opened by putEventParam.
     */
    public static void reportDriverOrderFlow(SensorsTracker tracker, OrderDetailPushEntity order, int distance, int eta,
                                             int grabResult, int grabCode, boolean autoGrab, int originDistance) {
        tracker.putEventParam("B_DriverOrderFlow", "order_id", order.orderUuid)
                .putParam("distance", String.valueOf(distance))
                .putParam("eta", String.valueOf(eta))
                .putParam("grab_result", String.valueOf(grabResult))
                .putParam("grab_code", String.valueOf(grabCode))
                .putParam("auto_grab", String.valueOf(autoGrab))
                .putParam("origin_distance", String.valueOf(originDistance))
                .flushEvents();
    }

    /**
     * The event name comes from the caller, so this one method can record outcomes under different
     * event names.
     */
    public static void reportGrabOutcome(String event, String orderUuid, String passengerUuid, int typeTime, int grabType) {
        SensorsTracker.INSTANCE.putEventParam(event, "order_id", orderUuid)
                .putParam("passenger_id", passengerUuid)
                .putParam("type_time", String.valueOf(typeTime))
                .putParam("grab_type", String.valueOf(grabType))
                .flushEvents();
    }

    public static void reportPopupShown(SocketData data) {
        TrackingReporter.report(TYPE, "展示抢单弹框", data.orderUuid);
    }

    public static void reportGrabTap(SocketData data, boolean grab, boolean force) {
        // The text is built from two parts. grab=true with force=false gives 抢单（点击）, and
        // grab=false with force=true gives 忽略（倒计时结束）.
        TrackingReporter.report(TYPE, (grab ? "抢单" : "忽略") + (force ? "（倒计时结束）" : "（点击）"), data.orderUuid);
    }

    public static void reportGrabFailed(SocketData data, String message) {
        TrackingReporter.report(TYPE, "抢单失败：" + message, data.orderUuid);
    }

    public static void reportDialogShown(SocketData data) {
        TrackingReporter.report(TYPE, "抢单弹框关闭", data.orderUuid);
    }
}
