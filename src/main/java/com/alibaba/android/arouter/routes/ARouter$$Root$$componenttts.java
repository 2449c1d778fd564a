/*
 * Maps the "tts" group name to ARouter$$Group$$tts, so that table is loaded only when a "/tts/..."
 * path is first resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The TTS module's group: "/tts/..." paths.
 */
public class ARouter$$Root$$componenttts implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("tts", ARouter$$Group$$tts.class);
  }
}
