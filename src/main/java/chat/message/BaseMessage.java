/*
 * Renders one row of the chat message list from an instant-messaging message, and holds the
 * behaviour shared by every message kind. Subclasses implement render, which calls prepareBubble,
 * then clearContainer on the bubble it returns, then showRevoked, and only then adds its own
 * content view. prepareBubble picks the right-hand bubble for the user's own messages and the
 * left-hand bubble for the peer's. It also sets the time, tip, read and alert views and, for peer
 * text messages, starts an avatar load. The showTime and tipText fields are set from outside
 * through updateShowTime and setTipText before a render.
 */
package chat.message;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cl.ServiceLocator;
import app.im.TimHelper;
import app.storage.DensityUtils;
import app.storage.Logger;
import app.storage.ResourceUtils;
import app.storage.TimeFormatter;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.pushlib.R;
import com.briletia.lib.route.IPushRouteService;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserInfo;

import java.util.Collections;
import java.util.List;

/**
 * Module:        BaseMessage.java
 * Description:   聊天界面的消息列表每一项信息
 */
public abstract class BaseMessage {
    public static final String TAG = "<TIM>MyBaseMessage";
    /**
     * Assigned by each subclass constructor; most methods dereference it without a null check,
     * deleteFromLocal being the exception.
     */
    public V2TIMMessage message;
    /**
     * Shown in the holder's tip view by bindTipText only when non-null and non-empty.
     */
    public String tipText;

    //是否显示日期或时间，当本条消息和上条消息之间的时间超过 5 分钟，则展示
    public boolean showTime;
    //消息监听
    public MessageClickListener clickListener;

    public void setClickListener(MessageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Invoked from the clickable risk word in the alert view, passing the tapped view and this
     * message.
     */
    public interface MessageClickListener {
        void onClick2(View view, BaseMessage message);
    }

    /**
     * Holders are reused across rows, so an implementation must set or reset every view it touches
     * rather than rely on the holder's earlier state.
     */
    public abstract void render(MessageHolder holder, Context context);

    public abstract void recycle();

    //消息列表展示的文字
    public abstract String getSummary();


    /**
     * Removes the views and click listener left by the row this holder showed before, so content
     * from another message does not remain.
     */
    public void clearContainer(ViewGroup container) {
        container.removeAllViews();
        container.setOnClickListener(null);
    }

    //消息开始展示前调用，设置一些 UI 显示
    public RelativeLayout prepareBubble(MessageHolder holder) {
        // The time text is always formatted, even when hidden, so that toggling showTime later
        // needs no reformat.
        holder.timeView.setVisibility(showTime ? View.VISIBLE : View.GONE);
        // getTimestamp is in seconds; multiplying by 1000 gives the milliseconds formatTime is
        // given here, e.g. 1700000000 becomes 1700000000000.
        holder.timeView.setText(TimeFormatter.formatTime(message.getTimestamp() * 1000));
        Logger.debug(TAG, "getBubbleView , timestamp：" + message.getTimestamp()
                + ", 格式化timestamp ms："+ TimeFormatter.formatTime(message.getTimestamp())
                + ", 格式化timestamp s："+ TimeFormatter.formatTime(message.getTimestamp() / 1000));
        bindTipText(holder);
        // Own messages take the right-hand layout and return early; everything below the self
        // branch handles peer messages.
        if (message.isSelf()) {
            // Image and custom messages supply their own look, so the bubble loses padding and
            // background and aligns to the end.
            if (!isPlainBubble(message.getElemType())) {
                holder.rightBubble.setPadding(0, 0, 0, 0);
                holder.rightBubble.setBackground(null);
                holder.rightBubble.setGravity(Gravity.END);
            } else {
                // Text-like bubbles get a uniform 10 dp padding, converted to pixels for the
                // current density.
                int padding = DensityUtils.dp2px(ServiceLocator.getAppContext(), 10);
                holder.rightBubble.setPadding(padding, padding, padding, padding);
                holder.rightBubble.setBackgroundResource(R.drawable.shape_conversation_msg_list_bg1);
                holder.rightBubble.setGravity(Gravity.CENTER);
            }
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
            // The read marker reflects the peer-read flag and is reset both ways because the
            // holder may have shown another message.
            if (message.isPeerRead()) {
                holder.readView.setVisibility(View.VISIBLE);
            } else {
                holder.readView.setVisibility(View.GONE);
            }
            //风险图片和文本
            if (message.getLocalCustomInt() == 80001
                    || message.getLocalCustomInt() == 80004
                    || message.getLocalCustomInt() == 120001) {

                // Reached only when the local custom int equals one of the three codes above;
                // image messages and all others use different risk words in the same alert
                // template.
                if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                    SpannableStringBuilder textBuilder = new SpannableStringBuilder();
                    // 内容中的风险词
                    String riskText = ResourceUtils.getString(R.string.im_risk_image);
                    // 文本内容
                    String content = ResourceUtils.formatString(R.string.im_risk_content_alert, riskText);
                    textBuilder.append(content);
                    // A fast repeat tap is tracked and ignored; otherwise the listener gets this
                    // message and the tap highlight is made transparent.
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View widget) {
                            if (AppExtKt.isFastClick(widget)) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                                return;
                            }
                            if (clickListener != null) {
                                clickListener.onClick2(widget, BaseMessage.this);
                            }
                            ((TextView) widget).setHighlightColor(ContextCompat.getColor(widget.getContext(), android.R.color.transparent));
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        }
                    };
                    // The span covers the first occurrence of riskText in content, so the template
                    // string must contain it; indexOf would otherwise return -1 and give an
                    // invalid range.
                    textBuilder.setSpan(clickableSpan, content.indexOf(riskText), content.indexOf(riskText) + riskText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.alertView.setText(textBuilder);
                    textBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#1D2232")), content.indexOf(riskText),  content.indexOf(riskText) + riskText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Without LinkMovementMethod the TextView would not route taps to the
                    // ClickableSpan.
                    holder.alertView.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.alertView.setText(textBuilder);
                    holder.alertView.setVisibility(View.VISIBLE);
                } else {
                    SpannableStringBuilder textBuilder = new SpannableStringBuilder();
                    // 内容中的风险词
                    String riskText = ResourceUtils.getString(R.string.im_risk_test);
                    // 文本内容
                    String content = ResourceUtils.formatString(R.string.im_risk_content_alert, riskText);
                    textBuilder.append(content);
                    // Same flow as the image branch, using the text risk word.
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View widget) {
                            if (AppExtKt.isFastClick(widget)) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                                return;
                            }
                            if (clickListener != null) {
                                clickListener.onClick2(widget, BaseMessage.this);
                            }
                            ((TextView) widget).setHighlightColor(ContextCompat.getColor(widget.getContext(), android.R.color.transparent));
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                        }
                    };
                    textBuilder.setSpan(clickableSpan, content.indexOf(riskText), content.indexOf(riskText) + riskText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.alertView.setText(textBuilder);
                    textBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#1D2232")), content.indexOf(riskText),  content.indexOf(riskText) + riskText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.alertView.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.alertView.setText(textBuilder);
                    holder.alertView.setVisibility(View.VISIBLE);
                }
            } else if (!TimHelper.getInstance().isPassengerSupportsImageMsg() && message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) { //乘客版本不支持该功能，无法显示该图片消息
                // Shown when the peer side cannot receive images; the read marker is hidden
                // because the image is reported as not displayable.
                holder.alertView.setText(ResourceUtils.getString(R.string.im_unsupport_receive_image));
                holder.alertView.setVisibility(View.VISIBLE);
                holder.readView.setVisibility(View.GONE);
            } else {
                // Hidden explicitly because a reused holder may still show an alert from a
                // previous message.
                holder.alertView.setVisibility(View.GONE);
            }
            return holder.rightBubble;
        }
        // Peer rows never show the extra, read or alert views, so these are reset to gone on every
        // bind.
        holder.avatarView.setVisibility(View.VISIBLE);
        holder.leftLayout.setVisibility(View.VISIBLE);
        holder.rightLayout.setVisibility(View.GONE);
        holder.extraView.setVisibility(View.GONE);
        holder.readView.setVisibility(View.GONE);
        holder.alertView.setVisibility(View.GONE);

        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
                && message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            // The condition reduces to text messages only. The lookup is asynchronous and loads
            // each returned profile's face URL into this holder's avatar view, with the default
            // avatar as placeholder and on error; a failure is only logged.
            TimHelper.getInstance().getFriendsInfo2(Collections.singletonList(message.getUserID()), new IPushRouteService.Callback<List<V2TIMFriendInfoResult>>() {
                @Override
                public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                    Logger.debug(TAG, "getFriendsInfo 获取乘客信息成功!");
                    if (v2TIMFriendInfoResults != null && !v2TIMFriendInfoResults.isEmpty()) {
                        for (V2TIMFriendInfoResult v2TIMFriendInfoResult : v2TIMFriendInfoResults) {
                            V2TIMFriendInfo v2TIMFriendInfo = v2TIMFriendInfoResult.getFriendInfo();
                            if (v2TIMFriendInfo != null) {
                                V2TIMUserInfo userProfile = v2TIMFriendInfo.getUserProfile();
                                if (userProfile != null) {
                                    String faceUrl = userProfile.getFaceUrl();
                                    Glide.with(ServiceLocator.getAppContext())
                                            .load(faceUrl)
                                            .circleCrop()
                                            .placeholder(R.drawable.ic_avatar_default)
                                            .error(R.drawable.ic_avatar_default)
                                            .into(holder.avatarView);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    Logger.debug(TAG, "getFriendsInfo 获取乘客信息failed: " + code + " desc:" + desc);
                }
            });
        }
        // Same styling rule as the right bubble, with start alignment and the peer background.
        if (!isPlainBubble(message.getElemType())) {
            holder.leftBubble.setPadding(0, 0, 0, 0);
            holder.leftBubble.setBackground(null);
            holder.leftBubble.setGravity(Gravity.START);
        } else {
            int padding = DensityUtils.dp2px(ServiceLocator.getAppContext(), 10);
            holder.leftBubble.setPadding(padding, padding, padding, padding);
            holder.leftBubble.setBackgroundResource(R.drawable.shape_conversation_msg_list_bg2);
            holder.leftBubble.setGravity(Gravity.CENTER);
        }
        return holder.leftBubble;
    }
    //有些类型的消息，要用自定义的气泡样式（比如图片消息）。加一个判断，方便设置气泡样式
    public final boolean isPlainBubble(int elemType) {
        // False only for image and custom element types; every other type, including sound and
        // face, gets the padded background bubble.
        return elemType != V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE
                && elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
    }
    public boolean isSelfMessage() {
        return message.isSelf();
    }

    /**
     * For a locally revoked message both layouts are hidden and the time view shows the summary,
     * which subclasses return as the revoke text; render stops when this returns true.
     */
    public boolean showRevoked(MessageHolder holder) {
        if (message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.GONE);
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(getSummary());
            return true;
        }
        return false;
    }

    public String getRevokeText() {
        // Returns null for any status other than locally revoked; subclass getSummary methods
        // check this first.
        if (message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
            return message.isSelf() ? "你撤回了一条消息" : "乘客撤回了一条消息";
        }
        return null;
    }

    public boolean isSendFailed() {
        return message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
    }

    public String getSender() {
        // Never returns null, so callers can compare senders without a null check.
        if (message.getSender() == null) {
            return "";
        }
        return message.getSender();
    }

    public boolean isShowTime() {
        return showTime;
    }

    /**
     * Timestamps are seconds, so a gap above 300 shows the time: at 1000 and a previous message at
     * 1200 the gap is -200, so it stays hidden; at 1400 against 1000 the gap is 400, so it is
     * shown. The first message, with no previous one, always shows it.
     */
    public void updateShowTime(V2TIMMessage pre) {
        if (pre == null) {
            showTime = true;
        } else {
            showTime = this.message.getTimestamp() - pre.getTimestamp() > 5 * 60L;
        }
    }

    public V2TIMMessage getMessage() {
        return message;
    }

    public final void bindTipText(MessageHolder holder) {
        // tipView is reset to gone when empty because holders are reused.
        if (tipText != null && !"".equals(tipText)) {
            holder.tipView.setVisibility(View.VISIBLE);
            holder.tipView.setText(tipText);
        } else {
            holder.tipView.setVisibility(View.GONE);
        }
    }

    public void bindSendStatus(MessageHolder holder) {
        // Any status not listed, such as a revoked one, leaves both indicators as they were; a
        // failed send also hides the peer layout.
        switch (message.getStatus()) {
            case V2TIMMessage.V2TIM_MSG_STATUS_SENDING:
                holder.sendFailView.setVisibility(View.GONE);
                holder.sendingView.setVisibility(View.VISIBLE);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC:
                holder.sendFailView.setVisibility(View.GONE);
                holder.sendingView.setVisibility(View.GONE);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL:
                holder.sendFailView.setVisibility(View.VISIBLE);
                holder.sendingView.setVisibility(View.GONE);
                holder.leftLayout.setVisibility(View.GONE);
                break;
        }
    }



    /**
     * Deletion is asynchronous; success is ignored and failure is only logged, so the list must be
     * updated separately.
     */
    public void deleteFromLocal() {
        if (message == null) {
            return;
        }
        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(message, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {
                Logger.debug(TAG, "deleteMessageFromLocalStorage error code:" + code + ",desc:" + desc);
            }
        });
    }

    /**
     * Default for types with nothing to speak; subclasses override it.
     */
    public String getSpeechText() {
        return "";
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    /**
     * Static accessor for the listener field, returning null when none was set.
     */
    public static MessageClickListener getClickListener(BaseMessage b) {
        return b.clickListener;
    }
}
