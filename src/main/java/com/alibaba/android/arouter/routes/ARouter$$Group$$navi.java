package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.briletia.car.driver.order.route.NaviActivity;

import java.util.Map;

/**
 * The "navi" group of the order module: the navigation page by path.
 */
public class ARouter$$Group$$navi implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/navi/normal", RouteMeta.build(RouteType.ACTIVITY, NaviActivity.class, "/navi/normal", "navi", null, -1, -2147483648));
  }
}
