package com.briletia.adriver.module.web.common;

import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import inject.AndroidInjectionSupport;

import sp.b;

import mvp.PresenterInjector;

/**
 * Fills the injected members of WebActivity from the three providers.
 */
public final class WebActivityMembersInjector implements b<WebActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<WebPresenter> presenterProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public WebActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<WebPresenter> presenterProvider,
      Provider<UserRepository> mUserRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.userRepositoryProvider = mUserRepositoryProvider;
  }

  public static b<WebActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<WebPresenter> presenterProvider,
      Provider<UserRepository> mUserRepositoryProvider) {
    return new WebActivityMembersInjector(
        androidInjectorProvider, presenterProvider, mUserRepositoryProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    inject.AndroidInjectionSupport.inject(instance, androidInjectorProvider.get());
    PresenterInjector.inject(instance, presenterProvider.get());
    injectMUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so mUserRepository must stay visible within this package.
   */
  public static void injectMUserRepository(WebActivity instance, UserRepository mUserRepository) {
    instance.mUserRepository = mUserRepository;
  }
}
