package backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.net.NetConfig;
import app.url.UrlConfig;

import com.briletia.lib.data.CommonNetResponse;
import com.briletia.lib.data.entity.LoginInfoEntity;
import com.melberen.common.ApplicationKt;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * For tests against the back-end stand-in, as a rule: each test gets the stand-in afresh on a free
 * port, with the app's network client and API hosts pointed at it; a driver logged in by SMS code
 * (its token then goes with every request), and waiting for answers on the main looper.
 */
public final class StandInDriver extends ExternalResource {

    private BackendServer server;
    private String host;

    @Override
    protected void before() throws IOException {
        ApplicationKt.init(RuntimeEnvironment.getApplication());
        BackendServer.reset();
        server = BackendServer.start(0);
        host = "http://127.0.0.1:" + server.port();
        UrlConfig.initApiUrls(host);
        NetProvider.Default.init(new NetConfig.Builder().build(host + "/driver-app-api/"), null);
        NetProvider.Default.getClient().setCommonHeaders(new HashMap<>());
        routeFromThisApp();
        forgetLastTap();
    }

    /**
     * The fast-tap guard keeps the JVM's last tap, made on an earlier test's clock (which starts
     * again each test): it is forgotten, so that this test's first tap is taken.
     */
    public static void forgetLastTap() {
        try {
            Field lastClick = com.melberen.common.utils.AppExtKt.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ARouter starts once a JVM and keeps the Application of the test that started it: a screen
     * opened by route without a context would start under that one, so it is given this test's.
     */
    public static void routeFromThisApp() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            if (context.get(null) != null) {
                context.set(null, RuntimeEnvironment.getApplication());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stand-in's address, "http://127.0.0.1:port". */
    public String host() {
        return host;
    }

    @Override
    protected void after() {
        finishCalls();
        server.stop();
    }

    /**
     * Lets the requests still under way answer inside this test, so that no answer reaches the
     * next test's main looper.
     */
    static void finishCalls() {
        okhttp3.Dispatcher calls = NetProvider.Default.getClient().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 5_000;
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Logs the driver of [mobile] in and answers the driver's uuid. */
    public static String login(String mobile) {
        ModelNetMap sms = new ModelNetMap("api/common/v4/identifyCode/send", "test");
        sms.put("mobile", mobile);
        NetProvider.Default.getClient().request(sms, new CommonNetResponse<String>(null) {
        });
        idleUntil(() -> BackendServer.table("smsCodes").get(mobile) != null);
        ModelNetMap login = new ModelNetMap("api/driver/v4/login/newlogin", "test");
        login.put("mobile", mobile);
        login.put("identifyCode", BackendServer.table("smsCodes").get(mobile).get("code"));
        LoginInfoEntity[] info = new LoginInfoEntity[1];
        NetProvider.Default.getClient().request(login, new DownloadListener<LoginInfoEntity>() {
            @Override
            public void onSuccess(String requestId, int code, LoginInfoEntity data, String message) {
                info[0] = data;
            }

            @Override
            public void onError(String requestId, int code, String message) {
            }
        });
        idleUntil(() -> info[0] != null);
        Map<String, Object> headers = new HashMap<>();
        headers.put("token", info[0].accessToken);
        NetProvider.Default.getClient().setCommonHeaders(headers);
        return info[0].uuid;
    }

    /** Runs the main looper until [done] holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
