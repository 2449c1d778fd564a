package driver.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import backend.PushServer;
import backend.StandInDriver;

import com.briletia.lib.event.UserEvent;
import com.briletia.lib.event.WorkEvent;
import com.briletia.lib.socket.SocketPopEntity;
import com.melberen.network.NetProvider;
import com.t3.socket.T3SocketClient;
import com.t3.socket.common.DeviceType;
import com.t3.socket.common.MessageType;
import com.t3.socket.common.SocketConnectState;
import com.t3.socket.model.LoginSocket;
import com.t3.socket.model.T3SocketOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dd.SocketListener;

/**
 * Under the app's own start (T3Application): the socket client logs the driver in on the
 * stand-in's push server; a notice pushed there (17001) comes out of the app's dispatch as its
 * pop-up event, and a kick-out as the forced offline (WorkEvent 2021).
 */
@RunWith(RobolectricTestRunner.class)
public class PushSocketTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onUserEvent(UserEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onWorkEvent(WorkEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        T3SocketClient.INSTANCE.disconnect();
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aPushedNoticeBecomesItsEventAndAKickOutTakesTheDriverOffline() {
        String uuid = StandInDriver.login("13800007788");
        // The token the app got at login, which its requests now carry.
        String loginToken = (String) NetProvider.Default.getClient().getCommonHeaders().get("token");
        EventBus.getDefault().register(this);
        DriverSocketServer dispatch = DriverSocketServer.getInstance();
        T3SocketClient.INSTANCE.setListener(new SocketListener() {
            @Override
            public void onMessage(String messageId, String msg, MessageType type, String ext) {
                dispatch.onMessage(messageId, msg, type, ext);
            }

            @Override
            public void onConnectStateChanged(SocketConnectState state) {
            }

            @Override
            public String getClientId() {
                return uuid;
            }

            @Override
            public LoginSocket getLoginSocket() {
                return new LoginSocket("model", "ANDROID", "15", "brand", "1.0", "device", loginToken);
            }
        });
        T3SocketClient.INSTANCE.init(DeviceType.DRIVER,
                new T3SocketOptions("http://127.0.0.1", PushServer.port(), 5, 10, 12, false, 0, 0));
        T3SocketClient.INSTANCE.connect();
        StandInDriver.idleUntil(() -> PushServer.isOnline(uuid));

        PushServer.push(uuid, UserEvent.SOCKET_POP, Map.of("title", "系统通知", "content", "今晚系统维护"));
        StandInDriver.idleUntil(() -> !events.isEmpty());
        UserEvent pop = (UserEvent) events.get(0);
        assertEquals(UserEvent.SOCKET_POP, pop.type);
        assertEquals("系统通知", ((SocketPopEntity) pop.obj1).getTitle());

        PushServer.kickOut(uuid);
        StandInDriver.idleUntil(() -> events.size() > 1);
        assertEquals(2021, ((WorkEvent) events.get(1)).type);
        StandInDriver.idleUntil(() -> !PushServer.isOnline(uuid));
        assertFalse(PushServer.isOnline(uuid));
    }
}
