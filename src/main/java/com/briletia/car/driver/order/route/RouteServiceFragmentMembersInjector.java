/*
 * Fills a route service fragment with four dependencies: the Android injector,
 * CommonRouteServicePresenter, the user repository and a SharedPrefsHelper. create wraps the
 * providers, and injectMembers reads each provider once per call and applies them in that order.
 * The first two go through the shared helpers, and the last two through the static methods below,
 * which write the fragment's fields directly.
 */
package com.briletia.car.driver.order.route;

import app.storage.SharedPrefsHelper;

import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;


import com.briletia.base.mvp.PresenterInjection;

import dagger.MembersInjector;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class RouteServiceFragmentMembersInjector implements MembersInjector<RouteServiceFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<CommonRouteServicePresenter> presenterProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<SharedPrefsHelper> helperProvider;

  public RouteServiceFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CommonRouteServicePresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<SharedPrefsHelper> helperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<RouteServiceFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CommonRouteServicePresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<SharedPrefsHelper> helperProvider) {
    return new RouteServiceFragmentMembersInjector(androidInjectorProvider, presenterProvider, userRepositoryProvider, helperProvider);
  }

  @Override
  public void injectMembers(RouteServiceFragment instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
    // The static helpers can also be called on their own with a ready value, without an injector
    // instance.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectOrderRouteHelper(instance, helperProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's userRepository must stay visible to this package;
   * making it private breaks this injector.
   */
  public static void injectUserRepository(RouteServiceFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  /**
   * The SharedPrefsHelper is stored in the fragment's sharedPrefsHelper field; no other field is
   * touched.
   */
  public static void injectOrderRouteHelper(RouteServiceFragment instance,
      SharedPrefsHelper helper) {
    instance.sharedPrefsHelper = helper;
  }
}
