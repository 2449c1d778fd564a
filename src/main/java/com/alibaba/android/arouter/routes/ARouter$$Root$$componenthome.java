package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The home module's groups: every "/home/..." and "/charging/..." path is found through this entry.
 */
public class ARouter$$Root$$componenthome implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("charging", ARouter$$Group$$charging.class);
    routes.put("home", ARouter$$Group$$home.class);
  }
}
