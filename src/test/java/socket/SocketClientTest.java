/*
 * Robolectric test of SocketClient's push filter, run against the process-wide SocketManager
 * singleton. It prepares the singleton, swaps in a service created here, and registers a listener
 * with it. It then feeds the client five push messages and checks which ones reach the listener's
 * onMessage. The singleton's original service is restored before the assertion runs.
 */
package socket;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.IBinder;

import com.t3.socket.model.T3SocketOptions;
import com.t3.socket.server.T3SocketService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import aidl.SocketListener;
import aidl.SocketService;
import callback.SocketCallback;

/**
 * A push reaches the listener once, only when addressed to this client, and for one service key
 * only when its version is newer than the last one taken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocketClientTest {

    /**
     * Filled by the listener in arrival order, so the assertion checks both which pushes were
     * delivered and in what order.
     */
    private final List<String> delivered = new ArrayList<>();

    private final SocketListener listener = new SocketListener() {
        @Override public String getLoginBody() { return ""; }
        // Pushes addressed to "c1" match this client; the push addressed to "other" does not.
        @Override public String getClientId() { return "c1"; }
        @Override public void onStateChanged(String state, int code, String message) { }
        @Override public void onMessage(String messageId, String data, String messageType, String ext) {
            // Each push's data equals its messageId, so an entry such as "PUSH:m1" names the push
            // that got through.
            delivered.add(messageType + ":" + data);
        }
        @Override public void onKickOut() { }
        @Override public IBinder asBinder() { return null; }
    };

    /**
     * Every push carries the same serviceUniqueKey "order-7", so the version checks compare all of
     * them against one last-taken version.
     */
    private static String push(String id, String clientId, String version) {
        return "{\"messageType\":\"PUSH\",\"messageId\":\"" + id + "\",\"data\":\"" + id + "\",\"clientId\":\""
                + clientId + "\",\"serviceUniqueKey\":\"order-7\",\"version\":\"" + version + "\"}";
    }

    @Test
    public void pushesAreTakenOnceForThisClientAndOnlyWhenNewer() throws Exception {
        SocketManager.INSTANCE.prepare("DEFAULT", new T3SocketOptions("127.0.0.1", 9, 5, 30, 3, false, 10, 10));
        // Clears any id left on the shared singleton, so "c1" can reach the client only by way of
        // the registered listener.
        SocketManager.INSTANCE.setClientId("");
        // The service hands the client id over from its registered listener (the JVM's app service is put back after).
        SocketCallback appService = SocketManager.INSTANCE.getService();
        T3SocketService service = Robolectric.buildService(T3SocketService.class).create().get();
        ((SocketService) service.onBind(null)).registerListener(listener);
        SocketClient client = new SocketClient(new LinkedHashMap<>(), listener);

        // m1 (version 2) is taken. The repeat of m1 is dropped as a duplicate. m2 is for "other"
        // and is skipped. m3 (version 1, not newer than 2) is dropped. m4 (version 3) is taken.
        client.onMessage(push("m1", "c1", "2"));
        client.onMessage(push("m1", "c1", "2"));
        client.onMessage(push("m2", "other", "5"));
        client.onMessage(push("m3", "c1", "1"));
        client.onMessage(push("m4", "c1", "3"));

        // Restored before assertEquals, because a failing assertion throws and would otherwise
        // leave the test's service in the singleton.
        SocketManager.INSTANCE.setService(appService);
        assertEquals(List.of("PUSH:m1", "PUSH:m4"), delivered);
    }
}
