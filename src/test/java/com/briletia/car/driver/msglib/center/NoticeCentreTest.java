package com.briletia.car.driver.msglib.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;
import backend.StandInDriver;

import com.briletia.car.driver.msglib.R;
import com.briletia.car.driver.msglib.generalnotifylist.NotifyListFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Under the app's own start (T3Application): the message centre lists the driver's notices from
 * the back end with their unread count; ticking them all and deleting empties the list and the
 * count at once, and the edit button leaves select mode.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeCentreTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void noticesListAndABulkDeleteEmptiesTheList() {
        String uuid = StandInDriver.login("13800006611");
        notice(uuid, "n-1", "安全培训", 2);
        notice(uuid, "n-2", "政策更新", 1);

        // What the app's start-up does once the agreement is accepted (the chats' tab needs the IM).
        new com.briletia.car.driver.pushlib.startup.IoStartupInitializer().create();
        MsgCenterActivity centre = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        SystemNoticeFragment tab = centre.fragment.noticeFragment;
        NotifyListFragment list = tab.noticeFragment;
        StandInDriver.idleUntil(() -> list.adapter.getData().size() == 2 && tab.noticeUnread.getText().length() > 0);
        assertEquals(centre.getString(R.string.msg_notice_unread, 2), tab.noticeUnread.getText().toString());

        tab.editButton.performClick();
        tap(list.getView().findViewById(R.id.img_select_all));
        tap(list.getView().findViewById(R.id.tx_delete));
        StandInDriver.idleUntil(() -> list.adapter.getData().isEmpty() && !tab.editing);

        assertTrue(BackendServer.table("notices").isEmpty());
        assertTrue("the deleted notices stay listed", list.adapter.getData().isEmpty());
        assertEquals(centre.getString(R.string.msg_edit), tab.editButton.getText().toString());
        StandInDriver.idleUntil(() -> centre.getString(R.string.msg_notice_unread, 0).contentEquals(tab.noticeUnread.getText()));
        assertEquals(centre.getString(R.string.msg_notice_unread, 0), tab.noticeUnread.getText().toString());
    }

    /** A tap a second after the last one, past the fast-click guard (its last click is JVM-wide). */
    private static void tap(android.view.View view) {
        StandInDriver.forgetLastTap();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view.performClick();
    }

    private static void notice(String driverUuid, String uuid, String title, long upTimeNum) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("uuid", uuid);
        notice.put("driverUuid", driverUuid);
        notice.put("noticeType", SystemNoticeFragment.NOTICE_TYPE);
        notice.put("noticeTitle", title);
        notice.put("read", false);
        notice.put("topAttr", 0);
        notice.put("isNew", 1);
        notice.put("upTimeNum", upTimeNum);
        BackendServer.table("notices").put(uuid, notice);
    }
}
