/*
 * Points the order service interface at the same implementation, path "/order/service" and group
 * "order" that the order group's table uses.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.briletia.car.driver.order.route.OrderRouteServiceImpl;

import java.util.Map;

/**
 * The order service by type (navigation(IOrderRouteService.class)).
 */
public class ARouter$$Providers$$componentorder implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // This key's package is com.briletia.lib.order, not the com.briletia.lib.route used by the
    // other service keys. It must match the interface's real name.
    providers.put("com.briletia.lib.order.IOrderRouteService", RouteMeta.build(RouteType.PROVIDER, OrderRouteServiceImpl.class, "/order/service", "order", null, -1, -2147483648));
  }
}
