/*
 * Registers the ARouter group "push", which holds two PROVIDER routes and no screens. Navigating
 * to either path returns the service object, which ARouter creates on first use and then reuses.
 * The same two classes are also indexed by interface name for lookup by type.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.briletia.car.driver.pushlib.PushRouteService;
import com.briletia.car.driver.pushlib.push.PushLogoutIService;

import java.util.Map;

public class ARouter$$Group$$push implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/push/service", RouteMeta.build(RouteType.PROVIDER, PushRouteService.class, "/push/service", "push", null, -1, -2147483648));
    atlas.put("/push/xg_logout_service", RouteMeta.build(RouteType.PROVIDER, PushLogoutIService.class, "/push/xg_logout_service", "push", null, -1, -2147483648));
  }
}
