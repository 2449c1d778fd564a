package com.briletia.car.driver.home.smartcruise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.net.NetConfig;
import app.ralvato.RalvaToTaskDetailDialogFragment;
import app.storage.SharedPrefsHelper;
import app.url.UrlConfig;
import backend.BackendServer;

import com.briletia.lib.data.CommonNetResponse;
import com.briletia.lib.data.entity.LoginInfoEntity;
import com.briletia.lib.data.user.UserRepository;
import com.melberen.common.ApplicationKt;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Smart-cruise tasks against the back-end stand-in: the invitation sheet's answer reaches the
 * server, and the arrival the task page reports ends the task there and starts the compensation
 * period on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmartCruiseTaskTest {

    private static final String MOBILE = "13800005679";
    private static final String COMPENSATE_END = "key_ai_order_task_compensate_end_time";

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        ApplicationKt.init(RuntimeEnvironment.getApplication());
        BackendServer.reset();
        server = BackendServer.start(0);
        String host = "http://127.0.0.1:" + server.port();
        UrlConfig.initApiUrls(host);
        NetProvider.Default.init(new NetConfig.Builder().build(host + "/driver-app-api/"), null);
        NetProvider.Default.getClient().setCommonHeaders(new HashMap<>());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void invitationAcceptedMarksTheTaskTaken() {
        Map<String, Object> task = offer(0);
        RalvaToTaskDetailDialogPresenter presenter = new RalvaToTaskDetailDialogPresenter(
                new RalvaToTaskDetailDialogFragment(), new UserRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication())));
        presenter.acceptTask("cruise-1", 1, 1.5f, true);

        idleUntil(() -> ((Number) task.get("taskStatus")).intValue() != 0);
        assertEquals(1, ((Number) task.get("taskStatus")).intValue());
    }

    @Test
    public void arrivalEndsTheTaskAndStartsTheCompensation() {
        Map<String, Object> task = offer(1);
        SharedPrefsHelper.getInstance().put(COMPENSATE_END, 0L);

        RalvaToTaskPresenter presenter = new RalvaToTaskPresenter(new RalvaToTaskFragment());
        presenter.userRepository = new UserRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication()));
        long before = System.currentTimeMillis();
        presenter.onDispatchArrive("cruise-1", 1, before, 600_000L, "point-1", 0);

        idleUntil(() -> SharedPrefsHelper.getInstance().getLong(COMPENSATE_END, 0L) != 0L);
        assertEquals(2, ((Number) task.get("taskStatus")).intValue());
        assertTrue(SharedPrefsHelper.getInstance().getLong(COMPENSATE_END, 0L) >= before + 600_000L);
    }

    /** A smart-cruise task offered to the logged-in test driver, in the given status. */
    private static Map<String, Object> offer(int status) {
        Map<String, Object> task = new HashMap<>();
        task.put("taskId", "cruise-1");
        task.put("taskType", 1);
        task.put("driverUuid", login());
        task.put("taskStatus", status);
        BackendServer.table("cruiseTasks").put("cruise-1", task);
        return task;
    }

    /** Logs the test driver in by SMS code, sends its token with every request, answers its uuid. */
    private static String login() {
        ModelNetMap sms = new ModelNetMap("api/common/v4/identifyCode/send", "test");
        sms.put("mobile", MOBILE);
        NetProvider.Default.getClient().request(sms, new CommonNetResponse<String>(null) {
        });
        idleUntil(() -> BackendServer.table("smsCodes").get(MOBILE) != null);
        ModelNetMap login = new ModelNetMap("api/driver/v4/login/newlogin", "test");
        login.put("mobile", MOBILE);
        login.put("identifyCode", BackendServer.table("smsCodes").get(MOBILE).get("code"));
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

    private static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
