package com.briletia.car.driver.order.route;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import injection.BaseFragmentInjector;

import mvp.FragmentPresenterInjection;

import sp.b;

/**
 * Sets VerifyCodeFragment's members on an instance that already exists; nothing here constructs
 * the fragment.
 */
public final class VerifyCodeFragmentMembersInjector implements b<VerifyCodeFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<VerifyCodePresenter> presenterProvider;

  public VerifyCodeFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<VerifyCodePresenter> presenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static b<VerifyCodeFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<VerifyCodePresenter> presenterProvider) {
    return new VerifyCodeFragmentMembersInjector(androidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(VerifyCodeFragment instance) {
    // Each provider is read on every injectMembers call, and the Android injector is set before
    // the presenter.
    BaseFragmentInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    FragmentPresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
