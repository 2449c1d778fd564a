package com.briletia.adriver.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.briletia.lib.route.IHomeRouteService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** With no dex to scan, ARouter finds a service by type only through the tables handed to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteTablesTest {

    @Test
    public void registeredProviderTableIsFoundByType() {
        RouteTables.register();
        assertEquals("/home/home_service",
                LogisticsCenter.buildProvider(IHomeRouteService.class.getName()).getPath());
    }
}
