/*
 * Registers the ARouter group "user" with one screen: "/user/login" opens OneKeyLoginActivity. The
 * login root index lists this group name, and that listing is what lets ARouter find and load this
 * table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.briletia.car.driver.login.v2.OneKeyLoginActivity;

import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, OneKeyLoginActivity.class, "/user/login", "user", null, -1, -2147483648));
  }
}
