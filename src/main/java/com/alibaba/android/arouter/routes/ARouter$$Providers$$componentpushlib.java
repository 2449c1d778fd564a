/*
 * Indexes the two push services by the fully qualified names of their interfaces, so ARouter can
 * return them when asked by interface class. Each entry repeats the path and group of the matching
 * "push" route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.briletia.car.driver.pushlib.PushRouteService;
import com.briletia.car.driver.pushlib.push.PushLogoutIService;

import java.util.Map;

public class ARouter$$Providers$$componentpushlib implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.briletia.lib.route.IPushRouteService", RouteMeta.build(RouteType.PROVIDER, PushRouteService.class, "/push/service", "push", null, -1, -2147483648));
    // Key and class name differ here: the logout interface name maps to PushLogoutIService, which
    // sits at path xg_logout_service.
    providers.put("com.briletia.lib.data.user.ILogoutIService", RouteMeta.build(RouteType.PROVIDER, PushLogoutIService.class, "/push/xg_logout_service", "push", null, -1, -2147483648));
  }
}
