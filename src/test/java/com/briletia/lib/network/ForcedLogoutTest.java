package com.briletia.lib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import app.init.NetworkInitializer;
import app.net.NetConfig;
import backend.StandInDriver;
import cl.ServiceLocator;

import com.briletia.car.driver.home.old.HomeActivityNew;
import com.briletia.car.driver.login.v2.T3LoginActivity;
import com.briletia.driver.flutter.FlutterActivity;
import com.briletia.lib.data.user.UserRepository;
import com.melberen.network.NetProvider;
import com.melberen.network.common.DownloadListener;
import com.melberen.network.common.ModelNetMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Under the app (T3Application, its response handler NetNormalIml): once the operator ends the
 * driver's session, the next request answers 10010 and the app logs out and opens the login, from
 * which signing in again goes back to the one home. A Flutter page's logout ends the session too.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {
    private static final String MOBILE = "13800002468";

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void forcedOfflineCodeLogsOutAndOpensLogin() throws PackageManager.NameNotFoundException {
        // Rebuilds the default client with the app's NetNormalFactory response handler, keeping
        // the current base URL, so replies go through the handling that turns 10010 into a logout.
        NetProvider.Default.init(new NetConfig.Builder().responseHandler(new NetworkInitializer.NetNormalFactory())
                .build(NetProvider.Default.getClient().getBaseUrl()), null);
        StandInDriver.login(MOBILE);
        UserRepository users = ServiceLocator.getInstance().getDataRepository().getUserRepository();
        // Stores a token so the repository counts as signed in before the kick-out; the test then
        // waits for that to end.
        users.saveToken("signed-in");
        String[] result = new String[1];
        ModelNetMap kick = new ModelNetMap("/stub/driver/kickOut", "test");
        kick.put("mobile", MOBILE);
        NetProvider.Default.getClient().request(kick, listener(result));
        StandInDriver.idleUntil(() -> result[0] != null);
        // Cleared so the cell can be polled again, and the loop below drains the earlier starts so
        // the next one read is the login.
        result[0] = null;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Drops what the app's start opened.
        }

        // This request is expected to be answered 10010; polling isLogin waits for the handler's
        // logout to take effect.
        NetProvider.Default.getClient().request(new ModelNetMap("/driver-core-app-api/api/driver/v4/basic/info", "test"), listener(result));
        StandInDriver.idleUntil(() -> !users.isLogin());

        assertFalse(users.isLogin());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(T3LoginActivity.class.getName(), login.getComponent().getClassName());
        // Signing in again takes the home that is open, the login over it closed.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), HomeActivityNew.class), 0).launchMode);
    }

    @Test
    public void flutterPagesLogoutEndsTheSessionAndOpensLogin() {
        StandInDriver.login(MOBILE);
        // The sign-in put the token in the client's common headers; copying it into the repository
        // makes both agree before the logout.
        Object token = NetProvider.Default.getClient().getCommonHeaders().get("token");
        UserRepository users = ServiceLocator.getInstance().getDataRepository().getUserRepository();
        users.saveToken((String) token);
        FlutterActivity page = Robolectric.buildActivity(FlutterActivity.class).setup().get();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Drops what the app's start opened.
        }

        // The message body is JSON whose data field is itself a JSON string, here an empty object;
        // the reply is ignored.
        page.getFlutterEngine().getDartExecutor().dispatch("driverMethodChannel",
                "{\"methodName\":\"logoutUniversal\",\"data\":\"{}\"}", reply -> { });
        StandInDriver.idleUntil(() -> !users.isLogin());

        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(T3LoginActivity.class.getName(), login.getComponent().getClassName());
        // The session is over: its token is refused.
        String[] result = new String[1];
        // Replaces the headers with the old token alone, so the request below carries the ended
        // session's token.
        NetProvider.Default.getClient().setCommonHeaders(java.util.Collections.singletonMap("token", token));
        NetProvider.Default.getClient().request(new ModelNetMap("/driver-core-app-api/api/driver/v4/basic/info", "test"), listener(result));
        StandInDriver.idleUntil(() -> result[0] != null);
        // A refused token surfaces as "error 10010" through the listener.
        assertEquals("error 10010", result[0]);
    }

    /**
     * Writes "success" or "error <code>" into result[0]; callers poll that cell for non-null, so
     * it must be cleared before reuse.
     */
    private static DownloadListener<Object> listener(String[] result) {
        return new DownloadListener<Object>() {
            @Override
            public void onSuccess(String requestId, int code, Object data, String message) {
                result[0] = "success";
            }

            @Override
            public void onError(String requestId, int code, String message) {
                result[0] = "error " + code;
            }
        };
    }
}
