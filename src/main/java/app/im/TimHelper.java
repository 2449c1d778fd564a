/*
 * The helper is a process-wide singleton. init must run before getInstance returns anything, and
 * it injects the three repositories before the helper is published. initSdk registers the message
 * listener, and that listener is the only writer of passengerAppBuild, which
 * isPassengerSupportsImageMsg reads. Calls that need a session should go through
 * checkLoginAndLogin, which reuses a cached signature or fetches one first. Most of the wrappers
 * turn SDK callbacks into IPushRouteService.Callback results through valueCallback.
 */
package app.im;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.entity.TimUserSigEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.TimEvent;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.route.IPushRouteService;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.storage.Logger;
import app.storage.SharedPrefsHelper;
import cl.ServiceLocator;
import org.greenrobot.eventbus.EventBus;

/**
 * The app's door to the IM SDK: login with the driver's IM signature, conversations, history,
 * sending, friend checks and read marks. Every incoming message is posted as TimEvent type 2
 * (obj1 = the peer's user id) and handed to TimNewMsgNotifyManager for the alerts; read marks post
 * type 3 and logins type 0.
 */
public class TimHelper {
    /**
     * Also passed as the request tag when the IM signature is fetched.
     */
    public static final String TAG = "TimHelper";
    /** Cloud data key of a message's order. */
    public static final String CLOUD_KEY_ORDER_ID = "orderId";
    /** The user type the IM register call is made for. */
    public static final String USER_TYPE_DRIVER = "1";
    /** Cloud data key of the passenger app's build, on the passenger's messages. */
    public static final String CLOUD_KEY_APP_BUILD = "appBuild";

    /**
     * volatile is what lets double-checked locking publish a fully injected helper to other
     * threads; the helper holds only the application context.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile TimHelper instance;

    /**
     * These fields are package-private because Dagger member injection cannot set private fields;
     * they stay null until init injects them.
     */
    UserRepository userRepository;
    SharedPrefsHelper sharedPrefsHelper;
    ConfigRepository configRepository;

    private final Context context;
    /** The passenger app's build from the last passenger message that carried one; 0 = unknown. */
    private int passengerAppBuild;

    private final V2TIMAdvancedMsgListener newMessageListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // The build is stored before the event is posted, so by the time the event goes out
            // the stored build already reflects this message.
            rememberPassengerBuild(msg);
            EventBus.getDefault().post(new TimEvent(2, msg.getUserID()));
            // When the notify manager is not set up, only the event is posted and no alert is
            // raised.
            TimNewMsgNotifyManager manager = TimNewMsgNotifyManager.getInstance();
            if (manager != null) {
                manager.onNewMessage(msg);
            }
        }
    };

    private TimHelper(Context context) {
        // Only the application context is kept, so the static instance never holds on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call creates the helper; later calls are ignored, even when they pass a
     * different context.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (TimHelper.class) {
                if (instance == null) {
                    TimHelper helper = new TimHelper(context);
                    // Injection happens before the assignment, so no thread can see the helper
                    // while its repositories are still null.
                    AppComponentImpl.builder().setDependencies(ServiceLocator.getInstance().getAppComponent()).build().inject(helper);
                    instance = helper;
                }
            }
        }
    }

    /**
     * Returns null until init has run.
     */
    public static TimHelper getInstance() {
        return instance;
    }

    public void initSdk(boolean debug) {
        // The debug flag chooses which of the two app id resources is used.
        int appId = context.getResources().getInteger(debug ? com.t3.adriver.R.integer.tim_sdk_app_id_debug
                : com.t3.adriver.R.integer.tim_sdk_app_id);
        boolean ok = V2TIMManager.getInstance().initSDK(context, appId);
        Logger.log(TAG, "initSdk " + ok);
        // The listener is registered whether or not initSdk reported success.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(newMessageListener);
    }

    public boolean isLogin() {
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        // Returns true only when the SDK's logged-in user is the current driver; after a driver
        // switch it returns false, so checkLoginAndLogin logs in again.
        return !TextUtils.isEmpty(loginUser) && userRepository.getDriverEntity() != null
                && loginUser.equals(userRepository.getDriverEntity().uuid);
    }

    /**
     * Answers true at once when the driver is logged in to IM, else logs in with the driver's IM
     * signature and answers whether that worked.
     */
    public void checkLoginAndLogin(Consumer<Boolean> callback) {
        if (isLogin()) {
            callback.accept(true);
            return;
        }
        DriverEntity driver = userRepository.getDriverEntity();
        if (driver == null) {
            callback.accept(false);
            return;
        }
        // A signature cached on the driver lets login skip the network request.
        if (!TextUtils.isEmpty(driver.imSig)) {
            loginWithUserSig(driver.uuid, driver.imSig, callback);
            return;
        }
        // The fetched signature is written onto this DriverEntity object, so a later call on the
        // same object takes the cached path.
        configRepository.getTimUserSig(USER_TYPE_DRIVER, TAG, new NetCallback<TimUserSigEntity>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable TimUserSigEntity data, String msg) {
                // A response counts as success only when the code is 200 and the signature is
                // non-empty; anything else answers false.
                if (code == 200 && data != null && !TextUtils.isEmpty(data.userSig)) {
                    driver.imSig = data.userSig;
                    loginWithUserSig(driver.uuid, data.userSig, callback);
                } else {
                    callback.accept(false);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String msg) {
                Logger.log(TAG, "IM signature failed " + code + " " + msg);
                callback.accept(false);
            }
        });
    }

    public void loginWithUserSig(String userId, String userSig, Consumer<Boolean> callback) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The login event is posted before the caller's callback runs.
                EventBus.getDefault().post(new TimEvent(0, userId));
                callback.accept(true);
            }

            @Override
            public void onError(int code, String desc) {
                Logger.log(TAG, "login failed " + code + " " + desc);
                callback.accept(false);
            }
        });
    }

    public void getConversationPage(long nextSeq, int count, IPushRouteService.Callback<V2TIMConversationResult> callback) {
        // nextSeq comes from the previous page's result, and count sets the page size; both
        // results and errors are passed through valueCallback.
        V2TIMManager.getConversationManager().getConversationList(nextSeq, count, valueCallback(callback));
    }

    /**
     * Unlike setConversationRead, this method reports the outcome to the caller, and it posts type
     * 3 only on success.
     */
    public void markC2cRead(String userId, IPushRouteService.Callback<String> callback) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new TimEvent(3, userId));
                callback.onSuccess(userId);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    public void setConversationRead(String userId, int conversationType) {
        // Only conversation type 1 with a non-empty user id is marked; anything else returns at
        // once, and a failure is only logged.
        if (conversationType != 1 || TextUtils.isEmpty(userId)) {
            return;
        }
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new TimEvent(3, userId));
            }

            @Override
            public void onError(int code, String desc) {
                Logger.log(TAG, "mark read failed " + code + " " + desc);
            }
        });
    }

    public void deleteConversation(String userId) {
        // The conversation id is built as "c2c_" plus the user id, and since no callback is given,
        // the result is never reported.
        V2TIMManager.getConversationManager().deleteConversation("c2c_" + userId, null);
    }

    public void getC2cHistoryMessages(String userId, int count, V2TIMMessage lastMsg,
                                      IPushRouteService.Callback<List<V2TIMMessage>> callback) {
        // lastMsg is the anchor message; the SDK starts from the newest message when it is null.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, count, lastMsg, valueCallback(callback));
    }

    public void setOrderCloudData(V2TIMMessage message, String orderId) {
        if (message == null || TextUtils.isEmpty(orderId)) {
            return;
        }
        try {
            // This replaces any existing cloud data with an object holding only the order, so
            // orderId "A1" gives {"orderId":"A1"}; a null message or an empty id leaves the
            // message untouched.
            message.setCloudCustomData(new JSONObject().put(CLOUD_KEY_ORDER_ID, orderId).toString());
        } catch (JSONException e) {
            Logger.log(TAG, e.toString());
        }
    }

    public void sendMessage2(V2TIMMessage message, String userId, IPushRouteService.Callback<V2TIMMessage> callback) {
        V2TIMManager.getMessageManager().sendMessage(message, userId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage sent) {
                // This is the only wrapper that accepts a null callback; the others pass theirs to
                // valueCallback, which calls it without a check.
                if (callback != null) {
                    callback.onSuccess(sent);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    /**
     * A listener added here stays registered until the caller removes it with
     * removeAdvancedMsgListener2.
     */
    public void addAdvancedMsgListener2(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
    }

    public void removeAdvancedMsgListener2(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
    }

    public void checkFriend2(List<String> userIds, IPushRouteService.Callback<List<V2TIMFriendCheckResult>> callback) {
        V2TIMManager.getFriendshipManager().checkFriend(userIds, valueCallback(callback));
    }

    public void getFriendsInfo2(List<String> userIds, IPushRouteService.Callback<List<V2TIMFriendInfoResult>> callback) {
        V2TIMManager.getFriendshipManager().getFriendsInfo(userIds, valueCallback(callback));
    }

    /** The unread messages of all passenger chats, once logged in. */
    public void requestTotalUnread(IPushRouteService.Callback<Long> callback) {
        checkLoginAndLogin(loggedIn -> {
            if (loggedIn) {
                // If the login fails, the caller gets ERR_NOT_LOGIN instead of a count.
                callback.onSuccess((long) V2TIMManager.getConversationManager().getTotalUnreadMessageCount());
            } else {
                callback.onError(V2TIMManager.ERR_NOT_LOGIN, "not logged in");
            }
        });
    }

    /** Unknown passenger builds count as able to show images. */
    public boolean isPassengerSupportsImageMsg() {
        // With a configured threshold of 500, a stored build of 0 gives true, 480 gives false and
        // 520 gives true.
        return passengerAppBuild == 0
                || passengerAppBuild >= DriverAppStrategy.INSTANCE.getConfig().getPassengerSupportImageMsgBuild();
    }

    /**
     * One value is shared across all peers, so the last passenger message that carries a build
     * wins; messages with no key, or with 0, keep the previous value.
     */
    private void rememberPassengerBuild(V2TIMMessage msg) {
        String data = msg.getCloudCustomData();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            // Non-JSON data is logged and ignored, leaving the stored build unchanged.
            int build = new JSONObject(data).optInt(CLOUD_KEY_APP_BUILD, 0);
            if (build > 0) {
                passengerAppBuild = build;
            }
        } catch (JSONException e) {
            Logger.log(TAG, e.toString());
        }
    }

    /**
     * Passes results and errors straight through to the caller; the callback must not be null, or
     * the SDK's reply fails when it arrives.
     */
    private static <T> V2TIMValueCallback<T> valueCallback(IPushRouteService.Callback<T> callback) {
        return new V2TIMValueCallback<T>() {
            @Override
            public void onSuccess(T t) {
                callback.onSuccess(t);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        };
    }
}
