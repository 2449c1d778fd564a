/*
 * Installs one handler per path with BackendServer, and the handlers exist only after register()
 * runs; each handler reads and changes the shared tables named in the class comment. Handlers that
 * list, look up or book a driver's records first call seed, which creates that driver's records
 * once, guarded by the maintenanceSeeded table; the file-address handler does not seed. Arriving
 * at and leaving the shop go through move, which throws code 4003 unless the repair order is in
 * the expected state, and leaving also throws 4004 while its penalty is unpaid.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The back-end stand-in's maintenance endpoints: maintenance orders and their booking, accident
 * reports, repair orders (booking, arriving at and leaving the shop), the penalty of a repair and
 * its charges, the vehicle's maintenance rule, the address of a private file and its download.
 *
 * <p>State (tables of {@link BackendServer}), records owned by a driver ("driverUuid"):
 * "maintenances" (by orderNum; orderStatus 0 to book, 1 booked), "accidents" (by id),
 * "fixOrders" (by orderNum; state 0 to book, 1 booked, 5 in the shop, 6 repaired, 7 left; its
 * penaltyVO state 0 unpaid, 1 paid), "penaltyCharges" (by penalty orderNum), "prepays" (by
 * prePayId), "privateFiles" (by uuid: the file's bytes), "fileTokens" (a download token given
 * with a file's address -> that file's uuid). The fleet gives each driver, on the driver's first maintenance request, one
 * maintenance order to book, one accident (its dashcam video and compulsory insurance policy kept
 * as private files; the policy a one-page PDF) whose repair is to book, and one repaired car waiting for its penalty; "garages" and their time slots are the fleet's shops.
 */
final class MaintenanceEndpoints {

    static final String BASE = "/driver-app-api/api/driver/app/v1/driver/";
    static final String MAINTAIN_LIST = BASE + "maintain/queryMaintainRecord";
    static final String MAINTAIN_DETAIL = BASE + "maintain/getMaintainRecordDetail";
    static final String GARAGES = BASE + "maintain/listGarageByOrderNum";
    static final String MAINTAIN_TIMES = BASE + "maintain/listGaragePeriodTime";
    static final String ACCIDENT_TIMES = BASE + "accident/listGaragePeriodTime";
    static final String CONFIRM_APPOINT = BASE + "maintain/confirmAppoint";
    static final String CHANGE_APPOINT = BASE + "maintain/driverRevision";
    static final String ARRIVE = BASE + "maintain/arriveConfirm";
    static final String LEAVE = BASE + "maintain/leaveConfirm";
    static final String RULE = BASE + "maintain/marryRuleByVin";
    static final String ACCIDENTS = BASE + "accident/queryRecordByDriver";
    static final String ACCIDENT_DETAIL = BASE + "accident/getAccidentDetail";
    static final String FIX_ORDERS = BASE + "accident/queryOrderByDriver";
    static final String FIX_DETAIL = BASE + "accident/getOrderDetail";
    static final String PAY = BASE + "penalty/pay";
    static final String PAY_ORDER = BASE + "penalty/payOrder";
    static final String PAY_INFO = BASE + "penalty/queryPayInfo";
    static final String FILE_URL = "/driver-app-api/api/driver/app/v1/common/getInternalImgUrl";
    static final String FILE_DOWNLOAD = "/file/download/";

    static final int BOOKED = 1;
    static final int IN_SHOP = 5;
    static final int REPAIRED = 6;
    static final int LEFT = 7;
    static final int PENALTY_UNPAID = 0;

    private MaintenanceEndpoints() {
    }

    static void register() {
        BackendServer.register(MAINTAIN_LIST, request -> page(request, "maintenances"));
        BackendServer.register(MAINTAIN_DETAIL, request -> {
            for (Map<String, Object> order : mine(request, "maintenances")) {
                if (order.get("orderId").equals(request.string("orderId"))) {
                    return order;
                }
            }
            throw new BackendServer.ApiError(4000, "保养单不存在");
        });
        BackendServer.register(GARAGES, request -> {
            orderOf(request, request.string("uuid"));
            return pageOf(new ArrayList<>(garages().values()));
        });
        BackendServer.register(MAINTAIN_TIMES, request -> pageOf(slots(request)));
        BackendServer.register(ACCIDENT_TIMES, request -> pageOf(slots(request)));
        BackendServer.register(CONFIRM_APPOINT, request -> {
            Map<String, Object> order = orderOf(request, request.string("uuid"));
            book(order, request);
            request.msg = "预约成功";
            return request.msg;
        });
        BackendServer.register(CHANGE_APPOINT, request -> {
            Map<String, Object> order = fixById(request, request.string("changeKey"));
            if (((Number) order.get("state")).intValue() != BOOKED) {
                throw new BackendServer.ApiError(4003, "当前状态不可修改预约");
            }
            book(order, request);
            request.msg = "修改成功";
            return request.msg;
        });
        BackendServer.register(ARRIVE, request -> {
            Map<String, Object> order = fixById(request, request.string("uuid"));
            move(order, BOOKED, IN_SHOP, "维修中");
            return "已确认进厂";
        });
        BackendServer.register(LEAVE, request -> {
            Map<String, Object> order = fixById(request, request.string("uuid"));
            @SuppressWarnings("unchecked")
            Map<String, Object> penalty = (Map<String, Object>) order.get("penaltyVO");
            if (penalty != null && ((Number) penalty.get("state")).intValue() == PENALTY_UNPAID) {
                throw new BackendServer.ApiError(4004, "请先缴纳罚款");
            }
            move(order, REPAIRED, LEFT, "已出厂");
            order.put("subscribOutShopTime", now());
            return "已确认出厂";
        });
        BackendServer.register(RULE, request -> {
            seed(request);
            Object vin = request.driver().get("vin");
            return "车辆" + (vin == null ? "" : vin) + "：每行驶5000公里或每3个月保养一次";
        });
        BackendServer.register(ACCIDENTS, request -> page(request, "accidents"));
        BackendServer.register(ACCIDENT_DETAIL, request -> {
            for (Map<String, Object> accident : mine(request, "accidents")) {
                if (accident.get("id").equals(request.string("reportId"))) {
                    Map<String, Object> fix = BackendServer.table("fixOrders").get(accident.get("orderNum"));
                    accident.put("orderState", fix == null ? 0 : fix.get("state"));
                    return accident;
                }
            }
            throw new BackendServer.ApiError(4000, "事故记录不存在");
        });
        BackendServer.register(FIX_ORDERS, request -> page(request, "fixOrders"));
        BackendServer.register(FIX_DETAIL, request -> orderOf(request, request.string("orderId")));
        BackendServer.register(PAY, request -> {
            Map<String, Object> penalty = penaltyOf(request, request.string("orderNum"));
            if (((Number) penalty.get("state")).intValue() != PENALTY_UNPAID) {
                throw new BackendServer.ApiError(4005, "罚款已支付");
            }
            String prePayId = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> prepay = new LinkedHashMap<>();
            prepay.put("orderNum", penalty.get("orderNum"));
            prepay.put("amount", penalty.get("penaltyAmount"));
            BackendServer.table("prepays").put(prePayId, prepay);
            return prePayId;
        });
        BackendServer.register(PAY_ORDER, request -> {
            Map<String, Object> prepay = BackendServer.table("prepays").get(request.string("prePayId"));
            if (prepay == null || !prepay.get("orderNum").equals(request.string("orderId"))) {
                throw new BackendServer.ApiError(4006, "支付单不存在");
            }
            String channel = request.string("type");
            if ("WXAPP".equals(channel)) {
                Map<String, Object> wx = new LinkedHashMap<>();
                wx.put("appid", "stand-in");
                wx.put("mch_id", "stand-in");
                wx.put("prepay_id", request.string("prePayId"));
                wx.put("package", "Sign=WXPay");
                wx.put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
                wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.put("sign", Integer.toHexString(wx.hashCode()));
                return new com.google.gson.Gson().toJson(wx);
            }
            return "out_trade_no=" + prepay.get("orderNum") + "&total_amount=" + prepay.get("amount")
                    + "&prepay_id=" + request.string("prePayId");
        });
        BackendServer.register(PAY_INFO, request -> {
            penaltyOf(request, request.string("orderNum"));
            List<Map<String, Object>> charges = new ArrayList<>();
            for (Map<String, Object> charge : BackendServer.table("penaltyCharges").values()) {
                if (charge.get("penaltyOrderNum").equals(request.string("orderNum"))) {
                    charges.add(charge);
                }
            }
            return charges;
        });
        BackendServer.register(FILE_URL, request -> {
            request.driver();
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("url", "http://" + request.headers.get("host") + "/files/" + request.string("fileUuid"));
            file.put("token", UUID.randomUUID().toString());
            Map<String, Object> granted = new LinkedHashMap<>();
            granted.put("fileUuid", request.string("fileUuid"));
            BackendServer.table("fileTokens").put((String) file.get("token"), granted);
            return file;
        });
        BackendServer.register(FILE_DOWNLOAD, request -> {
            String uuid = request.path.substring(FILE_DOWNLOAD.length());
            Map<String, Object> granted = BackendServer.table("fileTokens").get(request.token());
            Map<String, Object> file = BackendServer.table("privateFiles").get(uuid);
            if (granted == null || !uuid.equals(granted.get("fileUuid")) || file == null) {
                throw new BackendServer.ApiError(1001, "文件不存在");
            }
            return file.get("bytes");
        });
    }

    /** The fleet's records for a driver seen for the first time. */
    private static void seed(BackendServer.Request request) {
        Map<String, Object> driver = request.driver();
        String driverUuid = (String) driver.get("uuid");
        Map<String, Map<String, Object>> seeded = BackendServer.table("maintenanceSeeded");
        if (seeded.containsKey(driverUuid)) {
            return;
        }
        seeded.put(driverUuid, new LinkedHashMap<>());
        Object plate = driver.get("plateNum");

        Map<String, Object> maintenance = owned(driverUuid);
        String maintenanceNum = "BY" + number();
        maintenance.put("orderId", UUID.randomUUID().toString().replace("-", ""));
        maintenance.put("orderNum", maintenanceNum);
        maintenance.put("orderStatus", 0);
        maintenance.put("orderStatusName", "待预约");
        maintenance.put("orderState", 0);
        maintenance.put("plateNum", plate);
        maintenance.put("projects", "常规保养：机油、机油滤芯、空气滤芯");
        BackendServer.table("maintenances").put(maintenanceNum, maintenance);

        Map<String, Object> toBook = fixOrder(driverUuid, plate, 0, "待预约", null);
        Map<String, Object> accident = owned(driverUuid);
        accident.put("id", UUID.randomUUID().toString().replace("-", ""));
        accident.put("plateNum", plate);
        accident.put("accidentTime", now());
        accident.put("accidentAddress", "停车场出口");
        accident.put("accidentTypeName", "追尾");
        accident.put("isMoved", 1);
        accident.put("personInjuredNameList", new ArrayList<>());
        Map<String, Object> part = new LinkedHashMap<>();
        part.put("injuredPart", "后保险杠");
        part.put("photoUrls", new ArrayList<>());
        accident.put("vehicleInjuredList", new ArrayList<>(Arrays.asList(part)));
        Map<String, Object> compulsory = new LinkedHashMap<>();
        compulsory.put("taxType", 2);
        compulsory.put("elecInsurePdfUrl", "交强险电子保单.pdf");
        compulsory.put("elecInsurePdf", UUID.randomUUID().toString().replace("-", ""));
        Map<String, Object> policy = owned(driverUuid);
        policy.put("bytes", pdf("Compulsory insurance policy " + compulsory.get("elecInsurePdf")));
        BackendServer.table("privateFiles").put((String) compulsory.get("elecInsurePdf"), policy);
        accident.put("vehicleTaxVoList", new ArrayList<>(Arrays.asList(compulsory)));
        accident.put("accidentVideoList", new ArrayList<>(Arrays.asList(UUID.randomUUID().toString().replace("-", ""))));
        accident.put("orderNum", toBook.get("orderNum"));
        accident.put("requireOrderNum", toBook.get("orderNum"));
        accident.put("orderState", 0);
        BackendServer.table("accidents").put((String) accident.get("id"), accident);

        Map<String, Object> penalty = new LinkedHashMap<>();
        penalty.put("orderNum", "FK" + number());
        penalty.put("penaltyAmount", "200.00");
        penalty.put("state", PENALTY_UNPAID);
        Map<String, Object> repaired = fixOrder(driverUuid, plate, REPAIRED, "待出厂", penalty);
        repaired.put("subscribOutShopTime", now());
        Map<String, Object> charge = new LinkedHashMap<>();
        charge.put("penaltyOrderNum", penalty.get("orderNum"));
        charge.put("chargeName", "事故责任罚款");
        charge.put("amount", 200.0);
        charge.put("payTime", "");
        BackendServer.table("penaltyCharges").put((String) penalty.get("orderNum"), charge);
    }

    private static Map<String, Object> fixOrder(String driverUuid, Object plate, int state, String stateName, Map<String, Object> penalty) {
        Map<String, Object> order = owned(driverUuid);
        String orderNum = "WX" + number();
        order.put("id", UUID.randomUUID().toString().replace("-", ""));
        order.put("orderNum", orderNum);
        order.put("plateNum", plate);
        order.put("state", state);
        order.put("orderStatusName", stateName);
        order.put("statusStrColor", "#3A7CF0");
        order.put("projectList", new ArrayList<>(Arrays.asList("钣金", "喷漆")));
        order.put("partsList", new ArrayList<>(Arrays.asList("后保险杠")));
        order.put("workHours", "3");
        order.put("reallyMoney", "800.00");
        order.put("responsibilityMoney", "200.00");
        order.put("responsibilityTypeName", "全责");
        order.put("penaltyVO", penalty);
        BackendServer.table("fixOrders").put(orderNum, order);
        return order;
    }

    /** A one-page PDF whose page reads this line (ASCII). */
    private static byte[] pdf(String line) {
        String text = "BT /F1 14 Tf 72 770 Td (" + line + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    private static Map<String, Object> owned(String driverUuid) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("driverUuid", driverUuid);
        return record;
    }

    private static long counter;

    private static String number() {
        counter++;
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + String.format(Locale.CHINA, "%04d", counter);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static List<Map<String, Object>> mine(BackendServer.Request request, String table) {
        seed(request);
        Object driver = request.driver().get("uuid");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> record : BackendServer.table(table).values()) {
            if (driver.equals(record.get("driverUuid"))) {
                mine.add(0, record);
            }
        }
        return mine;
    }

    private static Map<String, Object> page(BackendServer.Request request, String table) {
        List<Map<String, Object>> mine = mine(request, table);
        int page = Math.max(request.integer("currPage", 1), 1);
        int size = Math.max(request.integer("pageSize", 10), 1);
        int from = Math.min((page - 1) * size, mine.size());
        int to = Math.min(from + size, mine.size());
        Map<String, Object> reply = pageOf(new ArrayList<>(mine.subList(from, to)));
        reply.put("hasMore", to < mine.size());
        reply.put("currPage", page);
        reply.put("pageSize", size);
        reply.put("totalCount", mine.size());
        return reply;
    }

    private static Map<String, Object> pageOf(List<Map<String, Object>> list) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("list", list);
        reply.put("hasMore", false);
        return reply;
    }

    /** The caller's maintenance or repair order with this number. */
    private static Map<String, Object> orderOf(BackendServer.Request request, String orderNum) {
        seed(request);
        Object driver = request.driver().get("uuid");
        Map<String, Object> order = BackendServer.table("maintenances").get(orderNum);
        if (order == null) {
            order = BackendServer.table("fixOrders").get(orderNum);
        }
        if (order == null || !driver.equals(order.get("driverUuid"))) {
            throw new BackendServer.ApiError(4000, "订单不存在");
        }
        return order;
    }

    private static Map<String, Object> fixById(BackendServer.Request request, String id) {
        for (Map<String, Object> order : mine(request, "fixOrders")) {
            if (order.get("id").equals(id)) {
                return order;
            }
        }
        throw new BackendServer.ApiError(4000, "维修单不存在");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> penaltyOf(BackendServer.Request request, String penaltyNum) {
        for (Map<String, Object> order : mine(request, "fixOrders")) {
            Map<String, Object> penalty = (Map<String, Object>) order.get("penaltyVO");
            if (penalty != null && penalty.get("orderNum").equals(penaltyNum)) {
                return penalty;
            }
        }
        throw new BackendServer.ApiError(4000, "罚款单不存在");
    }

    private static void move(Map<String, Object> order, int from, int to, String name) {
        if (((Number) order.get("state")).intValue() != from) {
            throw new BackendServer.ApiError(4003, "当前状态不可操作");
        }
        order.put("state", to);
        order.put("orderStatusName", name);
    }

    /** Books the order at a garage and slot: date "yyyy-MM-dd", time the slot's timeType. */
    private static void book(Map<String, Object> order, BackendServer.Request request) {
        Map<String, Object> garage = garages().get(request.string("garageId"));
        Map<String, Object> slot = slotOf(request.string("time"));
        if (garage == null || slot == null) {
            throw new BackendServer.ApiError(4002, "门店或时段不存在");
        }
        String time = request.string("date") + " " + slot.get("beginTime") + "-" + slot.get("endTime");
        if (order.containsKey("orderStatus")) {
            order.put("orderStatus", BOOKED);
            order.put("orderState", BOOKED);
            order.put("garageName", garage.get("garageName"));
            order.put("garageAddress", garage.get("address"));
            order.put("appointmentTime", time);
        } else {
            order.put("storeName", garage.get("garageName"));
            order.put("storeAdress", garage.get("address"));
            order.put("subscribDate", request.string("date"));
            order.put("beginTime", slot.get("beginTime"));
            order.put("endTime", slot.get("endTime"));
        }
        order.put("orderStatusName", "已预约");
        if (order.containsKey("state")) {
            order.put("state", BOOKED);
        }
    }

    private static Map<String, Map<String, Object>> garages() {
        Map<String, Map<String, Object>> garages = BackendServer.table("garages");
        if (garages.isEmpty()) {
            garages.put("1", garage(1, "城东服务站", "城东大道88号"));
            garages.put("2", garage(2, "城西服务站", "城西路16号"));
        }
        return garages;
    }

    private static Map<String, Object> garage(long id, String name, String address) {
        Map<String, Object> garage = new LinkedHashMap<>();
        garage.put("id", id);
        garage.put("garageName", name);
        garage.put("address", address);
        return garage;
    }

    private static List<Map<String, Object>> slots(BackendServer.Request request) {
        if (!garages().containsKey(request.string("garageId"))) {
            throw new BackendServer.ApiError(4002, "门店不存在");
        }
        List<Map<String, Object>> slots = new ArrayList<>();
        for (String type : new String[]{"1", "2", "3"}) {
            slots.add(slotOf(type));
        }
        return slots;
    }

    private static Map<String, Object> slotOf(String timeType) {
        String[][] times = {{"09:00", "12:00"}, {"13:00", "17:00"}, {"17:00", "20:00"}};
        int index;
        try {
            index = Integer.parseInt(timeType) - 1;
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
        if (index < 0 || index >= times.length) {
            return null;
        }
        Map<String, Object> slot = new LinkedHashMap<>();
        slot.put("beginTime", times[index][0]);
        slot.put("endTime", times[index][1]);
        slot.put("timeType", timeType);
        return slot;
    }
}
