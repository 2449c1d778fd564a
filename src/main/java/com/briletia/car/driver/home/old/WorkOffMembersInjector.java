/*
 * Fills in a WorkOffFragment's members from two Dagger providers: an Android injector for its
 * child components and its WorkOffPresenter. create is a static factory that only wraps the
 * constructor. injectMembers resolves each provider on every call.
 */
package com.briletia.car.driver.home.old;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import dagger.MembersInjector;


import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class WorkOffMembersInjector implements MembersInjector<WorkOffFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjector;

  public final Provider<WorkOffPresenter> workOffPresenter;

  public WorkOffMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<WorkOffPresenter> workOffPresenterProvider) {
    this.dispatchingAndroidInjector = dispatchingAndroidInjectorProvider;
    this.workOffPresenter = workOffPresenterProvider;
  }

  public static MembersInjector<WorkOffFragment> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<WorkOffPresenter> workOffPresenterProvider) {
    return new WorkOffMembersInjector(dispatchingAndroidInjectorProvider, workOffPresenterProvider);
  }

  @Override
  public void injectMembers(WorkOffFragment instance) {
    // The Android injector goes in before the presenter. Each get() may return a new or a shared
    // instance, depending on the binding's scope.
    AndroidInjectionSupport.injectAndroidInjector(instance, dispatchingAndroidInjector.get());
    PresenterInjection.injectPresenter(instance, workOffPresenter.get());
  }
}
