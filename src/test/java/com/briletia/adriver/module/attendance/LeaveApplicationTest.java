package com.briletia.adriver.module.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.net.NetConfig;
import app.storage.SharedPrefsHelper;
import app.url.UrlConfig;
import backend.BackendServer;

import com.briletia.lib.data.entity.FixDetailEntity;
import com.briletia.lib.data.entity.LeaveDetailEntity;
import com.briletia.lib.data.entity.LeaveEntity;
import com.briletia.lib.data.entity.LoginInfoEntity;
import com.briletia.lib.data.entity.ResetApplyListEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Attendance and repair jobs through UserRepository against the back-end stand-in, as a logged-in
 * driver: a leave asked for shows in the list and the detail, and withdrawing it changes its
 * status; a repaired car cannot leave the shop while its penalty is unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LeaveApplicationTest {

    private static final String MOBILE = "13800005678";

    private BackendServer server;
    private UserRepository repository;

    /** What a callback got. */
    private static class Reply<T> extends NetCallback<T> {
        boolean done;
        int code;
        T data;

        @Override
        public void onSuccess(String requestId, int code, @Nullable T data, String msg) {
            this.code = code;
            this.data = data;
            done = true;
        }

        @Override
        public void onError(String requestId, int code, @Nullable String msg) {
            this.code = code;
            done = true;
        }
    }

    private static <T> Reply<T> await(Reply<T> reply) {
        long end = System.currentTimeMillis() + 10_000;
        while (!reply.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("no reply", reply.done);
        return reply;
    }

    @Before
    public void setUp() throws Exception {
        BackendServer.reset();
        server = BackendServer.start(0);
        String host = "http://127.0.0.1:" + server.port();
        UrlConfig.initApiUrls(host);
        NetProvider.Default.init(new NetConfig.Builder().build(host + "/driver-app-api/"), null);
        Map<String, Object> headers = new HashMap<>();
        headers.put("token", login());
        NetProvider.Default.getClient().setCommonHeaders(headers);
        repository = new UserRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What a raw request's listener got; made as an anonymous subclass, so its type is kept. */
    private static class Heard<T> extends Reply<T> implements DownloadListener<T> {
    }

    private static String login() {
        ModelNetMap sms = new ModelNetMap("api/common/v4/identifyCode/send", "test");
        sms.put("mobile", MOBILE);
        Heard<String> sent = new Heard<String>() {
        };
        NetProvider.Default.getClient().request(sms, sent);
        await(sent);
        ModelNetMap login = new ModelNetMap("api/driver/v4/login/newlogin", "test");
        login.put("mobile", MOBILE);
        login.put("identifyCode", BackendServer.table("smsCodes").get(MOBILE).get("code"));
        Heard<LoginInfoEntity> loggedIn = new Heard<LoginInfoEntity>() {
        };
        NetProvider.Default.getClient().request(login, loggedIn);
        return await(loggedIn).data.accessToken;
    }

    @Test
    public void leaveAskedForIsListedAndWithdrawingItChangesItsStatus() {
        Reply<String> applied = new Reply<>();
        repository.applyForLeave(2, "2026-12-22", "2026-12-21", 2, Arrays.asList("2026-12-21", "2026-12-22"),
                "发烧", Collections.emptyList(), "test", applied);
        assertEquals(200, await(applied).code);

        Reply<PageResponse<LeaveEntity>> list = new Reply<>();
        repository.queryLeaves(1, 10, "test", list);
        LeaveEntity leave = await(list).data.list.get(0);
        assertEquals("病假", leave.leaveTypeName);
        assertEquals("待审批", leave.getLeaveStatusName());

        Reply<LeaveDetailEntity> detail = new Reply<>();
        repository.queryLeaveDetail(leave.uuid, "test", detail);
        assertEquals("待审批", await(detail).data.getLeaveStatusName());

        Reply<String> withdrawn = new Reply<>();
        repository.cancelForLevel(leave.uuid, "test", withdrawn);
        assertEquals(200, await(withdrawn).code);

        Reply<LeaveDetailEntity> after = new Reply<>();
        repository.queryLeaveDetail(leave.uuid, "test", after);
        assertEquals("已撤销", await(after).data.getLeaveStatusName());

        Reply<String> again = new Reply<>();
        repository.cancelForLevel(leave.uuid, "test", again);
        assertEquals(3001, await(again).code);
    }

    @Test
    public void repairedCarCannotLeaveWhilePenaltyIsUnpaid() {
        Reply<PageResponse<FixDetailEntity>> orders = new Reply<>();
        repository.queryOrderByDriver(1, 10, "test", orders);
        FixDetailEntity repaired = null;
        for (FixDetailEntity order : await(orders).data.list) {
            if (order.getPenaltyVO() != null) {
                repaired = order;
            }
        }

        Reply<String> leave = new Reply<>();
        repository.maintenanceConfirmLeave(repaired.getId(), "test", leave);
        assertEquals(4004, await(leave).code);

        Reply<FixDetailEntity> detail = new Reply<>();
        repository.getOrderDetail(repaired.getOrderNum(), "test", detail);
        assertEquals(6, await(detail).data.getState());
    }

    @Test
    public void restAppliedForIsListedPendingAndCanBeRevokedOnce() {
        Reply<String> applied = new Reply<>();
        repository.applyReset("2026-12-26", "2026-12-27", 2, Arrays.asList("2026-12-26", "2026-12-27"),
                "test", applied);
        assertEquals(200, await(applied).code);

        Reply<PageResponse<ResetApplyListEntity>> list = new Reply<>();
        repository.queryResets(1, 10, "test", list);
        ResetApplyListEntity rest = await(list).data.list.get(0);
        assertEquals(1, rest.status);

        Reply<String> revoked = new Reply<>();
        repository.cancelResetApply(rest.uuid, "test", revoked);
        assertEquals(200, await(revoked).code);

        Reply<String> again = new Reply<>();
        repository.cancelResetApply(rest.uuid, "test", again);
        assertEquals(3001, await(again).code);
    }
}
