/*
 * Maps "/web/common" to WebActivity as an activity route. The table is found through the "web" key
 * in ARouter$$Root$$app.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.briletia.adriver.module.web.common.WebActivity;

import java.util.Map;

/**
 * The "web" group: the H5 page host.
 */
public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/web/common", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/web/common", "web", null, -1, -2147483648));
  }
}
