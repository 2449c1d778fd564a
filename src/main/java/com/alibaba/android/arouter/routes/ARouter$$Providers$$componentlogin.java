package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.briletia.car.driver.login.v2.LoginRouterServiceImpl;

import java.util.Map;

/**
 * The login service by type (navigation(ILoginRouterService.class)); the path is the one in the
 * login group.
 */
public class ARouter$$Providers$$componentlogin implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.briletia.lib.route.ILoginRouterService", RouteMeta.build(RouteType.PROVIDER, LoginRouterServiceImpl.class, "/login/service", "login", null, -1, -2147483648));
  }
}
