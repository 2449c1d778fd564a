/*
 * Injects a FaceLivenessExpActivity's members through Dagger's MembersInjector contract. create
 * keeps both providers unresolved. injectMembers resolves them on each call and sets the Android
 * injector on the instance before the presenter.
 */
package com.baidu.idl.face.platform.ui;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;


import com.briletia.base.dagger.AndroidInjectionSupport;

import dagger.MembersInjector;
import com.briletia.base.mvp.PresenterInjection;

public final class FaceLivenessExpActivityMembersInjector implements
    MembersInjector<FaceLivenessExpActivity> {

  public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjector;
  public final Provider<BdFacePresenter> presenterProvider;

  public FaceLivenessExpActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjector,
      Provider<BdFacePresenter> presenterProvider) {
    this.dispatchingInjector = dispatchingInjector;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FaceLivenessExpActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjector,
      Provider<BdFacePresenter> presenterProvider) {
    return new FaceLivenessExpActivityMembersInjector(dispatchingInjector, presenterProvider);
  }

  /**
   * Each call pulls new values from both providers, so whether the presenter is shared depends on
   * how presenterProvider is scoped.
   */
  @Override
  public void injectMembers(FaceLivenessExpActivity instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, dispatchingInjector.get());
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
  }
}
