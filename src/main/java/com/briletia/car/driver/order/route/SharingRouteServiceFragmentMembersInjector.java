/*
 * Injects a sharing route service fragment with the Android injector, SharingRouteServicePresenter
 * and the user repository. Each injectMembers call reads every provider once and applies the
 * values in that order. The repository goes straight into the fragment's field through
 * injectUserRepository.
 */
package com.briletia.car.driver.order.route;

import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;


import com.briletia.base.mvp.PresenterInjection;

import dagger.MembersInjector;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class SharingRouteServiceFragmentMembersInjector implements MembersInjector<SharingRouteServiceFragment> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<SharingRouteServicePresenter> presenterProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public SharingRouteServiceFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SharingRouteServicePresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<SharingRouteServiceFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SharingRouteServicePresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SharingRouteServiceFragmentMembersInjector(androidInjectorProvider, presenterProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(SharingRouteServiceFragment instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    PresenterInjection.injectPresenter(instance, presenterProvider.get());
    // Runs after the presenter is injected, so the fragment receives the repository last.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Static, so a ready repository can be assigned without creating an injector.
   */
  public static void injectUserRepository(SharingRouteServiceFragment instance,
      UserRepository userRepository) {
    // A direct field write: the fragment's userRepository field must be reachable from this
    // package.
    instance.userRepository = userRepository;
  }
}
