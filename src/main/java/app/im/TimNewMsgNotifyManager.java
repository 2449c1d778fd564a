/*
 * Turns incoming IM messages into a system notification, a sliding in-app banner with speech
 * playback, and an optional auto-reply. onNewMessage parses the message and skips it while alerts
 * are suppressed or when it comes from the chat that is open. It then looks up the sender's friend
 * profile asynchronously, and for each profile returned it posts a notification, shows the banner
 * and may reply. suppressNotifications and resume toggle the shared suppressed flag and the
 * current-chat id, and suppressNotifications also cancels every notification recorded in
 * notificationIds. init must run before getInstance returns a non-null manager.
 */
package app.im;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import app.storage.CollectionUtils;
import app.storage.TimeFormatter;

import chat.message.BaseMessage;
import chat.message.MessageFactory;


import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.t3.car.driver.base.lib.R;
import com.briletia.car.driver.pushlib.im.TimNewMsgNotifyClickDealWithActivity;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.route.IPushRouteService;
import com.briletia.lib.route.ITTSRouteService;
import com.briletia.lib.view.CircleImageView;
import com.briletia.t3_tracking_report.TrackingReporter;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import datasource.OrderViewModel;
import cl.ServiceLocator;

public class TimNewMsgNotifyManager {

    public static final String TAG = "TimNewMsgNotifyManager";

    /**
     * Volatile so that the double-checked init publishes a fully built manager to other threads.
     */
    private static volatile TimNewMsgNotifyManager instance;

    private static final String CHANNEL_ID = "Notification_TimNewMsg";

    private static final String CHANNEL_NAME = "您有新的聊天消息";

    private final Context context;
    private NotificationManager notificationManager;

    /**
     * Ids of notifications posted by postNotification, kept so that suppressNotifications can
     * cancel them.
     */
    private final List<Integer> notificationIds = new ArrayList<>();

    /**
     * While true, onNewMessage drops messages and showTips shows no banner; suppressNotifications
     * sets it and resume clears it.
     */
    private boolean suppressed = false;

    /**
     * Id of the chat that is open, compared with each message's user or group id; it is empty when
     * no chat is open.
     */
    private String currentChatUserId = "";

    public TimNewMsgNotifyManager(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Returns null until init has run.
     */
    public static TimNewMsgNotifyManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            // Locks on TimHelper.class, not on this class; only the context from the first
            // successful init is kept.
            synchronized (TimHelper.class) {
                if (instance == null) {
                    instance = new TimNewMsgNotifyManager(context);
                }
            }
        }
    }

    /**
     * Called with the id of the chat being opened. It marks that chat as current, blocks new
     * alerts, and cancels and forgets every notification this manager posted.
     */
    public void suppressNotifications(String tipsUserId) {
        suppressed = true;
        currentChatUserId = tipsUserId;
        if (notificationIds.size() == 0) {
            return;
        }
        Iterator<Integer> it = notificationIds.iterator();
        while (it.hasNext()) {
            int notificationId = it.next();
            notificationManager.cancel(notificationId);
        }
        notificationIds.clear();
    }

    /**
     * 播报语音并显示新消息Tips
     * @param name 用户昵称
     * @param ttsText 语音文本
     * @param content 消息内容
     * @param phoneNum 手机号
     * @param userId IM UserId
     */
    @SuppressLint("InflateParams")
    public void showTips(String name, String ttsText, String content, String phoneNum, String userId) {
        // Reported before the suppressed check, so the event is logged even when no banner is
        // shown.
        TrackingReporter.report("TRIP_TRADE", String.format("收到%s消息:%s",name, content));

        if (suppressed) {
            return;
        }
        // Inflated with no parent; addFloatView attaches the view further down.
        View tipsView = LayoutInflater.from(context).inflate(R.layout.chat_message_tips_layout, null);
        View msgLay = tipsView.findViewById(R.id.chat_msg_layout);
        TextView tvName = tipsView.findViewById(R.id.tv_chat_message_tips);
        TextView tvContent = tipsView.findViewById(R.id.tv_chat_msg_receive);
        CircleImageView civIcon = tipsView.findViewById(R.id.icon_chat_message_tips);

        // 显示提示文字
        tvName.setText(String.format("%1$s%2$s", context.getResources().getString(R.string.chat_with_passenger_page_title_prefix), name));
        tvContent.setText(content);
        // 播放语音
        if (CollectionUtils.isNotEmpty(ttsText)) {
            //播放自定义的语音文本
            ARouter.getInstance().navigation(ITTSRouteService.class).enqueue(ttsText);
        } else if (content != null) {
            //播放消息内容文本
            ARouter.getInstance().navigation(ITTSRouteService.class).enqueue(String.format("乘客说%1$s", content));
        }
        // Banner travel distance in pixels: 80 dp scaled by the system density, so a density of
        // 2.0 gives 160.
        int hei = (int) (Resources.getSystem().getDisplayMetrics().density * 80);
        // animator0 moves the banner from 66 px up to -hei, out of view, and animator1 does the
        // reverse; each lasts 500 ms.
        ObjectAnimator animator0   = ObjectAnimator.ofFloat(tipsView, "translationY", 66f,-hei).setDuration(500);
        ObjectAnimator animator1   = ObjectAnimator.ofFloat(tipsView, "translationY", -hei, 66f).setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        // Per AnimatorSet.Builder, animator0 starts only after both animator1 and a 5000 ms delay
        // finish, and those two start together. The banner therefore slides in over 0–500 ms,
        // stays up, and slides out over 5000–5500 ms.
        animatorSet.play(animator0).after(animator1).after(5 * 1000L);
        // The banner is removed whether the set ends or a click cancels it. The view's tag is cast
        // to Activity, so it must hold an Activity by then.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cl.ServiceLocator.getInstance().removeFloatView((Activity) tipsView.getTag(), tipsView);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cl.ServiceLocator.getInstance().removeFloatView((Activity) tipsView.getTag(), tipsView);
            }
        });
        cl.ServiceLocator.getInstance().addFloatView(tipsView);
        animatorSet.start();

        // The listener captures the set so that a click can cancel it, which triggers the removal
        // in the listener above.
        msgLay.setOnClickListener(view -> onTipClicked(animatorSet, userId, phoneNum, view));
    }

    @SensorsDataInstrumented
    private void onTipClicked(AnimatorSet animator, String userId, String phoneNum, View view) {
        // A click that isFastClick flags is still tracked for analytics but is otherwise ignored.
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Cancelling fires the animator listener, which removes the banner.
        animator.cancel();

        Intent intent = new Intent(context, TimNewMsgNotifyClickDealWithActivity.class);
        intent.putExtra("tim_user_id", userId);
        intent.putExtra("phonenum", phoneNum);
        intent.putExtra("isAbleSendMsg", false);
        // FLAG_ACTIVITY_NEW_TASK is needed because the stored context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void postNotification(String iconUrl, String toUserName, String msgSummary, String msgDateStr, String userId) {
        // Current time truncated to int. It serves as both the notification id and the
        // PendingIntent request code, and it is recorded for later cancellation.
        int newNotificationId = (int) System.currentTimeMillis();
        Intent intent = new Intent(context, TimNewMsgNotifyClickDealWithActivity.class);
        intent.putExtra("tim_user_id", userId);
        intent.putExtra("phonenum", toUserName);
        intent.putExtra("isAbleSendMsg", false);
        // The notification id serves as request code, so each notification keeps its own
        // PendingIntent and extras.
        PushAutoTrackHelper.hookIntentGetActivity(context, newNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, newNotificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, newNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Notification channels exist only from Android 8.0 (API 26). Creating a channel whose id
        // already exists is accepted, so this block runs for every notification. Of the calls
        // below, only enableVibration and setBypassDnd change the channel; the others only read
        // values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.canBypassDnd();//查询是否可以绕过请勿打扰模式
            channel.canShowBadge();//查询是否显示角标
            channel.enableVibration(true);//开启震动
            channel.getAudioAttributes();//获取系统通知响铃声音配置
            channel.getGroup();//获取通知渠道组
            channel.setBypassDnd(true);//设置可以绕过，请勿打扰模式
            channel.shouldShowLights();//查询是否显示指示灯
            notificationManager.createNotificationChannel(channel);
        }
        // Same string resource as the banner's name prefix; the display name is appended to it.
        String title = context.getResources().getString(R.string.chat_with_passenger_page_title_prefix);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title + toUserName)
                .setContentText(msgSummary)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOngoing(false)
                .build();
        // Replaces every flag the builder set with FLAG_AUTO_CANCEL alone.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        notificationManager.notify(newNotificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, newNotificationId, notification);
        // Recorded after notify so that suppressNotifications can cancel it later.
        notificationIds.add(newNotificationId);
    }

    /**
     * Reverses suppressNotifications: re-enables alerts and clears the current-chat id.
     */
    public void resume() {
        suppressed = false;
        currentChatUserId = "";
    }

    public void onNewMessage(V2TIMMessage message) {
        if (suppressed) {
            return;
        }
        if (message == null) {
            return;
        }
        // A null result from MessageFactory drops the message.
        BaseMessage baseMessage = MessageFactory.create(message);
        if (baseMessage == null) {
            return;
        }
        String ttsText = baseMessage.getSpeechText();
        final String msgSummary = baseMessage.getSummary();
        // IM timestamps are in seconds, and formatTimestamp is given milliseconds; for example, 12
        // becomes 12000.
        final String msgDateStr = TimeFormatter.formatTimestamp(message.getTimestamp() * 1000);
        final String userId;
        // Prefers the sender's user id, then the group id, else null. A null id never equals
        // currentChatUserId, so such messages pass this filter.
        if (!TextUtils.isEmpty(message.getUserID())) {
           userId = message.getUserID();
        } else if (!TextUtils.isEmpty(message.getGroupID())) {
           userId = message.getGroupID();
        } else {
            userId = null;
        }
        if (currentChatUserId.equals(userId)) {
            return;
        }
        // The lookup always uses the sender's user id, even when userId above came from the group
        // id.
        List<String> friendIds = Collections.singletonList(message.getUserID());
        // The callback runs asynchronously and captures message, ttsText, msgSummary and userId.
        TimHelper.getInstance().getFriendsInfo2(friendIds, new IPushRouteService.Callback<List<V2TIMFriendInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                if (v2TIMFriendInfoResults == null || v2TIMFriendInfoResults.isEmpty()) {
                    return;
                }
                // Each usable profile in the result triggers its own notification, banner and
                // auto-reply. Entries without friend info or a user profile are skipped.
                for (V2TIMFriendInfoResult friendInfoResult : v2TIMFriendInfoResults) {
                    V2TIMFriendInfo info = friendInfoResult.getFriendInfo();
                    if (info == null) {
                        continue;
                    }
                    V2TIMUserInfo userInfo = info.getUserProfile();
                    if (userInfo == null) {
                        continue;
                    }
                    final String iconUrl = userInfo.getFaceUrl();
                    String reallyName = userInfo.getNickName();
                    String userName = context.getResources().getString(R.string.chat_with_passenger_page_title_prefix2);
                    // Strips the prefix resource from the nickname. replace removes every
                    // occurrence, so with prefix "AB" the nickname "ABxAB" becomes "x".
                    if (!TextUtils.isEmpty(reallyName) && reallyName.startsWith(userName)) {
                        reallyName = reallyName.replace(userName, "");
                    }

                    // The cleaned nickname also fills the phone-number parameters, so the phonenum
                    // extra carries the name.
                    postNotification(iconUrl, reallyName, msgSummary, msgDateStr, userId);
                    showTips(reallyName, ttsText, msgSummary, reallyName, userId);
                    // Replies to the sender's user id, not to the group id.
                    sendAutoReply(message.getUserID());
                }
            }
            @Override
            public void onError(int code, String desc) {
                // A failed lookup is only logged; no notification or banner follows.
                LogExtKt.log(TimNewMsgNotifyManager.TAG, "收到IM新消息，获取用户信息失败 code:" + code + ",desc:" + desc);
            }
        });

    }

    private void sendAutoReply(String toUserId) {
        // The locator may return no order view model, and in that case nothing is sent.
        OrderViewModel viewModel = (OrderViewModel) ServiceLocator.INSTANCE.get("order");
        if (viewModel == null) {
            return;
        }
        OrderDetailEntity orderEntity = viewModel.getOrderInfo().getValue();
        // Replies only when an order is loaded, that order has a passenger id, and the sender is
        // someone other than that passenger. TextUtils.equals compares null-safely.
        if (orderEntity == null || TextUtils.isEmpty(orderEntity.passengerUuid)
                || TextUtils.equals(orderEntity.passengerUuid, toUserId)) {
            LogExtKt.log(TAG, "自动回复条件不满足");
            return;
        }
        LogExtKt.log(TAG, "自动回复：" + toUserId);
        V2TIMMessage v2Msg = V2TIMManager.getMessageManager().createTextMessage("您好，我正在服务中，稍后与您联系。");
        // Attaches the current order's id to the message before it is sent.
        TimHelper.getInstance().setOrderCloudData(v2Msg, orderEntity.orderUuid);
        // The null callback means the result of the send is not observed here.
        TimHelper.getInstance().sendMessage2(v2Msg, toUserId, null);
    }
}
