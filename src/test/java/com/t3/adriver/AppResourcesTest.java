package com.t3.adriver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource package that aapt builds is the one Robolectric loads, under every R package. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppResourcesTest {

    @Test
    public void appResourcesResolveUnderEveryRPackage() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("T3司机", context.getString(R.string.app_name));
        assertEquals(R.string.app_name, com.briletia.car.driver.home.R.string.app_name);
    }
}
