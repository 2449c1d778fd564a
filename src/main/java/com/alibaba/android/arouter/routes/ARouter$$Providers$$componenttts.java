package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.briletia.car.driver.ttslib.TTSRouteService;

import java.util.Map;

/**
 * The TTS module's services by type; the path is the one in the tts group.
 */
public class ARouter$$Providers$$componenttts implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.briletia.lib.route.ITTSRouteService", RouteMeta.build(RouteType.PROVIDER, TTSRouteService.class, "/tts/service", "tts", null, -1, -2147483648));
  }
}
