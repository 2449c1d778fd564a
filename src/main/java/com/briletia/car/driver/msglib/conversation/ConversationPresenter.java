/*
 * Drives a one-to-one chat screen on the Tencent IM SDK through TimHelper and reports results to
 * the ConversationFragment view. init must run first: it stores the peer id, conversation type and
 * order id that later calls read, and it registers the message listener that unregisterListener
 * removes. loadChatMessages waits for the IM login check, then loads a page of history and checks
 * friendship. A send attaches order data, shows a pending row at once and settles it from the send
 * callback. Separately, loadConversationMsgs fetches message entities from the config repository.
 */
package com.briletia.car.driver.msglib.conversation;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.im.TimHelper;
import app.storage.ErrorHandler;
import app.storage.Logger;
import app.storage.TimeFormatter;

import com.melberen.common.utils.LogExtKt;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.entity.ConversationMsgModelEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;
import com.briletia.lib.route.IPushRouteService;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ConversationPresenter extends BasePresenter<ConversationFragment> implements ConversationContract.Presenter {

    public static final String TAG = "<TIM>ConversationPresenter";
    public final UserRepository userRepository;
    public final ConfigRepository configRepository;

    /**
     * Kept so unregisterListener can remove the same instance that registerListener added; it
     * stays null until init runs.
     */
    public V2TIMAdvancedMsgListener msgListener;
    /**
     * Page size for history requests; a page shorter than this marks the end of history.
     */
    public final int pageSize = 20;
    /**
     * Allows one history request at a time; it is set before the request and cleared by either
     * callback.
     */
    public volatile boolean loadingHistory = false;
    public String timUserId;
    /**
     * Only the value 1 enables the friendship check in checkFriendship.
     */
    public int conversationType;

    public boolean isOrderChat = false;
    public String orderId;

    @Inject
    public ConversationPresenter(ConversationFragment view, UserRepository userRepository,
                                 ConfigRepository configRepository) {
        super(view);
        this.userRepository = userRepository;
        this.configRepository = configRepository;
    }

    /**
     * History loads whatever the login result is; result only decides whether the view shows its
     * refreshing state.
     */
    private void refreshHistory(V2TIMMessage message, boolean result) {
        if (getView() == null) {
            return;
        }
        if (result) {
            loadHistoryMessages(message);
            getView().setRefreshing(true);
        } else {
            loadHistoryMessages(message);
            getView().setRefreshing(false);
        }
    }

    /**
     * 加载消息
     */
    @Override
    public void loadConversationMsgs(boolean showLoading) {
        // A response counts as success only when the body is non-null and the code is 200; every
        // other case goes through onError, so the error handler runs and the view shows its load
        // error.
        configRepository.getConversationMsgModel(showLoading, getLogTag(), new NetCallback<PageResponse<ConversationMsgModelEntity>>() {
            @Override
            public void onSuccess(String requestId, int code, @Nullable PageResponse<ConversationMsgModelEntity> result, String message) {
                if (getView() == null) {
                    return;
                }
                if (result != null) {
                    if (code == 200) {
                        getView().showConversationMessages(result.list);
                    } else {
                        onError(requestId, code, message);
                    }
                } else {
                    onError(requestId, code, message);
                }
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                ErrorHandler.handle(code, message);
                if (getView() != null) {
                    getView().showLoadError();
                }
            }
        });
    }

    @Override
    public void sendTextMessage(String content) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(content);
        sendMessage(message);
    }

    /**
     * message is the paging anchor: null loads the latest page, which is appended, while a
     * non-null anchor loads older messages, which are prepended.
     */
    public final void loadHistoryMessages(V2TIMMessage message) {
        if (loadingHistory) {
            LogExtKt.log(TAG, "已经正在加载历史消息了");
            return;
        }
        loadingHistory = true;
        TimHelper.getInstance().getC2cHistoryMessages(timUserId, pageSize, message, new IPushRouteService.Callback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> data) {
                // A result arriving after the flag was already cleared is dropped without touching
                // the view.
                if (!loadingHistory) {
                    return;
                }
                loadingHistory = false;
                if (getView() != null) {
                    // endReached is true when fewer than pageSize messages came back, e.g. 12
                    // results for a page of 20.
                    if (message != null)
                        getView().prependHistory(data, data.size() < pageSize);
                    else
                        getView().appendHistory(data, data.size() < pageSize);
                }
                LogExtKt.log(TAG, "加载历史消息成功");
            }

            @Override
            public void onError(int code, String desc) {
                // An error only clears the flag and logs, so the view gets no callback but the
                // next load can start.
                loadingHistory = false;
                LogExtKt.log(TAG, "加载历史消息成功失败 timUserId:" + timUserId + " code:" + code + " desc:" + desc);
            }
        });
    }

    /**
     * Must be called before any load or send, since those read timUserId and orderId; calling it
     * twice registers a second listener while msgListener keeps only the newest.
     */
    public void init(String timUserId, int conversationType, String orderId, boolean isOrderChat) {
        this.timUserId = timUserId;
        this.conversationType = conversationType;
        this.orderId = orderId;
        this.isOrderChat = isOrderChat;

        registerListener();
    }

    public void loadChatMessages(V2TIMMessage message) {
        // History loads from the login callback, so it starts only once the login check answers;
        // the friendship check below starts right away without waiting.
        TimHelper.getInstance().checkLoginAndLogin(result -> refreshHistory(message, result));
        checkFriendship();
    }

    public void sendImageMessage(String path) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createImageMessage(path);
        sendMessage(message);
    }

    public final void sendMessage(V2TIMMessage message) {
        // Runs before the send call, so whatever TimHelper sets from orderId is already on the
        // message when it is sent.
        TimHelper.getInstance().setOrderCloudData(message, orderId);

        TimHelper.getInstance().sendMessage2(message, timUserId, new IPushRouteService.Callback<V2TIMMessage>() {

            @Override
            public void onSuccess(V2TIMMessage message) {

                LogExtKt.log(TAG, "sendMessage 发送消息成功 , timestamp：" + message.getTimestamp()
                        + ", 格式化timestamp 按照s处理：" + TimeFormatter.format(message.getTimestamp())
                        + ", 格式化timestamp 按照ms处理：" + TimeFormatter.format(message.getTimestamp() / 1000));

                if (getView() == null) {
                    return;
                }
                // The view is told of success with null rather than the sent message.
                getView().markSendSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                LogExtKt.log(TAG, "sendMessage 发送消息失败，code：" + code + ",desc:" + desc +
                        ",  timestamp ：" + message.getTimestamp() +
                        ",  格式化timestamp 按照s处理：" + TimeFormatter.format(message.getTimestamp()) +
                        ",  格式化timestamp 按照ms处理：" + TimeFormatter.format(message.getTimestamp() / 1000));

                // The failure code is kept on the message before the list redraws, so the row
                // shows its risk alert.
                message.setLocalCustomInt(code);
                if (getView() != null) {
                    getView().markSendFailed(null);
                }
            }
        });

        // The pending row is added right after the send is issued, not in a callback, so it
        // appears without waiting for the result.
        if (getView() != null) {
            getView().appendSendingMessage(message);
        }

        LogExtKt.log(TAG, "sendMessage, 当前毫秒数：" + System.currentTimeMillis() +
                " , , 格式化按照s处理 ：" + TimeFormatter.format(System.currentTimeMillis()) +
                ", 格式化按照ms处理 ：" + TimeFormatter.format(System.currentTimeMillis() / 1000));

    }

    public void registerListener() {
        // Each forwarding callback checks for a detached view first; modify and revoke events are
        // only logged.
        msgListener = new V2TIMAdvancedMsgListener() {

            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                super.onRecvC2CReadReceipt(receiptList);
                Logger.log(TAG, "onRecvC2CReadReceipt");
                if (getView() == null) {
                    return;
                }
                // A read receipt is forwarded as onMessageReceived(null), so the view handles
                // receipts through the same path as new messages.
                getView().onMessageReceived(null);
            }

            @Override
            public void onRecvMessageModified(V2TIMMessage msg) {
                super.onRecvMessageModified(msg);
                Logger.log(TAG, "onRecvMessageModified msgId:" + msg.getMsgID());
            }

            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
                Logger.log(TAG, "onRecvMessageRevoked msgId:" + msgID);
            }

            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                Logger.log(TAG, "onRecvNewMessage msgId:" + msg.getMsgID()
                        + ", elemType:" + msg.getElemType());
                if (getView() == null) {
                    return;
                }
                getView().onMessageReceived(msg);
            }
        };

        TimHelper.getInstance().addAdvancedMsgListener2(msgListener);
    }

    public void unregisterListener() {
        TimHelper.getInstance().removeAdvancedMsgListener2(msgListener);
    }

    @Override
    public void checkFriendship() {
        // The check only runs when conversationType is 1; for other types the view gets no friend
        // state.
        if (conversationType != 2 && conversationType == 1) {
            TimHelper.getInstance().checkFriend2(Collections.singletonList(timUserId), new IPushRouteService.Callback<List<V2TIMFriendCheckResult>>() {


                @Override
                public void onSuccess(List<V2TIMFriendCheckResult> data) {
                    LogExtKt.log(TAG, "checkFriend 检查好友关系成功！");
                    // A null or empty result leaves the view's friend state unchanged.
                    if (data == null || data.isEmpty()) {
                        return;
                    }
                    if (getView() == null) {
                        return;
                    }
                    LogExtKt.log(TAG, "当前订单：" + orderId);
                    // Only an entry with result type 3 whose user id matches the peer counts. The
                    // first such entry ends the loop; if none matches, the peer is reported as not
                    // a friend.
                    for (V2TIMFriendCheckResult result : data) {
                        // 是好友
                        if (3 == result.getResultType()
                                && TextUtils.equals(timUserId, result.getUserID())) {
                            getView().showFriendState(true, true);
                            LogExtKt.log(TAG, "和" + timUserId + "是好友");
                            return;
                        }
                    }
                    getView().showFriendState(false, true);
                    LogExtKt.log(TAG, "------和" + timUserId + "不是好友----");
                }

                @Override
                public void onError(int code, String desc) {
                    LogExtKt.log(TAG, "checkFriend 检查好友关系失败！  code=" + code + "  desc=" + desc);
                    if (getView() != null) {
                        // checkSuccess false separates a failed check from a confirmed non-friend.
                        getView().showFriendState(false, false);
                    }
                    LogExtKt.log(TAG, "当前订单：" + orderId);
                    // 重新login
                    if (userRepository.getDriverEntity() != null) {
                        // A failed check starts a fresh login with the stored driver uuid and
                        // signature, only when a driver entity exists; the friendship check itself
                        // is not retried.
                        TimHelper.getInstance().loginWithUserSig(
                                userRepository.getDriverEntity().uuid,
                                userRepository.getDriverEntity().imSig,
                                success -> logLoginStatus(success));
                    }
                }

                public static void logLoginStatus(boolean success) {
                    LogExtKt.log(TAG, "重新登录tim的状态：" + success);
                }
            });
        }
    }
}
