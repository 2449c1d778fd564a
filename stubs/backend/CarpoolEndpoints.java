package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Carpool endpoints of the back-end stand-in. Table "carpools" holds the carpool orders: a main
 * order (its driverServiceId) over the orders of its passengers (sub-orders), which stand in the
 * order table ({@link OrderEndpoints#orders()}), so that each passenger's trip steps move through
 * the order endpoints as a normal order's do (210 picking up, 220 arrived, 300 on board, 400
 * arrived, 500 fare confirmed, 600 cancelled). The main order's own state moves with them: it is
 * the state of its least advanced passenger still riding (500 once all are settled, 600 when all
 * cancelled). Grabbing the main order makes all its passengers the driver's.
 * Outside actor: the dispatcher ("/stub/carpool/push") offers a new carpool order of two
 * passengers to a driver at work over the push socket (opCode 8001, a pool order); the passenger
 * of a sub-order cancels through "/stub/order/cancel" with its orderUuid.
 */
final class CarpoolEndpoints {

    /** Seats a car offers to the passengers of one carpool order. */
    static final int CAR_SEATS = 4;
    private static final String SC = "/solution-carriage/";
    private static final String SCA = "/solution-carriage-api/";

    private CarpoolEndpoints() {
    }

    static void register() {
        BackendServer.register("/stub/carpool/push", CarpoolEndpoints::offer);
        BackendServer.register(SCA + "trip/api/solution/carriage/query/combine/detail", r -> detail(mine(r, r.string("combineRouteId"))));
        BackendServer.register(SC + "api/driver/v1/route/combine/queryConfirmedFare", r -> {
            Map<String, Object> carpool = mine(r, r.string("orderUuid"));
            double planFare = 0;
            double totalFare = 0;
            // The passengers' fees summed by kind, as each settled them: the bill lists them.
            Map<String, Object> fees = new LinkedHashMap<>();
            for (Map<String, Object> sub : subOrders(carpool)) {
                if ((int) sub.get("subStatus") < 600) {
                    planFare += ((Number) sub.get("planFare")).doubleValue();
                    totalFare += ((Number) sub.getOrDefault("totalFare", sub.get("planFare"))).doubleValue();
                    for (String fee : new String[]{"highwayFare", "parkingFare", "otherFare", "driverReliefFare"}) {
                        fees.put(fee, OrderEndpoints.number(fees.get(fee)) + OrderEndpoints.number(sub.get(fee)));
                    }
                }
            }
            Map<String, Object> main = new LinkedHashMap<>();
            main.put("orderUuid", carpool.get("driverServiceId"));
            main.put("planFare", planFare);
            main.put("totalFare", totalFare);
            main.put("expandBizLine", 1);
            Map<String, Object> fare = OrderEndpoints.fare(main);
            fare.putAll(fees);
            return fare;
        });
        // 修改上车人数: a passenger's seats may grow only into the seats the others leave free.
        BackendServer.register(SCA + "trip/solution/carriage/pickup/carpool/editSeatInit", r -> {
            Map<String, Object> sub = subOrder(r, r.string("driverServiceId"), r.string("routeId"));
            Map<String, Object> seats = new LinkedHashMap<>();
            seats.put("seatNum", sub.get("seatNum"));
            seats.put("maxSeatNum", freeSeats(carpools().get(r.string("driverServiceId")), sub));
            return seats;
        });
        BackendServer.register(SC + "api/driver/v1/route/modifyCarPoolSeatsNumCheck", r -> {
            Map<String, Object> sub = subOrder(r, r.string("driverServiceId"), r.string("routePlanUuid"));
            int seats = r.integer("seatNumber", 0);
            if (seats > freeSeats(carpools().get(r.string("driverServiceId")), sub)) {
                throw new BackendServer.ApiError(30023, "车座已满");
            }
            if (seats != (int) sub.get("seatNum")) {
                throw new BackendServer.ApiError(30024, "乘客人数将由" + sub.get("seatNum") + "人改为" + seats + "人，车费随之变化，确认修改吗？");
            }
            return null;
        });
        BackendServer.register(SC + "api/driver/v1/route/modifyCarPoolSeatsNum", r -> {
            Map<String, Object> sub = subOrder(r, r.string("driverServiceId"), r.string("routePlanUuid"));
            int seats = r.integer("seatNumber", 0);
            if (seats < 1 || seats > freeSeats(carpools().get(r.string("driverServiceId")), sub)) {
                throw new BackendServer.ApiError(30023, "车座已满");
            }
            sub.put("seatNum", seats);
            return null;
        });
    }

    static Map<String, Map<String, Object>> carpools() {
        return BackendServer.table("carpools");
    }

    /**
     * A new carpool order of two passengers, offered to a driver at work with no order in service
     * (the one named, else the first such) as a pool order (opCode 8001).
     */
    static Object offer(BackendServer.Request request) {
        Map<String, Object> driver = OrderEndpoints.freeDriver(request);
        String id = "carpool-" + (2001 + carpools().size());
        List<String> subs = new ArrayList<>();
        subs.add(passenger(id, 1, 1, "人民公园", 31.2320, 121.4700, "南京东路", 31.2380, 121.4830, 18.0, 2.6));
        subs.add(passenger(id, 2, 2, "Acme大厦东门", 31.2304, 121.4737, "外滩", 31.2400, 121.4900, 24.0, 3.4));
        Map<String, Object> carpool = new LinkedHashMap<>();
        carpool.put("driverServiceId", id);
        carpool.put("subOrders", subs);
        carpool.put("driverUuid", null);
        carpools().put(id, carpool);
        status(carpool);

        Map<String, Object> first = OrderEndpoints.orders().get(subs.get(0));
        Map<String, Object> detail = new LinkedHashMap<>(first);
        detail.put("orderUuid", id);
        detail.put("typeTimeNew", 1);
        detail.put("mainStatus", 1);
        detail.put("serviceFlowType", 1);
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("orderUuid", id);
        push.put("passengerUuid", first.get("passengerUuid"));
        push.put("passengerShowName", first.get("passengerShowName"));
        push.put("report", "拼车新订单，" + subs.size() + "位乘客，从" + first.get("originAddress") + "出发");
        push.put("distance", OrderEndpoints.DISPATCH_RADIUS_KM);
        push.put("countdownSeconds", 10);
        push.put("order", detail);
        PushServer.push((String) driver.get("uuid"), 8001, push);
        return push;
    }

    /** Grabbing the main order makes each passenger still waiting the driver's, picking up (210). */
    static Object grab(BackendServer.Request request, String id) {
        Map<String, Object> driver = request.driver();
        Map<String, Object> carpool = carpools().get(id);
        Object owner = carpool.get("driverUuid");
        if (owner != null && !owner.equals(driver.get("uuid"))) {
            throw new BackendServer.ApiError(1004, "订单已被抢走");
        }
        if (status(carpool) >= 600) {
            throw new BackendServer.ApiError(1003, "订单已取消");
        }
        if (owner == null) {
            carpool.put("driverUuid", driver.get("uuid"));
            for (Map<String, Object> sub : subOrders(carpool)) {
                sub.put("driverUuid", driver.get("uuid"));
                sub.put("subStatus", 210);
                sub.put("driReceiveTime", System.currentTimeMillis());
            }
            status(carpool);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("routeId", id);
        result.put("uuid", id);
        result.put("driverServiceId", id);
        Map<String, Object> grabVO = new LinkedHashMap<>();
        grabVO.put("grabTotalTime", 10);
        result.put("grabVO", grabVO);
        return result;
    }

    /**
     * What a confirmed sub-order's fare answers besides the order's: its main order, and whether
     * it was the last passenger to settle.
     */
    static Map<String, Object> settled(Map<String, Object> sub) {
        Map<String, Object> carpool = carpools().get(sub.get("driverServiceId"));
        Map<String, Object> settled = new LinkedHashMap<>();
        settled.put("driverServiceId", carpool.get("driverServiceId"));
        settled.put("lastOrder", status(carpool) >= 500);
        return settled;
    }

    /**
     * The main order, its passengers (each with the point the route goes to for it next: getting on
     * while not yet aboard, else getting off) and the passenger served now: the first one not yet
     * aboard, else the first one riding (none once all have arrived).
     */
    private static Map<String, Object> detail(Map<String, Object> carpool) {
        status(carpool);
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> pickup = null;
        Map<String, Object> riding = null;
        for (Map<String, Object> sub : subOrders(carpool)) {
            int status = (int) sub.get("subStatus");
            if (status >= 600) {
                continue;
            }
            boolean aboard = status >= 300;
            if (!aboard && pickup == null) {
                pickup = sub;
            } else if (aboard && status < 400 && riding == null) {
                riding = sub;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("routePlanUuid", sub.get("orderUuid"));
            item.put("passengerUuid", sub.get("passengerUuid"));
            item.put("actualShowName", sub.get("actualShowName"));
            item.put("passengerMobile", sub.get("passengerMobile"));
            item.put("seatNum", sub.get("seatNum"));
            item.put("subStatus", status);
            item.put("typeSelf", sub.get("typeSelf"));
            item.put("pointType", aboard ? 2 : 1);
            item.put("latitude", sub.get(aboard ? "destLat" : "originLat"));
            item.put("longitude", sub.get(aboard ? "destLng" : "originLng"));
            item.put("mapType", sub.get("mapType"));
            list.add(item);
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("driverServiceId", carpool.get("driverServiceId"));
        detail.put("ongoingOrderDetail", pickup != null ? pickup : riding);
        detail.put("subOrderList", list);
        return detail;
    }

    /**
     * Sets and answers the main order's state: its least advanced passenger's not cancelled, 600
     * when all are.
     */
    private static int status(Map<String, Object> carpool) {
        int status = 600;
        for (Map<String, Object> sub : subOrders(carpool)) {
            status = Math.min(status, (int) sub.get("subStatus"));
        }
        carpool.put("subStatus", status);
        return status;
    }

    private static List<Map<String, Object>> subOrders(Map<String, Object> carpool) {
        List<Map<String, Object>> subs = new ArrayList<>();
        for (Object uuid : (List<?>) carpool.get("subOrders")) {
            subs.add(OrderEndpoints.orders().get(uuid));
        }
        return subs;
    }

    private static String passenger(String id, int index, int seats, String origin, double originLat, double originLng,
                                     String dest, double destLat, double destLng, double planFare, double planTrip) {
        String uuid = id + "-" + index;
        Map<String, Object> sub = OrderEndpoints.newOrder(uuid, 1, 0L, origin, originLat, originLng, dest, destLat, destLng,
                planFare, planTrip);
        sub.put("driverServiceId", id);
        sub.put("seatNum", seats);
        // A carpool seat is sold at a fixed price.
        sub.put("onePrice", true);
        sub.put("passengerMobile", "139" + id.substring(id.length() - 4) + "000" + index);
        sub.put("actualShowName", "尾号000" + index);
        sub.put("passengerShowName", "尾号000" + index);
        OrderEndpoints.orders().put(uuid, sub);
        return uuid;
    }

    /** The driver's carpool order. */
    private static Map<String, Object> mine(BackendServer.Request request, String id) {
        Map<String, Object> carpool = carpools().get(id);
        if (carpool == null) {
            throw new BackendServer.ApiError(1001, "订单不存在");
        }
        if (!request.driver().get("uuid").equals(carpool.get("driverUuid"))) {
            throw new BackendServer.ApiError(1001, "不是您的订单");
        }
        return carpool;
    }

    /** One passenger's order of the driver's carpool order. */
    private static Map<String, Object> subOrder(BackendServer.Request request, String id, String uuid) {
        Map<String, Object> carpool = mine(request, id);
        if (!((List<?>) carpool.get("subOrders")).contains(uuid)) {
            throw new BackendServer.ApiError(1001, "订单不存在");
        }
        return OrderEndpoints.orders().get(uuid);
    }

    /** Seats left for this passenger: the car's, less those the other passengers riding keep. */
    private static int freeSeats(Map<String, Object> carpool, Map<String, Object> sub) {
        int taken = 0;
        for (Map<String, Object> other : subOrders(carpool)) {
            if (other != sub && (int) other.get("subStatus") < 400) {
                taken += (int) other.get("seatNum");
            }
        }
        return CAR_SEATS - taken;
    }
}
