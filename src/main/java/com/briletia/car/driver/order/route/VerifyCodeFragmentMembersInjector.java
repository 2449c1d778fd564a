/*
 * Injects the verify-code fragment. create wraps the providers, and injectMembers takes one
 * Android injector and one VerifyCodePresenter per call. It applies them through the shared
 * helpers, injector first.
 */
package com.briletia.car.driver.order.route;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;



import dagger.MembersInjector;
import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class VerifyCodeFragmentMembersInjector implements MembersInjector<VerifyCodeFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<VerifyCodePresenter> presenterProvider;

  public VerifyCodeFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<VerifyCodePresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerifyCodeFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<VerifyCodePresenter> presenterProvider) {
    return new VerifyCodeFragmentMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(VerifyCodeFragment instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Each call asks the provider again, so repeated injections receive whatever instance its
    // scope yields.
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
