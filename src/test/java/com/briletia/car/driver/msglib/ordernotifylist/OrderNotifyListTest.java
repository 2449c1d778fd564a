/*
 * Starts a local BackendServer on a free port and points the default NetProvider at it. The test
 * logs a driver in, seeds that driver's order notices and runs the presenter's first page load.
 * Reply records a response, and send spins the main looper until its onComplete fires, so each
 * request finishes before the next starts. The login token becomes a common header, which the
 * presenter's own request then carries; setUp clears those headers so a token never outlives its
 * test.
 */
package com.briletia.car.driver.msglib.ordernotifylist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import app.net.NetConfig;
import app.storage.SharedPrefsHelper;
import backend.BackendServer;

import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.entity.LoginInfoEntity;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The message centre's order-notice tab counts the driver's order notices from the back end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderNotifyListTest {
    private static final String MOBILE = "13800002345";
    private BackendServer server;

    /**
     * Only onSuccess stores data and only onComplete ends the wait, so after an error send returns
     * whatever data was last stored, which for a fresh Reply is null.
     */
    private static class Reply<T> implements DownloadListener<T> {
        boolean done;
        T data;

        @Override
        public void onSuccess(String requestId, int code, T data, String message) {
            this.data = data;
        }

        @Override
        public void onError(String requestId, int code, String message) {
        }

        @Override
        public void onComplete(String requestId) {
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Clearing the tables before start keeps notices from earlier tests out of the count.
        BackendServer.reset();
        server = BackendServer.start(0);
        NetProvider.Default.init(new NetConfig.Builder().build("http://127.0.0.1:" + server.port() + "/driver-app-api/"), null);
        NetProvider.Default.getClient().setCommonHeaders(new HashMap<>());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns after ten seconds even if done is still false, and the caller's assertion then
     * reports the failure. Thread.yield lets the network thread make progress between idles.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    private static <T> T send(ModelNetMap map, Reply<T> reply) {
        NetProvider.getInstance().request(map, reply);
        idleUntil(() -> reply.done);
        return reply.data;
    }

    private static String login() {
        ModelNetMap sms = new ModelNetMap("api/common/v4/identifyCode/send", "test");
        sms.put("mobile", MOBILE);
        // The empty braces make an anonymous subclass, whose generic superclass keeps the type
        // argument. The reply body is not used here; what matters is the code this request makes
        // the server store.
        send(sms, new Reply<String>() {
        });
        ModelNetMap login = new ModelNetMap("api/driver/v4/login/newlogin", "test");
        login.put("mobile", MOBILE);
        // Reads the code the previous request stored in the server's smsCodes table under this
        // mobile, so the send must come first.
        login.put("identifyCode", BackendServer.table("smsCodes").get(MOBILE).get("code"));
        LoginInfoEntity info = send(login, new Reply<LoginInfoEntity>() {
        });
        Map<String, Object> headers = new HashMap<>();
        headers.put("token", info.accessToken);
        NetProvider.Default.provider().setCommonHeaders(headers);
        return info.uuid;
    }

    @Test
    public void tabShowsHowManyOrderNoticesTheDriverHas() {
        String driverUuid = login();
        // Twelve notices, each keyed by its uuid, owned by the logged-in driver and given distinct
        // upTimeNum values 1000 to 1011.
        for (int i = 0; i < 12; i++) {
            Map<String, Object> notice = new LinkedHashMap<>();
            notice.put("uuid", "n" + i);
            notice.put("driverUuid", driverUuid);
            notice.put("upTimeNum", 1000L + i);
            BackendServer.table("orderNotices").put("n" + i, notice);
        }
        OrderNotifyListView view = new OrderNotifyListView();
        // Only the summary view is set, since it is the one place the presenter's result is read
        // from here.
        view.summary = new TextView(RuntimeEnvironment.getApplication());
        OrderNotifyListPresenter presenter = new OrderNotifyListPresenter(view, null,
                new ConfigRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication())), null);

        presenter.loadOrderNotices(1);
        // Waits on non-empty text rather than a callback; the expected string carries the count
        // 12, the total seeded above.
        idleUntil(() -> view.summary.getText().length() > 0);

        assertEquals("共12条订单通知", view.summary.getText().toString());
    }
}
