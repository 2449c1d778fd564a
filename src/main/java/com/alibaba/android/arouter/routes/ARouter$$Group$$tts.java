/*
 * Holds one provider route: "/tts/service" resolves to TTSRouteService in the "tts" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.briletia.car.driver.ttslib.TTSRouteService;

import java.util.Map;

/**
 * The "/tts/..." paths.
 */
public class ARouter$$Group$$tts implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/tts/service", RouteMeta.build(RouteType.PROVIDER, TTSRouteService.class, "/tts/service", "tts", null, -1, -2147483648));
  }
}
