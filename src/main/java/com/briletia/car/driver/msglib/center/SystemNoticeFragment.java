package com.briletia.car.driver.msglib.center;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briletia.car.driver.msglib.R;
import com.briletia.car.driver.msglib.generalnotifylist.NotifyListFragment;
import com.briletia.car.driver.msglib.imnotifylist.ConversationListFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseMvpFragment;

/**
 * The tabs of the message centre: notices (with select-and-delete behind the edit button) and
 * passenger chats, with the chats' unread count on their tab.
 */
public class SystemNoticeFragment extends BaseMvpFragment<SystemNoticePresenter> {
    public static final int TAB_NOTICE = 0;
    public static final int TAB_CHAT = 1;
    /** The notice type the notice tab lists. */
    public static final int NOTICE_TYPE = 1;

    public TextView tabNotice;
    public TextView tabChat;
    public TextView chatUnread;
    public TextView editButton;
    public NotifyListFragment noticeFragment;
    public ConversationListFragment chatFragment;
    public int currentTab = -1;
    public boolean editing;

    public static SystemNoticeFragment newInstance() {
        return new SystemNoticeFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_system_notice;
    }

    @Override
    public void afterViewCreate(@NotNull View root, @Nullable Bundle savedInstanceState) {
        tabNotice = root.findViewById(R.id.tv_tab_notice);
        tabChat = root.findViewById(R.id.tv_tab_chat);
        chatUnread = root.findViewById(R.id.tv_chat_unread);
        editButton = root.findViewById(R.id.tv_edit);
        tabNotice.setOnClickListener(v -> selectTab(TAB_NOTICE));
        tabChat.setOnClickListener(v -> selectTab(TAB_CHAT));
        editButton.setOnClickListener(v -> setEditing(!editing));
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
        setEditing(false);
        currentTab = tab;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (noticeFragment == null) {
            noticeFragment = NotifyListFragment.newInstance(NOTICE_TYPE);
            transaction.add(R.id.fl_msg_content, noticeFragment);
        }
        if (chatFragment == null) {
            chatFragment = ConversationListFragment.newInstance();
            transaction.add(R.id.fl_msg_content, chatFragment);
        }
        Fragment shown = tab == TAB_NOTICE ? noticeFragment : chatFragment;
        Fragment hidden = tab == TAB_NOTICE ? chatFragment : noticeFragment;
        transaction.show(shown).hide(hidden).commitNowAllowingStateLoss();
        tabNotice.setSelected(tab == TAB_NOTICE);
        tabChat.setSelected(tab == TAB_CHAT);
        editButton.setVisibility(tab == TAB_NOTICE ? View.VISIBLE : View.GONE);
    }

    /** Select mode of the notice list: tick notices and delete them. */
    public void setEditing(boolean editing) {
        this.editing = editing;
        if (editButton != null) {
            editButton.setText(editing ? R.string.msg_edit_done : R.string.msg_edit);
        }
        if (noticeFragment != null && noticeFragment.isAdded()) {
            noticeFragment.setSelectMode(editing);
        }
    }

    public void showChatUnreadNum(long count) {
        if (chatUnread == null) {
            return;
        }
        chatUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        chatUnread.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
