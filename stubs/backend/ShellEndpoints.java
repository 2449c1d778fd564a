package backend;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The back-end stand-in's start endpoints: the upgrade check the upgrade SDK makes, the launch
 * ad, the login mode of a known account, the picture code a number must pass before its SMS
 * code (the picture is a PNG, Base64; its code is printed to standard output), and the upgrade
 * SDK's remote configuration and log upload (a file token, then the report of the uploaded file).
 *
 * <p>State (tables of {@link BackendServer}): "releases" (appKey, or "" for every app ->
 * offered release: upgrade, version, dec, upgradeType 1 forced, downloadUrl), "launchAds"
 * (cityCode, or "" for every city -> ad: name, imageUrl, adUrl, logoFlag, showTime, startTime,
 * endTime), "passwords" (mobile -> record of a driver who set a password), "captchaMobiles"
 * (mobile -> record of a number that must pass the picture code), "captchas" (mobile -> code of
 * the picture last drawn), "uploadTokens" (token -> the log upload it was asked for),
 * "uploadedLogs" (file uuid -> the log's report: from, mobile, type, bizCode, and the uploaded
 * file's record), "appConfig" (RemoteConfigBean field -> its {default}: the remote feature
 * flags). Empty tables mean: no upgrade offered, no ad, SMS login, no picture code.
 */
final class ShellEndpoints {

    static final String UPGRADE_CHECK = "/upgrade/check";
    static final String FILE_TOKEN = "/upgrade/fileToken";
    static final String REPORT_LOG = "/upgrade/reportLog";
    static final String APP_CONFIG = "/upgrade/config";
    static final String LAUNCH_AD = "/driver-app-api/api/driver/ad/open/screen";
    static final String LOGIN_MODE = "/driver-app-api/api/driver/v4/login/loginMode";
    static final String PHONE_VERIFY = "/driver-app-api/api/common/v1/getPhoneVerify";
    static final String CAPTCHA_IMAGE = "/driver-app-api/api/common/v4/getImageCaptcha";
    static final String CAPTCHA_VERIFY = "/driver-app-api/api/common/v4/only/verifyImageCaptcha";
    /** Not the app's: the phone's inbox, the SMS code last sent (what the start runner types). */
    static final String SMS_INBOX = "/stub/sms/inbox";
    /** Not the app's: the operators offer a release, a launch ad, a picture code for a number, feature flags. */
    static final String STUB_RELEASE = "/stub/release";
    static final String STUB_LAUNCH_AD = "/stub/launch/ad";
    static final String STUB_CAPTCHA = "/stub/captcha";
    static final String STUB_APP_CONFIG = "/stub/app/config";

    private static final Random RANDOM = new Random();

    private ShellEndpoints() {
    }

    static void register() {
        BackendServer.register(UPGRADE_CHECK, request -> {
            Map<String, Object> release = BackendServer.table("releases").getOrDefault(request.string("appKey"),
                    BackendServer.table("releases").get(""));
            if (release == null) {
                return java.util.Collections.singletonMap("upgrade", false);
            }
            return release;
        });
        BackendServer.register(FILE_TOKEN, request -> {
            String token = UUID.randomUUID().toString();
            BackendServer.table("uploadTokens").put(token, new LinkedHashMap<>(request.params));
            return token;
        });
        BackendServer.register(REPORT_LOG, request -> {
            Map<String, Object> file = BackendServer.table("files").get(request.string("fileUuid"));
            if (file == null) {
                throw new BackendServer.ApiError(1001, "文件不存在");
            }
            Map<String, Object> log = new LinkedHashMap<>(request.params);
            log.put("file", file);
            BackendServer.table("uploadedLogs").put(request.string("fileUuid"), log);
            System.out.println("backend stand-in: log " + request.string("type") + " of " + request.string("mobile") + " uploaded as " + file.get("uuid"));
            return null;
        });
        BackendServer.register(LAUNCH_AD, request -> {
            String cityCode = request.string("cityCode");
            Map<String, Object> ad = BackendServer.table("launchAds").getOrDefault(cityCode == null ? "" : cityCode,
                    BackendServer.table("launchAds").get(""));
            if (ad == null) {
                throw new BackendServer.ApiError(1004, "暂无开屏广告");
            }
            return ad;
        });
        BackendServer.register(LOGIN_MODE, request ->
                BackendServer.table("passwords").containsKey(request.string("mobile")));
        BackendServer.register(PHONE_VERIFY, request ->
                BackendServer.table("captchaMobiles").containsKey(request.string("mobile")));
        BackendServer.register(CAPTCHA_IMAGE, request -> {
            String mobile = request.string("mobile");
            String code = String.format("%04d", RANDOM.nextInt(10_000));
            Map<String, Object> captcha = new LinkedHashMap<>();
            captcha.put("code", code);
            BackendServer.table("captchas").put(mobile, captcha);
            System.out.println("backend stand-in: picture code for " + mobile + " is " + code);
            return picture(code);
        });
        BackendServer.register(CAPTCHA_VERIFY, request -> {
            String mobile = request.string("mobile");
            Map<String, Object> captcha = BackendServer.table("captchas").remove(mobile);
            if (captcha == null || !captcha.get("code").equals(request.string("captcha"))) {
                throw new BackendServer.ApiError(1003, "图片验证码错误");
            }
            return null;
        });
        // {version, dec, upgradeType (1 forced), downloadUrl}: offered to every app key.
        BackendServer.register(STUB_RELEASE, request -> {
            Map<String, Object> release = new LinkedHashMap<>(request.params);
            release.put("upgrade", true);
            BackendServer.table("releases").put("", release);
            return release;
        });
        // {cityCode, name, imageUrl, adUrl, logoFlag, showTime}: runs from now for a day unless
        // startTime/endTime (ms) say otherwise.
        BackendServer.register(STUB_LAUNCH_AD, request -> {
            Map<String, Object> ad = new LinkedHashMap<>(request.params);
            ad.putIfAbsent("startTime", BackendServer.now());
            ad.putIfAbsent("endTime", ((Number) ad.get("startTime")).longValue() + 24 * 3600_000L);
            ad.putIfAbsent("showTime", 3);
            String cityCode = request.string("cityCode");
            BackendServer.table("launchAds").put(cityCode == null ? "" : cityCode, ad);
            return ad;
        });
        BackendServer.register(STUB_CAPTCHA, request -> {
            BackendServer.table("captchaMobiles").put(request.string("mobile"), new LinkedHashMap<>());
            return null;
        });
        // {field: value, ...}: each a RemoteConfigBean field's default; the upgrade SDK delivers
        // the flags as the strategy JSON (field -> {default, special}).
        BackendServer.register(STUB_APP_CONFIG, request -> {
            request.params.forEach((field, value) -> BackendServer.table("appConfig").put(field,
                    new LinkedHashMap<>(Map.of("default", request.string(field)))));
            return BackendServer.table("appConfig");
        });
        BackendServer.register(APP_CONFIG, request -> BackendServer.table("appConfig").isEmpty()
                ? null : new com.google.gson.Gson().toJson(BackendServer.table("appConfig")));
        BackendServer.register(SMS_INBOX, request -> {
            Object code = null;
            for (Map<String, Object> sms : BackendServer.table("smsCodes").values()) {
                code = sms.get("code");
            }
            return code;
        });
    }

    /** The code drawn on a PNG, as Base64. */
    private static String picture(String code) {
        BufferedImage image = new BufferedImage(160, 60, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 160, 60);
        g.setColor(new Color(0x1D2232));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 36));
        g.drawString(code, 36, 44);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
