/*
 * Sets up a logged-in driver whose IM signature is saved under driver_info, runs the IO start-up
 * initializer, logs into V2TIMManager and has a passenger friend send one message, all before the
 * chat opens. ConversationActivity.start only records an intent; the test takes that intent from
 * the application and builds the activity from it to reach its fragment. The test then waits for
 * the one-message history and the reply box, sends typed text with the editor's send action, and
 * checks that the list grows to two and that the history's first entry is the driver's own text.
 */
package com.briletia.car.driver.msglib.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.storage.SharedPrefsHelper;
import backend.StandInDriver;

import com.briletia.lib.data.entity.DriverEntity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Under the app's own start (T3Application): the chat with a passenger who is the driver's IM
 * friend loads the passenger's message, shows the reply box, and sends what the driver types.
 */
@RunWith(RobolectricTestRunner.class)
public class PassengerChatTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void theChatLoadsItsHistoryShowsTheReplyBoxAndSends() {
        String uuid = StandInDriver.login("13800004455");
        DriverEntity driver = new DriverEntity();
        driver.uuid = uuid;
        // The same signature string is given to im.login below.
        driver.imSig = "sig-" + uuid;
        new SharedPrefsHelper(RuntimeEnvironment.getApplication()).putObject("driver_info", driver);
        // What the app's start-up does once the agreement is accepted.
        new com.briletia.car.driver.pushlib.startup.IoStartupInitializer().create();
        V2TIMManager im = V2TIMManager.getInstance();
        // Both login callbacks are empty; the test relies on the later waits rather than on this
        // reply.
        im.login(uuid, driver.imSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // The friendship and the incoming message exist before the chat opens, so its first load
        // should find exactly one message.
        im.addFriend("passenger-1", "尾号1234", null);
        im.receiveC2CMessage("passenger-1", V2TIMManager.getMessageManager().createTextMessage("师傅您到哪了"));

        ConversationActivity.start(RuntimeEnvironment.getApplication(), "passenger-1", "尾号1234", true, true);
        // Under Robolectric, start only records the intent; that intent, extras included, is used
        // to build the activity.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ConversationFragment chat = Robolectric.buildActivity(ConversationActivity.class, open).setup().get().fragment;
        StandInDriver.idleUntil(() -> chat.binding.listView.getCount() == 1 && chat.binding.messageInputCl.getVisibility() == View.VISIBLE);
        assertEquals(1, chat.binding.listView.getCount());
        assertEquals(View.VISIBLE, chat.binding.messageInputCl.getVisibility());

        chat.binding.messageInputEt.setText("马上到，请稍等");
        // Sending goes through the editor action, as the keyboard's send key would trigger it.
        chat.binding.messageInputEt.onEditorAction(EditorInfo.IME_ACTION_SEND);
        StandInDriver.idleUntil(() -> chat.binding.listView.getCount() == 2);

        List<V2TIMMessage> sent = new ArrayList<>();
        // Reads up to 20 messages of the passenger's history; the driver's own text comes first,
        // so this list puts the newest message first.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("passenger-1", 20, null,
                new com.tencent.imsdk.v2.V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        sent.addAll(messages);
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        StandInDriver.idleUntil(() -> !sent.isEmpty());
        assertTrue(sent.get(0).isSelf());
        assertEquals("马上到，请稍等", sent.get(0).getTextElem().getText());
        // The list still shows two rows, so the send added only one.
        assertEquals(2, chat.binding.listView.getCount());
    }
}
