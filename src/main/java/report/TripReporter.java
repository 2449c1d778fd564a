/*
 * Records the steps of a trip. Fixed texts go to TrackingReporter under TRIP_TRADE, keyed by order
 * id. A SensorsTracker trip-start event is built from values the caller supplies. An over-speed
 * summary is reported under its own type, TRIP_OVER_SPEED.
 */
package report;

import analytics.SensorsTracker;

import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.t3_tracking_report.TrackingReporter;

import stats.SampleStats;

/**
 * Tracking of the steps of an order in service and of what happens to it meanwhile.
 */
public final class TripReporter {
    private static final String TYPE = "TRIP_TRADE";

    private TripReporter() {
    }

    public static void reportStartService(OrderDetailEntity order) {
        TrackingReporter.report(TYPE, "确认到达上车点", order.orderUuid);
    }

    public static void reportConfirmFare(OrderDetailEntity order) {
        TrackingReporter.report(TYPE, "确认到达目的地", order.orderUuid);
    }

    public static void reportPickupConfirm(OrderDetailEntity order) {
        // Unlike reportStartService and reportConfirmFare, this method accepts a null order and
        // reports it with a null order id.
        TrackingReporter.report(TYPE, "确认到达上车点", order == null ? null : order.orderUuid);
    }

    public static void reportDropoffConfirm(OrderDetailEntity order) {
        TrackingReporter.report(TYPE, "确认乘客下车", order == null ? null : order.orderUuid);
    }

    /**
     * The int values are converted with String.valueOf because the tracker parameters take
     * strings.
     */
    public static void trackTripStart(String event, String orderUuid, String passengerUuid, int typeTime, int orderType) {
        SensorsTracker.INSTANCE.putEventParam(event, "order_id", orderUuid)
                .putParam("passenger_id", passengerUuid)
                .putParam("type_time", String.valueOf(typeTime))
                .putParam("order_type", String.valueOf(orderType))
                .flushEvents();
    }

    public static void reportOrderModified(int opCode, String messageId, String orderUuid) {
        TrackingReporter.report(TYPE, "订单变更推送 opCode:" + opCode + " messageId:" + messageId, orderUuid);
    }

    /**
     * Both order and stats are read directly, so neither may be null. The text carries the average
     * and maximum scores from SampleStats.
     */
    public static void reportOverSpeedStats(OrderDetailEntity order, SampleStats stats) {
        TrackingReporter.report("TRIP_OVER_SPEED", "超速统计 平均:" + stats.averageScore() + " 最大:" + stats.maxScore(),
                order.orderUuid);
    }
}
