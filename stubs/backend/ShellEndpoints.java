package backend;

import java.util.Map;

/**
 * The back-end stand-in's start endpoints: the upgrade check the upgrade SDK makes, the launch
 * ad, and the login mode of a known account.
 *
 * <p>State (tables of {@link BackendServer}): "releases" (appKey -> offered release: upgrade,
 * version, dec, upgradeType 1 forced, downloadUrl), "launchAds" (cityCode or "" -> ad: name,
 * imageUrl, adUrl, logoFlag, showTime, startTime, endTime), "passwords" (mobile -> record of a
 * driver who set a password). Empty tables mean: no upgrade offered, no ad, SMS login.
 */
final class ShellEndpoints {

    static final String UPGRADE_CHECK = "/upgrade/check";
    static final String LAUNCH_AD = "/driver-app-api/api/driver/ad/open/screen";
    static final String LOGIN_MODE = "/driver-app-api/api/driver/v4/login/loginMode";

    private ShellEndpoints() {
    }

    static void register() {
        BackendServer.register(UPGRADE_CHECK, request -> {
            Map<String, Object> release = BackendServer.table("releases").get(request.string("appKey"));
            if (release == null) {
                return java.util.Collections.singletonMap("upgrade", false);
            }
            return release;
        });
        BackendServer.register(LAUNCH_AD, request -> {
            String cityCode = request.string("cityCode");
            Map<String, Object> ad = BackendServer.table("launchAds").get(cityCode == null ? "" : cityCode);
            if (ad == null) {
                throw new BackendServer.ApiError(1004, "暂无开屏广告");
            }
            return ad;
        });
        BackendServer.register(LOGIN_MODE, request ->
                BackendServer.table("passwords").containsKey(request.string("mobile")));
    }
}
