/*
 * A Robolectric test of OrderQueueMonitor's work-status polling against a BackendServer started
 * per test: the driver is signed in through the SMS code and login APIs, put to work, and the
 * monitor's reports are collected. The test then sets the driver's workStatus to 0 directly in the
 * server's table and advances the main looper by one poll interval to see the next report change.
 * Network answers arrive through DownloadListener and NetCallback objects, and both Reply.await
 * and awaitReports idle the main looper until their condition holds or 10 seconds pass.
 */
package norleno;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.core.util.Consumer;

import app.net.NetConfig;
import app.storage.SharedPrefsHelper;
import backend.BackendServer;

import com.briletia.lib.data.OnLineStatus;
import com.briletia.lib.data.entity.LoginInfoEntity;
import com.briletia.lib.data.entity.WorkOnEntity;
import com.briletia.lib.data.entity.WorkStatusEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The online home's work-status poll against the back-end stand-in: a driver at work is reported
 * online, and once the server has taken the driver off work the next poll reports WAIT_ONLINE.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderQueueMonitorTest {

    /**
     * Login reads the SMS code stored under this number in the smsCodes table.
     */
    private static final String MOBILE = "13800005678";

    private BackendServer server;
    private UserRepository repository;
    /**
     * Statuses are kept in report order; the test reads index 0 and then index 1.
     */
    private final List<OnLineStatus> reported = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Resetting before starting clears rows earlier tests left in the server's tables.
        BackendServer.reset();
        server = BackendServer.start(0);
        // All requests go to this server under /driver-app-api/.
        NetProvider.Default.init(new NetConfig.Builder().build("http://127.0.0.1:" + server.port() + "/driver-app-api/"), null);
        // Clearing the common headers stops a token left by an earlier test from being sent before
        // this test's login.
        NetProvider.Default.getClient().setCommonHeaders(new HashMap<>());
        repository = new UserRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pollReportsTheServersForcedOffline() {
        String driverUuid = login();
        Reply<WorkOnEntity> workOn = new Reply<>();
        // Putting the driver to work first makes the first poll report ONLINE.
        repository.workOn("test", workOn.callback());
        workOn.await();

        OrderQueueMonitor monitor = new OrderQueueMonitor(new OrderQueueMonitor.Callback() {
            @Override
            public void onWorkStatusChanged(OnLineStatus status, WorkStatusEntity entity) {
                reported.add(status);
            }

            @Override
            public void requestWorkStatus(Consumer<WorkStatusEntity> onNext) {
                repository.queryWorkStatus("test", new NetCallback<WorkStatusEntity>() {
                    @Override
                    public void onSuccess(String requestId, int code, WorkStatusEntity data, String msg) {
                        onNext.accept(data);
                    }

                    @Override
                    public void onError(String requestId, int code, String msg) {
                        // An error is passed on as a null entity, so the monitor still gets an
                        // answer for each request.
                        onNext.accept(null);
                    }
                });
            }

            @Override
            public void refreshHint() {
            }

            @Override
            public void onWorkOffSuccess() {
            }

            @Override
            public void requestWorkOff() {
            }
        });
        monitor.start();
        // The first report comes from the poll start() makes, without advancing the clock.
        awaitReports(1);
        assertEquals(OnLineStatus.ONLINE, reported.get(0));

        // Changing the row directly stands for the server taking the driver off work, without any
        // call from the app.
        BackendServer.table("drivers").get(driverUuid).put("workStatus", 0);
        // Advancing the paused clock by one poll interval makes the next poll due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(OrderQueueMonitor.POLL_SECONDS));
        awaitReports(2);
        assertEquals(OnLineStatus.WAIT_ONLINE, reported.get(1));
        // Stopping the monitor keeps its scheduled polls from running after the test.
        monitor.stop();
    }

    /**
     * The loop idles the main looper so callbacks posted there run, and yields to let network
     * threads progress; the assertion fails both when too few reports arrive within 10 seconds and
     * when more than count have arrived.
     */
    private void awaitReports(int count) {
        long end = System.currentTimeMillis() + 10_000;
        while (reported.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(count, reported.size());
    }

    /** Logs the test driver in and sends its token with every request; answers its uuid. */
    private String login() {
        ModelNetMap sms = new ModelNetMap("api/common/v4/identifyCode/send", "test");
        sms.put("mobile", MOBILE);
        Reply<String> sent = new Reply<>();
        NetProvider.getInstance().request(sms, sent);
        sent.await();
        ModelNetMap login = new ModelNetMap("api/driver/v4/login/newlogin", "test");
        login.put("mobile", MOBILE);
        // The code is read from the server's table, as a driver would read it from the SMS.
        login.put("identifyCode", BackendServer.table("smsCodes").get(MOBILE).get("code"));
        // The empty braces make an anonymous subclass whose superclass keeps LoginInfoEntity as
        // its type argument, which reflection can read, while the Reply<String> above keeps none.
        Reply<LoginInfoEntity> loggedIn = new Reply<LoginInfoEntity>() {
        };
        NetProvider.getInstance().request(login, loggedIn);
        loggedIn.await();
        Map<String, Object> headers = new HashMap<>();
        headers.put("token", loggedIn.data.accessToken);
        // From here on every request sends this token, which the monitor's status queries need.
        NetProvider.Default.provider().setCommonHeaders(headers);
        return loggedIn.data.uuid;
    }

    /** One request's answer, waited for on the main looper. */
    private static class Reply<T> implements DownloadListener<T> {
        /**
         * done is set only in onComplete, and data only on success, so after an error data stays
         * null.
         */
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

        /**
         * The adapter forwards the repository's NetCallback answers to this reply, so await works
         * for repository calls too.
         */
        NetCallback<T> callback() {
            Reply<T> reply = this;
            return new NetCallback<T>() {
                @Override
                public void onSuccess(String requestId, int code, T data, String msg) {
                    reply.onSuccess(requestId, code, data, msg);
                }

                @Override
                public void onError(String requestId, int code, String msg) {
                    reply.onError(requestId, code, msg);
                }

                @Override
                public void onComplete(String requestUrl) {
                    reply.onComplete(requestUrl);
                }
            };
        }

        /**
         * After 10 seconds the wait returns without failing; callers then read data, which may
         * still be null.
         */
        void await() {
            long end = System.currentTimeMillis() + 10_000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }
        }
    }
}
