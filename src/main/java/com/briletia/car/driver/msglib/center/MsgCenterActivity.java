package com.briletia.car.driver.msglib.center;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.car.driver.msglib.R;
import com.briletia.lib.base.BaseDaggerV1Activity;

import msg.databinding.ActivityMsgCenterBinding;

/**
 * The message centre opened from the home's message badge: hosts the notice and passenger-chat
 * tabs. The home refreshes its badge when this screen returns.
 */
@Route(path = "/message/msg_center")
public class MsgCenterActivity extends BaseDaggerV1Activity {
    public ActivityMsgCenterBinding binding;
    public MsgCenterView fragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMsgCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.headView.setTitle(R.string.msg_center_title);
        if (fragment == null) {
            replaceFragment(R.id.fragment_container, fragment = MsgCenterView.newInstance());
        }
        setResult(Activity.RESULT_OK);
    }

    /** Called by the notice list when a notice was read, so the tab counts follow. */
    public void updateNoticeUnreadNum() {
        if (fragment != null && fragment.noticeFragment != null && fragment.noticeFragment.isAdded()) {
            fragment.noticeFragment.getPresenter().loadUnreadNum();
        }
    }
}
