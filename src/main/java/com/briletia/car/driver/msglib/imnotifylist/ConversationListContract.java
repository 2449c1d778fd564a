/*
 * Declares the presenter operations on batches of conversations and the view callbacks for one
 * updated row, a finished deletion and a loading indicator.
 */
package com.briletia.car.driver.msglib.imnotifylist;

import com.briletia.lib.data.entity.ConversationEntity;

import java.util.List;

public interface ConversationListContract {

    interface Presenter {
        /**
         * 将指定会话全部设置为已读
         */
        void markAllAsRead(List<ConversationEntity> list);

        void deleteConversations(List<ConversationEntity> list);
    }

    interface ConversationView {

        void refreshConversation(ConversationEntity newInfo);

        void onConversationsDeleted(List<ConversationEntity> result);

        void showLoading(boolean show);
    }

}
