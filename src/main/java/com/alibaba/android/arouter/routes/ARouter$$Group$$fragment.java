/*
 * Registers the single route of the ARouter group "fragment", a FRAGMENT-type entry, so navigating
 * to its path returns a new OrderDetectFragment for the caller to show instead of starting an
 * activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import detect.OrderDetectFragment;

public class ARouter$$Group$$fragment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/fragment/order_detect_dialog", RouteMeta.build(RouteType.FRAGMENT, OrderDetectFragment.class, "/fragment/order_detect_dialog", "fragment", null, -1, -2147483648));
  }
}
