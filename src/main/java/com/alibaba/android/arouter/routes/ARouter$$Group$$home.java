/*
 * Fills the route table of the ARouter group "home" with six screen routes and one PROVIDER route;
 * ARouter loads it the first time a "/home/..." path is requested. Every stored path equals its
 * key, so either string names the same entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.briletia.car.driver.home.HomeRouteService;
import com.briletia.car.driver.home.heatmap.SupplyDemandMapActivity;
import com.briletia.car.driver.home.index.IndexActivity;
import com.briletia.car.driver.home.old.HomeActivityNew;
import com.briletia.car.driver.home.old.OverallSituationActivity;
import com.briletia.car.driver.home.old.RecruitHomeActivity;
import com.briletia.car.driver.home.workonverify.WorkOnVerifyActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // HomeRouteService is also indexed by interface name in the home provider index, so it can be
    // fetched by this path or by type.
    atlas.put("/home/home_service", RouteMeta.build(RouteType.PROVIDER, HomeRouteService.class, "/home/home_service", "home", null, -1, -2147483648));
    atlas.put("/home/index", RouteMeta.build(RouteType.ACTIVITY, IndexActivity.class, "/home/index", "home", null, -1, -2147483648));
    // The old_home path opens HomeActivityNew; the key and class name differ, so search by path,
    // not by class name.
    atlas.put("/home/old_home", RouteMeta.build(RouteType.ACTIVITY, HomeActivityNew.class, "/home/old_home", "home", null, -1, -2147483648));
    atlas.put("/home/overall_situation", RouteMeta.build(RouteType.ACTIVITY, OverallSituationActivity.class, "/home/overall_situation", "home", null, -1, -2147483648));
    atlas.put("/home/recruit_home", RouteMeta.build(RouteType.ACTIVITY, RecruitHomeActivity.class, "/home/recruit_home", "home", null, -1, -2147483648));
    atlas.put("/home/supply_demand_map", RouteMeta.build(RouteType.ACTIVITY, SupplyDemandMapActivity.class, "/home/supply_demand_map", "home", null, -1, -2147483648));
    atlas.put("/home/work_on_verify", RouteMeta.build(RouteType.ACTIVITY, WorkOnVerifyActivity.class, "/home/work_on_verify", "home", null, -1, -2147483648));
  }
}
