/*
 * Both tests call AppConfig.initConfig on the Robolectric application and then read the static
 * fields and URL getters it fills. The second test writes the stored host_service before
 * initConfig, so the stored value is there when initConfig runs.
 */
package com.briletia.lib.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.storage.SharedPrefsHelper;
import app.url.UrlConfig;

import com.briletia.lib.network.RetrofitRequestTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The environment's hosts come from its R.array.api_config_* entry; a stored host_service wins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConfigTest {

    @Test
    public void environmentPicksItsArrayAndFillsTheApiUrls() {
        Context context = RuntimeEnvironment.getApplication();
        // "TEST" is expected to turn the debug flag on and to point the hosts at the local port
        // 18765.
        AppConfig.initConfig(context, "TEST");

        assertEquals("TEST", AppConfig.ENVIRONMENT_E);
        assertTrue(AppConfig.isEnvDebug);
        assertEquals("http://localhost:18765", AppConfig.HOST);
        // The image host is the same address as HOST with a trailing slash.
        assertEquals("http://localhost:18765/", AppConfig.HOST_IMAGE);
        // Both API bases are HOST followed by a fixed path, so they follow whichever environment
        // was picked.
        assertEquals(AppConfig.HOST + "/driver-app-api/", UrlConfig.getDriverAppApiUrl());
        assertEquals(AppConfig.HOST + "/driver-core-app-api/", UrlConfig.getDriverCoreAppApiUrl());
        // The app id comes from the yueyue_appkey string resource.
        assertEquals(context.getString(com.t3.car.driver.base.lib.R.string.yueyue_appkey), RetrofitRequestTool.getAppid());
    }

    @Test
    public void storedHostServiceOverridesTheEnvironmentName() {
        Context context = RuntimeEnvironment.getApplication();
        // Stored first, so "PRE" is the environment even though "PRODUCT" is passed, and PRE is
        // not a debug environment.
        new SharedPrefsHelper(context).putString("host_service", "PRE");
        AppConfig.initConfig(context, "PRODUCT");

        assertEquals("PRE", AppConfig.ENVIRONMENT_E);
        assertEquals(false, AppConfig.isEnvDebug);
    }
}
