package com.briletia.car.driver.msglib.center;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briletia.car.driver.msglib.R;
import com.briletia.car.driver.msglib.imnotifylist.ConversationListFragment;
import com.briletia.car.driver.msglib.ordernotifylist.OrderNotifyListView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseMvpFragment;

/**
 * The tabs of the message centre: notices, order notices and passenger chats, with the chats'
 * unread count on their tab.
 */
public class MsgCenterView extends BaseMvpFragment<MsgCenterPresenter> {
    public static final int TAB_NOTICE = 0;
    public static final int TAB_ORDER = 1;
    public static final int TAB_CHAT = 2;

    public TextView tabNotice;
    public TextView tabOrder;
    public TextView tabChat;
    public TextView chatUnread;
    public SystemNoticeFragment noticeFragment;
    public OrderNotifyListView orderFragment;
    public ConversationListFragment chatFragment;
    public int currentTab = -1;

    public static MsgCenterView newInstance() {
        return new MsgCenterView();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_msg_center;
    }

    @Override
    public void afterViewCreate(@NotNull View root, @Nullable Bundle savedInstanceState) {
        tabNotice = root.findViewById(R.id.tv_tab_notice);
        tabOrder = root.findViewById(R.id.tv_tab_order);
        tabChat = root.findViewById(R.id.tv_tab_chat);
        chatUnread = root.findViewById(R.id.tv_chat_unread);
        tabNotice.setOnClickListener(v -> selectTab(TAB_NOTICE));
        tabOrder.setOnClickListener(v -> selectTab(TAB_ORDER));
        tabChat.setOnClickListener(v -> selectTab(TAB_CHAT));
        selectTab(TAB_NOTICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadUnreadNum();
    }

    public void selectTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        currentTab = tab;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (noticeFragment == null) {
            noticeFragment = SystemNoticeFragment.newInstance();
            transaction.add(R.id.fl_msg_content, noticeFragment);
        }
        if (orderFragment == null) {
            orderFragment = OrderNotifyListView.newInstance();
            transaction.add(R.id.fl_msg_content, orderFragment);
        }
        if (chatFragment == null) {
            chatFragment = ConversationListFragment.newInstance();
            transaction.add(R.id.fl_msg_content, chatFragment);
        }
        Fragment[] tabs = {noticeFragment, orderFragment, chatFragment};
        for (int i = 0; i < tabs.length; i++) {
            if (i == tab) {
                transaction.show(tabs[i]);
            } else {
                transaction.hide(tabs[i]);
            }
        }
        transaction.commitNowAllowingStateLoss();
        tabNotice.setSelected(tab == TAB_NOTICE);
        tabOrder.setSelected(tab == TAB_ORDER);
        tabChat.setSelected(tab == TAB_CHAT);
    }

    public void showChatUnreadNum(long count) {
        if (chatUnread == null) {
            return;
        }
        chatUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        chatUnread.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
