/*
 * Registers three app services by the fully qualified name of their interface, so a lookup by
 * interface type finds them without a path. Each entry also carries its "/app/..." path and the
 * "app" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.briletia.adriver.common.AppRouteService;
import com.briletia.adriver.common.AudioRouteService;
import com.briletia.adriver.common.SecurityRouteService;

import java.util.Map;

/**
 * The app module's services by type; the paths are the ones in the app group.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key must equal the interface's class name exactly, because lookup by type uses that name
    // as the map key.
    providers.put("com.briletia.lib.route.IAppRouteService", RouteMeta.build(RouteType.PROVIDER, AppRouteService.class, "/app/service", "app", null, -1, -2147483648));
    providers.put("com.briletia.lib.route.IAudioRouteService", RouteMeta.build(RouteType.PROVIDER, AudioRouteService.class, "/app/audio_service", "app", null, -1, -2147483648));
    providers.put("com.briletia.lib.route.ISecurityRouteService", RouteMeta.build(RouteType.PROVIDER, SecurityRouteService.class, "/app/security", "app", null, -1, -2147483648));
  }
}
