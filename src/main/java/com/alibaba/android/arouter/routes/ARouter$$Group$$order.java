/*
 * Registers the order module's five activity routes and one provider route under the "order"
 * group. ARouter calls it the first time it needs a path that begins with "/order/".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.briletia.car.driver.order.detail.OrderDetailActivity;
import com.briletia.car.driver.order.point.SelectAddressActivity;
import com.briletia.car.driver.order.point.SelectFromMapActivity;
import com.briletia.car.driver.order.preorderpool.preordermap.PreOrderMapActivity;
import com.briletia.car.driver.order.route.OrderRouteActivity;
import com.briletia.car.driver.order.route.OrderRouteServiceImpl;

import java.util.Map;

/**
 * The "order" group: the order service and the order module's pages by path.
 */
public class ARouter$$Group$$order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys are full paths. A second put with the same path would silently replace the earlier
    // entry, so each path must stay unique within the group.
    atlas.put("/order/address_search", RouteMeta.build(RouteType.ACTIVITY, SelectAddressActivity.class, "/order/address_search", "order", null, -1, -2147483648));
    atlas.put("/order/detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/order/detail", "order", null, -1, -2147483648));
    atlas.put("/order/pre_order_map", RouteMeta.build(RouteType.ACTIVITY, PreOrderMapActivity.class, "/order/pre_order_map", "order", null, -1, -2147483648));
    atlas.put("/order/route", RouteMeta.build(RouteType.ACTIVITY, OrderRouteActivity.class, "/order/route", "order", null, -1, -2147483648));
    // "/order/search" leads to SelectFromMapActivity, while SelectAddressActivity sits under
    // "/order/address_search".
    atlas.put("/order/search", RouteMeta.build(RouteType.ACTIVITY, SelectFromMapActivity.class, "/order/search", "order", null, -1, -2147483648));
    // The componentorder providers table registers the same implementation again by interface
    // name, with the same path and group.
    atlas.put("/order/service", RouteMeta.build(RouteType.PROVIDER, OrderRouteServiceImpl.class, "/order/service", "order", null, -1, -2147483648));
  }
}
