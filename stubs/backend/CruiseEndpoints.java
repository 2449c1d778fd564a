package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The back-end stand-in's cruise endpoints: answering a smart-cruise or offline-dispatch task,
 * arriving and leaving it, the task under way, the supply-demand heat grid around the driver, and
 * the charge coupon and low-battery station reminders.
 *
 * <p>State (tables of {@link BackendServer}): "cruiseTasks" (taskId -> task offered to a driver,
 * with driverUuid, taskType, targetCoordinate and status 0 offered / 1 accepted / 2 arrived /
 * 3 declined / 4 ended; {@link #offer} puts one there, as the dispatcher does before pushing it),
 * "heatCells" (gridId -> cell with its demand and supply, made on first sight),
 * "chargeCoupons" (driverUuid -> the driver's best unused coupon),
 * "chargeStations" (stationId -> station),
 * "heatRecommends" (recommendID -> the hot cells recommended to a driver and the driver's answer),
 * "appointAutoGrab" (driverUuid -> the driver's pre-order auto-grab settings),
 * "servicePlaces" (id -> a place of the service map with its navType: driver stations, toilets,
 * parking), seeded around the city centre with the charge stations on the first service-map call,
 * "fences" (fenceUuid -> a queue fence the operator drew: its name, its outline as the app reads
 * it, its queue of driver uuids and the place last told to each), "fenceConfig" ("city" -> how the
 * home loads fences: fenceSwitch 1 the bubbles' list, else each fence's queue),
 * "driverActivities" (id -> an activity a driver takes part in, with its fence).
 */
final class CruiseEndpoints {

    static final String ACCEPT = "/driver-app-api/api/driver/v2/smarttour/dispatch/accept";
    static final String ARRIVE = "/driver-app-api/api/driver/v2/smarttour/dispatch/arrive";
    static final String NAV_FINISH = "/driver-app-api/api/driver/smarttour/dispatch/navFinish";
    static final String YAW_REPORT = "/driver-app-api/api/driver/v1/report/sheer";
    static final String OFFLINE_ACCEPT = "/driver-app-api/api/driver/smarttour/dispatch/offline/accept";
    static final String ON_GOING_TASK = "/driver-app-gateway/driver-grow-core/driver/entrust/onGoingCruiseTask";
    static final String ON_GOING_ACT_INFO = "/driver-app-gateway/driver-grow-core/driver/entrust/onGoingActInfo";
    static final String HOME_HEAT = "/driver-app-api/api/driver/hot/v4/heatmap/diff/view";
    static final String FORECAST_HEAT = "/driver-app-api/api/driver/hot/v4/heat/map";
    static final String COUPON_REMINDER = "/driver-app-api/charge/v1/driver/coupon/reminder";
    static final String STATION_REMINDER = "/driver-app-api/charge/v1/driver/station/reminder";
    static final String PREDICT_CONFIG = "/driver-app-gateway/operations-research-prediction/config";
    static final String HEAT_RECOMMEND = "/driver-app-gateway/operations-research-prediction/v1/recommend";
    static final String RECOMMEND_RESP = "/driver-app-gateway/dispatch-reposition/active/recommend/resp";
    static final String AUTO_GRAB_QUERY = "/driver-app-api/api/driver/v1/account/queryAppointAutoGrabSetting";
    static final String AUTO_GRAB_SAVE = "/driver-app-api/api/driver/v1/account/saveAppointAutoGrabSetting";
    static final String EXTRA_INFO = "/driver-app-api/api/driver/edit/extraInfo";
    static final String NAVIGATION_TYPE = "/driver-app-api/api/driver/v1/navigationType";
    static final String DRIVER_STATIONS = "/driver-app-api/api/driver/v1/navigation/page/list";
    static final String NAVIGATION = "/driver-app-api/api/driver/v1/navigation";
    static final String STATION_SEARCH = "/driver-app-api/charge/api/driver/charing/v1/stationSearch";
    /** The dispatcher's side (an outside actor): invite to a cruise point, offer an offline task, settle a task. */
    static final String UNION_FENCE = "/driver-app-api/api/driver/v4/unionFence";
    static final String FENCE_CONFIG = "/driver-app-gateway/strategy-vehicle/driver/config";
    static final String FENCE_ITEMS = "/driver-app-gateway/strategy-vehicle/driver/fence/list";
    static final String QUEUE_RANK = "/driver-app-api/api/common/v3/getDriverQueueRank";
    static final String MY_ACTIVITY = "/driver-app-gateway/driver-grow-core/driver/entrust/my/activity";

    static final String STUB_INVITE = "/stub/cruise/invite";
    static final String STUB_FENCE = "/stub/cruise/fence";
    static final String STUB_FENCE_TASK = "/stub/cruise/fenceTask";
    static final String STUB_OFFLINE = "/stub/cruise/offline";
    static final String STUB_SETTLE = "/stub/cruise/settle";
    /** The service map's place types: 1 charge stations, 8 driver stations (both from this server). */
    static final int NAV_CHARGE = 1;
    static final int NAV_DRIVER_STATION = 8;
    /** extraInfo's type for the pre-order auto-grab settings. */
    static final int EXTRA_AUTO_GRAB = 4;

    static final int OFFERED = 0;
    static final int ACCEPTED = 1;
    static final int ARRIVED = 2;
    static final int DECLINED = 3;
    static final int ENDED = 4;

    /** The centre of the drivers' city (南京市), where the grid is drawn until a point is known. */
    static final double CITY_CENTER_LAT = 32.0603;
    static final double CITY_CENTER_LNG = 118.7969;

    /** A heat cell's side in degrees (about 1 km). */
    static final double CELL = 0.01;

    private CruiseEndpoints() {
    }

    /** Offers a task to a driver, as the dispatcher does before pushing it over the socket. */
    static void offer(String driverUuid, Map<String, Object> task) {
        task.put("driverUuid", driverUuid);
        task.put("taskStatus", OFFERED);
        BackendServer.table("cruiseTasks").put(String.valueOf(task.get("taskId")), task);
    }

    static void register() {
        BackendServer.register(STUB_INVITE, request -> invite(request, 7108, 1));
        BackendServer.register(STUB_OFFLINE, request -> invite(request, 7109, 2));
        BackendServer.register(STUB_SETTLE, request -> {
            // The task's result once the driver has arrived: its score, pushed to the driver (7106).
            Map<String, Object> task = BackendServer.table("cruiseTasks").get(request.string("taskId"));
            if (task == null || ((Number) task.get("taskStatus")).intValue() != ARRIVED) {
                throw new BackendServer.ApiError(6000, "任务未完成");
            }
            task.put("score", String.valueOf(request.params.getOrDefault("score", task.getOrDefault("score", "10"))));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("score", task.get("score"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("content", new com.google.gson.Gson().toJson(result));
            return push((String) task.get("driverUuid"), 7106, data);
        });
        BackendServer.register(STUB_FENCE, CruiseEndpoints::drawFence);
        BackendServer.register(STUB_FENCE_TASK, CruiseEndpoints::fenceTask);
        BackendServer.register(UNION_FENCE, request -> {
            request.driver();
            List<Object> fences = new ArrayList<>();
            BackendServer.table("fences").values().forEach(fence -> fences.add(fence.get("entity")));
            return fences;
        });
        BackendServer.register(FENCE_CONFIG, request -> {
            request.driver();
            return BackendServer.table("fenceConfig").getOrDefault("city", Map.of("fenceSwitch", 2));
        });
        BackendServer.register(FENCE_ITEMS, request -> {
            request.driver();
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> fence : BackendServer.table("fences").values()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("fenceId", fence.get("fenceUuid"));
                item.put("fenceBubbleTitle", fence.get("name") + " 排队" + ((List<?>) fence.get("queue")).size() + "人");
                items.add(item);
            }
            return items;
        });
        BackendServer.register(QUEUE_RANK, CruiseEndpoints::queueRank);
        BackendServer.register(MY_ACTIVITY, request -> {
            String driverUuid = (String) request.driver().get("uuid");
            List<Object> activities = new ArrayList<>();
            for (Map<String, Object> activity : BackendServer.table("driverActivities").values()) {
                if (driverUuid.equals(activity.get("driverUuid"))) {
                    activities.add(activity);
                }
            }
            return Map.of("myActivitys", activities);
        });
        BackendServer.register(ACCEPT, request -> {
            Map<String, Object> task = taskOf(request, "taskId");
            boolean accept = Boolean.parseBoolean(request.string("isAccept"));
            // Each answer the driver sends is kept with the task.
            ((List<Object>) task.computeIfAbsent("answers", key -> new ArrayList<>())).add(accept);
            task.put("cruiseDistance", request.params.get("cruiseDistance"));
            task.put("taskStatus", accept ? ACCEPTED : DECLINED);
            return "ok";
        });
        BackendServer.register(OFFLINE_ACCEPT, request -> {
            Map<String, Object> task = taskOf(request, "taskId");
            if (((Number) task.get("taskStatus")).intValue() != OFFERED) {
                throw new BackendServer.ApiError(6001, "任务已失效");
            }
            task.put("taskStatus", Boolean.parseBoolean(request.string("accept")) ? ACCEPTED : DECLINED);
            return "ok";
        });
        BackendServer.register(ARRIVE, request -> {
            Map<String, Object> task = taskOf(request, "taskId");
            // A task past its end time (preEndTime, by the stand-in's clock) has ended on the platform.
            if (((Number) task.get("taskStatus")).intValue() != ACCEPTED
                    || task.get("preEndTime") != null && BackendServer.now() > ((Number) task.get("preEndTime")).longValue()) {
                throw new BackendServer.ApiError(10001, "任务已结束");
            }
            task.put("taskStatus", ARRIVED);
            task.put("arriveTime", request.params.get("arriveTime"));
            return "ok";
        });
        BackendServer.register(NAV_FINISH, request -> {
            taskOf(request, "taskId").put("taskStatus", ENDED);
            return "ok";
        });
        BackendServer.register(ON_GOING_TASK, request -> onGoingTask((String) request.driver().get("uuid")));
        BackendServer.register(YAW_REPORT, request -> {
            // An off-route report counts against the driver's task under way.
            Map<String, Object> task = onGoingTask((String) request.driver().get("uuid"));
            if (task != null) {
                Object count = task.get("yawReports");
                task.put("yawReports", count == null ? 1 : ((Number) count).intValue() + 1);
            }
            return "ok";
        });
        BackendServer.register(ON_GOING_ACT_INFO, request -> {
            Map<String, Object> day = HomeEndpoints.today(request.driver());
            Map<String, Object> fare = new LinkedHashMap<>();
            fare.put("totalValidTime", day.get("onlineMinutes") + "分钟");
            fare.put("estimateEarning", day.get("income"));
            return fare;
        });
        BackendServer.register(HOME_HEAT, request -> heat(request, true));
        BackendServer.register(FORECAST_HEAT, request -> heat(request, false));
        BackendServer.register(COUPON_REMINDER, request -> {
            Map<String, Object> coupon = BackendServer.table("chargeCoupons").get((String) request.driver().get("uuid"));
            if (coupon == null) {
                return null;
            }
            seedServicePlaces();
            Map<String, Object> reminder = new LinkedHashMap<>();
            reminder.put("bestCouponInfo", coupon);
            reminder.put("stations", stations(request));
            return reminder;
        });
        BackendServer.register(STATION_REMINDER, request -> {
            request.driver();
            List<Object> stations = stations(request);
            if (stations.isEmpty()) {
                return null;
            }
            Map<String, Object> reminder = new LinkedHashMap<>();
            reminder.put("title", "电量不足，推荐就近充电");
            reminder.put("replaceTitleText", "电量不足");
            reminder.put("moreTitle", "更多充电站");
            reminder.put("stations", stations.subList(0, Math.min(2, stations.size())));
            return reminder;
        });
        BackendServer.register(PREDICT_CONFIG, request -> {
            request.driver();
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("showRecommend", true);
            return config;
        });
        BackendServer.register(HEAT_RECOMMEND, request -> recommend(request));
        BackendServer.register(RECOMMEND_RESP, request -> {
            String driverUuid = (String) request.driver().get("uuid");
            Map<String, Object> recommend = BackendServer.table("heatRecommends").get(request.string("recommendID"));
            if (recommend == null || !driverUuid.equals(recommend.get("driverUuid"))) {
                throw new BackendServer.ApiError(1001, "推荐不存在");
            }
            recommend.put("status", request.integer("status", 0));
            return "ok";
        });
        BackendServer.register(AUTO_GRAB_QUERY, request -> {
            String driverUuid = (String) request.driver().get("uuid");
            return BackendServer.table("appointAutoGrab").computeIfAbsent(driverUuid, id -> {
                Map<String, Object> setting = new LinkedHashMap<>();
                setting.put("appoinRalriRoOn", 0);
                setting.put("condition", 0);
                setting.put("minDistance", 0);
                setting.put("timeRanges", new ArrayList<>());
                return setting;
            });
        });
        BackendServer.register(AUTO_GRAB_SAVE, request -> {
            saveAutoGrab((String) request.driver().get("uuid"), request.params);
            request.driver().put("autoGrabSavedOld", true); // the order-setting pre-check's backOffLast (order part)
            return "ok";
        });
        BackendServer.register(EXTRA_INFO, request -> {
            String driverUuid = (String) request.driver().get("uuid");
            if (request.integer("type", 0) != EXTRA_AUTO_GRAB) {
                throw new BackendServer.ApiError(1001, "不支持的设置类型");
            }
            Map<String, Object> data = new com.google.gson.Gson().fromJson(request.string("data"),
                    new com.google.gson.reflect.TypeToken<Map<String, Object>>() {
                    }.getType());
            saveAutoGrab(driverUuid, data == null ? new LinkedHashMap<>() : data);
            request.driver().put("autoGrabSavedOld", false);
            return "ok";
        });
        BackendServer.register(NAVIGATION_TYPE, request -> {
            request.driver();
            List<Object> types = new ArrayList<>();
            types.add(navType("充电站", NAV_CHARGE, 1));
            types.add(navType("司机之家", NAV_DRIVER_STATION, 1));
            types.add(navType("公厕", 3, 1));
            types.add(navType("加油站", 4, 0));
            return types;
        });
        BackendServer.register(DRIVER_STATIONS, request -> {
            request.driver();
            return placesNear(NAV_DRIVER_STATION, number(request.params.get("latitude")),
                    number(request.params.get("longitude")), Double.MAX_VALUE);
        });
        BackendServer.register(NAVIGATION, request -> {
            request.driver();
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", placesNear(request.integer("type", 0), number(request.params.get("latitude")),
                    number(request.params.get("longitude")), request.integer("distance", 2000)));
            return page;
        });
        BackendServer.register(STATION_SEARCH, request -> {
            request.driver();
            seedServicePlaces();
            Map<?, ?> search = (Map<?, ?>) request.params.get("searchPoint");
            Map<?, ?> car = (Map<?, ?>) request.params.get("driverPoint");
            double lat = number(search == null ? null : search.get("lat"));
            double lng = number(search == null ? null : search.get("lng"));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> station : BackendServer.table("chargeStations").values()) {
                Map<String, Object> copy = new LinkedHashMap<>(station);
                double sLat = number(station.get("stationLat")), sLng = number(station.get("stationLng"));
                copy.put("distance", car == null ? 0 : (int) GisEndpoints.distance(number(car.get("lat")), number(car.get("lng")), sLat, sLng));
                copy.put("searchDistance", GisEndpoints.distance(lat, lng, sLat, sLng));
                found.add(copy);
            }
            found.sort((a, b) -> Double.compare((Double) a.get("searchDistance"), (Double) b.get("searchDistance")));
            found.forEach(station -> station.remove("searchDistance"));
            return found;
        });
    }

    /**
     * The dispatcher offers a task to a driver (driverUuid, else the one who signed in last) and
     * pushes it (content: the task as JSON, report: the words spoken): a cruise point (7108) or an
     * offline-dispatch point (7109) at lat/lng (else the city centre) with its address, and the
     * score the task earns.
     */
    private static Object invite(BackendServer.Request request, int opCode, int taskType) {
        String driverUuid = outsideDriver(request);
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskId", request.params.getOrDefault("taskId", "cruise-" + (BackendServer.table("cruiseTasks").size() + 1)));
        task.put("type", 1);
        task.put("taskType", request.integer("taskType", taskType));
        Map<String, Object> target = point(number(request.params.getOrDefault("lat", CITY_CENTER_LAT)),
                number(request.params.getOrDefault("lng", CITY_CENTER_LNG)));
        target.put("address", request.params.getOrDefault("address", "推荐巡游点"));
        target.put("pointId", "point-" + task.get("taskId"));
        task.put("targetCoordinate", target);
        task.put("score", String.valueOf(request.params.getOrDefault("score", "10")));
        task.put("pointRange", request.integer("pointRange", 200));
        task.put("preEndTime", BackendServer.now() + 30 * 60_000L);
        task.put("offlineDriverTimeOut", request.integer("offlineDriverTimeOut", 180));
        offer(driverUuid, task);
        Map<String, Object> sent = new LinkedHashMap<>(task);
        sent.remove("driverUuid");
        sent.remove("taskStatus");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", new com.google.gson.Gson().toJson(sent));
        data.put("report", request.params.getOrDefault("report", "附近有热区，为您推荐巡游点"));
        return push(driverUuid, opCode, data);
    }

    /**
     * The driver an outside actor names (mobile: registered if new, as at his first login; or
     * driverUuid), else the one who signed in last.
     */
    private static String outsideDriver(BackendServer.Request request) {
        String driverUuid = request.string("mobile") != null
                ? (String) AccountEndpoints.driverOf(request.string("mobile")).get("uuid") : PushServer.driverOf(request);
        if (driverUuid == null) {
            throw new BackendServer.ApiError(10010, "没有登录的司机");
        }
        return driverUuid;
    }

    /**
     * The operator draws a queue fence (an airport's or a station's waiting area) of side 2 x size
     * metres around lat/lng (else the city centre), named name, with queued drivers already
     * waiting in it; join puts the driver (as {@link #outsideDriver}) at its end. bubble switches
     * the city to the bubbles' list (fenceSwitch 1). Answers the fence's uuid.
     */
    static Object drawFence(BackendServer.Request request) {
        String fenceUuid = "fence-" + (BackendServer.table("fences").size() + 1);
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("fenceUuid", fenceUuid);
        entity.put("type", 1);
        entity.put("showType", request.integer("showType", 1));
        String name = String.valueOf(request.params.getOrDefault("name", "机场蓄车池"));
        entity.put("content", "已进入" + name);
        Map<String, Object> scope = new LinkedHashMap<>();
        scope.put("points", square(request, "latitude", "longitude"));
        entity.put("fenceShape", Map.of("scopeList", List.of(scope)));
        List<String> queue = new ArrayList<>();
        for (int i = 0; i < request.integer("queued", 0); i++) {
            queue.add("driver-queued-" + i);
        }
        if (!"false".equals(request.string("join"))) {
            queue.add(outsideDriver(request));
        }
        Map<String, Object> fence = new LinkedHashMap<>();
        fence.put("fenceUuid", fenceUuid);
        fence.put("name", name);
        fence.put("entity", entity);
        fence.put("queue", queue);
        fence.put("told", new LinkedHashMap<String, Integer>());
        BackendServer.table("fences").put(fenceUuid, fence);
        BackendServer.table("fenceConfig").put("city", Map.of("fenceSwitch", "true".equals(request.string("bubble")) ? 1 : 2));
        return fenceUuid;
    }

    /**
     * The driver's place in a fence's queue; the news (noticeMsg, spoken) only when it changed
     * since last asked. The app shows fenceName as the number queued (WorkOnFragment's
     * showQueueRank, "当前排队%1$s人"), queueName before the driver's place.
     */
    private static Map<String, Object> queueRank(BackendServer.Request request) {
        String driverUuid = (String) request.driver().get("uuid");
        Map<String, Object> fence = BackendServer.table("fences").get(request.string("fenceUuid"));
        List<?> queue = fence == null ? List.of() : (List<?>) fence.get("queue");
        int position = queue.indexOf(driverUuid) + 1;
        if (position == 0) {
            throw new BackendServer.ApiError(6001, "未在排队中");
        }
        @SuppressWarnings("unchecked")
        Map<String, Integer> told = (Map<String, Integer>) fence.get("told");
        Map<String, Object> rank = new LinkedHashMap<>();
        rank.put("fenceName", String.valueOf(queue.size()));
        rank.put("queueName", fence.get("name"));
        rank.put("position", position);
        Integer before = told.put(driverUuid, position);
        if (before == null || before != position) {
            rank.put("noticeMsg", "您在" + fence.get("name") + "排第" + position + "位");
        }
        return rank;
    }

    /**
     * The operator gives the driver (as {@link #outsideDriver}) a task (kind "task") or an
     * activity (kind "activity") named name, run inside a fence of side 2 x size metres around
     * lat/lng, its rules at detailUrl. Answers its id.
     */
    static Object fenceTask(BackendServer.Request request) {
        String driverUuid = outsideDriver(request);
        boolean activity = "activity".equals(request.string("kind"));
        String id = (activity ? "activity-" : "task-") + (BackendServer.table(activity ? "driverActivities" : "driverTasks").size() + 1);
        String name = String.valueOf(request.params.getOrDefault("name", activity ? "高峰冲单活动" : "围栏调度任务"));
        Map<String, Object> shape = new LinkedHashMap<>();
        shape.put("fencePointVoList", square(request, "lat", "lng"));
        shape.put("centerPoint", point(number(request.params.getOrDefault("lat", CITY_CENTER_LAT)),
                number(request.params.getOrDefault("lng", CITY_CENTER_LNG))));
        Map<String, Object> plat = new LinkedHashMap<>();
        plat.put("fenceDesc", name + "区域");
        plat.put("fencePointVoList", List.of(shape));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(activity ? "id" : "instanceUuid", id);
        row.put("driverUuid", driverUuid);
        row.put(activity ? "name" : "taskName", name);
        row.put("title", name);
        row.put("detailUrl", request.params.getOrDefault("detailUrl", "https://h5.example.com/fleet-driver/#/fence?id=" + id));
        row.put("fencePlatVos", List.of(plat));
        if (activity) {
            row.put("type", 1);
        } else {
            row.put("taskType", 1);
            row.put("indexType", 1);
        }
        BackendServer.table(activity ? "driverActivities" : "driverTasks").put(id, row);
        return id;
    }

    /** The square of side 2 x size metres (default 500) around lat/lng: its corners, the ring closed. */
    private static List<Object> square(BackendServer.Request request, String latKey, String lngKey) {
        double lat = number(request.params.getOrDefault("lat", CITY_CENTER_LAT));
        double lng = number(request.params.getOrDefault("lng", CITY_CENTER_LNG));
        double dLat = request.integer("size", 500) / 111_000.0;
        double dLng = dLat / Math.cos(Math.toRadians(lat));
        List<Object> corners = new ArrayList<>();
        double[][] signs = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        for (double[] sign : signs) {
            Map<String, Object> corner = new LinkedHashMap<>();
            corner.put(latKey, lat + sign[0] * dLat);
            corner.put(lngKey, lng + sign[1] * dLng);
            corners.add(corner);
        }
        corners.add(corners.get(0));
        return corners;
    }

    /** Pushes {opCode, ...data} to the driver over the push server; answers the message id. */
    private static Object push(String driverUuid, int opCode, Map<String, Object> data) {
        return PushServer.push(driverUuid, opCode, data);
    }

    private static Map<String, Object> navType(String name, int type, int source) {
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("navName", name);
        entity.put("navType", type);
        entity.put("navSource", source);
        return entity;
    }

    /** The service map's places of a type within maxMetres of the point, nearest first, with their distance. */
    private static List<Map<String, Object>> placesNear(int type, double lat, double lng, double maxMetres) {
        seedServicePlaces();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> place : BackendServer.table("servicePlaces").values()) {
            double metres = GisEndpoints.distance(lat, lng, number(place.get("lat")), number(place.get("lng")));
            if (Integer.valueOf(type).equals(place.get("navType")) && metres <= maxMetres) {
                Map<String, Object> copy = new LinkedHashMap<>(place);
                copy.put("distance", (int) metres);
                found.add(copy);
            }
        }
        found.sort((a, b) -> Integer.compare((Integer) a.get("distance"), (Integer) b.get("distance")));
        return found;
    }

    /** A few places and charge stations around the city centre, put there once. */
    private static void seedServicePlaces() {
        Map<String, Map<String, Object>> places = BackendServer.table("servicePlaces");
        if (!places.isEmpty()) {
            return;
        }
        addPlace(places, "司机之家(新街口)", "秦淮区中山南路1号", 32.0418, 118.7843, NAV_DRIVER_STATION);
        addPlace(places, "司机之家(南京站)", "玄武区龙蟠路111号", 32.0877, 118.7977, NAV_DRIVER_STATION);
        addPlace(places, "公厕(鼓楼广场)", "鼓楼区中山路200号", 32.0597, 118.7780, 3);
        Map<String, Map<String, Object>> stations = BackendServer.table("chargeStations");
        if (stations.isEmpty()) {
            addStation(stations, "cs-1", "新街口充电站", "秦淮区汉中路2号", 32.0431, 118.7794, 6, 10);
            addStation(stations, "cs-2", "玄武湖充电站", "玄武区玄武巷1号", 32.0702, 118.7921, 0, 8);
            addStation(stations, "cs-3", "河西充电站", "建邺区江东中路98号", 32.0040, 118.7268, 3, 12);
        }
    }

    private static void addPlace(Map<String, Map<String, Object>> places, String name, String address,
                                 double lat, double lng, int navType) {
        Map<String, Object> place = new LinkedHashMap<>();
        place.put("name", name);
        place.put("address", address);
        place.put("lat", lat);
        place.put("lng", lng);
        place.put("navType", navType);
        places.put("place-" + (places.size() + 1), place);
    }

    private static void addStation(Map<String, Map<String, Object>> stations, String id, String name, String address,
                                   double lat, double lng, int freeFast, int totalFast) {
        Map<String, Object> station = new LinkedHashMap<>();
        station.put("stationId", id);
        station.put("operatorId", "op-1");
        station.put("stationName", name);
        station.put("address", address);
        station.put("stationLat", lat);
        station.put("stationLng", lng);
        station.put("freeFast", freeFast);
        station.put("totalFast", totalFast);
        station.put("freeSlow", 0);
        station.put("totalSlow", 0);
        station.put("t3Fee", "1.2000");
        station.put("marketFee", "1.5000");
        stations.put(id, station);
    }

    private static void saveAutoGrab(String driverUuid, Map<String, Object> params) {
        Map<String, Object> setting = new LinkedHashMap<>();
        for (String key : new String[]{"appoinRalriRoOn", "condition", "minDistance", "timeRanges"}) {
            setting.put(key, params.get(key));
        }
        BackendServer.table("appointAutoGrab").put(driverUuid, setting);
    }

    /**
     * The three cells with the most demand around the driver's point, kept under a new
     * recommendID; the report names the best one. inRail is 2 when no cell has demand.
     */
    private static Map<String, Object> recommend(BackendServer.Request request) {
        Map<String, Object> driver = request.driver();
        Map<String, Object> grid = heat(request, true);
        Map<?, ?> vertexes = (Map<?, ?>) grid.get("gridVertexes");
        List<Map<String, Object>> cells = new ArrayList<>();
        for (Object cell : (List<?>) grid.get("preList")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> c = (Map<String, Object>) cell;
            if (((Number) c.get("demand")).intValue() > 0) {
                cells.add(c);
            }
        }
        cells.sort((a, b) -> ((Number) b.get("demand")).intValue() - ((Number) a.get("demand")).intValue());
        double lat = number(request.params.getOrDefault("lat", driver.getOrDefault("lat", CITY_CENTER_LAT)));
        double lng = number(request.params.getOrDefault("lng", driver.getOrDefault("lng", CITY_CENTER_LNG)));
        String here = Math.round(lat / CELL) + "_" + Math.round(lng / CELL);
        List<Object> points = new ArrayList<>();
        for (Map<String, Object> cell : cells.subList(0, Math.min(3, cells.size()))) {
            String gridId = (String) cell.get("gridId");
            String[] rowCol = gridId.split("_");
            double cellLat = Long.parseLong(rowCol[0]) * CELL;
            double cellLng = Long.parseLong(rowCol[1]) * CELL;
            int distance = (int) Math.round(Math.hypot(cellLat - lat, (cellLng - lng) * Math.cos(Math.toRadians(lat))) * 111000);
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("id", gridId);
            point.put("lat", cellLat);
            point.put("lng", cellLng);
            point.put("rate", cell.get("demand"));
            point.put("gridColorLevel", Math.min(4, ((Number) cell.get("demand")).intValue() / 5));
            point.put("eta", distance / 500 + 1);
            point.put("distance", distance);
            point.put("name", "热区" + (points.size() + 1));
            point.put("gridVertexes", vertexes.get(gridId));
            point.put("tags", new ArrayList<>());
            points.add(point);
        }
        int currentRate = 0;
        for (Map<String, Object> cell : cells) {
            if (here.equals(cell.get("gridId"))) {
                currentRate = ((Number) cell.get("demand")).intValue() >= 10 ? 1 : 0;
            }
        }
        String recommendID = java.util.UUID.randomUUID().toString();
        Map<String, Object> kept = new LinkedHashMap<>();
        kept.put("driverUuid", driver.get("uuid"));
        kept.put("points", points);
        kept.put("status", 0);
        BackendServer.table("heatRecommends").put(recommendID, kept);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("recommendID", recommendID);
        answer.put("report", points.isEmpty() ? "附近暂无热区" : "为您推荐附近热区" + ((Map<?, ?>) points.get(0)).get("name"));
        answer.put("recommendPoints", points);
        answer.put("inRail", points.isEmpty() ? 2 : 1);
        answer.put("currentGridRate", currentRate);
        return answer;
    }

    /** The task the driver accepted and has not yet arrived at or left, null when none. */
    private static Map<String, Object> onGoingTask(String driverUuid) {
        for (Map<String, Object> task : BackendServer.table("cruiseTasks").values()) {
            if (driverUuid.equals(task.get("driverUuid")) && ((Number) task.get("taskStatus")).intValue() == ACCEPTED) {
                return task;
            }
        }
        return null;
    }

    private static Map<String, Object> taskOf(BackendServer.Request request, String key) {
        Map<String, Object> driver = request.driver();
        Map<String, Object> task = BackendServer.table("cruiseTasks").get(request.string(key));
        if (task == null || !driver.get("uuid").equals(task.get("driverUuid"))) {
            throw new BackendServer.ApiError(6000, "任务不存在");
        }
        return task;
    }

    /** The charge stations, each with its distance from the point the app sends (lat, lng). */
    private static List<Object> stations(BackendServer.Request request) {
        List<Object> stations = new ArrayList<>();
        for (Map<String, Object> station : BackendServer.table("chargeStations").values()) {
            Map<String, Object> copy = new LinkedHashMap<>(station);
            copy.put("distance", (int) GisEndpoints.distance(number(request.params.get("lat")),
                    number(request.params.get("lng")), number(station.get("stationLat")), number(station.get("stationLng"))));
            stations.add(copy);
        }
        return stations;
    }

    /**
     * The 5 x 5 cells around the asked point (the driver's last known point, else the city
     * centre). A cell's figures are made once, when it is first
     * asked for, and kept. The home map gets predictions (flag 1); the forecast page gets both
     * predictions and past orders.
     */
    private static Map<String, Object> heat(BackendServer.Request request, boolean home) {
        Map<String, Object> driver = request.driver();
        double lat = number(request.params.getOrDefault("lat", driver.getOrDefault("lat", CITY_CENTER_LAT)));
        double lng = number(request.params.getOrDefault("lng", driver.getOrDefault("lng", CITY_CENTER_LNG)));
        long row0 = Math.round(lat / CELL);
        long col0 = Math.round(lng / CELL);
        List<Object> pre = new ArrayList<>();
        List<Object> past = new ArrayList<>();
        Map<String, Object> vertexes = new LinkedHashMap<>();
        for (long row = row0 - 2; row <= row0 + 2; row++) {
            for (long col = col0 - 2; col <= col0 + 2; col++) {
                String gridId = row + "_" + col;
                Map<String, Object> cell = BackendServer.table("heatCells").computeIfAbsent(gridId, id -> newCell(id));
                Map<String, Object> preCell = new LinkedHashMap<>(cell);
                preCell.remove("pastDemand");
                pre.add(preCell);
                Map<String, Object> pastCell = new LinkedHashMap<>(cell);
                pastCell.put("demand", cell.get("pastDemand"));
                pastCell.remove("pastDemand");
                past.add(pastCell);
                List<Object> corners = new ArrayList<>();
                double south = (row - 0.5) * CELL;
                double west = (col - 0.5) * CELL;
                corners.add(point(south, west));
                corners.add(point(south, west + CELL));
                corners.add(point(south + CELL, west + CELL));
                corners.add(point(south + CELL, west));
                vertexes.put(gridId, corners);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("preList", pre);
        data.put("pastList", past);
        data.put("gridVertexes", vertexes);
        if (home) {
            data.put("flag", 1);
        }
        return data;
    }

    /** A cell's figures, taken from its grid position so that each cell keeps its own. */
    private static Map<String, Object> newCell(String gridId) {
        int hash = Math.abs(gridId.hashCode());
        Map<String, Object> cell = new LinkedHashMap<>();
        cell.put("gridId", gridId);
        cell.put("demand", hash % 20);
        cell.put("supply", (hash / 20) % 10);
        cell.put("gap", hash % 20 - (hash / 20) % 10);
        cell.put("pastDemand", (hash / 200) % 20);
        return cell;
    }

    private static Map<String, Object> point(double lat, double lng) {
        Map<String, Object> point = new LinkedHashMap<>();
        point.put("lat", lat);
        point.put("lng", lng);
        return point;
    }

    private static double number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
