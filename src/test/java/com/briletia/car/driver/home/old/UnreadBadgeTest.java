/*
 * Seeds BackendServer's notices table for two drivers and records each count WorkPanelPresenter
 * hands to the fragment's setWorkStatus. It checks the count once after loadUnreadNotifyStatus and
 * once after markNoticeRead.
 */
package com.briletia.car.driver.home.old;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.storage.SharedPrefsHelper;
import backend.BackendServer;
import backend.StandInDriver;

import com.briletia.lib.data.user.UserRepository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The home's message badge counts the driver's unread notices on the back end; marking the shown
 * notice read counts again, one fewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnreadBadgeTest {

    /**
     * Counts in the order setWorkStatus received them; that callback carries the unread number
     * here.
     */
    private final List<Integer> badge = new ArrayList<>();

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void badgeCountsUnreadNoticesAndDropsOneReadNotice() {
        String driverUuid = StandInDriver.login("13800005693");
        // Of four notices only n1 and n2 count: n3 is already read and n4 belongs to another
        // driver, so the first count is 2.
        notice("n1", driverUuid, false);
        notice("n2", driverUuid, false);
        notice("n3", driverUuid, true);
        notice("n4", "another-driver", false);
        WorkPanelPresenter presenter = new WorkPanelPresenter(new WorkPanelFragment() {
            @Override
            public void setWorkStatus(int unread) {
                badge.add(unread);
            }
        }, new UserRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication())));

        presenter.loadUnreadNotifyStatus();
        StandInDriver.idleUntil(() -> badge.size() == 1);
        assertEquals(Integer.valueOf(2), badge.get(0));

        // Marking n1 read leads to a second count: 2 - 1 = 1.
        presenter.markNoticeRead("n1", "1");
        StandInDriver.idleUntil(() -> badge.size() == 2);
        assertEquals(Integer.valueOf(1), badge.get(1));
    }

    private static void notice(String uuid, String driverUuid, boolean read) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("uuid", uuid);
        notice.put("driverUuid", driverUuid);
        notice.put("noticeType", 1);
        notice.put("noticeTitle", "通知" + uuid);
        notice.put("read", read);
        BackendServer.table("notices").put(uuid, notice);
    }
}
