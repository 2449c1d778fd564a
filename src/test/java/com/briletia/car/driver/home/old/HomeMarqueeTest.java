/*
 * Two WorkPanelPresenter paths, each checked through one overridden fragment callback. The marquee
 * test seeds the marquees table and collects what showMarquee receives. The poster test seeds a
 * homePops record, captures the dialog entity, then acknowledges it by its config uuid and waits
 * for the back end to mark the record shown.
 */
package com.briletia.car.driver.home.old;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.storage.SharedPrefsHelper;
import backend.BackendServer;
import backend.StandInDriver;

import com.briletia.car.driver.home.entity.CommonDialogEntity;
import com.briletia.lib.data.entity.MarqueeControlEntity;
import com.briletia.lib.data.user.UserRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home's marquee shows the lines the back end holds for the drivers; a poster put on a
 * driver's home shows, and the home says it was shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeMarqueeTest {

    private final List<String> shown = new ArrayList<>();

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void marqueeShowsTheLinesOnTheBackEnd() {
        StandInDriver.login("13800005694");
        // A read-only record holding only content, enough for one marquee line.
        BackendServer.table("marquees").put("m1", Collections.<String, Object>singletonMap("content", "今晚有雨，请注意行车安全"));
        WorkPanelPresenter presenter = new WorkPanelPresenter(new WorkPanelFragment() {
            @Override
            public void showMarquee(List<MarqueeControlEntity> list) {
                for (MarqueeControlEntity line : list) {
                    shown.add(line.content);
                }
            }
        }, new UserRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication())));

        // onPause3 is the call that makes the presenter fetch the marquee lines here.
        presenter.onPause3();
        StandInDriver.idleUntil(() -> !shown.isEmpty());

        // The exact list: one line, nothing added.
        assertEquals(Collections.singletonList("今晚有雨，请注意行车安全"), shown);
    }

    @Test
    public void posterPutOnTheHomeShowsAndIsAcknowledged() {
        String uuid = StandInDriver.login("13800005695");
        // A mutable HashMap, since acknowledging the poster adds a shown key to this record.
        BackendServer.table("homePops").put("p1", new HashMap<>(Map.of("config", Map.of("uuid", "p1"), "driverUuid", uuid,
                "option", Map.of("content", Map.of("deepLink", "t3driver://app/orderDetectDialog")))));
        List<CommonDialogEntity> posters = new ArrayList<>();
        WorkPanelPresenter presenter = new WorkPanelPresenter(new WorkPanelFragment() {
            @Override
            public void showRentCarDialog(CommonDialogEntity dialogEntity) {
                posters.add(dialogEntity);
            }
        }, new UserRepository(new SharedPrefsHelper(RuntimeEnvironment.getApplication())));

        presenter.loadCommonDialog();
        StandInDriver.idleUntil(() -> !posters.isEmpty());
        assertEquals("t3driver://app/orderDetectDialog", posters.get(0).getOption().getContent().getDeepLink());
        // The acknowledgement uses the uuid from the poster's config, not the table key, though
        // both are p1 here.
        presenter.requestWithId(posters.get(0).getConfig().getUuid());
        StandInDriver.idleUntil(() -> BackendServer.table("homePops").get("p1").containsKey("shown"));
        assertEquals(true, BackendServer.table("homePops").get("p1").get("shown"));
    }
}
