package com.briletia.car.driver.ttslib;

import static org.junit.Assert.assertTrue;

import backend.StandInDriver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.car.driver.home.constants.HomeTTSCode;
import com.briletia.lib.route.ITTSRouteService;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Under the app (T3Application), the voice service its callers reach at "/tts/service" speaks a
 * home prompt by its code, with the text the back end's voice config gives that code.
 */
@RunWith(RobolectricTestRunner.class)
public class TTSRouteServiceTest {

    @Rule
    public final StandInDriver standIn = new StandInDriver();

    @Test
    public void goingToWorkPromptIsSpokenByItsCode() throws Exception {
        List<String> spoken = spokenTexts();
        ITTSRouteService tts = ARouter.getInstance().navigation(ITTSRouteService.class);
        // The queue lives as long as the process: what earlier tests left playing is dropped.
        tts.clear();
        tts.playCode(HomeTTSCode.DRIVER_WORK.getCode());

        StandInDriver.idleUntil(() -> spoken.contains("出车成功"));
        assertTrue(spoken.toString(), spoken.contains("出车成功"));
    }

    @SuppressWarnings("unchecked")
    private static List<String> spokenTexts() throws ReflectiveOperationException {
        T3TTSManager.INSTANCE.ensureInitialized();
        Field speaker = T3TTSManager.class.getDeclaredField("ttsSpeaker");
        speaker.setAccessible(true);
        return ((SystemTTSSpeaker) speaker.get(T3TTSManager.INSTANCE)).getSpokenTexts();
    }
}
