/*
 * Indexes HomeRouteService by the fully qualified name of the interface it serves, so ARouter's
 * lookup by interface class finds it. The path and group match the "/home/home_service" route, so
 * both ways of asking reach the same provider.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.briletia.car.driver.home.HomeRouteService;

import java.util.Map;

public class ARouter$$Providers$$componenthome implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.briletia.lib.route.IHomeRouteService", RouteMeta.build(RouteType.PROVIDER, HomeRouteService.class, "/home/home_service", "home", null, -1, -2147483648));
  }
}
