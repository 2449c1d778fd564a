/*
 * Opens WebActivity at a local URL on port 1 with a title, presses back once and expects the page
 * to finish because nothing was navigated.
 */
package com.briletia.adriver.module.web.common;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Under the app, the common web page ("/web/common") closes on back when its page has no history. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityBackTest {

    @Test
    public void backWithNoHistoryClosesThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("common_key_url", "http://127.0.0.1:1/h5/driver-rule.html")
                .putExtra("common_key_title", "用户服务协议");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        // Back is pressed right after setup, before any load could add history entries.
        page.onBackPressed();

        assertTrue(page.isFinishing());
    }
}
