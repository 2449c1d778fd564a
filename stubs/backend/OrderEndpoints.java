package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Order endpoints of the back-end stand-in. Table "orders" holds the orders open in the city (three
 * are put there when it is first used: an instant order, an appointment and an airport appointment); grabbing one makes it
 * the driver's order in service (an appointment 200, an instant order 210), and the trip steps move
 * it on: start service 210,
 * arrived at the origin 220, passenger on board 300, arrived 400 (fare set), fare confirmed 500;
 * a cancel sets 600. Also: the driver's ongoing order, fare queries, reassignment, order events,
 * the evaluation of the passenger, the appointment auto-grab settings and the order-setting page's
 * pre-check; the fare is confirmed online
 * or paid in cash, after an advance-duty check (an "other" fee above 50 is disputed).
 * Outside actors: the dispatcher ("/stub/order/push") sends an open order to a driver at work
 * over the push socket (opCode 2000); the passenger ("/stub/order/cancel") cancels his order, and
 * its driver is told (opCode 2002).
 */
final class OrderEndpoints {

    /** An "other" fee above this (yuan) is disputed by the passenger. */
    static final double DISPUTED_OTHER_FARE = 50;
    /** Orders are dispatched to drivers within this distance (km) of their origin. */
    static final double DISPATCH_RADIUS_KM = 5;
    /** An appointment this close to its departure (minutes) is reassigned after a countdown and cancelled at fault. */
    static final long DEPARTURE_NOTICE_MINUTES = 60;
    /** The countdown (seconds) before such an appointment is reassigned. */
    static final int REASSIGN_COUNTDOWN_SECONDS = 10;
    /** The share of its fare a late cancel costs the driver, or a passenger who kept him waiting pays him. */
    static final double CANCEL_FARE_SHARE = 0.2;
    /** 乘客未到上车点: the driver waits this long (minutes) at the origin and calls this often unanswered. */
    static final int NO_SHOW_WAIT_MINUTES = 5;
    static final int NO_SHOW_CALLS = 2;
    /** 起步价: the fare (yuan) of a trip's first START_KM km; each km after costs PER_KM_FARE. */
    static final double START_FARE = 14;
    static final double START_KM = 3;
    static final double PER_KM_FARE = 2.5;
    private static final String SC = "/solution-carriage/";
    private static final String SCA = "/solution-carriage-api/";
    private static final String APP = "/driver-app-api/";
    private static final String CORE = "/driver-core-app-api/";

    private OrderEndpoints() {
    }

    static void register() {
        BackendServer.register("/stub/order/push", OrderEndpoints::offer);
        BackendServer.register("/stub/order/cancel", OrderEndpoints::passengerCancel);
        registerRoute();
        BackendServer.register(SCA + "trip/api/solution/carriage/match/confirm", r -> grab(r, r.string("requirementId")));
        BackendServer.register(SC + "api/driver/v2/route/grab", r -> grab(r, r.string("orderUuid")));
        BackendServer.register(SCA + "trip/api/solution/carriage/match/pollingOrder", r -> grabResult(mine(r, r.string("requirementId"))));
        BackendServer.register(SC + "api/driver/v2/route/refuse", r -> refuse(r, r.string("routePlanUuid")));
        BackendServer.register(SCA + "trip/api/solution/carriage/match/refuse", r -> refuse(r, r.string("requirementId")));

        BackendServer.register(SCA + "trip/api/solution/carriage/query/detail", r -> order(r.string("routeId")));
        BackendServer.register(SC + "api/driver/v1/route/baseinfo", r -> order(r.string("orderUuid")));
        BackendServer.register(SC + "api/driver/v1/route/queryOngoingRoute", OrderEndpoints::ongoing);

        BackendServer.register(SC + "api/driver/v1/route/ExpressOrder/pickUpPas", r -> {
            step(mine(r, r.string("orderUuid")), 210, 200);
            return new LinkedHashMap<>();
        });
        BackendServer.register(SC + "api/driver/v1/route/ExpressOrder/depart", r -> {
            Map<String, Object> order = step(mine(r, r.string("orderUuid")), 220, 210);
            order.put("driverArriveTime", System.currentTimeMillis());
            return null;
        });
        BackendServer.register(SC + "api/driver/v1/route/ExpressOrder/geton", r -> {
            Map<String, Object> order = mine(r, r.string("orderUuid"));
            // A carpool passenger may get on before the car has come to his pickup (提前上车).
            step(order, 300, order.get("driverServiceId") != null ? new int[]{210, 220} : new int[]{220});
            order.put("deparTime", System.currentTimeMillis());
            Map<String, Object> geton = new LinkedHashMap<>();
            for (String key : new String[]{"destAddress", "destLat", "destLng", "originAddress", "originLat", "originLng"}) {
                geton.put(key, order.get(key));
            }
            geton.put("taskTargetTime", order.get("taskTargetTime"));
            return geton;
        });
        BackendServer.register(SC + "api/driver/v1/route/arrivePoint", r -> {
            mine(r, r.string("orderUuid"));
            return null;
        });
        BackendServer.register(SC + "api/driver/v1/route/ExpressOrder/arrive", r -> {
            Map<String, Object> order = step(mine(r, r.string("orderUuid")), 400, 300, 310, 320);
            return fare(order);
        });
        BackendServer.register(SC + "api/driver/v1/route/queryConfirmedFare", r -> fare(mine(r, r.string("orderUuid"))));
        BackendServer.register(SC + "api/driver/v1/route/ExpressOrder/getRealtimeFare", r -> {
            Map<String, Object> order = mine(r, r.string("orderUuid"));
            Map<String, Object> cost = new LinkedHashMap<>();
            cost.put("actPaid", order.get("planFare"));
            // 一口价: the passenger was quoted a fixed price (a carpool seat); else metered (实时计价).
            cost.put("onePriceFlag", Boolean.TRUE.equals(order.get("onePrice")));
            return cost;
        });
        BackendServer.register(SC + "api/driver/v1/route/ExpressOrder/confirmFare",
                r -> settle(step(mine(r, r.string("orderUuid")), 500, 400), r));
        // 事前判责: the passenger disputes an "other" fee above DISPUTED_OTHER_FARE; no answer (null)
        // when nothing is disputed.
        BackendServer.register(SCA + "trip/api/solution/carriage/carry/advanceDuty", r -> {
            Map<String, Object> order = mine(r, r.string("routeId"));
            double other = number(r.params.get("otherFare"));
            if ((int) order.get("subStatus") != 400 || other <= DISPUTED_OTHER_FARE) {
                return null;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", "其他费用");
            item.put("fare", other);
            item.put("desc", "乘客对该费用有异议");
            List<Object> items = new ArrayList<>();
            items.add(item);
            List<Object> buttons = new ArrayList<>();
            buttons.add(button("接受判责", 10010, true));
            buttons.add(button("坚持收费", 10011, false));
            Map<String, Object> duty = new LinkedHashMap<>();
            duty.put("dissentFareItems", items);
            duty.put("buttons", buttons);
            return duty;
        });
        BackendServer.register(SC + "api/driver/v1/route/queryCashFare", r -> {
            Map<String, Object> order = mine(r, r.string("orderUuid"));
            double metered = number(r.params.get("meteredFare"));
            Map<String, Object> cash = new LinkedHashMap<>();
            cash.put("total", (metered > 0 ? metered : number(order.get("planFare"))) + number(r.params.get("roadBridgeFare"))
                    + number(r.params.get("parkingFare")) + number(r.params.get("otherFare"))
                    - number(r.params.get("driverReliefFare")));
            return cash;
        });
        BackendServer.register(SC + "api/driver/v1/pay/cash/appOrder", r -> {
            Map<String, Object> order = step(mine(r, r.string("orderUuid")), 500, 400);
            order.put("paidBy", "cash");
            Map<String, Object> trade = new LinkedHashMap<>();
            trade.put("pay", true);
            trade.put("extraFee", number(r.params.get("highWayRoadBridgeFare")) + number(r.params.get("parkingFare"))
                    + number(r.params.get("otherFare")));
            trade.put("confirmFareVo", settle(order, r));
            return trade;
        });
        BackendServer.register(SC + "api/driver/v1/route/gatherRouteInfo", r -> null);
        // The driven track of an arrived order: no GPS log here, so the straight line from its
        // origin to its destination.
        BackendServer.register(APP + "api/driver/v1/route/track", r -> {
            Map<String, Object> order = mine(r, r.string("orderUuid"));
            List<Object> track = new ArrayList<>();
            if ((int) order.get("subStatus") >= 400) {
                track.add(point(order.get("originLat"), order.get("originLng")));
                track.add(point(order.get("destLat"), order.get("destLng")));
            }
            return track;
        });

        BackendServer.register(SCA + "trip/api/solution/carriage/cancel/check", r -> {
            Map<String, Object> order = mine(r, r.string("routeId"));
            Map<String, Object> check = new LinkedHashMap<>();
            check.put("orderUuid", order.get("orderUuid"));
            // As the cancel itself: only before the passenger is aboard.
            // Once he waits at the origin (220) he says why, with a reason from the list (19001311);
            // an airport order's cancel (business line 8 or 9) gives none: its dialog says what is owed.
            boolean airport = List.of(8, 9).contains(order.get("expandBizLine"));
            boolean allowed = (int) order.get("subStatus") < 220 || (int) order.get("subStatus") < 300 && (airport || r.integer("driverCancelReasonType", 0) > 0);
            check.put("allowCancel", allowed);
            if (!allowed) {
                check.put("reasonCode", (int) order.get("subStatus") < 300 ? 19001311 : 20003);
                check.put("reasonDesc", (int) order.get("subStatus") < 300 ? "请选择取消原因" : "乘客已上车，不能取消");
                // The airport cancel shows the reply's msg of a refusal.
                r.msg = (String) check.get("reasonDesc");
            }
            // An appointment cancelled within the notice before its departure is the driver's fault
            // (he pays a share of its fare); one whose passenger kept him at the origin past its
            // departure pays him that share; otherwise nothing is owed.
            long toDeparture = (long) number(order.get("arriveTime")) - BackendServer.now();
            boolean appointment = Integer.valueOf(2).equals(order.get("typeTime"));
            boolean keptWaiting = appointment && (int) order.get("subStatus") == 220 && toDeparture < 0;
            int duty = appointment && !keptWaiting && toDeparture < DEPARTURE_NOTICE_MINUTES * 60_000L ? 1 : 0;
            String share = String.format(java.util.Locale.ROOT, "%.2f", number(order.get("planFare")) * CANCEL_FARE_SHARE);
            check.put("dutyType", duty);
            check.put("driverDuty", duty);
            check.put("driverCompensationAmount", keptWaiting ? share : "0.00");
            check.put("cancelAmount", duty == 1 ? share : "0.00");
            check.put("departTime", order.get("arriveTime"));
            return check;
        });
        // The reasons a driver waiting at the origin may give (table "cancelReasons", type -> reason).
        BackendServer.register(SCA + "trip/api/solution/carriage/cancel/reasonList", r -> {
            mine(r, r.string("routeId"));
            Map<String, Map<String, Object>> reasons = BackendServer.table("cancelReasons");
            if (reasons.isEmpty()) {
                reasons.put("1", cancelReason(1, "乘客未到上车点", "已等待乘客，联系不上或乘客迟迟未到", 1, 0));
                reasons.put("2", cancelReason(2, "乘客要求取消", "乘客主动要求司机取消订单", 0, 2));
                reasons.put("3", cancelReason(3, "车辆故障", "车辆出现故障，无法继续服务", 0, 0));
            }
            return new ArrayList<>(reasons.values());
        });
        BackendServer.register(SCA + "trip/api/solution/carriage/cancel/do", r -> {
            Map<String, Object> order = mine(r, r.string("routeId"));
            if ((int) order.get("subStatus") >= 300) {
                throw new BackendServer.ApiError(20003, "乘客已上车，不能取消");
            }
            Map<String, Object> cancel = new LinkedHashMap<>();
            // 乘客未到上车点 holds once the driver has waited and called as the rule asks; else the
            // rule, with what he has met of it (19001320).
            boolean waited = BackendServer.now() - (long) number(order.get("driverArriveTime")) >= NO_SHOW_WAIT_MINUTES * 60_000L;
            boolean called = r.integer("noAnswerCount", 0) >= NO_SHOW_CALLS;
            if (r.integer("driverCancelReasonType", 0) == 1 && !(waited && called)) {
                cancel.put("allowCancel", false);
                cancel.put("reasonCode", 19001320);
                cancel.put("reasonDesc", "您暂不满足乘客未到上车点的取消条件");
                cancel.put("arriveBoardingPoint", (int) order.get("subStatus") == 220);
                cancel.put("waitTime", NO_SHOW_WAIT_MINUTES);
                cancel.put("enoughWaitTime", waited);
                cancel.put("unconnectedCount", NO_SHOW_CALLS);
                cancel.put("achieveCallNumber", called);
                return cancel;
            }
            order.put("subStatus", 600);
            cancel.put("orderUuid", order.get("orderUuid"));
            cancel.put("allowCancel", true);
            return cancel;
        });

        // 虚拟号: the number the driver calls the passenger of his order through, bound to the
        // order while it is in service (typeSelf 2: the passenger rides for someone else).
        BackendServer.register(APP + "api/im/v2/getVirtualNumber", r -> {
            Map<String, Object> order = mine(r, r.string("orderId"));
            if ((int) order.get("subStatus") >= 500) {
                throw new BackendServer.ApiError(1001, "订单已结束，无法联系乘客");
            }
            Map<String, Map<String, Object>> numbers = BackendServer.table("virtualNumbers");
            Map<String, Object> binding = numbers.computeIfAbsent(order.get("orderUuid") + "/" + r.integer("typeSelf", 1), k -> {
                Map<String, Object> number = new LinkedHashMap<>();
                number.put("telX", String.format("170%08d", numbers.size() + 1));
                return number;
            });
            return binding;
        });
        BackendServer.register(SC + "api/driver/v1/route/checkIsReassign", r -> {
            // An appointment on its way or departing within the notice goes to another driver after a
            // countdown (reassignType 1); a later one at once (2).
            Map<String, Object> order = mine(r, r.string("orderUuid"));
            boolean soon = Integer.valueOf(2).equals(order.get("typeTime")) && ((int) order.get("subStatus") >= 210
                    || (long) number(order.get("arriveTime")) - BackendServer.now() < DEPARTURE_NOTICE_MINUTES * 60_000L);
            Map<String, Object> check = new LinkedHashMap<>();
            check.put("reassignType", soon ? 1 : 2);
            check.put("leftTime", soon ? REASSIGN_COUNTDOWN_SECONDS : 0);
            return check;
        });
        BackendServer.register(SC + "api/driver/v1/route/reassign", r -> {
            Map<String, Object> order = mine(r, r.string("orderUuid"));
            if (Boolean.TRUE.equals(order.get("reassigned"))) {
                throw new BackendServer.ApiError(10026, "该订单已改派一次不可再改派");
            }
            order.put("reassigned", true);
            order.put("processStatus", 1);
            order.put("canReassign", 0);
            return order.get("orderUuid");
        });
        BackendServer.register(SCA + "trip/api/solution/carriage/reassign/stopReassign", r -> {
            Map<String, Object> order = mine(r, r.string("routeId"));
            order.put("processStatus", 0);
            return order.get("orderUuid");
        });
        // 改派规则: the pre-order map page offers 申请改派 for the driver's appointment the reassign
        // rules let go (once, before the passenger is aboard); no config (null) otherwise.
        BackendServer.register(APP + "api/driver/v1/check/config/reassign", r -> {
            Map<String, Object> order = mine(r, r.string("routePlanUuid"));
            if (!Integer.valueOf(1).equals(order.get("canReassign")) || (int) order.get("subStatus") >= 300) {
                return null;
            }
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("routePlanUuid", order.get("orderUuid"));
            config.put("canReassign", true);
            return config;
        });
        BackendServer.register(APP + "api/driver/v1/route/signDriverOrderRead", r -> {
            mine(r, r.string("orderUuid"));
            return null;
        });
        BackendServer.register(CORE + "api/driver/v1/orderEvent/notice", r -> {
            r.driver();
            BackendServer.table("orderEvents").put(String.valueOf(BackendServer.table("orderEvents").size()), new LinkedHashMap<>(r.params));
            return null;
        });

        BackendServer.register(APP + "api/common/v1/appraisal/getAppraisalTag", r -> {
            List<Map<String, Object>> tags = new ArrayList<>();
            for (String name : new String[]{"准时上车", "礼貌友善", "爱护车辆", "迟到", "态度不好"}) {
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("tagName", name);
                tags.add(tag);
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", tags);
            page.put("hasMore", false);
            page.put("currPage", 1);
            page.put("pageSize", tags.size());
            page.put("totalCount", tags.size());
            return page;
        });
        BackendServer.register(APP + "api/driver/v1/appraisal/addAppraisal", r -> {
            Map<String, Object> order = mine(r, r.string("orderUuid"));
            order.put("driverEvaluateStatus", 1);
            order.put("evaluateProperty", r.params.get("property"));
            order.put("evaluateTag", r.params.get("tag"));
            return null;
        });

        BackendServer.register(APP + "api/driver/v1/route/appointOrderList", r -> driverOrders(r, 2, Integer.MAX_VALUE));
        // The driver's orders not yet under way (routeStatus 1), of one kind (typeTime 2: his
        // appointments, the home's pre-order card), at most pageSize of them.
        BackendServer.register(SC + "api/driver/v1/getDriverList", r -> driverOrders(r, r.integer("typeTime", 0),
                r.integer("pageSize", Integer.MAX_VALUE)));
        BackendServer.register(APP + "api/driver/v2/route/stopOrRecoveryReceipt", r -> {
            r.driver().put("stopReceiptAfterOrder", r.integer("operType", 2) == 1);
            return null;
        });
        BackendServer.register(APP + "api/driver/v1/account/appointSetting", r -> {
            Map<String, Object> driver = r.driver();
            for (String key : new String[]{"homecelType", "bwayType", "appointHomeOn", "bwayHomeOn", "bizCategoryType",
                    "appointDoType", "canSetBizTypes", "byWayOn"}) {
                if (r.params.get(key) != null) {
                    driver.put(key, r.integer(key, 0));
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("equityCardDesc", null);
            return reply;
        });
        // The order-setting page's pre-check: new to a driver who has set nothing yet; backOffLast
        // (the app saves the pre-order auto-grab the old way) while he last saved it that way.
        BackendServer.register(APP + "api/driver/preCheck", r -> {
            Map<String, Object> driver = r.driver();
            boolean set = BackendServer.table("appointAutoGrab").containsKey(String.valueOf(driver.get("uuid")));
            for (String key : new String[]{"homecelType", "bwayType", "appointHomeOn", "bwayHomeOn", "bizCategoryType",
                    "appointDoType", "canSetBizTypes", "byWayOn"}) {
                set |= driver.containsKey(key);
            }
            Map<String, Object> check = new LinkedHashMap<>();
            check.put("isNew", !set);
            check.put("backOffLast", Boolean.TRUE.equals(driver.get("autoGrabSavedOld")));
            return check;
        });
        for (String path : new String[]{"api/driver/v1/account/address/add", "api/driver/v3/account/address/edit",
                "api/driver/v4/account/address/edit"}) {
            BackendServer.register(APP + path, r -> {
                r.driver().put("driverAddress", address(r));
                return null;
            });
        }
        BackendServer.register(APP + "api/driver/v4/account/byway/address/save", r -> {
            r.driver().put("bywayAddress", address(r));
            return null;
        });
        BackendServer.register(APP + "api/driver/v1/account/setting/onlyHomeInfo", r -> homeInfo(r.driver()));
        BackendServer.register(APP + "api/driver/v1/account/setting/bywayHomeInfo", r -> homeInfo(r.driver()));
        BackendServer.register(APP + "api/driver/v4/account/factory/address", r -> {
            r.driver();
            List<Map<String, Object>> garages = new ArrayList<>();
            for (String name : new String[]{"Acme汽修（人民广场店）", "Acme汽修（虹桥店）"}) {
                Map<String, Object> garage = new LinkedHashMap<>();
                garage.put("garageName", name);
                garages.add(garage);
            }
            Map<String, Object> nearby = new LinkedHashMap<>();
            nearby.put("defaultMaintenanceGarageDto", garages.get(0));
            nearby.put("maintenanceGarageDtoList", garages);
            return nearby;
        });
        BackendServer.register(APP + "api/driver/v1/listenOrder/getListenOrder", r -> {
            Map<String, Object> driver = r.driver();
            boolean online = Integer.valueOf(1).equals(driver.get("workStatus"));
            List<Map<String, Object>> items = new ArrayList<>();
            items.add(detection("出车状态", online ? "已出车，正在听单" : "未出车，不会收到派单", online));
            boolean serving = ongoing(r) != null;
            items.add(detection("进行中订单", serving ? "有进行中的订单，完成后继续派单" : "无进行中的订单", !serving));
            return items;
        });
        BackendServer.register(APP + "api/driver/v1/route/getVehicleTimestamp", r -> {
            Object location = r.driver().get("lastLocation");
            if (location == null) {
                throw new BackendServer.ApiError(1001, "暂无位置上报");
            }
            return location;
        });
        BackendServer.register(APP + "api/driver/v2/reservePool/list", r -> {
            r.driver();
            List<Map<String, Object>> pool = new ArrayList<>();
            for (Map<String, Object> order : orders().values()) {
                if (Integer.valueOf(2).equals(order.get("typeTime")) && order.get("driverUuid") == null
                        && (int) order.get("subStatus") < 600) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("uuid", order.get("orderUuid"));
                    item.put("routePlanUuid", order.get("orderUuid"));
                    item.put("deparTime", order.get("arriveTime"));
                    item.put("passengerUuid", order.get("passengerUuid"));
                    item.put("passengerShowName", order.get("passengerShowName"));
                    item.put("typeSelf", order.get("typeSelf"));
                    item.put("expandBizLine", order.get("expandBizLine"));
                    item.put("grabOrderCountdownTime", -1);
                    pool.add(item);
                }
            }
            return pool;
        });
        BackendServer.register(APP + "api/driverTask/v1/task/vipFenceList/get", r -> {
            Map<String, Object> driver = r.driver();
            Map<String, Object> cruise = BackendServer.table("vipCruise").computeIfAbsent(
                    driver.get("uuid") + "/" + r.string("taskId"), k -> {
                        Map<String, Object> info = new LinkedHashMap<>();
                        info.put("since", System.currentTimeMillis());
                        return info;
                    });
            Map<String, Object> info = new LinkedHashMap<>();
            // Milliseconds, as the task page formats them.
            info.put("inCruiseTime", System.currentTimeMillis() - (long) cruise.get("since"));
            info.put("taskFinishStatus", 0);
            info.put("inFence", true);
            return info;
        });
        BackendServer.register(SCA + "trip/api/solution/carriage/fareRule/backOrderFareRule", r -> {
            r.driver();
            Map<String, Map<String, Object>> rules = BackendServer.table("bywayFareRules");
            if (rules.isEmpty()) {
                rules.put("0", fareRule(0, 0.85));
                rules.put("1", fareRule(1, 0.9));
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("content", new ArrayList<>(rules.values()));
            return reply;
        });
        BackendServer.register(APP + "api/driver/v1/account/setting/appointGrab", r -> appointGrab(r.driver()));
        BackendServer.register(APP + "api/driver/v1/account/setting/appointGrab/update", r -> {
            Map<String, Object> setting = appointGrab(r.driver());
            setting.put("maxDistance", r.integer("maxDistance", 0));
            setting.put("maxHours", r.integer("maxHours", 0));
            return null;
        });
    }

    /**
     * What the route page reports of an order on the way, kept on the order: the line the driver
     * drives (once aboard, 300 or 320, it is the trip's confirmed line: 310), the place the passenger
     * got on (sex/sexCheck), each "car near the pickup" push to the passenger, and the car's lock of
     * a return order. The passenger's phone reports his position ("/stub/passenger/location"
     * {orderUuid, lat, lng}, table "passengerLocations": passenger uuid -> last position), which his
     * driver's route page asks for; none reported answers no position (null).
     */
    private static void registerRoute() {
        BackendServer.register(SC + "api/driver/v1/route/ExpressOrder/confirmLine", r -> {
            Map<String, Object> order = mine(r, r.string("orderUuid"));
            Map<String, Object> line = new LinkedHashMap<>();
            for (String key : new String[]{"routeType", "route", "planTrip", "duration", "lineType"}) {
                line.put(key, r.params.get(key));
            }
            order.put("confirmedLine", line);
            if (r.integer("routeType", 0) == 0 && List.of(300, 320).contains(order.get("subStatus"))) {
                order.put("subStatus", 310);
            }
            return r.string("lineType");
        });
        BackendServer.register("/stub/passenger/location", OrderEndpoints::passengerLocation);
        BackendServer.register(APP + "driver/api/passenger/location/report", r -> {
            Object me = r.driver().get("uuid");
            boolean served = orders().values().stream().anyMatch(o -> me.equals(o.get("driverUuid"))
                    && String.valueOf(o.get("passengerUuid")).equals(r.string("userId")) && (int) o.get("subStatus") < 400);
            return served ? BackendServer.table("passengerLocations").get(r.string("userId")) : null;
        });
        BackendServer.register(APP + "api/driver/v1/sex/sexCheck", r -> {
            Map<String, Object> order = mine(r, r.string("routePlanUuid"));
            order.put("getOnLat", r.params.get("latitude"));
            order.put("getOnLng", r.params.get("longitude"));
            return null;
        });
        BackendServer.register(APP + "api/driver/remote/distance/push", r -> {
            Map<String, Object> order = mine(r, r.string("orderId"));
            order.put("nearPickupPushes", (int) number(order.get("nearPickupPushes")) + 1);
            return null;
        });
        BackendServer.register(APP + "api/driver/v1/lock/unlock/car", r -> {
            Map<String, Object> order = mine(r, r.string("routePlanId"));
            order.put("carLocked", r.integer("lockType", 0) == 1);
            return null;
        });
    }

    /** The passenger of an order reports where he is {orderUuid, lat, lng}, now. */
    static Map<String, Object> passengerLocation(BackendServer.Request request) {
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("latitude", number(request.params.get("lat")));
        location.put("longitude", number(request.params.get("lng")));
        location.put("locatetime", BackendServer.now());
        BackendServer.table("passengerLocations").put((String) order(request.string("orderUuid")).get("passengerUuid"), location);
        return location;
    }

    /** The driver's orders of typeTime (0: any) before the passenger is aboard, as a page. */
    private static Map<String, Object> driverOrders(BackendServer.Request request, int typeTime, int max) {
        Object me = request.driver().get("uuid");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : orders().values()) {
            if (list.size() < max && me.equals(order.get("driverUuid")) && (typeTime == 0 || Integer.valueOf(typeTime).equals(order.get("typeTime")))
                    && (int) order.get("subStatus") < 300) {
                Map<String, Object> item = new LinkedHashMap<>(order);
                item.put("uuid", order.get("orderUuid"));
                item.put("routePlanUuid", order.get("orderUuid"));
                item.put("departTime", order.get("arriveTime"));
                item.put("deparTime", order.get("arriveTime"));
                list.add(item);
            }
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", list);
        return page;
    }

    /** A by-way / go-home fare rule: orderType 0 super, 1 general; ratio of the normal fare. */
    private static Map<String, Object> fareRule(int orderType, double ratio) {
        Map<String, Object> rule = new LinkedHashMap<>();
        rule.put("orderType", orderType);
        rule.put("ratio", ratio);
        return rule;
    }

    /** A driver at work with no order in service (the one named, else the first such). */
    static Map<String, Object> freeDriver(BackendServer.Request request) {
        Map<String, Object> driver = null;
        for (Map<String, Object> candidate : BackendServer.table("drivers").values()) {
            if ((request.string("driverUuid") == null || request.string("driverUuid").equals(candidate.get("uuid")))
                    && Integer.valueOf(1).equals(candidate.get("workStatus")) && orders().values().stream().noneMatch(
                    // An appointment held for later (200) leaves him free.
                    o -> candidate.get("uuid").equals(o.get("driverUuid")) && (int) o.get("subStatus") < 500 && (int) o.get("subStatus") != 200)) {
                driver = candidate;
                break;
            }
        }
        if (driver == null) {
            throw new BackendServer.ApiError(1001, "没有听单中的空闲司机");
        }
        return driver;
    }

    /**
     * Sends an open order (the one named, else the first instant one nobody has) to a driver at work
     * with no order in service (the one named, else the first such), as the dispatcher does: a push
     * of opCode 2000 with the order and its fare.
     */
    static Object offer(BackendServer.Request request) {
        Map<String, Object> driver = freeDriver(request);
        Map<String, Object> order = null;
        for (Map<String, Object> open : orders().values()) {
            if ((request.string("orderUuid") == null ? Integer.valueOf(1).equals(open.get("typeTime"))
                    : request.string("orderUuid").equals(open.get("orderUuid")))
                    && open.get("driverUuid") == null && (int) open.get("subStatus") == 100) {
                order = open;
                break;
            }
        }
        if (order == null) {
            throw new BackendServer.ApiError(1001, "没有待派的订单");
        }
        // The passenger's member type (for the trip's voice prompts), when the dispatcher names it.
        if (request.params.get("memberType") != null) {
            order.put("memberType", request.string("memberType"));
        }
        // How it is priced and paid (its fare's fareMethod and payType), when the dispatcher names them.
        for (String key : new String[]{"fareMethod", "payType"}) {
            if (request.params.get(key) != null) {
                order.put(key, request.integer(key, 0));
            }
        }
        Map<String, Object> detail = new LinkedHashMap<>(order);
        detail.put("typeTimeNew", order.get("typeTime"));
        detail.put("departTime", order.get("arriveTime"));
        detail.put("mainStatus", order.get("status"));
        detail.put("serviceFlowType", 1);
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("orderUuid", order.get("orderUuid"));
        push.put("passengerUuid", order.get("passengerUuid"));
        push.put("passengerShowName", order.get("passengerShowName"));
        push.put("typeSelf", order.get("typeSelf"));
        push.put("report", "新订单，从" + order.get("originAddress") + (order.get("destAddress") == null ? "" : "到" + order.get("destAddress")));
        // The range it was dispatched within: the stand-in keeps no driver locations.
        push.put("distance", DISPATCH_RADIUS_KM);
        push.put("countdownSeconds", 10);
        push.put("order", detail);
        PushServer.push((String) driver.get("uuid"), 2000, push);
        return push;
    }

    /**
     * The passenger cancels his order before boarding; its driver, if any, is told by a push of
     * opCode 2002, which this answers (null when no driver had it).
     */
    static Map<String, Object> passengerCancel(BackendServer.Request request) {
        Map<String, Object> order = order(request.string("orderUuid"));
        if ((int) order.get("subStatus") >= 300) {
            throw new BackendServer.ApiError(20003, "乘客已上车，不能取消");
        }
        order.put("subStatus", 600);
        if (order.get("driverUuid") == null) {
            return null;
        }
        Map<String, Object> cancelled = new LinkedHashMap<>();
        cancelled.put("orderUuid", order.get("orderUuid"));
        cancelled.put("typeTimeNew", order.get("typeTime"));
        Map<String, Object> cancel = new LinkedHashMap<>();
        cancel.put("orderUuid", order.get("orderUuid"));
        cancel.put("order", cancelled);
        cancel.put("content", "乘客已取消订单");
        cancel.put("report", "乘客已取消订单");
        PushServer.push((String) order.get("driverUuid"), 2002, cancel);
        return cancel;
    }

    /** The orders of the city; five are put there on first use. */
    static Map<String, Map<String, Object>> orders() {
        Map<String, Map<String, Object>> orders = BackendServer.table("orders");
        if (orders.isEmpty()) {
            orders.put("order-1001", newOrder("order-1001", 1, 0L, "Acme大厦东门", 31.2304, 121.4737, "人民广场", 31.2336, 121.4751, 26.5, 5.2));
            orders.put("order-1002", newOrder("order-1002", 2, System.currentTimeMillis() + 2 * 3600_000L,
                    "虹桥火车站", 31.1945, 121.3270, "外滩", 31.2400, 121.4900, 68.0, 18.6));
            // An airport drop-off appointment (business line 9): its cancel is checked first.
            Map<String, Object> airport = newOrder("order-1003", 2, System.currentTimeMillis() + 5 * 3600_000L,
                    "静安寺", 31.2231, 121.4452, "浦东国际机场T2", 31.1443, 121.8083, 168.0, 45.3);
            airport.put("expandBizLine", 9);
            orders.put("order-1003", airport);
            // An instant order on the Tencent map (mapType 3): its shared display runs the driver-sync session.
            Map<String, Object> tencent = newOrder("order-1004", 1, 0L, "徐家汇", 31.1950, 121.4370, "静安寺", 31.2231, 121.4452, 32.0, 6.8);
            tencent.put("mapType", 3);
            orders.put("order-1004", tencent);
            // An instant order whose passenger gave no destination: the driver picks it once aboard.
            orders.put("order-1005", newOrder("order-1005", 1, 0L, "陆家嘴", 31.2397, 121.4998, null, 0, 0, 15.0, 0));
        }
        return orders;
    }

    static Map<String, Object> newOrder(String uuid, int typeTime, long departTime, String origin, double originLat,
                                                double originLng, String dest, double destLat, double destLng,
                                                double planFare, double planTrip) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderUuid", uuid);
        order.put("routeNo", uuid);
        order.put("status", 1);
        order.put("subStatus", 100);
        order.put("typeTime", typeTime);
        order.put("routeTimeSubtype", typeTime == 2 ? 1 : 0);
        order.put("arriveTime", departTime);
        order.put("passengerUuid", "passenger-" + uuid);
        order.put("typeSelf", 1);
        order.put("actualShowName", "尾号" + uuid.substring(uuid.length() - 4));
        order.put("passengerShowName", "尾号" + uuid.substring(uuid.length() - 4));
        order.put("originAddress", origin);
        order.put("originLat", originLat);
        order.put("originLng", originLng);
        order.put("destAddress", dest);
        order.put("destLat", destLat);
        order.put("destLng", destLng);
        order.put("planFare", planFare);
        order.put("planTrip", planTrip);
        order.put("expandBizLine", 1);
        order.put("mapType", 2);
        // An appointment may be handed to another driver once (reassign); then no more.
        order.put("canReassign", typeTime == 2 ? 1 : 0);
        order.put("driverUuid", null);
        return order;
    }

    private static Map<String, Object> order(String uuid) {
        Map<String, Object> order = orders().get(uuid);
        if (order == null) {
            throw new BackendServer.ApiError(1001, "订单不存在");
        }
        return order;
    }

    /** The order, which must be this driver's. */
    static Map<String, Object> mine(BackendServer.Request request, String uuid) {
        Map<String, Object> order = order(uuid);
        if (!request.driver().get("uuid").equals(order.get("driverUuid"))) {
            throw new BackendServer.ApiError(1001, "不是您的订单");
        }
        return order;
    }

    /** Moves the order to the next sub-status if it is in one of the given ones. */
    private static Map<String, Object> step(Map<String, Object> order, int next, int... from) {
        int current = (int) order.get("subStatus");
        for (int status : from) {
            if (status == current) {
                order.put("subStatus", next);
                return order;
            }
        }
        throw new BackendServer.ApiError(20003, "订单状态已变化，请刷新");
    }

    private static Object grab(BackendServer.Request request, String uuid) {
        if (CarpoolEndpoints.carpools().containsKey(uuid)) {
            return CarpoolEndpoints.grab(request, uuid);
        }
        Map<String, Object> driver = request.driver();
        Map<String, Object> order = orders().get(uuid);
        if (order == null || (int) order.get("subStatus") >= 600) {
            throw new BackendServer.ApiError(1003, "订单已取消");
        }
        Object owner = order.get("driverUuid");
        if (owner != null && !owner.equals(driver.get("uuid"))) {
            throw new BackendServer.ApiError(1004, "订单已被抢走");
        }
        if (owner == null) {
            order.put("driverUuid", driver.get("uuid"));
            // An instant order goes straight to picking up (210); an appointment waits until its
            // service is started (200).
            order.put("subStatus", Integer.valueOf(1).equals(order.get("typeTime")) ? 210 : 200);
            order.put("driReceiveTime", System.currentTimeMillis());
        }
        return grabResult(order);
    }

    private static Map<String, Object> grabResult(Map<String, Object> order) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("routeId", order.get("orderUuid"));
        result.put("uuid", order.get("orderUuid"));
        Map<String, Object> grabVO = new LinkedHashMap<>();
        grabVO.put("grabTotalTime", 10);
        result.put("grabVO", grabVO);
        return result;
    }

    private static Object refuse(BackendServer.Request request, String uuid) {
        Map<String, Object> refusal = new LinkedHashMap<>();
        refusal.put("driverUuid", request.driver().get("uuid"));
        refusal.put("routePlanUuid", uuid);
        refusal.put("refuseType", request.integer("refuseType", 0));
        BackendServer.table("refusals").put(request.driver().get("uuid") + "/" + uuid, refusal);
        return refusal;
    }

    /** The driver's order still in service (210-400, or a lost item's handover, 5001), for the home to go back into. */
    private static Object ongoing(BackendServer.Request request) {
        Object me = request.driver().get("uuid");
        for (Map<String, Object> order : orders().values()) {
            int status = (int) order.get("subStatus");
            // An appointment whose service is not yet started (200) is held, not in service.
            if (me.equals(order.get("driverUuid")) && (status > 200 && status <= 400 || status == 5001)) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("orderUuid", order.get("orderUuid"));
                info.put("routePlanUuid", order.get("orderUuid"));
                info.put("subStatus", status);
                info.put("typeTime", order.get("typeTime"));
                info.put("ongoingOrder", true);
                // A carpool passenger's order is served in its carpool order.
                info.put("carPoolOrder", order.get("driverServiceId") != null);
                info.put("driverServiceId", order.get("driverServiceId"));
                return info;
            }
        }
        return null;
    }

    /**
     * Completes the order and sets its total from the driver's fees: the trip fare (his own when
     * he typed one), highway, parking and other fees less his relief; accepting an advance duty
     * drops the disputed other fee.
     */
    private static Map<String, Object> settle(Map<String, Object> order, BackendServer.Request request) {
        double orderFare = number(request.params.get("orderFare"));
        double other = number(request.params.get("acceptAdvanceDuty")) == 1 ? 0
                : number(request.params.get("otherFare"));
        order.put("totalFare", (orderFare > 0 ? orderFare : number(order.get("planFare")))
                + number(request.params.get("highWayRoadBridgeFare")) + number(request.params.get("parkingFare"))
                + other - number(request.params.get("driverReliefFare")));
        // Its fees kept under the bill's names, for the bill of its carpool.
        order.put("highwayFare", number(request.params.get("highWayRoadBridgeFare")));
        order.put("parkingFare", number(request.params.get("parkingFare")));
        order.put("otherFare", other);
        order.put("driverReliefFare", number(request.params.get("driverReliefFare")));
        // The trip is over: completed (main status 4) at the confirmed price.
        order.put("status", 4);
        order.put("customerOrderPrice", order.get("totalFare"));
        Map<String, Object> confirmed = new LinkedHashMap<>();
        confirmed.put("delayOrderFlag", 0);
        confirmed.put("actPaid", order.get("totalFare"));
        if (order.get("driverServiceId") != null) {
            confirmed.putAll(CarpoolEndpoints.settled(order));
        }
        return confirmed;
    }

    private static Map<String, Object> point(Object latitude, Object longitude) {
        Map<String, Object> point = new LinkedHashMap<>();
        point.put("latitude", latitude);
        point.put("longitude", longitude);
        return point;
    }

    /** A cancel reason; its photo and description flags: 0 none, 1 optional, 2 required. */
    private static Map<String, Object> cancelReason(int type, String title, String detail, int uploadImgFlag, int describeFlag) {
        Map<String, Object> reason = new LinkedHashMap<>();
        reason.put("type", type);
        reason.put("title", title);
        reason.put("detailDesc", detail);
        reason.put("uploadImgFlag", uploadImgFlag);
        reason.put("imgCountMax", 3);
        reason.put("describeFlag", describeFlag);
        return reason;
    }

    private static Map<String, Object> button(String name, int actionCode, boolean defaultOption) {
        Map<String, Object> button = new LinkedHashMap<>();
        button.put("name", name);
        button.put("actionCode", actionCode);
        button.put("defaultOption", defaultOption);
        button.put("confirmCountdownTime", defaultOption ? 10 : 0);
        button.put("showSecondConfirmDialog", !defaultOption);
        return button;
    }

    static Map<String, Object> fare(Map<String, Object> order) {
        Map<String, Object> fare = new LinkedHashMap<>();
        fare.put("orderUuid", order.get("orderUuid"));
        fare.put("orderFare", order.get("planFare"));
        fare.put("totalFare", order.containsKey("totalFare") ? order.get("totalFare") : order.get("planFare"));
        // The order's pricing (1 the platform's, 2 the meter's: the driver types the fare) and payment
        // (0 cash, 1 online, 2 online or the driver takes it in cash); by default platform, 2.
        fare.put("fareMethod", order.getOrDefault("fareMethod", 1));
        fare.put("payType", order.getOrDefault("payType", 2));
        fare.put("highWayFlag", 1);
        fare.put("parkingFareFlag", 1);
        fare.put("showOtherFare", true);
        fare.put("expandBizLine", order.get("expandBizLine"));
        return fare;
    }

    /** Prices the order's trip anew: from its origin to its destination, as the crow flies. */
    static void price(Map<String, Object> order) {
        double km = GisEndpoints.distance(number(order.get("originLat")), number(order.get("originLng")),
                number(order.get("destLat")), number(order.get("destLng"))) / 1000;
        order.put("planTrip", Math.round(km * 10) / 10.0);
        order.put("planFare", Math.round((START_FARE + PER_KM_FARE * Math.max(0, km - START_KM)) * 100) / 100.0);
    }

    static double number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> address(BackendServer.Request request) {
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("addressTitle", request.string("addressName"));
        address.put("addressDetail", request.string("addressDetail"));
        address.put("latitude", request.params.get("latitude"));
        address.put("longitude", request.params.get("longitude"));
        address.put("adcode", request.string("adcode"));
        return address;
    }

    private static Map<String, Object> homeInfo(Map<String, Object> driver) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("driverAddress", driver.get("driverAddress"));
        info.put("appointHomeOn", driver.getOrDefault("appointHomeOn", 0));
        info.put("byWayOn", driver.getOrDefault("byWayOn", 0));
        return info;
    }

    private static Map<String, Object> detection(String title, String content, boolean normal) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", title);
        item.put("content", content);
        item.put("status", normal ? 1 : 0);
        return item;
    }

    private static Map<String, Object> appointGrab(Map<String, Object> driver) {
        Map<String, Map<String, Object>> settings = BackendServer.table("appointGrabSettings");
        return settings.computeIfAbsent(String.valueOf(driver.get("uuid")), k -> {
            Map<String, Object> setting = new LinkedHashMap<>();
            setting.put("maxDistance", 10);
            setting.put("maxHours", 24);
            return setting;
        });
    }
}
