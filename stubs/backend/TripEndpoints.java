package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Trip endpoints of the back-end stand-in besides the steps of an order (OrderEndpoints): orders
 * that reach a driver other than by the dispatcher's offer, and what the route page asks for on
 * the way. Its orders join OrderEndpoints' table "orders" on first use: order-2001, a lost item
 * returned to its passenger (business line 21), order-2002, an enterprise appointment (business
 * line 6) whose passenger is picked up at its departure time, order-2003, an instant order the
 * dispatcher may offer as a relay order, order-2004, an order dispatched while the driver was
 * off work, order-2005, an elder's one-touch order (typeTrip 11) whose destination the driver
 * sets in the car before its prepayment, and order-2006, a lost item returned by appointment (its
 * start of service locks the car). Table "tripMessages" (order uuid -> {list}) keeps each order's trip messages,
 * "securityReports" and "alarms" the driver's answers to safety reminders and his calls for help,
 * "reportTypes" the reasons a driver may report (一键报备) and "driverReports" his reports.
 * Outside actors: the platform gives a driver an order straight away ("/stub/trip/give" {mobile,
 * orderUuid, subStatus, and the target minutes of an order with times to keep, pickUpTargetMinutes and
 * transportTargetMinutes}: a lost item waits for its passenger's code, 5001; an enterprise
 * appointment or an elder's order waits at its origin, 220; a return appointment waits for its service, 200; an order
 * dispatched off work is picked up, 210, once the driver takes it on); the dispatcher offers an open order as the relay order of a driver on a trip
 * ("/stub/trip/relay" {mobile, orderUuid}, push 2000); the platform sends a trip message
 * ("/stub/trip/message" {orderUuid, content, showScene}, push 7300); the passenger changes his
 * destination ("/stub/trip/change" {orderUuid, destAddress, destLat, destLng}, push 2008; its trip priced anew);
 * the operator shows a driver his 日流水 on the trip map or not ("/stub/gold/entrance" {mobile, show}).
 */
final class TripEndpoints {

    /** The driver waits this long (seconds) for the owner of a lost item. */
    static final int LOST_ITEM_WAIT_SECONDS = 600;
    /** An enterprise appointment given to a driver departs this long (seconds) after. */
    static final int ENTERPRISE_DEPART_SECONDS = 120;
    /** An elder's one-touch order (typeTrip), and its oneTouchCallBean's advancePaymentStatus once prepaid. */
    static final int ELDER_TRIP = 11;
    static final int PREPAID = 3;
    private static final String SC = "/solution-carriage/";
    private static final String SCA = "/solution-carriage-api/";
    private static final String APP = "/driver-app-api/";

    private TripEndpoints() {
    }

    static void register() {
        BackendServer.register("/stub/trip/give", TripEndpoints::give);
        BackendServer.register("/stub/trip/relay", TripEndpoints::offerRelay);
        BackendServer.register("/stub/trip/message", TripEndpoints::message);
        BackendServer.register("/stub/trip/change", TripEndpoints::changeDestination);

        // 回访验证码: the passenger's code hands the lost item over; after the wait the driver may
        // leave without it. Either way the fare is confirmed next (400).
        BackendServer.register(SC + "api/driver/v1/route/verificationCode", r -> {
            Map<String, Object> order = OrderEndpoints.mine(r, r.string("routeId"));
            boolean waitedOut = BackendServer.now() - OrderEndpoints.number(order.get("driverArriveTime"))
                    >= 1000L * LOST_ITEM_WAIT_SECONDS;
            if ((int) order.get("subStatus") != 5001) {
                throw new BackendServer.ApiError(20003, "订单状态已变化，请刷新");
            }
            if (!waitedOut && !String.valueOf(order.get("passengerCode")).equals(r.string("verificationCode"))) {
                throw new BackendServer.ApiError(1001, "验证码错误，请重新输入");
            }
            order.put("subStatus", 400);
            return true;
        });
        // An enterprise appointment starts its trip no earlier than its departure time.
        BackendServer.register(APP + "api/driver/v1/enterprise/route/advanceByRouteId", r -> {
            Map<String, Object> order = OrderEndpoints.mine(r, r.string("routePlanUuid"));
            long left = ((long) OrderEndpoints.number(order.get("arriveTime")) - BackendServer.now()) / 1000;
            Map<String, Object> allow = new LinkedHashMap<>();
            allow.put("advanceFlag", left <= 0);
            allow.put("startSecond", Math.max(left, 0));
            return allow;
        });
        // 下线派单: the driver takes the order on (1) or gives it back without fault (0).
        BackendServer.register(SCA + "trip/api/solution/carriage/service/confirm", r -> {
            Map<String, Object> order = OrderEndpoints.mine(r, r.string("routeId"));
            order.put("showConfirmServicePop", false);
            if (r.integer("operateType", 0) == 0) {
                order.put("subStatus", 600);
            }
            return null;
        });
        BackendServer.register(APP + "api/driver/v4/work/onForOffOrder", r -> {
            r.driver().put("workStatus", 1);
            return null;
        });
        // The relay order of the driver on a trip: his other instant order not yet aboard.
        BackendServer.register(SC + "api/driver/v1/relay/info", r -> relayOf(r.driver().get("uuid")));
        BackendServer.register(SCA + "trip/api/solution/carriage/cancel/getRelayFreeTime", r -> {
            Map<String, Object> order = OrderEndpoints.mine(r, r.string("routeId"));
            Map<String, Object> tip = new LinkedHashMap<>();
            tip.put("remainTime", Math.max(0, ((long) OrderEndpoints.number(order.get("driReceiveTime")) + 60_000 - BackendServer.now()) / 1000));
            return tip;
        });
        BackendServer.register(APP + "api/driver/v2/getRouteTip", r -> messages(OrderEndpoints.mine(r, r.string("orderId"))));
        // 安全: the driver answers a safety reminder of his order, or asks for emergency help.
        BackendServer.register(APP + "api/driver/v2/report/addDefaultDriverReport", r -> record("securityReports",
                OrderEndpoints.mine(r, r.string("routePlanUuid")), r));
        BackendServer.register(APP + "api/driver/one/key/alarm", r -> record("alarms", OrderEndpoints.mine(r, r.string("routePlanId")), r));
        // 一键报备: the reasons a driver may report at this stage of an order (orderStatus 1 pickup,
        // 2 later), grouped by kind; the report he picks is kept.
        BackendServer.register(APP + "api/driver/v2/report/queryDriverReportTypeList", r -> {
            r.driver();
            return reportTypes(r.integer("orderStatus", 2));
        });
        BackendServer.register(APP + "api/driver/v2/report/addDriverReport", r -> record("driverReports",
                OrderEndpoints.mine(r, r.string("routePlanUuid")), r));
        registerRoutePage();
    }

    /**
     * What the route, order detail and advance-duty pages ask for besides: the passenger's member
     * type, the 日流水 entrance, the valuation segments and report state of an order, and the
     * destination and prepayment of an elder's one-touch order.
     */
    private static void registerRoutePage() {
        BackendServer.register(APP + "api/driver/v1/queryCommonExtraInfo", TripEndpoints::extraInfo);
        BackendServer.register(APP + "api/driver/v1/gold/entrance", r -> Boolean.TRUE.equals(r.driver().get("goldEntrance")));
        BackendServer.register("/stub/gold/entrance", r -> {
            Map<String, Object> driver = AccountEndpoints.driverOf(r.string("mobile"));
            driver.put("goldEntrance", Boolean.parseBoolean(r.string("show")));
            return driver.get("goldEntrance");
        });
        BackendServer.register(APP + "api/driver/v1/estimate/route", r -> segments(OrderEndpoints.mine(r, r.string("routePlanUuid"))));
        // 报备: reported (1) once the driver reported on the order, else 0; the page lists its reports.
        BackendServer.register(APP + "api/driver/v2/report/getOrderReportStatus", r -> {
            Map<String, Object> order = OrderEndpoints.mine(r, r.string("orderId"));
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("status", reports(order).isEmpty() ? "0" : "1");
            report.put("url", "http://" + r.headers.get("host") + "/h5/driver-trip-h5/report.html#/orderReport?orderId=" + order.get("orderUuid"));
            return report;
        });
        // 长者一键叫车: the elder gives his destination in the car; the driver sets it, the trip is
        // priced and its prepayment asked for (the prepay's number), which the driver then confirms.
        BackendServer.register(APP + "api/driver/v1/onetouchcall/setAddress", r -> {
            Map<String, Object> order = elder(r, r.string("orderUuid"));
            order.put("destAddress", r.string("destAddress"));
            order.put("destLat", r.params.get("destLat"));
            order.put("destLng", r.params.get("destLng"));
            OrderEndpoints.price(order);
            Map<String, Object> call = oneTouchCall(order);
            call.put("advanceSerial", "prepay-" + order.get("orderUuid"));
            call.put("advanceAmount", order.get("planFare"));
            call.put("payModel", r.integer("payModel", 0));
            Map<String, Object> prePay = new LinkedHashMap<>();
            prePay.put("routePlanUuid", order.get("orderUuid"));
            prePay.put("prePayNo", call.get("advanceSerial"));
            return prePay;
        });
        BackendServer.register(APP + "api/driver/v1/onetouchcall/confirmPrepay", r -> {
            Map<String, Object> call = oneTouchCall(elder(r, r.string("routePlanUuid")));
            if (!r.string("advanceSerial").equals(call.get("advanceSerial"))) {
                throw new BackendServer.ApiError(1001, "预付单不存在");
            }
            call.put("advancePaymentStatus", PREPAID);
            return call.get("advanceSerial");
        });
    }

    /** The values the voice prompts ask for: the member type of the passenger of the driver's order ("0": none). */
    private static Map<String, String> extraInfo(BackendServer.Request request) {
        Object me = request.driver().get("uuid");
        Map<String, String> info = new LinkedHashMap<>();
        for (Object query : (List<?>) request.params.getOrDefault("queryList", new ArrayList<>())) {
            Map<?, ?> asked = (Map<?, ?>) query;
            for (Map<String, Object> order : OrderEndpoints.orders().values()) {
                if ("memberType".equals(asked.get("queryType")) && me.equals(order.get("driverUuid"))
                        && String.valueOf(asked.get("queryValue")).equals(order.get("passengerUuid"))) {
                    info.put("memberType", String.valueOf(order.getOrDefault("memberType", "0")));
                }
            }
        }
        return info;
    }

    /**
     * 计价分段: the track of an arrived order (its straight line, as the track endpoint's) cut where
     * the driver reported with the passenger aboard, each report opening a segment priced on its
     * own; no GPS log here, so the cuts share the line evenly.
     */
    private static Map<String, Object> segments(Map<String, Object> order) {
        List<Object> route = new ArrayList<>();
        if ((int) order.get("subStatus") >= 400) {
            long cuts = reports(order).stream().filter(report -> OrderEndpoints.number(report.get("time"))
                    >= OrderEndpoints.number(order.get("deparTime"))).count();
            double lat = OrderEndpoints.number(order.get("originLat"));
            double lng = OrderEndpoints.number(order.get("originLng"));
            double dLat = (OrderEndpoints.number(order.get("destLat")) - lat) / (cuts + 1);
            double dLng = (OrderEndpoints.number(order.get("destLng")) - lng) / (cuts + 1);
            for (int i = 0; i <= cuts; i++) {
                List<Object> points = new ArrayList<>();
                for (int end = i; end <= i + 1; end++) {
                    Map<String, Object> point = new LinkedHashMap<>();
                    point.put("lat", lat + dLat * end);
                    point.put("lng", lng + dLng * end);
                    points.add(point);
                }
                route.add(java.util.Collections.singletonMap("points", points));
            }
        }
        Map<String, Object> segments = new LinkedHashMap<>();
        segments.put("route", route);
        return segments;
    }

    /** The driver's reports (一键报备) on the order. */
    private static List<Map<String, Object>> reports(Map<String, Object> order) {
        List<Map<String, Object>> reports = new ArrayList<>();
        BackendServer.table("driverReports").forEach((key, report) -> {
            if (key.startsWith(order.get("orderUuid") + "/")) {
                reports.add(report);
            }
        });
        return reports;
    }

    /** The driver's elder one-touch order (typeTrip 11) whose passenger is in the car. */
    private static Map<String, Object> elder(BackendServer.Request request, String uuid) {
        Map<String, Object> order = OrderEndpoints.mine(request, uuid);
        if (!Integer.valueOf(ELDER_TRIP).equals(order.get("typeTrip")) || (int) order.get("subStatus") >= 400
                || !order.get("passengerUuid").equals(request.string("passengerUuid"))) {
            throw new BackendServer.ApiError(1001, "非长者订单乘客");
        }
        return order;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> oneTouchCall(Map<String, Object> order) {
        return (Map<String, Object>) order.get("oneTouchCallBean");
    }

    /** The platform gives the order of {orderUuid} to the driver of {mobile} in {subStatus}. */
    private static Object give(BackendServer.Request request) {
        Map<String, Object> driver = AccountEndpoints.driverOf(request.string("mobile"));
        Map<String, Object> order = trip().get(request.string("orderUuid"));
        if (order == null || order.get("driverUuid") != null || (int) order.get("subStatus") != 100) {
            throw new BackendServer.ApiError(1001, "没有待派的订单");
        }
        int subStatus = request.integer("subStatus", (int) order.get("subStatus"));
        order.put("driverUuid", driver.get("uuid"));
        order.put("driReceiveTime", BackendServer.now());
        order.put("subStatus", subStatus == 100 ? 210 : subStatus);
        if (subStatus == 220 || subStatus == 5001) {
            order.put("driverArriveTime", BackendServer.now());
        }
        // 安心接送: the platform's target times to reach the passenger and the destination.
        if (request.params.containsKey("pickUpTargetMinutes")) {
            Map<String, Object> target = new LinkedHashMap<>();
            target.put("pickUpTargetArriveTime", BackendServer.now() + 60_000L * request.integer("pickUpTargetMinutes", 0));
            target.put("transportTargetArriveTime", BackendServer.now() + 60_000L * request.integer("transportTargetMinutes", 0));
            order.put("taskTargetTime", target);
        }
        if (Integer.valueOf(6).equals(order.get("expandBizLine"))) {
            order.put("arriveTime", BackendServer.now() + 1000L * ENTERPRISE_DEPART_SECONDS);
        }
        return order.get("orderUuid");
    }

    /** Offers the open order {orderUuid} to the driver of {mobile}, on a trip, as his relay order. */
    private static Object offerRelay(BackendServer.Request request) {
        Map<String, Object> driver = AccountEndpoints.driverOf(request.string("mobile"));
        Map<String, Object> order = trip().get(request.string("orderUuid"));
        if (order == null || order.get("driverUuid") != null || (int) order.get("subStatus") != 100) {
            throw new BackendServer.ApiError(1001, "没有待派的订单");
        }
        if (OrderEndpoints.orders().values().stream().noneMatch(o -> driver.get("uuid").equals(o.get("driverUuid"))
                && (int) o.get("subStatus") >= 300 && (int) o.get("subStatus") < 400)) {
            throw new BackendServer.ApiError(1001, "司机不在送驾途中");
        }
        Map<String, Object> detail = new LinkedHashMap<>(order);
        detail.put("typeTimeNew", order.get("typeTime"));
        detail.put("isAppointRelay", 1);
        // Offered to a driver in service.
        detail.put("serviceFlowType", 2);
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("orderUuid", order.get("orderUuid"));
        push.put("passengerUuid", order.get("passengerUuid"));
        push.put("passengerShowName", order.get("passengerShowName"));
        push.put("isAppointRelay", 1);
        // Given straight to the driver (way 1), no popup to grab it from.
        push.put("way", 1);
        push.put("report", "接力单，从" + order.get("originAddress") + "到" + order.get("destAddress"));
        push.put("countdownSeconds", 10);
        push.put("order", detail);
        PushServer.push((String) driver.get("uuid"), 2000, push);
        return push;
    }

    /** The driver's relay order: an instant order of his not yet aboard while another one is. */
    private static Map<String, Object> relayOf(Object driverUuid) {
        Map<String, Object> relay = null;
        boolean onTrip = false;
        for (Map<String, Object> order : OrderEndpoints.orders().values()) {
            int status = (int) order.get("subStatus");
            if (driverUuid.equals(order.get("driverUuid"))) {
                onTrip |= status >= 300 && status < 400;
                if (Integer.valueOf(1).equals(order.get("typeTime")) && (status == 210 || status == 220)) {
                    relay = order;
                }
            }
        }
        if (!onTrip || relay == null) {
            return null;
        }
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("routePlanId", relay.get("orderUuid"));
        entity.put("sctxId", relay.get("orderUuid"));
        entity.put("passengerId", relay.get("passengerUuid"));
        entity.put("typeSelf", relay.get("typeSelf"));
        entity.put("actualShowName", relay.get("actualShowName"));
        entity.put("originAddress", relay.get("originAddress"));
        entity.put("originLat", relay.get("originLat"));
        entity.put("originLng", relay.get("originLng"));
        entity.put("mapType", relay.get("mapType"));
        // Given back without fault within a minute of taking it.
        entity.put("cancelEnable", BackendServer.now() - OrderEndpoints.number(relay.get("driReceiveTime")) < 60_000);
        return entity;
    }

    /** The platform sends a trip message for the order: kept, and pushed to its driver (7300). */
    private static Object message(BackendServer.Request request) {
        Map<String, Object> order = OrderEndpoints.orders().get(request.string("orderUuid"));
        if (order == null) {
            throw new BackendServer.ApiError(1001, "订单不存在");
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("content", request.string("content"));
        item.put("type", request.integer("type", 0));
        item.put("level", request.integer("level", 1));
        item.put("showScene", request.integer("showScene", 7));
        messages(order).add(item);
        if (order.get("driverUuid") == null) {
            return null;
        }
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("orderUuid", order.get("orderUuid"));
        push.put("content", new com.google.gson.Gson().toJson(item));
        return PushServer.push((String) order.get("driverUuid"), 7300, push);
    }

    /** The passenger of the order aboard changes its destination; its driver is told (2008). */
    private static Object changeDestination(BackendServer.Request request) {
        Map<String, Object> order = OrderEndpoints.orders().get(request.string("orderUuid"));
        if (order == null || order.get("driverUuid") == null || (int) order.get("subStatus") >= 400) {
            throw new BackendServer.ApiError(1001, "订单不在服务中");
        }
        order.put("destAddress", request.string("destAddress"));
        order.put("destLat", request.params.get("destLat"));
        order.put("destLng", request.params.get("destLng"));
        OrderEndpoints.price(order);
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("orderUuid", order.get("orderUuid"));
        push.put("report", "乘客已修改目的地为" + order.get("destAddress"));
        push.put("content", "乘客已修改目的地为" + order.get("destAddress") + "，请按新路线行驶");
        return PushServer.push((String) order.get("driverUuid"), 2008, push);
    }

    /** The report reasons of a stage (1 pickup, 2 later) as kinds with their reasons; kept in "reportTypes". */
    private static List<Object> reportTypes(int stage) {
        Map<String, Map<String, Object>> kinds = BackendServer.table("reportTypes");
        if (kinds.isEmpty()) {
            kinds.put("1", reportKind(1, 1, "乘客问题", "乘客迟到", "联系不上乘客", "乘客要求更换上车点"));
            kinds.put("2", reportKind(2, 2, "乘客问题", "乘客要求改变路线", "乘客携带大件行李"));
            kinds.put("3", reportKind(3, 0, "车辆与道路", "道路拥堵", "交通管制", "车辆故障"));
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> kind : kinds.values()) {
            Map<String, Object> shown = new LinkedHashMap<>(kind);
            int kindStage = (int) shown.remove("stage");
            if (kindStage == 0 || kindStage == stage) {
                list.add(shown);
            }
        }
        return list;
    }

    private static Map<String, Object> reportKind(int type, int stage, String desc, String... reasons) {
        Map<String, Object> first = new LinkedHashMap<>();
        first.put("reportType", type);
        first.put("reportDesc", desc);
        List<Object> secTypes = new ArrayList<>();
        for (int i = 0; i < reasons.length; i++) {
            Map<String, Object> reason = new LinkedHashMap<>();
            reason.put("reportType", type * 100 + i + 1);
            reason.put("reportDesc", reasons[i]);
            secTypes.add(reason);
        }
        Map<String, Object> kind = new LinkedHashMap<>();
        kind.put("firstType", first);
        kind.put("secTypes", secTypes);
        kind.put("stage", stage);
        return kind;
    }

    /** Keeps what the driver sent about his order in the table, by its order and number. */
    private static Object record(String table, Map<String, Object> order, BackendServer.Request request) {
        Map<String, Map<String, Object>> records = BackendServer.table(table);
        Map<String, Object> record = new LinkedHashMap<>(request.params);
        record.put("time", BackendServer.now());
        records.put(order.get("orderUuid") + "/" + records.size(), record);
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Object> messages(Map<String, Object> order) {
        return (List<Object>) BackendServer.table("tripMessages")
                .computeIfAbsent((String) order.get("orderUuid"), k -> new LinkedHashMap<>())
                .computeIfAbsent("list", k -> new ArrayList<>());
    }

    /** Puts this part's orders among the city's on first use. */
    static Map<String, Map<String, Object>> trip() {
        Map<String, Map<String, Object>> orders = OrderEndpoints.orders();
        if (!orders.containsKey("order-2001")) {
            Map<String, Object> lost = OrderEndpoints.newOrder("order-2001", 1, 0L, "人民广场", 31.2336, 121.4751,
                    "南京西路地铁站", 31.2290, 121.4590, 0, 1.8);
            lost.put("expandBizLine", 21);
            lost.put("passengerCode", "2580");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("lostThingDesc", "黑色双肩包，内有笔记本电脑");
            item.put("destWaitTime", LOST_ITEM_WAIT_SECONDS);
            lost.put("restitutionInfo", item);
            orders.put("order-2001", lost);
            Map<String, Object> enterprise = OrderEndpoints.newOrder("order-2002", 2, 0L, "Acme园区北门", 31.2050, 121.6000,
                    "虹桥机场T2", 31.1979, 121.3363, 98.0, 27.4);
            enterprise.put("expandBizLine", 6);
            orders.put("order-2002", enterprise);
            orders.put("order-2003", OrderEndpoints.newOrder("order-2003", 1, 0L, "黄陂南路", 31.2270, 121.4670,
                    "新天地", 31.2190, 121.4750, 18.0, 2.6));
            Map<String, Object> offline = OrderEndpoints.newOrder("order-2004", 1, 0L, "徐家汇", 31.1950, 121.4370,
                    "上海南站", 31.1550, 121.4300, 24.0, 5.1);
            offline.put("showConfirmServicePop", true);
            orders.put("order-2004", offline);
            // An elder's one-touch order: the destination is set in the car and prepaid (status 2 until then).
            Map<String, Object> elder = OrderEndpoints.newOrder("order-2005", 1, 0L, "静安寺", 31.2231, 121.4452, null, 0, 0, 0, 0);
            elder.put("typeTrip", ELDER_TRIP);
            Map<String, Object> call = new LinkedHashMap<>();
            call.put("advancePaymentStatus", 2);
            call.put("serviceModel", 2);
            elder.put("oneTouchCallBean", call);
            orders.put("order-2005", elder);
            // A lost item its owner booked to have brought back at a time (a return appointment).
            Map<String, Object> giveBack = OrderEndpoints.newOrder("order-2006", 2, System.currentTimeMillis() + 3 * 3600_000L,
                    "人民广场", 31.2336, 121.4751, "南京西路地铁站", 31.2290, 121.4590, 0, 1.8);
            giveBack.put("expandBizLine", 21);
            giveBack.put("restitutionInfo", item);
            orders.put("order-2006", giveBack);
        }
        return orders;
    }
}
