/*
 * Fills the injectable members of a WebActivity with Dagger. It holds three providers given at
 * construction. Each injectMembers call takes one value from each provider and writes it into the
 * activity. The Android injector and the presenter are handed to shared helper classes, while the
 * user repository is assigned directly to the activity's field.
 */
package com.briletia.adriver.module.web.common;

import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import com.briletia.base.dagger.AndroidInjectionSupport;

import dagger.MembersInjector;

import com.briletia.base.mvp.PresenterInjection;

public final class WebActivityMembersInjector implements MembersInjector<WebActivity> {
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

  public static MembersInjector<WebActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<WebPresenter> presenterProvider,
      Provider<UserRepository> mUserRepositoryProvider) {
    return new WebActivityMembersInjector(
        androidInjectorProvider, presenterProvider, mUserRepositoryProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    com.briletia.base.dagger.AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
    // This is the third and last step; the static setter below can also be called on its own to
    // set just this field.
    injectMUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so mUserRepository must stay visible to this package.
   */
  public static void injectMUserRepository(WebActivity instance, UserRepository mUserRepository) {
    instance.mUserRepository = mUserRepository;
  }
}
