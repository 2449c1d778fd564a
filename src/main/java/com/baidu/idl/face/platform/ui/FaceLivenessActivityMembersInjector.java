/*
 * Injects a FaceLivenessActivity's members through Dagger's MembersInjector contract. create only
 * stores the two providers. injectMembers then resolves them and sets the Android injector first
 * and the presenter second on the given instance.
 */
package com.baidu.idl.face.platform.ui;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;


import com.briletia.base.dagger.AndroidInjectionSupport;

import dagger.MembersInjector;
import com.briletia.base.mvp.PresenterInjection;

public final class FaceLivenessActivityMembersInjector implements
    MembersInjector<FaceLivenessActivity> {

  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjector;
  public final Provider<BdFacePresenter> presenterProvider;

  public FaceLivenessActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector,
      Provider<BdFacePresenter> presenterProvider) {
    this.dispatchingInjector = dispatchingInjector;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FaceLivenessActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjector,
      Provider<BdFacePresenter> presenterProvider) {
    return new FaceLivenessActivityMembersInjector(dispatchingInjector, presenterProvider);
  }

  /**
   * Each call asks both providers again, so whether activities share a presenter depends on how
   * presenterProvider is scoped.
   */
  @Override
  public void injectMembers(FaceLivenessActivity instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, dispatchingInjector.get());
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
