package app.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.t3.adriver.R;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * A passenger's chat message reaching the app while the driver is on another screen: the app's IM
 * listener hands it to the new-message alerts, which float a tip over the screen and post a
 * notification; a tap on the tip opens the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMessageAlertTest {

    @org.junit.After
    public void tearDown() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void aPassengerMessageFloatsATipThatOpensTheChatAndNotifies() throws ReflectiveOperationException {
        Context app = RuntimeEnvironment.getApplication();
        V2TIMManager im = startLoggedIn();
        im.addFriend("passenger-1", "尾号1234", null);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        // Frames wait for the clock, so the tip's five seconds on screen do not pass at once.
        ShadowChoreographer.setPaused(true);
        im.receiveC2CMessage("passenger-1", V2TIMManager.getMessageManager().createTextMessage("师傅您到哪了"));
        shadowOf(Looper.getMainLooper()).idle();

        TextView tip = screen.getWindow().getDecorView().findViewById(R.id.tv_chat_msg_receive);
        assertNotNull("no tip floated over the screen", tip);
        assertEquals("师傅您到哪了", tip.getText().toString());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());

        // A tap on the tip opens the chat with that passenger.
        backend.StandInDriver.forgetLastTap();
        screen.getWindow().getDecorView().findViewById(R.id.chat_msg_layout).performClick();
        assertEquals("passenger-1", shadowOf(screen.getApplication()).getNextStartedActivity().getStringExtra("tim_user_id"));
    }

    @Test
    public void eachNotificationOpensTheChatOfItsOwnSender() throws Exception {
        V2TIMManager im = startLoggedIn();
        im.addFriend("passenger-1", "尾号1234", null);
        im.addFriend("passenger-2", "尾号5678", null);
        Robolectric.buildActivity(Activity.class).setup();

        im.receiveC2CMessage("passenger-1", V2TIMManager.getMessageManager().createTextMessage("师傅您到哪了"));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(5);
        im.receiveC2CMessage("passenger-2", V2TIMManager.getMessageManager().createTextMessage("我在路口"));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(notifications).size());
        for (android.app.Notification each : shadowOf(notifications).getAllNotifications()) {
            String title = each.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString();
            String opens = shadowOf(each.contentIntent).getSavedIntent().getStringExtra("tim_user_id");
            assertEquals(title, title.endsWith("1234") ? "passenger-1" : "passenger-2", opens);
        }
    }

    /** The app's alerts built afresh and the driver logged in to IM, as the start-up does. */
    private static V2TIMManager startLoggedIn() throws ReflectiveOperationException {
        // The alerts are built once a JVM: an earlier test's keep its Application and, under its
        // chat page still open, stay held back; this test's start builds its own.
        java.lang.reflect.Field alerts = TimNewMsgNotifyManager.class.getDeclaredField("instance");
        alerts.setAccessible(true);
        alerts.set(null, null);
        // What the app's start-up does once the agreement is accepted.
        new com.briletia.car.driver.pushlib.startup.IoStartupInitializer().create();
        V2TIMManager im = V2TIMManager.getInstance();
        im.login("driver-1", "sig", new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        return im;
    }
}
