/*
 * The chat is built from the message_conversation extras. start writes the passenger's id, name
 * and flags into those extras, and onCreate reads them back to title the page and build the
 * fragment. onResume and onPause bracket the time the chat is in front, and the passenger's id
 * kept in a field links the two.
 */
package com.briletia.car.driver.msglib.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briletia.car.driver.msglib.R;
import com.briletia.lib.base.BaseDaggerV1Activity;
import com.briletia.lib.config.ExtraKey;

import app.im.TimNewMsgNotifyManager;
import msg.databinding.ActivityNotifyListBinding;

/**
 * The chat with one passenger: hosts a ConversationFragment built from the message_conversation
 * extras, silences the new-message alerts of this passenger while it is in front, and hands the
 * camera's result to the fragment.
 */
@Route(path = "/message/conversation")
public class ConversationActivity extends BaseDaggerV1Activity {
    public ActivityNotifyListBinding binding;
    public ConversationFragment fragment;
    public String timUserId;

    /**
     * Every chat started here is conversation type 1. The name travels under the phone-number key
     * and becomes the title's suffix. The order id and the pre-order flag are not set, so the
     * fragment gets null and false for them.
     */
    public static void start(Context context, String timUserId, String name, boolean isAbleConversation, boolean fromMsgCenter) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra(ExtraKey.MESSAGE_CONVERSATION_EXTRA_KEY_TIM_USER_ID, timUserId);
        intent.putExtra(ExtraKey.MESSAGE_CONVERSATION_EXTRA_KEY_PASSENGER_PHONE_NUM, name);
        intent.putExtra(ExtraKey.MESSAGE_CONVERSATION_EXTRA_KEY_IS_ENABLE_SEND_MSG, isAbleConversation);
        intent.putExtra(ExtraKey.MESSAGE_CONVERSATION_EXTRA_KEY_CONVERSATION_TYPE, 1);
        intent.putExtra(ExtraKey.MESSAGE_CONVERSATION_EXTRA_KEY_IS_FROM_MSG_CENTER, fromMsgCenter);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity, such as the application context, and throws without it.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotifyListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // Kept in a field because onResume needs it to silence this passenger's alerts.
        timUserId = intent.getStringExtra(ExtraKey.MESSAGE_CONVERSATION_EXTRA_KEY_TIM_USER_ID);
        String name = intent.getStringExtra(ExtraKey.MESSAGE_CONVERSATION_EXTRA_KEY_PASSENGER_PHONE_NUM);
        // A missing or empty name leaves the title as the bare prefix.
        binding.headView.setTitle(getString(R.string.chat_with_passenger_page_title_prefix2) + (TextUtils.isEmpty(name) ? "" : name));
        if (fragment == null) {
            // The defaults cover extras that start does not set or that another caller left out:
            // type 1, sending allowed, no order id, not from the message centre, not a pre-order.
            replaceFragment(R.id.fragment_container, fragment = ConversationFragment.newInstance(timUserId,
                    intent.getIntExtra(ExtraKey.MESSAGE_CONVERSATION_EXTRA_KEY_CONVERSATION_TYPE, 1),
                    intent.getBooleanExtra(ExtraKey.MESSAGE_CONVERSATION_EXTRA_KEY_IS_ENABLE_SEND_MSG, true),
                    intent.getStringExtra(ExtraKey.MESSAGE_CONVERSATION_EXTRA_KEY_ORDERUUID),
                    intent.getBooleanExtra(ExtraKey.MESSAGE_CONVERSATION_EXTRA_KEY_IS_FROM_MSG_CENTER, false),
                    intent.getBooleanExtra(ExtraKey.MESSAGE_CONVERSATION_EXTRA_KEY_IS_PRE_ORDER, false)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TimNewMsgNotifyManager manager = TimNewMsgNotifyManager.getInstance();
        // getInstance can return null, and then this passenger's alerts are not silenced.
        if (manager != null) {
            manager.suppressNotifications(timUserId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TimNewMsgNotifyManager manager = TimNewMsgNotifyManager.getInstance();
        if (manager != null) {
            // Runs on every pause and undoes the silencing set in onResume, so this passenger's
            // alerts can show again while another screen is in front.
            manager.resume();
        }
    }

    /** The fragment starts the camera from this activity, so its result is passed on here. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that comes while the fragment is detached is dropped.
        if (fragment != null && fragment.isAdded()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
