/*
 * Injects the cancel-relay dialog's dependencies. create wraps the two providers, and each
 * injectMembers call takes one value from each provider. It passes the Android injector first and
 * then the presenter to the shared injection helpers.
 */
package com.briletia.car.driver.order.route;

import dagger.android.DispatchingAndroidInjector;

import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Dialog fragments receive their Android injector and presenter through
 * the dialog-fragment overloads of the injection helpers.
 */
public final class CancelRelayOrderFragmentMembersInjector implements MembersInjector<CancelRelayOrderFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<CancelRelayOrderPresenter> presenterProvider;

  public CancelRelayOrderFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CancelRelayOrderPresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CancelRelayOrderFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CancelRelayOrderPresenter> presenterProvider) {
    return new CancelRelayOrderFragmentMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CancelRelayOrderFragment instance) {
    // Fetched anew on every call, so whether dialogs share an instance depends on how the provider
    // is scoped.
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
