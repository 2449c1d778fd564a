/*
 * Injects members into an AdvanceDutyFragment. Each injectMembers call reads the dispatching
 * android injector and a NewAdvanceDutyPresenter from the stored providers. It sets the injector
 * through AndroidInjectionSupport, then the presenter through PresenterInjection.
 */
package com.briletia.car.driver.order.bill.confirm.newadvanceduty;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;


import dagger.MembersInjector;

import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class AdvanceDutyFragmentMembersInjector implements MembersInjector<AdvanceDutyFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Provider of the same presenter type that NewAdvanceDutyPresenterFactory builds, read on every
   * injection rather than cached.
   */
  public final Provider<NewAdvanceDutyPresenter> presenterProvider;

  public AdvanceDutyFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NewAdvanceDutyPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Only forwards to the constructor, and both providers are stored as given.
   */
  public static MembersInjector<AdvanceDutyFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NewAdvanceDutyPresenter> presenterProvider) {
    return new AdvanceDutyFragmentMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AdvanceDutyFragment instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
