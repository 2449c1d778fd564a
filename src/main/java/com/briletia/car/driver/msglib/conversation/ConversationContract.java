/*
 * Pairs the conversation presenter's operations with the view callbacks it reports to. History
 * pages arrive with an endReached flag, and a send is shown through appendSendingMessage before
 * markSendSuccess or markSendFailed settles it.
 */
package com.briletia.car.driver.msglib.conversation;

import com.briletia.lib.data.entity.ConversationMsgModelEntity;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public interface ConversationContract {

    interface Presenter {

        /**
         * 获取消息
         */
        void loadConversationMsgs(boolean appearDialog);

        void checkFriendship();

        void sendTextMessage(String content);

    }

    /**
     * The presenter in this package passes null to markSendSuccess, markSendFailed and
     * onMessageReceived in some cases.
     */
    interface ChatView {
        void setRefreshing(boolean status);
        void markSendSuccess(V2TIMMessage msgBean);

        void markSendFailed(V2TIMMessage msgBean);

        void onMessageReceived(V2TIMMessage msgBean);

        void appendHistory(List<V2TIMMessage> messages, boolean endReached);

        void appendSendingMessage(V2TIMMessage message);

        void prependHistory(List<V2TIMMessage> messages, boolean endReached);

        void showLoadError();

        void showConversationMessages(List<ConversationMsgModelEntity> list);

        void showFriendState(boolean isFriend, boolean checkSuccess);
    }
}
