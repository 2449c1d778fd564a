/*
 * Registers the "message" and "push" group names with their route-table classes, so ARouter can
 * load either table on demand when a path under that group is requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$componentpushlib implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("push", ARouter$$Group$$push.class);
  }
}
