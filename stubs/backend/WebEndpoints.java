package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The back-end stand-in's endpoints behind the web pages: the driver's manager (司管) on the help
 * page, the pay strings of the deposit payments a page starts (the driver's bond, the car
 * device's bond), the file token a page's upload asks for first, and the check of an uploaded
 * document picture (by its file uuid, "type": the file's record of FileEndpoints).
 *
 * <p>State (tables of {@link BackendServer}): "driverManagers" (driver uuid -> manager: name,
 * mobile), "payOrders" (order uuid -> order: driverUuid, kind "bond" / "deviceBond", payType
 * 1 Alipay / 2 WeChat, payChannel or vdrUuid, status "unpaid"), "uploadTokens" (file token ->
 * driverUuid). No payment service answers here, so every order stays unpaid.
 */
final class WebEndpoints {

    static final String MANAGER_INFO = "/driver-app-api/api/driver/v4/driver/manager/info";
    static final String PAY_BOND = "/driver-app-api/api/driver/v1/bond/payBond";
    static final String PAY_DEVICE_BOND = "/maintain-driver-app-api/api/driver/app/v1/device/payBond";
    static final String FILE_TOKEN = "/driver-app-api/api/driver/v1/bond/getToken";
    static final String IMAGE_OCR = "/driver-app-api/api/driver/v1/bond/imageOcr";

    static final int PAY_TYPE_WECHAT = 2;

    private WebEndpoints() {
    }

    static void register() {
        BackendServer.register(MANAGER_INFO, request -> {
            Map<String, Object> manager = BackendServer.table("driverManagers").get((String) request.driver().get("uuid"));
            if (manager == null) {
                throw new BackendServer.ApiError(1005, "暂无司管信息");
            }
            return manager;
        });
        BackendServer.register(PAY_BOND, request -> {
            Map<String, Object> order = newOrder(request, "bond");
            order.put("payChannel", request.string("payChannel"));
            return payString(order);
        });
        BackendServer.register(PAY_DEVICE_BOND, request -> {
            String vdrUuid = request.string("vdrUuid");
            if (vdrUuid == null || vdrUuid.isEmpty()) {
                throw new BackendServer.ApiError(1001, "设备信息有误");
            }
            Map<String, Object> order = newOrder(request, "deviceBond");
            order.put("vdrUuid", vdrUuid);
            return payString(order);
        });
        BackendServer.register(FILE_TOKEN, request -> {
            Map<String, Object> granted = new LinkedHashMap<>();
            granted.put("driverUuid", request.driver().get("uuid"));
            String token = UUID.randomUUID().toString();
            BackendServer.table("uploadTokens").put(token, granted);
            return token;
        });
        BackendServer.register(IMAGE_OCR, request -> {
            request.driver();
            Map<String, Object> file = BackendServer.table("files").get(request.string("type"));
            if (file == null) {
                throw new BackendServer.ApiError(1001, "文件不存在");
            }
            return file;
        });
    }

    private static Map<String, Object> newOrder(BackendServer.Request request, String kind) {
        Map<String, Object> order = new LinkedHashMap<>();
        String uuid = UUID.randomUUID().toString().replace("-", "");
        order.put("uuid", uuid);
        order.put("driverUuid", request.driver().get("uuid"));
        order.put("kind", kind);
        order.put("payType", request.integer("payType", 0));
        order.put("status", "unpaid");
        BackendServer.table("payOrders").put(uuid, order);
        return order;
    }

    /** The pay string of the order: WeChat's prepay order as JSON, else Alipay's order info. */
    private static Map<String, Object> payString(Map<String, Object> order) {
        String uuid = (String) order.get("uuid");
        String data;
        if ((int) order.get("payType") == PAY_TYPE_WECHAT) {
            Map<String, Object> prepay = new LinkedHashMap<>();
            prepay.put("appid", "");
            prepay.put("mch_id", "");
            prepay.put("prepay_id", uuid);
            prepay.put("package", "Sign=WXPay");
            prepay.put("nonce_str", uuid.substring(0, 16));
            prepay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            prepay.put("sign", uuid.substring(16));
            data = new com.google.gson.Gson().toJson(prepay);
        } else {
            data = "out_trade_no=" + uuid + "&subject=" + order.get("kind");
        }
        Map<String, Object> payEntity = new LinkedHashMap<>();
        payEntity.put("data", data);
        return payEntity;
    }
}
