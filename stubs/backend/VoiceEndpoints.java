package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The back-end stand-in's voice config: the prompt of each voice scene or code the app asks for
 * (api/driver/v2/voice/queryCommonVoiceConfig, by "scene"); no data for a scene it has none for.
 *
 * <p>State (table of {@link BackendServer}): "voiceConfigs" (scene -> rule: status, content,
 * priority). An empty table starts with the operator's prompts of the home and the face spot
 * check. A prompt for the car's speaker (voice/driverPushVehicle {content}) is kept for the
 * driver's car unit in "vehicleVoices" (number -> driverUuid, vin, content, time).
 */
final class VoiceEndpoints {

    static final String VOICE_CONFIG = "/driver-app-api/api/driver/v2/voice/queryCommonVoiceConfig";
    static final String VEHICLE_PUSH = "/driver-app-api/api/driver/v1/voice/driverPushVehicle";

    private static final String[][] PROMPTS = {
            {"home_driver_work", "出车成功"},
            {"home_driver_offline", "已下线"},
            {"home_ongoing_route", "您有一笔进行中的订单"},
            {"home_intelligent_cruise_no_order", "巡游期间未接到订单"},
            {"home_intelligent_cruise_complete", "巡游任务完成"},
            {"security_check_receive", "收到人脸识别抽查，请尽快验证"},
            {"security_check_incomplete", "超时未完成抽查，已下线"},
            {"security_check_failure", "人脸认证不通过，已下线"},
    };

    private VoiceEndpoints() {
    }

    static void register() {
        BackendServer.register(VOICE_CONFIG, request -> configs().get(request.string("scene")));
        BackendServer.register(VEHICLE_PUSH, request -> {
            Map<String, Object> driver = request.driver();
            if (request.string("content") == null || request.string("content").isEmpty()) {
                throw new BackendServer.ApiError(1001, "播报内容为空");
            }
            Map<String, Map<String, Object>> voices = BackendServer.table("vehicleVoices");
            Map<String, Object> voice = new LinkedHashMap<>();
            voice.put("driverUuid", driver.get("uuid"));
            voice.put("vin", driver.get("vin"));
            voice.put("content", request.string("content"));
            voice.put("time", BackendServer.now());
            voices.put(String.valueOf(voices.size() + 1), voice);
            return null;
        });
    }

    private static Map<String, Map<String, Object>> configs() {
        Map<String, Map<String, Object>> configs = BackendServer.table("voiceConfigs");
        if (configs.isEmpty()) {
            for (String[] prompt : PROMPTS) {
                Map<String, Object> rule = new LinkedHashMap<>();
                rule.put("status", 1);
                rule.put("content", prompt[1]);
                rule.put("priority", 5);
                configs.put(prompt[0], rule);
            }
        }
        return configs;
    }
}
