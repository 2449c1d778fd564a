/*
 * Connects the driver app to a push socket and turns incoming messages into EventBus events. A
 * single shared instance is created lazily; its constructor injects the UserRepository and
 * registers the instance on the bus. initSocket configures the socket client with this object as
 * listener. connect opens the link for a logged-in driver, whether it is called directly or
 * through a SocketEvent. The client's onMessage callback parses push and offline payloads into
 * SocketData and posts a typed event per opCode, while onConnectStateChanged tracks session start
 * in connectedAt and reports the session length when the link drops; SocketLifecycleImpl
 * disconnects and releases the client as an app exit task.
 */
package driver.socket;

import android.os.Build;
import android.text.TextUtils;

import analytics.SensorsTracker;

import cl.ServiceLocator;

import app.storage.AppManager;
import app.storage.AppStateTracker;
import app.storage.AppVersionHelper;
import app.storage.CollectionUtils;
import app.storage.LogUploader;
import app.storage.Logger;
import app.storage.MainThreadHandler;

import com.melberen.common.utils.AppExtKt;
import com.t3.socket.T3SocketClient;
import com.t3.socket.common.MessageType;
import com.t3.socket.common.SocketConnectState;
import com.t3.socket.model.LoginSocket;
import com.t3.socket.model.T3SocketOptions;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.entity.DriverDailyPopEntity;
import com.briletia.lib.data.entity.FenceSocketEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.DispatchEvent;
import com.briletia.lib.event.EmptyDriveEvent;
import com.briletia.lib.event.FenceEvent;
import com.briletia.lib.event.NetworkEvent;
import com.briletia.lib.event.OrderEvent;
import com.briletia.lib.event.OrderOptEvent;
import com.briletia.lib.event.PrivilegeEvent;
import com.briletia.lib.event.SecurityEvent;
import com.briletia.lib.event.SocketEvent;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.event.WorkEvent;
import com.briletia.lib.socket.CommonImageStyleDialogEntity;
import com.briletia.lib.socket.SocketData;
import com.briletia.lib.socket.SocketPopEntity;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.trackreport.T3TrackReport;
import com.briletia.trackreport.common.DeviceType;

import com.t3.socket.SocketListener;

import javax.inject.Inject;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;


public class DriverSocketServer implements SocketListener {

    public static final String TAG = "SocketServer";

    /**
     * Shared instance filled by getInstance; it is public, so outside code can read or replace it
     * without going through getInstance.
     */
    public static DriverSocketServer instance;
    @Inject
    public UserRepository userRepository;

    /**
     * True means the socket runs outside the app process. initSocket overwrites it from the app
     * strategy config and passes its inverse as options.inProcess, and it is reported as ext1 when
     * a session ends.
     */
    public boolean isolateProcess = true;

    /**
     * Wall-clock ms when the current session began, or 0 when none is open. 0 is the sentinel, so
     * CONNECTED or PREPARED only set it while it is 0, and a drop only reports a duration while it
     * is not 0.
     */
    public long connectedAt = 0;

    /**
     * Injection must run before anything reads userRepository. Registering here means every
     * construction subscribes onUIEvent, so any instance besides the shared one would also react
     * to SocketEvents.
     */
    public DriverSocketServer() {
        DaggerSocketServerComponent.builder().appComponent(ServiceLocator.getInstance().getAppComponent()).build().inject(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DriverSocketServer getInstance() {
        if (instance == null) {
            instance = new DriverSocketServer();
        }
        return instance;
    }

    /**
     * Used by the delayed 7113 push handler; the posted event carries the data but no messageId.
     */
    public static void postOrderOptEvent(SocketData data) {
        EventBus.getDefault().post(new OrderOptEvent(7113, data));
    }

    /**
     * Routes by message type, and any other type is ignored. KICK_OUT builds a SocketData whose
     * content says the driver logged in on another terminal and was forced offline, then posts
     * WorkEvent 2021, the same event that push opCode 5002 produces.
     */
    @Override
    public void onMessage(@NotNull String messageId, @NotNull String msg, @NotNull MessageType type, @NotNull
            String ext) {
        if (type == MessageType.PUSH) {
            handlePushMessage(messageId, msg);
        } else if (type == MessageType.OFFLINE_MSG) {
            handleOfflineMessage(messageId, msg);
        } else if (type == MessageType.KICK_OUT) {
            SocketData data = new SocketData();
            data.content = "已在其他终端登录,您已强制下线";
            EventBus.getDefault().post(new WorkEvent(2021, data));
        }
    }


    /**
     * NetworkEvent 3 is posted on connect and NetworkEvent 4 on any kind of drop. CONNECTED and
     * PREPARED can both start the clock, whichever comes first, so a session that begins at
     * PREPARED also counts the time until CONNECTED.
     */
    @Override
    public void onConnectStateChanged(@NotNull SocketConnectState state) {
        Logger.info(TAG, state.toString());
        switch (state) {
            case CONNECTED:
                T3TrackReport.getInstance().setSocketConnect(true);
                EventBus.getDefault().post(new NetworkEvent(3));
                // 连接时间
                if (0 == connectedAt) {
                    connectedAt = System.currentTimeMillis();
                }
                break;
            case DISCONNECT:
            case CONNECT_TIMEOUT:
            case KILLED:
                T3TrackReport.getInstance().setSocketConnect(false);
                EventBus.getDefault().post(new NetworkEvent(4));
                // 断开时间
                if (0 != connectedAt) {
                    // Duration is in whole seconds and truncated: with connectedAt 1,000,000 and
                    // now 1,125,500, the value is 125500 / 1000 = 125. ext0 is 1 if the app is in
                    // the foreground at the moment of the drop.
                    SensorsTracker.instance.putEventParam("B_socket_event", "ext0", AppStateTracker.getInstance().isForeground() ?
                            "1" : "0")
                            .putParam("ext1", isolateProcess ? "1" : "0")
                            .putParam("duration", (System.currentTimeMillis() - connectedAt) / 1000)
                            .flushEvents();

                    // 恢复初始值
                    connectedAt = 0;
                }
                break;
            case PREPARED:
                if (0 == connectedAt) {
                    connectedAt = System.currentTimeMillis();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing unless the repository reports a login and has a driver entity. The uuid, city
     * code and VIN read here go only to the track report login, not to the socket client.
     */
    public void connect() {
        Logger.info(TAG, " connect start");
        if (userRepository.isLogin() && userRepository.getDriverEntity() != null) {

            String uuid = userRepository.getDriverEntity().uuid;
            String vin = userRepository.getDriverEntity().vin;
            String cityCode = userRepository.getDriverEntity().cityCode;

            // 开始连接socket
            T3SocketClient.INSTANCE.connect();

            Logger.info(TAG, " connect end");

            T3TrackReport.getInstance().login(uuid, cityCode, vin, DeviceType.PHONE);
        }
    }

    /**
     * 处理离线消息
     */
    public final void handleOfflineMessage(String messageId, String msg) {

        // Any exception thrown while parsing or posting is logged and the message is dropped; a
        // null parse result is skipped as well.
        try {
            SocketData data = GsonUtils.fromJson(msg, SocketData.class);
            if (null != data) {
                // A non-empty mainOrderUuid replaces orderUuid, so subscribers see the main order.
                // For example, mainOrderUuid m1 and orderUuid o1 leave orderUuid as m1, while an
                // empty or null mainOrderUuid keeps o1.
                data.orderUuid = TextUtils.isEmpty(data.mainOrderUuid) ? data.orderUuid : data.mainOrderUuid;
                // Only opCode 2008 is handled here, and every other code is dropped. It is posted
                // with the negated code -2008, which differs from the 2008 that the push path
                // posts for the same opCode.
                switch (data.opCode) {

                    case 2008:
                        Logger.log("变更路线");
                        EventBus.getDefault().post(new OrderEvent(-2008, data, messageId));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Logger.log("-----> 解析数据出现异常");
            e.printStackTrace();
        }
    }

    /**
     * 处理消息
     */
    public final void handlePushMessage(String messageId, String msg) {

        Logger.debug(TAG, "收到推送信息：" + msg);
        try {

            SocketData data = GsonUtils.fromJson(msg, SocketData.class);
            if (null != data) {
                data.orderUuid = TextUtils.isEmpty(data.mainOrderUuid) ? data.orderUuid : data.mainOrderUuid;
                // Each handled opCode posts one event whose code is usually the opCode itself; the
                // cases that differ are noted. Only the 2002 group, 2008, 8005, 8006 and 2000 pass
                // messageId along, and unknown codes fall to default and are ignored.
                switch (data.opCode) {
                    case 1030: {
                        Logger.debug(TAG, "进入围栏：" + msg);
                        // The fence cases re-parse the raw msg into a FenceSocketEntity, so that
                        // entity does not carry the orderUuid replacement made on data above.
                        FenceSocketEntity fenceEntity = GsonUtils.fromJson(msg, FenceSocketEntity.class);
                        EventBus.getDefault().post(new FenceEvent(1030, fenceEntity));
                        break;
                    }
                    case 1031: {
                        Logger.debug(TAG, "离开围栏：" + msg);
                        FenceSocketEntity fenceEntity = GsonUtils.fromJson(msg, FenceSocketEntity.class);
                        EventBus.getDefault().post(new FenceEvent(1031, fenceEntity));
                        break;
                    }
                    // 取消订单，三种推送都按 2002 下发
                    case 2002:
                    case 3004:
                    case 3010:
                        Logger.log("乘客取消订单");
                        EventBus.getDefault().post(new OrderOptEvent(2002, data, messageId));
                        break;
                    case 2003:
                        Logger.log("用户已支付");
                        EventBus.getDefault().post(new OrderOptEvent(2003, data));
                        break;
                    case 2008:
                        Logger.log("变更路线");
                        EventBus.getDefault().post(new OrderEvent(2008, data, messageId));
                        break;
                    case 2009:
                        EventBus.getDefault().post(new OrderEvent(2009, data));
                        break;
                    case 3011:
                        Logger.log("预约单履约风险提醒推送");
                        EventBus.getDefault().post(new OrderOptEvent(3011, data));
                        break;
                    case 7000:
                        EventBus.getDefault().post(new OrderOptEvent(7000, data));
                        break;
                    case 7001:
                        Logger.debug(TAG, "司机任务：" + msg);
                        EventBus.getDefault().post(new FenceEvent(7001, data));
                        break;
                    case 8005:
                    case 8006:
                        // Posts the received opCode itself, 8005 or 8006, together with messageId.
                        EventBus.getDefault().post(new OrderOptEvent(data.opCode, data, messageId));
                        break;
                    case 2000:
                        EventBus.getDefault().post(new OrderOptEvent(2000, data, messageId));
                        break;
                    case 2011:
                        EventBus.getDefault().post(new OrderEvent(2011, data));
                        break;
                    case 2020:
                        EventBus.getDefault().post(new WorkEvent(2020, data));
                        break;
                    case 2024:
                        EventBus.getDefault().post(new OrderOptEvent(2024, data));
                        break;
                    case 3001:
                        Logger.log("预约单提醒推送对象");
                        EventBus.getDefault().post(new OrderOptEvent(3001, data));
                        break;
                    case 3015:
                        EventBus.getDefault().post(new OrderOptEvent(3015, data));
                        break;
                    case 3100:
                        // Posts UserEvent with code 4, not 3100.
                        EventBus.getDefault().post(new UserEvent(4, data));
                        break;
                    case 3330:
                        EventBus.getDefault().post(new OrderOptEvent(3330, data));
                        break;
                    case 4001:
                        EventBus.getDefault().post(new OrderOptEvent(4001, data));
                        break;
                    case 5000:
                        EventBus.getDefault().post(new OrderOptEvent(5000, data));
                        break;
                    case 5002:
                        // Posts WorkEvent 2021, the same event a KICK_OUT message produces.
                        EventBus.getDefault().post(new WorkEvent(2021, data));
                        break;
                    case 6002:
                        // Hands content and the driver uuid to LogUploader instead of posting on
                        // the bus.
                        LogUploader.uploadByKey(data.content, getClientId());
                        break;
                    case 7003:
                        EventBus.getDefault().post(new OrderOptEvent(7003, data));
                        break;
                    case 7004:
                        EventBus.getDefault().post(new PrivilegeEvent(7004, data));
                        break;
                    case 7005:
                        EventBus.getDefault().post(new UserEvent(7005, data));
                        break;
                    case 7006:
                        EventBus.getDefault().post(new SecurityEvent(7006, data));
                        break;
                    case 7007:
                        EventBus.getDefault().post(new SecurityEvent(7007, data));
                        break;
                    case 7008:
                        // Posts only the popupPromptExtend field, not the whole SocketData.
                        EventBus.getDefault().post(new UserEvent(7008, data.popupPromptExtend));
                        break;
                    case 7009:
                        EventBus.getDefault().post(new SecurityEvent(7009, data));
                        break;
                    case 7010:
                        EventBus.getDefault().post(new OrderOptEvent(7010, data));
                        break;
                    case 7103:
                        EventBus.getDefault().post(new SecurityEvent(7103, data));
                        break;
                    case 7200:
                        // Posts the raw msg string rather than the parsed data; 7116 does the same
                        // with DispatchEvent.
                        EventBus.getDefault().post(new SecurityEvent(7200, msg));
                        break;
                    case 7300:
                        EventBus.getDefault().post(new OrderEvent(7300, data));
                        break;
                    case 8001:
                        EventBus.getDefault().post(new OrderOptEvent(8001, data));
                        break;
                    case 8200:
                        Logger.debug(TAG, "围栏提醒：" + msg);
                        // Only logged; no event is posted.
                        break;
                    case 8210:
                        EventBus.getDefault().post(new OrderEvent(8210, data));
                        break;
                    case 8300:
                        EventBus.getDefault().post(new OrderOptEvent(8300, data));
                        break;
                    case 9001:
                        // Posted without any payload.
                        EventBus.getDefault().post(new OrderEvent(9001));
                        break;
                    case 17001:
                    case 17003:
                    case 17004:
                        // 17001, 17003 and 17004 re-parse msg as a SocketPopEntity and keep the
                        // received opCode as the event code.
                        SocketPopEntity entity = GsonUtils.fromJson(msg, SocketPopEntity.class);
                        EventBus.getDefault().post(new UserEvent(data.opCode, entity));
                        break;
                    case 17005:
                        DriverDailyPopEntity driverDailyPopEntity = GsonUtils.fromJson(msg, DriverDailyPopEntity.class);
                        EventBus.getDefault().post(new UserEvent(17005, driverDailyPopEntity));
                        break;
                    case 17006:
                        CommonImageStyleDialogEntity commonImageStyleDialogEntity =
                                GsonUtils.fromJson(msg, CommonImageStyleDialogEntity.class);
                        EventBus.getDefault().post(new UserEvent(17006,
                                commonImageStyleDialogEntity));
                        break;
                    case 17100:
                        EventBus.getDefault().post(new OrderOptEvent(17100, data));
                        break;
                    case 17101:
                        EventBus.getDefault().post(new EmptyDriveEvent(17101, data));
                        break;
                    case 80002:
                        // Like 6002, passes content and the driver uuid to LogUploader, here
                        // through handleCommand.
                        LogUploader.handleCommand(data.content, this.getClientId());
                        break;
                    case 7105:
                        EventBus.getDefault().post(new SecurityEvent(7105, data));
                        break;
                    case 7106:
                        EventBus.getDefault().post(new DispatchEvent(7106, data));
                        break;
                    case 7107:
                        Logger.debug(TAG, "自动驾驶：" + msg);
                        EventBus.getDefault().post(new FenceEvent(7107, data));
                        break;
                    case 7108:
                        EventBus.getDefault().post(new DispatchEvent(7108, data));
                        break;
                    case 7109:
                        EventBus.getDefault().post(new DispatchEvent(7109, data));
                        break;
                    case 7111:
                        EventBus.getDefault().post(new OrderOptEvent(7111, data));
                        break;
                    case 7112:
                        EventBus.getDefault().post(new OrderOptEvent(7112, data));
                        break;
                    case 7113:
                        // 延迟 500ms 再下发
                        MainThreadHandler.INSTANCE.postDelayed(() -> postOrderOptEvent(data), 500L);
                        break;
                    case 7114:
                        EventBus.getDefault().post(new OrderOptEvent(7114, data));
                        break;
                    case 7115:
                        EventBus.getDefault().post(new OrderOptEvent(7115, data));
                        break;
                    case 7116:
                        EventBus.getDefault().post(new DispatchEvent(7116, msg));
                        break;
                    case 8100:
                        EventBus.getDefault().post(new OrderOptEvent(8100, data));
                        break;
                    case 8101:
                        EventBus.getDefault().post(new OrderOptEvent(8101, data));
                        break;
                    case 8102:
                        EventBus.getDefault().post(new OrderOptEvent(8102, data));
                        break;

                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Reached on failures in either parsing or posting; the message is then dropped after
            // logging.
            Logger.log("-----> 解析数据出现异常");
            e.printStackTrace();
        }

    }

    /**
     * Only disconnects; unlike the exit task, it does not release the client.
     */
    public void disconnect2() {
        T3SocketClient.INSTANCE.disconnect();
    }

    @NotNull
    @Override
    public String getClientId() {
        // Driver uuid from the repository; opCodes 6002 and 80002 also pass it to LogUploader.
        return userRepository.getDriverEntityUuid();
    }

    @NotNull
    @Override
    public LoginSocket getLoginSocket() {
        // Listener callback that builds a new LoginSocket on every call, so the current token is
        // read each time.
        return buildLoginSocket();
    }

    @NotNull
    public final LoginSocket buildLoginSocket() {
        String androidId = AppExtKt.getDeviceId();
        // Falls back to the auth token when the device id is empty, so in that case the token
        // fills both the device id and the token argument.
        String deviceId = CollectionUtils.isEmpty(androidId) ? userRepository.getToken() : androidId;
        return new LoginSocket(
                Build.MODEL,
                "ANDROID",
                Build.VERSION.RELEASE,
                Build.BRAND,
                AppVersionHelper.getVersionName(ServiceLocator.getContext()),
                deviceId,
                userRepository.getToken());
    }

    public void initSocket() {

        Logger.info(TAG, "SocketServer.init start");

        // An unparseable WS address leaves the client unconfigured, because no listener is set and
        // init is never called.
        HttpUrl url = HttpUrl.parse(AppConfig.WS);
        if (null == url) return;

        String serverUrl = url.scheme() + "://" + url.host();

        // Must be read before the options are built, since inProcess is its inverse and
        // onConnectStateChanged later reports the same value.
        isolateProcess = DriverAppStrategy.INSTANCE.getConfig().getIsolateSocketProcess();

        T3SocketClient client = T3SocketClient.INSTANCE;
        client.setListener(this);
        T3SocketOptions options = new T3SocketOptions(serverUrl, url.port(), 5, 10, 12, url.isHttps(), 0, 0);
        options.inProcess = !isolateProcess;
        client.init(com.t3.socket.common.DeviceType.DRIVER, options);

        Logger.info(TAG, " init end");
    }

    /**
     * Sends an OFFLINE_MSG frame holding the app version name, the version code as a string and a
     * size field of 5.
     */
    public void requestOfflineMessages() {

        JSONObject jo = new JSONObject();

        try {
            jo.put("appVersion", AppExtKt.getVersionName());
            jo.put("appBuild", "" + AppExtKt.getVersionCode());
            jo.put("size", 5);
            T3SocketClient.INSTANCE.send(jo.toString(), MessageType.OFFLINE_MSG);
        } catch (Exception e) {
        }
    }

    /**
     * Delivered on the main thread. Type 1 runs connect with its login check, type 2 disconnects
     * without releasing the client, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(SocketEvent event) {
        Logger.info(TAG, "onUIEvent:" + event.type);
        switch (event.type) {
            case 1: {
                connect();
                break;
            }
            case 2: {
                Logger.debug("server : ", "disconnect()");
                T3SocketClient.INSTANCE.disconnect();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Exit hook for the socket client: prepare disconnects it, execute releases it, and isDone
     * reports true once the client is no longer running.
     */
    public static class SocketLifecycleImpl implements AppManager.ExitTask {

        @Override
        public void prepare() {
            T3SocketClient.INSTANCE.disconnect();
        }

        @Override
        public void execute() {
            T3SocketClient.INSTANCE.release();
        }

        @Override
        public boolean isDone() {
            return !T3SocketClient.INSTANCE.isRunning();
        }

    }
}
