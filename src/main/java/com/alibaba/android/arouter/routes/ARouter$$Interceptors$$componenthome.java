/*
 * Registers HomeInterceptor with ARouter under the key 1, which is its priority; ARouter orders
 * the registered interceptors by this key and runs them in that order before a navigation
 * proceeds.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.briletia.car.driver.home.old.HomeInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$componenthome implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, HomeInterceptor.class);
  }
}
