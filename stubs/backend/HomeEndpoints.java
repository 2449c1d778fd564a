package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The back-end stand-in's home endpoints: the work status the home shows (online once the driver
 * went to work), the driver's tasks and accepting them, today's figures, the service tab's menus,
 * adverts and fleet figures, the marquee, notices and the driver's order settings.
 *
 * <p>State (tables of {@link BackendServer}): "drivers" (from the account endpoints: workStatus
 * 0 off / 1 on, frozen), "driverTasks" (task uuid -> task, with its driverUuid),
 * "taskInstances" (instance uuid -> accepted task), "notices" (uuid -> notice, with driverUuid and
 * read), "driverDays" (driverUuid -> today's online minutes; orders and income are counted from the
 * driver's completed "orders"), "driverTodos"
 * (driverUuid -> the driver's open pre-work check items), "marquees" (lines an operator put on the
 * home's marquee with "/stub/home/marquee" {content}). The dispatcher gives a driver a task with
 * "/stub/home/task" {mobile, title, content, forceAccept, targetOrders, reward}: it is pushed to his home (7001); the back
 * end takes a driver off work with "/stub/home/offline" {mobile, title, content} and pushes why (2020);
 * "/stub/home/todo" {mobile, title, description, action, type, router} gives him an open check item and
 * "/stub/home/todo/done" {mobile, title} clears it; "/stub/home/facecheck" {mobile, title, content, canDelay} asks him for a face spot check (7006), kept
 * in "faceChecks" (taskId -> driverUuid and the events his home reports, in order);
 * "/stub/charge/coupon" {mobile, couponName, number, unitName, validTimeDesc, couponDesc} gives him a
 * charge coupon ("chargeCoupons": driverUuid -> his best unused coupon, which the charge reminder offers);
 * "/stub/home/poster" {mobile, posterImgUrl, deepLink} puts a poster on his home ("homePops": uuid ->
 * pop-up with driverUuid and shown); "/stub/driver/config" {mobile, field: value...} sets his config ("driverConfigs").
 * "safeEvents" keeps the security events the home reports,
 * "appEvents" (driverUuid -> count and time of the app events reported).
 */
final class HomeEndpoints {

    static final String WORK_STATUS = AccountEndpoints.WORK_STATUS;
    static final String MY_TASKS_V2 = "/driver-app-api/api/driverTask/v2/queryMyTasks";
    static final String MY_TASKS_V3 = "/driver-app-api/api/driverTask/v3/queryMyTasks";
    static final String TASK_ACCEPT = "/driver-app-api/api/driverTask/v1/task/accept";
    static final String TASK_DETAIL = "/driver-app-api/api/driverTask/v1/task/detailByBasicUuid";
    static final String TASK_PROGRESS = "/driver-app-api/api/driverTask/v1/queryTaskRouteProgress";
    static final String ONLINE_DATA = "/driver-app-api/api/driver/v3/indicator/onlineData";
    static final String OFFLINE_DATA = "/driver-app-api/api/driver/v3/indicator/offlineData";
    static final String MENUS = "/driver-app-api/api/driver/v2/configoptimize/queryConfigOptimize";
    static final String ADVERTS = "/driver-app-api/api/driver/ad/queryAdvertise";
    static final String INDEX_STATISTICS = "/driver-app-api/api/driver/v1/statistic/indexStatistics";
    static final String MARQUEE = "/driver-app-api/api/driver/app/v1/drawMarquee/getDrawMarquee";
    static final String LAST_UNREAD_NOTICE = "/driver-app-api/api/driver/v1/message/getDriverLastUnreadNotice";
    static final String UNREAD_NUMBER = "/driver-app-api/api/driver/v1/message/queryCategorysNoticeUnreadNumber";
    static final String NOTICE_READ = "/driver-app-api/api/driver/v1/message/haveRead";
    static final String WORK_ON_EXCEPTION = "/driver-app-api/api/driver/v1/todo/list";
    static final String DISMATCH_ORDER = "/driver-app-api/api/driver/v1/order/getOneDismatchDriverOrder";
    static final String NEW_WORK_ORDER = "/driver-app-api/api/driver/v1/order/getOneNewDriverOrder";
    static final String COMMON_CONFIG = "/driver-app-api/api/driver/v2/account/commonDriverConfigV2";
    static final String SAFETY_REMAIN = "/driver-app-api/api/driver/app/v1/safety/remain";
    static final String AGREEMENTS = "/driver-app-api/api/driver/v1/agreement/queryAgreement";
    static final String ORDER_SETTING = "/driver-app-api/api/v1/driver/orderConfigGet";
    static final String STUB_MARQUEE = "/stub/home/marquee";
    static final String STUB_TASK = "/stub/home/task";
    static final String STUB_OFFLINE = "/stub/home/offline";
    static final String STUB_FACE_CHECK = "/stub/home/facecheck";
    static final String STUB_TODO = "/stub/home/todo";
    static final String STUB_TODO_DONE = "/stub/home/todo/done";
    static final String STUB_CHARGE_COUPON = "/stub/charge/coupon";
    static final String FACE_CHECK_CALLBACK = "/driver-app-api/api/driver/v1/face/sample/callback";
    static final String SAFE_EVENT = "/driver-app-api/api/driver/safe/event";
    static final String APP_EVENT = "/driver-app-api/api/driver/app/event";
    static final String POP_TOAST = "/driver-app-api/api/driver/pop/toast";
    static final String POP_CALLBACK = "/driver-app-api/api/driver/pop/callback";
    static final String STUB_POSTER = "/stub/home/poster";
    static final String STUB_DRIVER_CONFIG = "/stub/driver/config";
    static final String SERVICE_CARD_TIME = "/driver-app-api/api/driver/v1/serviceCard/checkIsServiceCardTime";

    /** Work state the home reads: 2 online, 1 frozen, 0 offline. */
    static final int STATE_ONLINE = 2;
    static final int STATE_FROZEN = 1;

    private HomeEndpoints() {
    }

    static void register() {
        BackendServer.register(WORK_STATUS, request -> {
            Map<String, Object> driver = request.driver();
            boolean frozen = Boolean.TRUE.equals(driver.get("frozen"));
            boolean online = Integer.valueOf(1).equals(driver.get("workStatus"));
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("state", frozen ? STATE_FROZEN : online ? STATE_ONLINE : 0);
            status.put("title", frozen ? "账号已冻结" : "");
            status.put("reason", frozen ? "账号已冻结，暂不能出车" : "");
            status.put("workStatus", driver.get("workStatus"));
            status.put("workMode", 0);
            status.put("offType", -1);
            return status;
        });
        BackendServer.register(MY_TASKS_V2, HomeEndpoints::myTasks);
        BackendServer.register(MY_TASKS_V3, HomeEndpoints::myTasks);
        BackendServer.register(TASK_ACCEPT, request -> {
            Map<String, Object> driver = request.driver();
            Map<String, Object> task = BackendServer.table("driverTasks").get(request.string("taskId"));
            if (task == null || !driver.get("uuid").equals(task.get("driverUuid"))) {
                throw new BackendServer.ApiError(3001, "任务不存在");
            }
            return instanceOf(task);
        });
        BackendServer.register(TASK_DETAIL, request -> {
            request.driver();
            Map<String, Object> task = BackendServer.table("driverTasks").get(request.string("taskId"));
            if (task == null) {
                throw new BackendServer.ApiError(3001, "任务不存在");
            }
            return instanceOf(task);
        });
        // The task the driver has taken up, with his progress today (the work-on card "您正在参与…");
        // none when he has taken up no task.
        BackendServer.register(TASK_PROGRESS, request -> {
            Map<String, Object> driver = request.driver();
            for (String instanceUuid : BackendServer.table("taskInstances").keySet()) {
                Map<String, Object> task = BackendServer.table("driverTasks").get(instanceUuid);
                if (task != null && driver.get("uuid").equals(task.get("driverUuid"))) {
                    return progress(task, (Integer) today(driver).get("orders"));
                }
            }
            return null;
        });
        BackendServer.register(ONLINE_DATA, request -> indicators(request.driver()));
        BackendServer.register(OFFLINE_DATA, request -> indicators(request.driver()));
        BackendServer.register(INDEX_STATISTICS, request -> AttendanceEndpoints.rankings(request.driver()));
        BackendServer.register(MENUS, request -> {
            request.driver();
            List<Object> menus = new ArrayList<>();
            menus.add(menu("常用服务",
                    app("充电站", 0, "ChargeStation"),
                    app("服务地图", 0, "HeatMap"),
                    app("供需热力", 0, "SupplyDemandMap"),
                    app("维修保养", 0, "Maintenance"),
                    app("考勤", 0, "Addentance")));
            return menus;
        });
        BackendServer.register(ADVERTS, request -> {
            request.driver();
            List<Object> adverts = new ArrayList<>();
            Map<String, Object> advert = new LinkedHashMap<>();
            advert.put("adName", "新司机奖励");
            advert.put("imageUrl", "");
            advert.put("adUrl", "");
            adverts.add(advert);
            return adverts;
        });
        BackendServer.register(MARQUEE, request -> {
            request.driver();
            return new ArrayList<>(BackendServer.table("marquees").values());
        });
        // The dispatcher gives the driver of a mobile number a scheduling task: kept among his
        // tasks and pushed to his home (7001) for him to accept.
        BackendServer.register(STUB_TASK, request -> {
            Map<String, Object> driver = driverOfMobile(request);
            String uuid = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("instanceUuid", uuid);
            task.put("driverUuid", driver.get("uuid"));
            task.put("taskType", 1);
            task.put("indexType", 1);
            task.put("styleType", 0);
            task.put("taskName", request.string("title"));
            task.put("title", request.string("content"));
            task.put("targetOrders", request.integer("targetOrders", 0));
            task.put("reward", Double.parseDouble(String.valueOf(request.params.getOrDefault("reward", 0))));
            BackendServer.table("driverTasks").put(uuid, task);
            Map<String, Object> notice = new LinkedHashMap<>();
            notice.put("title", request.string("title"));
            notice.put("content", request.string("content"));
            notice.put("basicUuid", uuid);
            notice.put("taskType", 1);
            notice.put("taskNoticeStatus", 1);
            notice.put("forceAccept", "true".equals(request.string("forceAccept")));
            Map<String, Object> push = new LinkedHashMap<>();
            push.put("report", request.string("content"));
            push.put("extendDetail", new com.google.gson.Gson().toJson(notice));
            PushServer.push((String) driver.get("uuid"), 7001, push);
            return task;
        });
        // The back end takes the driver of a mobile number off work (abnormal offline) and tells
        // his home why (2020).
        BackendServer.register(STUB_OFFLINE, request -> {
            Map<String, Object> driver = driverOfMobile(request);
            driver.put("workStatus", 0);
            Map<String, Object> push = new LinkedHashMap<>();
            push.put("title", request.string("title"));
            push.put("content", request.string("content"));
            push.put("report", request.string("content"));
            PushServer.push((String) driver.get("uuid"), 2020, push);
            return null;
        });
        // An operator gives the driver of a mobile number a charge coupon.
        BackendServer.register(STUB_CHARGE_COUPON, request -> {
            Map<String, Object> coupon = new LinkedHashMap<>();
            for (String key : new String[]{"couponName", "number", "unitName", "validTimeDesc", "couponDesc"}) {
                coupon.put(key, request.params.get(key));
            }
            BackendServer.table("chargeCoupons").put((String) driverOfMobile(request).get("uuid"), coupon);
            return coupon;
        });
        // The safety desk asks the driver of a mobile number for a face spot check (7006); his
        // home reports each step of it (received, later, verify now, passed, failed) back.
        BackendServer.register(STUB_FACE_CHECK, request -> {
            Map<String, Object> driver = driverOfMobile(request);
            Map<String, Object> check = new LinkedHashMap<>();
            check.put("taskId", UUID.randomUUID().toString().replace("-", ""));
            check.put("canDelay", !"false".equals(request.string("canDelay")));
            check.put("title", request.string("title"));
            check.put("content", request.string("content"));
            Map<String, Object> push = new LinkedHashMap<>();
            push.put("content", new com.google.gson.Gson().toJson(check));
            check.put("driverUuid", driver.get("uuid"));
            check.put("events", new ArrayList<>());
            BackendServer.table("faceChecks").put((String) check.get("taskId"), check);
            PushServer.push((String) driver.get("uuid"), 7006, push);
            return check;
        });
        BackendServer.register(FACE_CHECK_CALLBACK, request -> {
            Map<String, Object> check = BackendServer.table("faceChecks").get(request.string("uuid"));
            if (check == null || !request.driver().get("uuid").equals(check.get("driverUuid"))) {
                throw new BackendServer.ApiError(3001, "抽检任务不存在");
            }
            @SuppressWarnings("unchecked")
            List<Object> events = (List<Object>) check.get("events");
            events.add(request.string("eventNo"));
            return "";
        });
        // An operator puts a line on every driver's home marquee.
        BackendServer.register(STUB_MARQUEE, request -> {
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("content", request.string("content"));
            BackendServer.table("marquees").put(UUID.randomUUID().toString(), line);
            return line;
        });
        // The home's security monitor and its going to the background report what happened.
        BackendServer.register(SAFE_EVENT, request -> {
            Map<String, Object> event = new LinkedHashMap<>(request.params);
            event.put("driverUuid", request.driver().get("uuid"));
            BackendServer.table("safeEvents").put(UUID.randomUUID().toString(), event);
            return null;
        });
        BackendServer.register(APP_EVENT, request -> {
            Map<String, Object> driver = request.driver();
            Map<String, Object> events = BackendServer.table("appEvents").computeIfAbsent((String) driver.get("uuid"), k -> new LinkedHashMap<>());
            events.merge("count", 1, (a, b) -> (Integer) a + (Integer) b);
            events.put("at", BackendServer.now());
            return null;
        });
        // An operator puts a poster on the home of the driver of a mobile number {mobile,
        // posterImgUrl, deepLink}: the home shows it once (pop/toast) and says it was shown (pop/callback).
        BackendServer.register(STUB_POSTER, request -> {
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("posterImgUrl", request.string("posterImgUrl"));
            content.put("deepLink", request.string("deepLink"));
            String uuid = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> pop = new LinkedHashMap<>();
            pop.put("config", Map.of("uuid", uuid));
            pop.put("option", Map.of("content", content));
            pop.put("driverUuid", AccountEndpoints.driverOf(request.string("mobile")).get("uuid"));
            BackendServer.table("homePops").put(uuid, pop);
            return pop;
        });
        BackendServer.register(POP_TOAST, request -> {
            Object driverUuid = request.driver().get("uuid");
            for (Map<String, Object> pop : BackendServer.table("homePops").values()) {
                if (driverUuid.equals(pop.get("driverUuid")) && !Boolean.TRUE.equals(pop.get("shown"))) {
                    return pop;
                }
            }
            return null;
        });
        BackendServer.register(POP_CALLBACK, request -> {
            request.driver();
            Map<String, Object> pop = BackendServer.table("homePops").get(request.string("uuid"));
            if (pop != null) {
                pop.put("shown", true);
            }
            return null;
        });
        BackendServer.register(LAST_UNREAD_NOTICE, request -> {
            String driverUuid = (String) request.driver().get("uuid");
            Map<String, Object> last = null;
            for (Map<String, Object> notice : BackendServer.table("notices").values()) {
                if (driverUuid.equals(notice.get("driverUuid")) && !Boolean.TRUE.equals(notice.get("read"))) {
                    last = notice;
                }
            }
            return last;
        });
        BackendServer.register(UNREAD_NUMBER, request -> {
            String driverUuid = (String) request.driver().get("uuid");
            int unread = 0;
            for (Map<String, Object> notice : BackendServer.table("notices").values()) {
                if (driverUuid.equals(notice.get("driverUuid")) && !Boolean.TRUE.equals(notice.get("read"))) {
                    unread++;
                }
            }
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("unReadNum", unread);
            return count;
        });
        BackendServer.register(NOTICE_READ, request -> {
            request.driver();
            Map<String, Object> notice = BackendServer.table("notices").get(request.string("uuid"));
            if (notice != null) {
                notice.put("read", true);
            }
            return "";
        });
        BackendServer.register(WORK_ON_EXCEPTION, request -> {
            Map<String, Object> driver = request.driver();
            Map<String, Object> verify = new LinkedHashMap<>();
            verify.put("taskList", openTodos(driver));
            verify.put("remindList", new ArrayList<>());
            return verify;
        });
        // The back end finds a pre-work check item open for the driver of a mobile number
        // {mobile, title, description, action, type, router}: the work-on check lists it until it is done.
        BackendServer.register(STUB_TODO, request -> {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", request.string("title"));
            item.put("description", request.string("description"));
            item.put("action", request.string("action"));
            item.put("type", request.integer("type", 0));
            item.put("router", request.string("router"));
            openTodos(driverOfMobile(request)).add(item);
            return item;
        });
        // The check the item asks for was passed {mobile, title}: the item leaves the driver's list.
        BackendServer.register(STUB_TODO_DONE, request -> {
            String title = request.string("title");
            openTodos(driverOfMobile(request)).removeIf(item -> title.equals(((Map<?, ?>) item).get("title")));
            return null;
        });
        // No order of the driver waits for a mismatch or a new-order reminder.
        BackendServer.register(DISMATCH_ORDER, request -> {
            request.driver();
            return null;
        });
        BackendServer.register(NEW_WORK_ORDER, request -> {
            request.driver();
            return null;
        });
        // The driver's config, as an operator set it (STUB_DRIVER_CONFIG {mobile, field: value...}):
        // e.g. pickUpRemindDistance (m: the route page pushes "car near the pickup" within it) and
        // serviceCardConfig {hasCard, startTime, endTime} (the hours a service card is needed in).
        BackendServer.register(STUB_DRIVER_CONFIG, HomeEndpoints::configure);
        BackendServer.register(COMMON_CONFIG, request -> driverConfig(request.driver()));
        // A driver without a service card is told (msg, spoken) when an order he takes departs in its hours.
        BackendServer.register(SERVICE_CARD_TIME, request -> {
            Map<?, ?> card = (Map<?, ?>) driverConfig(request.driver()).get("serviceCardConfig");
            boolean needed = false;
            if (card != null && Boolean.FALSE.equals(card.get("hasCard")) && card.get("startTime") != null && card.get("endTime") != null) {
                java.time.LocalTime start = java.time.LocalTime.parse((String) card.get("startTime"));
                java.time.LocalTime end = java.time.LocalTime.parse((String) card.get("endTime"));
                java.time.LocalTime time = java.time.Instant.ofEpochMilli((long) OrderEndpoints.number(request.params.get("serviceTime")))
                        .atZone(java.time.ZoneId.systemDefault()).toLocalTime().withSecond(0).withNano(0);
                needed = start.isAfter(end) ? !time.isBefore(start) || !time.isAfter(end) : !time.isBefore(start) && !time.isAfter(end);
            }
            request.msg = needed ? "该订单出发时间在服务卡时段" + card.get("startTime") + "至" + card.get("endTime") + "内，请持服务卡服务" : "";
            return String.valueOf(needed);
        });
        BackendServer.register(SAFETY_REMAIN, request -> {
            request.driver();
            Map<String, Object> remain = new LinkedHashMap<>();
            remain.put("needTalk", false);
            return remain;
        });
        BackendServer.register(AGREEMENTS, request -> AccountEndpoints.unsignedAgreements(request.driver()));
        BackendServer.register(ORDER_SETTING, request -> {
            Map<String, Object> driver = request.driver();
            Map<String, Object> setting = new LinkedHashMap<>();
            setting.put("byWayOn", driver.getOrDefault("byWayOn", 0));
            setting.put("appointHomeOn", driver.getOrDefault("appointHomeOn", 0));
            return setting;
        });
    }

    /** The driver's open pre-work check items, as the work-on check lists them. */
    @SuppressWarnings("unchecked")
    static List<Object> openTodos(Map<String, Object> driver) {
        return (List<Object>) BackendServer.table("driverTodos").computeIfAbsent((String) driver.get("uuid"), k -> {
            Map<String, Object> todos = new LinkedHashMap<>();
            todos.put("taskList", new ArrayList<>());
            return todos;
        }).get("taskList");
    }

    /** An operator sets fields of the driver's config {mobile, field: value...}. */
    static Map<String, Object> configure(BackendServer.Request request) {
        Map<String, Object> config = driverConfig(AccountEndpoints.driverOf(request.string("mobile")));
        config.putAll(request.params);
        config.remove("mobile");
        return config;
    }

    /** The driver's config (table "driverConfigs": driver uuid -> fields), the card shown by default. */
    private static Map<String, Object> driverConfig(Map<String, Object> driver) {
        return BackendServer.table("driverConfigs").computeIfAbsent((String) driver.get("uuid"), k -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("isShowCard", true);
            return config;
        });
    }

    /** The driver an outside actor names by his mobile number. */
    private static Map<String, Object> driverOfMobile(BackendServer.Request request) {
        for (Map<String, Object> driver : BackendServer.table("drivers").values()) {
            if (driver.get("mobile") != null && driver.get("mobile").equals(request.string("mobile"))) {
                return driver;
            }
        }
        throw new BackendServer.ApiError(1001, "no driver of this mobile");
    }

    /** The driver's tasks; a driver seen for the first time is given the city's order task. */
    private static Map<String, Object> myTasks(BackendServer.Request request) {
        Map<String, Object> driver = request.driver();
        String driverUuid = (String) driver.get("uuid");
        List<Object> tasks = new ArrayList<>();
        for (Map<String, Object> task : BackendServer.table("driverTasks").values()) {
            if (driverUuid.equals(task.get("driverUuid"))) {
                tasks.add(task);
            }
        }
        if (tasks.isEmpty()) {
            Map<String, Object> task = new LinkedHashMap<>();
            String uuid = UUID.randomUUID().toString().replace("-", "");
            task.put("instanceUuid", uuid);
            task.put("driverUuid", driverUuid);
            task.put("taskType", 1);
            task.put("indexType", 1);
            task.put("styleType", 0);
            task.put("taskName", "今日冲单");
            task.put("title", "完成10单奖励50元");
            task.put("titleHighlight", "50元");
            task.put("subtitle", "已完成" + today(driver).get("orders") + "单");
            task.put("taskTimeDesc", "今日24:00截止");
            task.put("targetOrders", 10);
            task.put("reward", 50.0);
            BackendServer.table("driverTasks").put(uuid, task);
            tasks.add(task);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("myTask", tasks);
        result.put("noviceTask", new ArrayList<>());
        return result;
    }

    private static Map<String, Object> instanceOf(Map<String, Object> task) {
        Map<String, Object> instance = new LinkedHashMap<>();
        instance.put("instanceUuid", task.get("instanceUuid"));
        instance.put("taskType", task.get("taskType"));
        instance.put("indexType", task.get("indexType"));
        BackendServer.table("taskInstances").put((String) task.get("instanceUuid"), instance);
        return instance;
    }

    /** A task's progress: orders done today against its target, and the reward the target earns. */
    private static Map<String, Object> progress(Map<String, Object> task, int orders) {
        int target = ((Number) task.getOrDefault("targetOrders", 0)).intValue();
        double reward = ((Number) task.getOrDefault("reward", 0.0)).doubleValue();
        Map<String, Object> progress = new LinkedHashMap<>();
        progress.put("taskName", task.get("taskName"));
        progress.put("taskType", task.get("taskType"));
        progress.put("instanceUuid", task.get("instanceUuid"));
        progress.put("indexType", task.get("indexType"));
        progress.put("currentOrderCount", orders);
        progress.put("completeLadderNum", orders >= target ? 1 : 0);
        progress.put("estimateTaskRewardAmount", orders >= target ? reward : 0.0);
        progress.put("maxRewardAmount", reward);
        progress.put("nextRewardAmount", reward);
        progress.put("nextSurplusRewardOrderCount", Math.max(0, target - orders));
        return progress;
    }

    /** Today's figures of the driver. */
    private static Map<String, Object> indicators(Map<String, Object> driver) {
        Map<String, Object> day = today(driver);
        List<Object> list = new ArrayList<>();
        list.add(indicator("今日流水(元)", String.valueOf(day.get("income"))));
        list.add(indicator("今日完单", String.valueOf(day.get("orders"))));
        list.add(indicator("在线时长(分)", String.valueOf(day.get("onlineMinutes"))));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("indicators", list);
        return data;
    }

    private static Map<String, Object> indicator(String title, String value) {
        Map<String, Object> indicator = new LinkedHashMap<>();
        indicator.put("indicatorTitle", title);
        indicator.put("indicatorValue", value);
        return indicator;
    }

    /** Today's figures of the driver: his orders completed (main status 4) and their totals. */
    static Map<String, Object> today(Map<String, Object> driver) {
        Map<String, Object> day = BackendServer.table("driverDays").computeIfAbsent((String) driver.get("uuid"), k -> {
            Map<String, Object> fresh = new LinkedHashMap<>();
            fresh.put("onlineMinutes", 0L);
            return fresh;
        });
        int orders = 0;
        double income = 0;
        for (Map<String, Object> order : BackendServer.table("orders").values()) {
            if (driver.get("uuid").equals(order.get("driverUuid")) && Integer.valueOf(4).equals(order.get("status"))) {
                orders++;
                income += order.get("totalFare") instanceof Number ? ((Number) order.get("totalFare")).doubleValue() : 0;
            }
        }
        day.put("orders", orders);
        day.put("income", String.format(java.util.Locale.ROOT, "%.2f", income));
        return day;
    }

    private static Map<String, Object> menu(String name, Map<String, Object>... apps) {
        Map<String, Object> menu = new LinkedHashMap<>();
        menu.put("menuName", name);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> app : apps) {
            list.add(app);
        }
        menu.put("menuAppList", list);
        return menu;
    }

    /** A native entry (proxyType 0) names its screen in proxyProperty, as the service tab reads it. */
    private static Map<String, Object> app(String name, int proxyType, String proxyProperty) {
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("appName", name);
        app.put("proxyType", proxyType);
        app.put("proxyProperty", proxyProperty);
        app.put("imageUrl", "");
        app.put("version", "1.0.0");
        return app;
    }
}
