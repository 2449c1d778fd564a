/*
 * Dagger members injector for SupplyDemandMapActivity. It holds one provider for the Android
 * injector and one for the presenter, and injectMembers pulls a value from each provider and hands
 * it to the static setter helpers.
 */
package com.briletia.car.driver.home.heatmap;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import com.briletia.base.dagger.AndroidInjectionSupport;
import dagger.MembersInjector;
import com.briletia.base.mvp.PresenterInjection;

public final class SupplyDemandMapActivity_MembersInjector implements MembersInjector<SupplyDemandMapActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<SupplyDemandPresenter> presenterProvider;

  public SupplyDemandMapActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SupplyDemandPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SupplyDemandMapActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SupplyDemandPresenter> presenterProvider) {
    // This static factory is equivalent to the constructor and lets generated component code build
    // the injector from two providers.
    return new SupplyDemandMapActivity_MembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SupplyDemandMapActivity instance) {
    // The Android injector is set on the instance first and the presenter second. Each call
    // fetches a fresh value from its provider.
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
