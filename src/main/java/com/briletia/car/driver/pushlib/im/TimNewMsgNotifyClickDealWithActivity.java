package com.briletia.car.driver.pushlib.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.briletia.car.driver.msglib.conversation.ConversationActivity;
import com.briletia.lib.data.user.UserRepository;

import app.im.NotifyActivityMembersInjector;
import cl.ServiceLocator;

/**
 * Where a tap on a new-message alert (the floating tip or the notification) lands: it opens the
 * chat with that passenger when the driver is logged in, and closes.
 */
public class TimNewMsgNotifyClickDealWithActivity extends Activity {
    public static final String EXTRA_TIM_USER_ID = "tim_user_id";
    public static final String EXTRA_PHONE_NUM = "phonenum";
    public static final String EXTRA_IS_ABLE_SEND_MSG = "isAbleSendMsg";

    public UserRepository userRepository;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotifyActivityMembersInjector.injectUser(this, ServiceLocator.getInstance().getAppComponent().userRepository());
        Intent intent = getIntent();
        String userId = intent.getStringExtra(EXTRA_TIM_USER_ID);
        if (!TextUtils.isEmpty(userId) && userRepository.isLogin()) {
            ConversationActivity.start(this, userId, intent.getStringExtra(EXTRA_PHONE_NUM),
                    intent.getBooleanExtra(EXTRA_IS_ABLE_SEND_MSG, false), false);
        }
        finish();
    }
}
