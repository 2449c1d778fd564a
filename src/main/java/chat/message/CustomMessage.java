/*
 * Shows a message whose payload is a custom element: a JSON body in the element's data plus an
 * optional description. getSummary and getSpeechText both prefer the description and otherwise
 * fall back to the raw data decoded as text. render parses the data into msgEntity, uses its
 * showAvatar flag to show or hide the avatar, and hands the entity with the description to a
 * CustomMsgView placed in the bubble.
 */
package chat.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cl.ServiceLocator;
import app.storage.CollectionUtils;
import app.storage.Logger;

import com.briletia.car.driver.pushlib.im.entity.CustomMsgEntity;
import com.briletia.car.driver.pushlib.im.view.CustomMsgView;
import com.briletia.lib.utils.gson.GsonUtils;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Module:   自定义消息
 */
public class CustomMessage extends BaseMessage {
    public static final String TAG2 = "<TIM>CustomMessage";
    /**
     * Set only in render and only when the element has data; if a later render finds no data, the
     * previous value is kept.
     */
    public CustomMsgEntity msgEntity;


    public CustomMessage(V2TIMMessage message) {
        this.message = message;
    }
    @Override
    public String getSummary() {
        // The revoke text wins over any payload text.
        String revokeText = getRevokeText();
        if (revokeText != null) {
            return revokeText;
        }

        StringBuilder stringBuilder = new StringBuilder();
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return stringBuilder.toString();
        }
        V2TIMCustomElem customElem = message.getCustomElem();
        // A non-empty description is preferred; otherwise the raw data bytes are decoded with the
        // platform default charset, e.g. a JSON body would appear as its literal text.
        if (CollectionUtils.isNotEmpty(customElem.getDescription())) {
            stringBuilder.append(customElem.getDescription());
        } else if (customElem.getData() != null) {
            stringBuilder.append(new String(customElem.getData()));
        }
        return stringBuilder.toString();
    }

    @Override
    public String getSpeechText() {
        // Same text as getSummary without the revoke check, so a revoked custom message still
        // yields its payload text.
        StringBuilder stringBuilder = new StringBuilder();
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return stringBuilder.toString();
        }
        V2TIMCustomElem customElem = message.getCustomElem();
        if (CollectionUtils.isNotEmpty(customElem.getDescription())) {
            stringBuilder.append(customElem.getDescription());
        } else if (customElem.getData() != null) {
            stringBuilder.append(new String(customElem.getData()));
        }
        return stringBuilder.toString();
    }

    @Override
    public void recycle() {

    }

    @Override
    public void render(MessageHolder holder, Context context) {
        // The bubble is cleared before the revoked check so a revoked row never keeps an earlier
        // row's content view.
        ViewGroup container = prepareBubble(holder);
        clearContainer(container);
        if (showRevoked(holder)) {
            return;
        }
        V2TIMCustomElem customElem = message.getCustomElem();
        if (customElem == null) {
            Logger.warn(TAG2, "消息内容为空");
            return;
        }
        // Only an explicit false showAvatar hides the avatar; a null entity or a null flag shows
        // it, undoing a hide left from a reused holder.
        if (customElem.getData()!=null) {
            msgEntity = GsonUtils.fromJson(new String(customElem.getData()),CustomMsgEntity.class);
            //当不需要显示头像时，隐藏ui。
            if (msgEntity!=null && Boolean.FALSE.equals(msgEntity.getShowAvatar())) {
                holder.avatarView.setVisibility(View.GONE);
            } else { //否则显示（如果ui曾经隐藏、现在复用到了需要显示的item上，那么需要显示回来）
                holder.avatarView.setVisibility(View.VISIBLE);
            }
        }
        // bindData may receive a null entity, either when parsing returned null or when data was
        // null and no earlier render set it.
        CustomMsgView view = new CustomMsgView(ServiceLocator.getAppContext());
        view.bindData(msgEntity,customElem.getDescription());

        Logger.debug(TAG2, "消息内容："+customElem);
        container.addView(view);
    }
}
