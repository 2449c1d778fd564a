/*
 * Three Robolectric tests sign a driver in, connect the app's socket client to the PushServer and
 * check what the app does with what arrives: pushed notices and kick-outs come out as EventBus
 * events, a log upload command leaves a row in the BackendServer's uploadedLogs table, and the
 * car's location reported through the dispatch matches what the self-check shows.
 * T3SocketClient.INSTANCE, DriverSocketServer.getInstance(), the default EventBus and static
 * AppConfig fields are shared by every test in the JVM, which is why tests assign the dispatch's
 * userRepository, save and restore AppConfig.WS, and why tearDown disconnects, logs out of track
 * reporting and unregisters. The connect helper must run after login, because it reads the token
 * the network client sends and waits until the server sees the driver online.
 */
package driver.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import backend.BackendServer;
import backend.CruiseTaskArrivalTest;
import backend.PushServer;
import backend.StandInDriver;

import app.storage.SharedPrefsHelper;
import app.url.UrlConfig;

import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.order.setting.detect.OrderDetectPresenter;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.event.WorkEvent;
import com.briletia.lib.socket.SocketPopEntity;
import com.melberen.common.utils.LogExtKt;
import com.melberen.network.NetProvider;
import com.briletia.trackreport.T3TrackReport;
import com.t3.socket.T3SocketClient;
import com.t3.socket.common.DeviceType;
import com.t3.socket.common.MessageType;
import com.t3.socket.common.SocketConnectState;
import com.t3.socket.model.LoginSocket;
import com.t3.socket.model.T3SocketOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.t3.socket.SocketListener;
import detect.OrderDetectFragment;

/**
 * Under the app's own start (T3Application): the socket client logs the driver in on the
 * stand-in's push server; a notice pushed there (17001) comes out of the app's dispatch as its
 * pop-up event, and a kick-out as the forced offline (WorkEvent 2021); the server's log upload
 * command (6002) uploads the day's log and reports it; the car's position, reported over the socket,
 * is the one the listening self-check shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PushSocketTest {

    /**
     * StandInDriver serves as a JUnit rule around each test; its static login and idleUntil
     * helpers are used throughout.
     */
    @Rule
    public final StandInDriver standIn = new StandInDriver();

    /**
     * Events are kept in arrival order, and the first test reads them by index, so an extra event
     * arriving earlier would shift what it checks.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onUserEvent(UserEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onWorkEvent(WorkEvent event) {
        events.add(event);
    }

    /**
     * Clearing the client, track report and subscription here keeps the next test from starting
     * already connected or receiving events into this instance.
     */
    @After
    public void tearDown() {
        T3SocketClient.INSTANCE.disconnect();
        T3TrackReport.getInstance().logout();
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aPushedNoticeBecomesItsEventAndAKickOutTakesTheDriverOffline() {
        String uuid = StandInDriver.login("13800007788");
        // Registering before connecting means no event from the connection can be missed.
        EventBus.getDefault().register(this);
        connect(uuid);

        // The notice uses the UserEvent.SOCKET_POP type; the dispatch is expected to post it as a
        // UserEvent whose obj1 is a SocketPopEntity carrying the title.
        PushServer.push(uuid, UserEvent.SOCKET_POP, Map.of("title", "系统通知", "content", "今晚系统维护"));
        StandInDriver.idleUntil(() -> !events.isEmpty());
        UserEvent pop = (UserEvent) events.get(0);
        assertEquals(UserEvent.SOCKET_POP, pop.type);
        assertEquals("系统通知", ((SocketPopEntity) pop.obj1).getTitle());

        PushServer.kickOut(uuid);
        // The kick-out is the second event, so the count must pass one before index 1 is read.
        StandInDriver.idleUntil(() -> events.size() > 1);
        assertEquals(2021, ((WorkEvent) events.get(1)).type);
        // The server drops the driver asynchronously after the client goes offline, so presence is
        // polled before it is asserted.
        StandInDriver.idleUntil(() -> !PushServer.isOnline(uuid));
        assertFalse(PushServer.isOnline(uuid));
    }

    @Test
    public void aLogUploadCommandUploadsTheDaysLog() {
        String uuid = StandInDriver.login("13800007789");
        DriverEntity driver = new DriverEntity();
        driver.uuid = uuid;
        SharedPrefsHelper prefs = new SharedPrefsHelper(RuntimeEnvironment.getApplication());
        prefs.putObject("driver_info", driver);
        // The dispatch outlives a test: it reads this test's signed-in driver.
        DriverSocketServer.getInstance().userRepository = new UserRepository(prefs);
        // The image host and the t3.backend.url property get the same API host with a trailing
        // slash.
        AppConfig.HOST_IMAGE = UrlConfig.getApiHost() + "/";
        System.setProperty("t3.backend.url", AppConfig.HOST_IMAGE);
        // Writing a line first means today's log exists when the upload command asks for it.
        LogExtKt.log("PushSocketTest", "a line of today's log");
        connect(uuid);
        // The day is eight digits, year then month then day, the same form the command carries and
        // the uploaded row's type is compared with.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());

        // Command 6002's content names the app, the driver's mobile and the day to upload.
        PushServer.push(uuid, 6002, Map.of("content", "driver_app:13800007789:" + day));
        StandInDriver.idleUntil(() -> !BackendServer.table("uploadedLogs").isEmpty());
        // The property is cleared before the assertions, so a failing assertion can't leave it set
        // for later tests.
        System.clearProperty("t3.backend.url");
        // The test waited for the table to be non-empty, and the first row it holds is taken as
        // this upload.
        Map<String, Object> log = BackendServer.table("uploadedLogs").values().iterator().next();
        assertEquals(day, log.get("type"));
        assertEquals(uuid, log.get("from"));
    }

    @Test
    public void theSelfCheckShowsThePositionTheCarReported() {
        String uuid = StandInDriver.login("13800007790");
        // Without the fine location grant the app would not read the fix set below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SharedPrefsHelper prefs = new SharedPrefsHelper(RuntimeEnvironment.getApplication());
        DriverEntity driver = new DriverEntity();
        driver.uuid = uuid;
        prefs.putObject("driver_info", driver);
        UserRepository users = new UserRepository(prefs);
        // The socket and track report log in with the token saved here, which is the one the
        // network client already sends.
        users.saveToken((String) NetProvider.Default.getClient().getCommonHeaders().get("token"));
        DriverSocketServer dispatch = DriverSocketServer.getInstance();
        dispatch.userRepository = users;
        String ws = AppConfig.WS;
        // The socket address uses the http scheme with the push server's port; the finally block
        // restores the earlier value.
        AppConfig.WS = "http://127.0.0.1:" + PushServer.port();
        AppConfig.GIS_HOST = UrlConfig.getApiHost() + "/gis";
        try {
            // The socket is set up before connecting; connecting also logs the track report in.
            dispatch.initSocket();
            dispatch.connect(); // the socket, and the track report's login
            StandInDriver.idleUntil(() -> PushServer.isOnline(uuid));
            CruiseTaskArrivalTest.fix(32.0415, 118.7845);
            // (The fix an earlier test left may be reported first.)
            StandInDriver.idleUntil(() -> String.valueOf(BackendServer.table("drivers").get(uuid).get("lastLocation")).contains("32.0415"));

            List<String> rows = new ArrayList<>();
            // The fragment's three view callbacks are overridden to collect one row per answer, so
            // each detect call adds exactly one row whichever path it takes.
            OrderDetectPresenter check = new OrderDetectPresenter(new OrderDetectFragment() {
                @Override
                public void showCurrentAddress(String address, boolean isPeak) {
                    rows.add(address);
                }

                @Override
                public void showReportedAddress(String address, String datetime, boolean isPeak) {
                    rows.add(address);
                }

                @Override
                public void onLocationUnavailable(boolean isPeak) {
                    rows.add("暂未获取到位置");
                }
            }, users);
            // The current address comes from the device's latest location in CommonDataCenter.
            check.detectCurrentAddress(CommonDataCenter.INSTANCE.getLocation().getLatitude(),
                    CommonDataCenter.INSTANCE.getLocation().getLongitude(), false);
            StandInDriver.idleUntil(() -> rows.size() == 1);
            // The reported address comes from the location the server stored for the driver.
            check.detectFromServerLocation(false);
            StandInDriver.idleUntil(() -> rows.size() == 2);
            // Equal rows show the position reported through the socket matches the device's own.
            assertEquals(rows.get(0), rows.get(1));
        } finally {
            AppConfig.WS = ws;
            CruiseTaskArrivalTest.dropFix();
        }
    }

    /** The app's socket client logs the driver in on the push server with the token the app got at login. */
    private static void connect(String uuid) {
        // The token is the one the network client attaches to each request after login.
        String loginToken = (String) NetProvider.Default.getClient().getCommonHeaders().get("token");
        DriverSocketServer dispatch = DriverSocketServer.getInstance();
        // Incoming messages are forwarded to the app's dispatch, so events come out as they would
        // in the app.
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
                // The uuid is the client id the push server's isOnline looks up.
                return uuid;
            }

            @Override
            public LoginSocket getLoginSocket() {
                // The last argument carries the login token the server checks.
                return new LoginSocket("model", "ANDROID", "15", "brand", "1.0", "device", loginToken);
            }
        });
        T3SocketClient.INSTANCE.init(DeviceType.DRIVER,
                new T3SocketOptions("http://127.0.0.1", PushServer.port(), 5, 10, 12, false, 0, 0));
        T3SocketClient.INSTANCE.connect();
        // Returning only once the server sees the driver online lets callers push to it straight
        // away.
        StandInDriver.idleUntil(() -> PushServer.isOnline(uuid));
    }
}
