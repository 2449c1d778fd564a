package backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.net.NetConfig;
import app.url.UrlConfig;

import com.melberen.network.NetProvider;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Points the app's network at a running stand-in with a driver signed in (its row and session),
 * and waits for its answers on the main looper.
 */
final class SignedInDriver {

    private SignedInDriver() {
    }

    static void signIn(BackendServer server, String driverUuid) {
        String host = "http://127.0.0.1:" + server.port();
        UrlConfig.initApiUrls(host);
        NetProvider.Default.init(new NetConfig.Builder().build(host + "/driver-app-api/"), null);
        Map<String, Object> driver = new LinkedHashMap<>();
        driver.put("uuid", driverUuid);
        BackendServer.table("drivers").put(driverUuid, driver);
        BackendServer.SESSIONS.put("token-" + driverUuid, driverUuid);
        Map<String, Object> headers = new HashMap<>();
        headers.put("token", "token-" + driverUuid);
        NetProvider.Default.getClient().setCommonHeaders(headers);
    }

    /** Runs the main looper until done holds, for at most 10 seconds. */
    static void await(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.yield()) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
