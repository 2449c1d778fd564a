/*
 * Maps a received message to the list-row class for its element type. Text and face elements share
 * one class; image, sound and custom elements each have their own. Anything else, including a
 * custom element with neither data nor description, becomes a FallbackMessage.
 */
package chat.message;

import app.storage.CollectionUtils;
import app.storage.Logger;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Module:   把收到的消息转换成对应的消息实体
 */
public class MessageFactory {

    public static BaseMessage create(V2TIMMessage message) {
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                return new TextMessage(message);
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                V2TIMCustomElem customElem = message.getCustomElem();
                // A custom element with no data and an empty description has nothing to render, so
                // it is routed to the fallback instead of CustomMessage.
                if (customElem == null || (customElem.getData() == null && CollectionUtils.isEmpty(customElem.getDescription()))) {
                    return new FallbackMessage(message);
                }
                return new CustomMessage(message);
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return new SoundMessage(message);
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return new ImageMessage(message);
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                return new FallbackMessage(message);

            case V2TIMMessage.V2TIM_ELEM_TYPE_NONE:
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
            case V2TIMMessage.V2TIM_ELEM_TYPE_MERGER:
            // Unsupported types are logged with their numeric type and still produce a row, so the
            // factory never returns null.
            default:
                Logger.debug("MessageFactory", "消息类型：" + message.getElemType());
                return new FallbackMessage(message);
        }
    }

}
