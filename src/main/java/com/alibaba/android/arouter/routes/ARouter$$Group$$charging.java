/*
 * Registers a single activity route, "/charging/list", for the charge-station list.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.briletia.car.driver.home.chargestation.ChargeStationListActivity;

import java.util.Map;

/**
 * The "charging" group of the home module: the charge-station list by path.
 */
public class ARouter$$Group$$charging implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The "charging" group string has to match the key under which the home root stores this
    // class, or ARouter can't find the table.
    atlas.put("/charging/list", RouteMeta.build(RouteType.ACTIVITY, ChargeStationListActivity.class, "/charging/list", "charging", null, -1, -2147483648));
  }
}
