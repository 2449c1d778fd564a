package com.briletia.adriver.common;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.car.driver.home.HomeRouteService;
import com.briletia.lib.route.IHomeRouteService;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** With no dex to scan, ARouter finds a service by type only through the tables handed to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteTablesTest {

    @Test
    public void registeredProviderIsFoundByType() throws Exception {
        // The home module's tables come in with the home screens.
        Assume.assumeTrue(RouteTables.isBuilt("com.alibaba.android.arouter.routes.ARouter$$Root$$componenthome"));
        RouteTables.register();
        ARouter.init(RuntimeEnvironment.getApplication());
        assertTrue(ARouter.getInstance().navigation(IHomeRouteService.class) instanceof HomeRouteService);
    }
}
