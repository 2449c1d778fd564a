/*
 * Loads conversation pages through TimHelper and turns them into ConversationEntity rows for the
 * fragment's RefreshHelper. Each load goes through loadWhenReady, which checks the login state
 * first. A logged-in result calls loadConversations, while a logged-out result clears the list.
 * nextSeq is shared paging state: reloadConversations resets it to 0, and each successful response
 * stores the server's next sequence for loadNextPage. Sequence 0 replaces the list through
 * setData, and any other value appends through appendData. It also marks conversations read one at
 * a time and deletes them.
 */
package com.briletia.car.driver.msglib.imnotifylist;

import chat.message.BaseMessage;
import chat.message.MessageFactory;

import app.im.TimHelper;

import com.melberen.common.utils.LogExtKt;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.entity.ConversationEntity;
import com.briletia.lib.route.IPushRouteService;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import toast.ToastUtils;

public class ConversationListPresenter extends BasePresenter<ConversationListFragment> implements ConversationListContract.Presenter {

    public static final String LOG_TAG = "<TIM>ConversationListPresenter";
    public ConfigRepository configRepository;
    /**
     * The page size requested from TimHelper, and also the threshold a response must reach for
     * paging to stay open.
     */
    public static final int PAGE_SIZE = 100;
    /**
     * 0 means the first page. Otherwise it holds the sequence returned by the last successful
     * load.
     */
    public long nextSeq = 0;

    @Inject
    public ConversationListPresenter(ConversationListFragment view, ConfigRepository configRepository) {
        super(view);
        this.configRepository = configRepository;
    }

    /**
     * uuid is the page sequence to load; 0 means the first page.
     */
    private void onLoadResult(long uuid, boolean loggedIn) {
        if (this.getView() != null) {
            if (loggedIn) {
                loadConversations(uuid);
                this.getView().showLoading(true);
            } else {
                // When not logged in, the list is cleared and the second argument true ends
                // load-more.
                this.getView().getRefreshHelper().setData(
                        Collections.emptyList(),
                        true
                );
                this.getView().showLoading(false);
            }
        }
    }

    @Override
    public void markAllAsRead(List<ConversationEntity> list) {
        for (ConversationEntity item : list) {
            // Each read mark runs on its own. On success the same instance's count becomes 0 and
            // only that row is redrawn. On error the count stays as it was.
            TimHelper.getInstance().markC2cRead(item.timUserId, new IPushRouteService.Callback<String>() {
                @Override
                public void onSuccess(String data) {
                    item.unReadMsgNum = 0;
                    if (getView() != null) {
                        getView().refreshConversation(item);
                    }
                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        }
    }

    @Override
    public void deleteConversations(List<ConversationEntity> list) {
        // Null or empty input shows a toast and returns without calling the view.
        if (list == null || list.size() == 0) {
            ToastUtils.show("未选中任何选项");
            return;
        }
        for (ConversationEntity item : list) {
            // Deletions are issued without waiting for any result, so the view is notified as soon
            // as all calls are made.
            TimHelper.getInstance().deleteConversation(item.timUserId);
        }
        if (getView() != null) {
            getView().onConversationsDeleted(list);
        }
    }

    public final void loadConversations(long uuid) {
        TimHelper.getInstance().getConversationPage(uuid, PAGE_SIZE, new IPushRouteService.Callback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                if (result == null) {
                    LogExtKt.log(LOG_TAG, "获取会话列表数据失败，返回结果为null");
                    return;
                }
                LogExtKt.log(LOG_TAG, "获取会话列表数据成功");
                // Stored before the empty check, so a later loadNextPage resumes from the sequence
                // the server returned even for an empty page.
                nextSeq = result.getNextSeq();
                List<V2TIMConversation> conversationList = result.getConversationList();

                // An empty page ends paging. It clears the list on the first page and appends
                // nothing on later pages.
                if (conversationList == null || conversationList.isEmpty()) {
                    if (getView() != null) {
                        if (uuid == 0) {
                            getView().getRefreshHelper().setData(Collections.emptyList(), true);
                        } else {
                            getView().getRefreshHelper().appendData(Collections.emptyList(), true);
                        }
                    }
                    return;
                }
                List<ConversationEntity> list = new ArrayList<>();
                for (V2TIMConversation item : conversationList) {
                    V2TIMMessage lastMessage = item.getLastMessage();
                    if (lastMessage == null) {
                        continue;
                    }
                    BaseMessage msg = MessageFactory.create(lastMessage);
                    ConversationEntity newItem = new ConversationEntity();
                    // If the factory returns null, the summary keeps its default and the row still
                    // appears.
                    if (msg != null) {
                        newItem.summary = msg.getSummary();
                    }
                    // The SDK timestamp is in seconds and the adapter formats milliseconds, so
                    // 1,700 s becomes 1,700,000 ms.
                    newItem.date = lastMessage.getTimestamp() * 1000;
                    newItem.unReadMsgNum = item.getUnreadCount();
                    newItem.timUserId = item.getUserID();
                    newItem.timConversation = item;
                    // Only conversations of type 1 get a passengerId; others leave it unset.
                    if (item.getType() == 1) {
                        newItem.passengerId = item.getUserID();
                    }
                    newItem.passengerHeadImgUrl = item.getFaceUrl();
                    // The show name goes into the field the adapter appends to its title prefix.
                    newItem.passengerPhoneNumLastFour = item.getShowName();
                    list.add(newItem);
                }
                if (getView() != null) {
                    if (uuid == 0) {
                        // Paging stays open only if the server returned a full page. 100 items keeps
                        // load-more, 60 ends it. Skipped conversations do not count against the total.
                        getView().getRefreshHelper().setData(list, conversationList.size() >= PAGE_SIZE ? false : true);
                    } else {
                        getView().getRefreshHelper().appendData(list, conversationList.size() >= PAGE_SIZE ? false : true);
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                // A failed request ends paging the same way an empty page does.
                LogExtKt.log(LOG_TAG, "获取会话列表数据失败 code:" + code + ",desc:" + desc);
                if (getView() != null) {
                    if (uuid == 0) {
                        getView().getRefreshHelper().setData(Collections.emptyList(), true);
                    } else {
                        getView().getRefreshHelper().appendData(Collections.emptyList(), true);
                    }
                }
            }
        });
    }

    public void loadNextPage() {
        loadWhenReady(nextSeq);
    }

    public void reloadConversations() {
        // Resetting first means that a loadNextPage after a reload starts from the new response's
        // sequence.
        nextSeq = 0;
        loadWhenReady(0);
    }

    public void loadWhenReady(long uuid) {
        // The uuid is captured in the lambda, so the requested sequence is kept whatever nextSeq
        // becomes while the login check runs.
        TimHelper.getInstance().checkLoginAndLogin((loggedIn) -> onLoadResult(uuid, loggedIn));
    }

}
