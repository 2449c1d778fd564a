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

import org.junit.rules.ExternalResource;

/**
 * A test rule: a fresh stand-in for each test, the app's network pointed at it with a driver
 * signed in (its row and session); and the wait for its answers on the main looper.
 */
final class SignedInDriver extends ExternalResource {

    final String driverUuid;
    private BackendServer server;

    SignedInDriver(String driverUuid) {
        this.driverUuid = driverUuid;
    }

    @Override
    protected void before() throws Exception {
        BackendServer.reset();
        server = BackendServer.start(0);
        signIn(server, driverUuid);
    }

    @Override
    protected void after() {
        StandInDriver.finishCalls();
        server.stop();
    }

    /** The signed-in driver's row in the stand-in. */
    Map<String, Object> driver() {
        return BackendServer.table("drivers").get(driverUuid);
    }

    private static void signIn(BackendServer server, String driverUuid) {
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
