package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The back-end stand-in's account endpoints: SMS code and login, logout, the driver's basic info,
 * work-on check, work on and off, the agreements still to sign and their signing, a returning
 * driver's car and its binding, and the listening check's answer (the work status is HomeEndpoints').
 *
 * <p>State (tables of {@link BackendServer}): "drivers" (uuid -> driver: mobile, name, cityCode,
 * plateNum, vin, driverStatus, workStatus 0 off / 1 on, frozen; freezeCode and freezeMsg: refused
 * at login; backType and backCar: a returning driver's car to bind), "smsCodes" (mobile -> code
 * and sentAt: a code lasts five minutes of {@link BackendServer#now()}), "agreements" (driverUuid/agreementCode -> an agreement the platform
 * gave the driver: agreementCode, agreementType, agreementSubType, agreementLink, signedAt once
 * signed). The SMS code is printed to standard output, as the SMS gateway
 * would send it.
 */
final class AccountEndpoints {

    static final String SEND_SMS = "/driver-app-api/api/common/v4/identifyCode/send";
    static final String LOGIN = "/driver-app-api/api/driver/v4/login/newlogin";
    static final String LOGOUT = "/driver-app-api/api/driver/v4/login/logout";
    static final String LOGOUT_UNIVERSAL = "/driver-app-api/api/driver/v4/login/newLogout";
    static final String BASIC_INFO = "/driver-core-app-api/api/driver/v4/basic/info";
    static final String WORK_STATUS = "/driver-app-api/api/driver/v4/work/queryWorkStatus";
    static final String WORK_VERIFY = "/driver-app-api/api/driver/v1/work/verify";
    static final String WORK_ON = "/driver-app-api/api/driver/v4/work/on";
    static final String WORK_OFF = "/driver-app-api/api/driver/v4/work/off";
    static final String NEED_SIGN_AGREEMENTS = "/driver-app-api/api/driver/v1/agreement/queryNeedSignAgreements";
    static final String SIGN_ONE_AGREEMENT = "/driver-app-api/api/driver/v1/agreement/signOneAgreement";
    static final String SIGN_FORCE_AGREEMENT = "/driver-app-api/api/driver/v1/agreement/signForceAgreement";
    static final String BACK_CAR_INFO = "/driver-app-api/api/driver/v1/reticent/driver/carInfo";
    static final String BACK_BIND_CAR = "/driver-app-api/api/driver/v1/reticent/driver/bingCar";
    static final String LISTEN_APPOINT_SETTING = "/driver-core-app-api/api/driver/v1/listen/appointSetting";

    /** Not the app's: the operator ends a driver's sessions (kicked out: the next call answers 10010). */
    static final String KICK_OUT = "/stub/driver/kickOut";
    /** Not the app's: the operator sets a driver's status {mobile, driverStatus}. */
    static final String STUB_STATUS = "/stub/driver/status";
    /** Not the app's: the operator freezes an account {mobile, code: 10012 sealed / 10019 suspended, msg}. */
    static final String STUB_FREEZE = "/stub/driver/freeze";
    /**
     * Not the app's: the platform gives a driver an agreement to sign {mobile, agreementCode,
     * agreementType, agreementSubType, agreementLink} (listed until signed).
     */
    static final String STUB_AGREEMENT = "/stub/driver/agreement";
    /**
     * Not the app's: the operator marks a driver as returning after long off work {mobile, backType
     * (1: he binds his car), plateNum, vin, carBrand, carLevelName; his car on record by default}.
     */
    static final String STUB_BACK_DRIVER = "/stub/driver/back";

    /** How long an SMS code may be used. */
    static final long SMS_CODE_LIFETIME_MILLIS = 5 * 60 * 1000L;

    /** Driver status of a driver who may take orders (0: not registered, 11: account closed). */
    static final int DRIVER_STATUS_OPERATING = 1;

    private static final Random RANDOM = new Random();

    private AccountEndpoints() {
    }

    static void register() {
        BackendServer.register(SEND_SMS, request -> {
            String mobile = mobile(request);
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            Map<String, Object> sms = new LinkedHashMap<>();
            sms.put("code", code);
            sms.put("sentAt", BackendServer.now());
            BackendServer.table("smsCodes").put(mobile, sms);
            System.out.println("backend stand-in: SMS code for " + mobile + " is " + code);
            request.msg = "验证码已发送";
            return null;
        });
        BackendServer.register(LOGIN, request -> {
            String mobile = mobile(request);
            Map<String, Object> sms = BackendServer.table("smsCodes").get(mobile);
            if (sms == null || !sms.get("code").equals(request.string("identifyCode"))) {
                throw new BackendServer.ApiError(1002, "验证码错误");
            }
            if (BackendServer.now() - (Long) sms.get("sentAt") > SMS_CODE_LIFETIME_MILLIS) {
                throw new BackendServer.ApiError(1003, "验证码已过期，请重新获取");
            }
            BackendServer.table("smsCodes").remove(mobile);
            Map<String, Object> driver = driverOf(mobile);
            if (driver.get("freezeCode") != null) {
                throw new BackendServer.ApiError((Integer) driver.get("freezeCode"), (String) driver.get("freezeMsg"));
            }
            String token = UUID.randomUUID().toString();
            BackendServer.SESSIONS.put(token, (String) driver.get("uuid"));
            Map<String, Object> login = new LinkedHashMap<>();
            login.put("accessToken", token);
            login.put("refreshToken", UUID.randomUUID().toString());
            login.put("uuid", driver.get("uuid"));
            login.put("driverStatus", driver.get("driverStatus"));
            login.put("mobile", mobile);
            return login;
        });
        for (String logout : new String[]{LOGOUT, LOGOUT_UNIVERSAL}) {
            BackendServer.register(logout, request -> {
                request.driver();
                BackendServer.SESSIONS.remove(request.token());
                return null;
            });
        }
        BackendServer.register(KICK_OUT, request -> {
            String uuid = (String) driverOf(mobile(request)).get("uuid");
            BackendServer.SESSIONS.values().removeIf(uuid::equals);
            return null;
        });
        BackendServer.register(BASIC_INFO, BackendServer.Request::driver);
        BackendServer.register(WORK_VERIFY, request -> {
            Map<String, Object> driver = request.driver();
            Map<String, Object> verify = new LinkedHashMap<>();
            verify.put("isJumpFaceVerify", !Boolean.TRUE.equals(driver.get("faceVerify"))); // set by /stub/face/verify (msg part)
            Map<String, Object> downGrade = BackendServer.table("appConfig").get("faceCheckDownGrade"); // the operators' switch (/stub/app/config)
            verify.put("faceCheckDownGrade", downGrade != null && "true".equals(downGrade.get("default")));
            verify.put("taskList", HomeEndpoints.openTodos(driver));
            verify.put("remindList", new ArrayList<>());
            verify.put("backDriver", driver.containsKey("backCar"));
            verify.put("backType", driver.getOrDefault("backType", 0));
            return verify;
        });
        BackendServer.register(WORK_ON, request -> {
            Map<String, Object> driver = request.driver();
            if (Boolean.TRUE.equals(driver.get("frozen"))) {
                throw new BackendServer.ApiError(10019, "账号已冻结，暂不能出车");
            }
            driver.put("workStatus", 1);
            Map<String, Object> workOn = new LinkedHashMap<>();
            workOn.put("vin", driver.get("vin"));
            workOn.put("hasOpenHomeOrder", false);
            return workOn;
        });
        BackendServer.register(WORK_OFF, request -> {
            request.driver().put("workStatus", 0);
            return null;
        });
        BackendServer.register(NEED_SIGN_AGREEMENTS, request -> {
            List<Map<String, Object>> unsigned = unsignedAgreements(request.driver());
            // The face check's agreement (type 0, sub type 1) is signed on its own page at 出车.
            unsigned.removeIf(a -> Integer.valueOf(0).equals(a.get("agreementType")) && Integer.valueOf(1).equals(a.get("agreementSubType")));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("agreements", unsigned);
            Map<String, Object> agreements = new LinkedHashMap<>();
            agreements.put("detail", detail);
            return agreements;
        });
        // The page posts the agreement it shows {agreement: {agreementCode, ...}}: signed, no longer listed.
        BackendServer.register(SIGN_ONE_AGREEMENT, request -> {
            Object agreement = request.params.get("agreement");
            sign(request.driver(), agreement instanceof Map ? ((Map<?, ?>) agreement).get("agreementCode") : null);
            return null;
        });
        // The face check's page signs its agreement {agreementUuids: the agreement codes, by commas}.
        BackendServer.register(SIGN_FORCE_AGREEMENT, request -> {
            Map<String, Object> driver = request.driver();
            for (String code : String.valueOf(request.string("agreementUuids")).split(",")) {
                sign(driver, code);
            }
            return null;
        });
        BackendServer.register(STUB_AGREEMENT, request -> {
            String uuid = (String) driverOf(mobile(request)).get("uuid");
            Map<String, Map<String, Object>> agreements = BackendServer.table("agreements");
            Map<String, Object> agreement = new LinkedHashMap<>();
            String code = request.string("agreementCode");
            agreement.put("agreementCode", code != null ? code : "agreement-" + (agreements.size() + 1));
            agreement.put("agreementType", request.integer("agreementType", 8));
            agreement.put("agreementSubType", request.integer("agreementSubType", 0));
            agreement.put("agreementLink", request.string("agreementLink"));
            agreements.put(uuid + "/" + agreement.get("agreementCode"), agreement);
            return agreement;
        });
        BackendServer.register(STUB_BACK_DRIVER, request -> {
            Map<String, Object> driver = driverOf(mobile(request));
            Map<String, Object> car = new LinkedHashMap<>();
            for (String key : new String[]{"plateNum", "vin", "carBrand", "carLevelName"}) {
                car.put(key, request.params.getOrDefault(key, driver.get(key)));
            }
            driver.put("backType", request.integer("backType", 1));
            driver.put("backCar", car);
            return car;
        });
        BackendServer.register(BACK_CAR_INFO, request -> backCar(request.driver()));
        // The returning driver confirms his car: it is his from now on (work on answers its vin).
        BackendServer.register(BACK_BIND_CAR, request -> {
            Map<String, Object> driver = request.driver();
            Map<String, Object> car = backCar(driver);
            driver.put("plateNum", car.get("plateNum"));
            driver.put("vin", car.get("vin"));
            driver.remove("backCar");
            return car.get("plateNum");
        });
        // The listening check's dialog (push 17101) answered 是 {switchType}: 1 turns appointment listening
        // off (美约, homecelType, and its service appointments, bwayType, as account/appointSetting keeps them).
        BackendServer.register(LISTEN_APPOINT_SETTING, request -> {
            Map<String, Object> driver = request.driver();
            if (request.integer("switchType", 0) == 1) {
                driver.put("homecelType", 0);
                driver.put("bwayType", 0);
            }
            return null;
        });
        BackendServer.register(STUB_STATUS, request -> {
            Map<String, Object> driver = driverOf(mobile(request));
            driver.put("driverStatus", request.integer("driverStatus", DRIVER_STATUS_OPERATING));
            return driver;
        });
        // A frozen driver is refused at login with the code, and may not go to work (10019).
        BackendServer.register(STUB_FREEZE, request -> {
            Map<String, Object> driver = driverOf(mobile(request));
            int code = request.integer("code", 10019);
            driver.put("frozen", true);
            driver.put("freezeCode", code);
            driver.put("freezeMsg", request.params.getOrDefault("msg", code == 10012 ? "您的账号已被封禁" : "您的账号已被封停"));
            return driver;
        });
    }

    private static String mobile(BackendServer.Request request) {
        String mobile = request.string("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new BackendServer.ApiError(1001, "请输入正确的手机号");
        }
        return mobile;
    }

    /** The agreements the platform gave the driver and he has not signed yet. */
    static List<Map<String, Object>> unsignedAgreements(Map<String, Object> driver) {
        List<Map<String, Object>> unsigned = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> agreement : BackendServer.table("agreements").entrySet()) {
            if (agreement.getKey().startsWith(driver.get("uuid") + "/") && agreement.getValue().get("signedAt") == null) {
                unsigned.add(agreement.getValue());
            }
        }
        return unsigned;
    }

    /** Signs the driver's agreement of this code: no longer listed. */
    private static void sign(Map<String, Object> driver, Object code) {
        Map<String, Object> given = BackendServer.table("agreements").get(driver.get("uuid") + "/" + code);
        if (given == null || given.get("signedAt") != null) {
            throw new BackendServer.ApiError(1001, "协议不存在或已签署");
        }
        given.put("signedAt", BackendServer.now());
    }

    /** The car a returning driver is to bind. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> backCar(Map<String, Object> driver) {
        Map<String, Object> car = (Map<String, Object>) driver.get("backCar");
        if (car == null) {
            throw new BackendServer.ApiError(1001, "没有待绑定的车辆");
        }
        return car;
    }

    /** The driver of this mobile number, registered on first login. */
    static Map<String, Object> driverOf(String mobile) {
        for (Map<String, Object> driver : BackendServer.table("drivers").values()) {
            if (mobile.equals(driver.get("mobile"))) {
                return driver;
            }
        }
        Map<String, Object> driver = new LinkedHashMap<>();
        String uuid = UUID.randomUUID().toString().replace("-", "");
        driver.put("uuid", uuid);
        driver.put("mobile", mobile);
        driver.put("name", "司机" + mobile.substring(7));
        driver.put("cityCode", "320100");
        driver.put("city", "南京市");
        driver.put("plateNum", "苏A" + mobile.substring(6));
        driver.put("vin", "LVIN" + mobile);
        driver.put("driverNo", "D" + mobile.substring(3));
        driver.put("driverType", 1);
        driver.put("driverStatus", DRIVER_STATUS_OPERATING);
        driver.put("workStatus", 0);
        driver.put("frozen", false);
        BackendServer.table("drivers").put(uuid, driver);
        return driver;
    }
}
