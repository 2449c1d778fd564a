package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The order module's groups: every "/order/..." and "/navi/..." path is found through this entry.
 */
public class ARouter$$Root$$componentorder implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("navi", ARouter$$Group$$navi.class);
    routes.put("order", ARouter$$Group$$order.class);
  }
}
