package com.briletia.car.driver.msglib.center;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briletia.car.driver.msglib.R;
import com.briletia.car.driver.msglib.generalnotifylist.NotifyListFragment;
import com.briletia.lib.event.UserEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import base.BaseMvpFragment;

/**
 * The message centre's notice tab: the notice list with its unread count, and select-and-delete
 * behind the edit button.
 */
public class SystemNoticeFragment extends BaseMvpFragment<SystemNoticePresenter> {
    /** The notice type the notice tab lists. */
    public static final int NOTICE_TYPE = 1;

    public TextView noticeUnread;
    public TextView editButton;
    public NotifyListFragment noticeFragment;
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
        noticeUnread = root.findViewById(R.id.tv_notice_unread);
        editButton = root.findViewById(R.id.tv_edit);
        editButton.setOnClickListener(v -> setEditing(!editing));
        if (noticeFragment == null) {
            noticeFragment = NotifyListFragment.newInstance(NOTICE_TYPE);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_msg_content, noticeFragment)
                    .commitNowAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadUnreadNum();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** The list left select mode after a delete: the edit button and the count follow. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        if (event.type == UserEvent.CANCEL_MULTI_SELECT_MODE) {
            setEditing(false);
            presenter.loadUnreadNum();
        }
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

    public void showNoticeUnreadNum(int count) {
        if (noticeUnread == null) {
            return;
        }
        noticeUnread.setText(getString(R.string.msg_notice_unread, count));
    }
}
