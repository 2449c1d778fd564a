/*
 * Adds one provider route, so "/login/service" resolves to the login service implementation and
 * not to a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.briletia.car.driver.login.v2.LoginRouterServiceImpl;

import java.util.Map;

/**
 * The "login" group that ARouter$$Root$$componentlogin names: the login service by path.
 */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A PROVIDER route makes ARouter create and return the service object instead of starting an
    // activity.
    atlas.put("/login/service", RouteMeta.build(RouteType.PROVIDER, LoginRouterServiceImpl.class, "/login/service", "login", null, -1, -2147483648));
  }
}
