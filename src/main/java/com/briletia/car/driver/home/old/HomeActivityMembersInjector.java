/*
 * Dagger members injector that fills a HomeActivityNew's fields from two providers. injectMembers
 * first sets the Android injector. It then gives the user repository to the shared
 * ActivityRepositoryInjector and also writes it into the activity's own userRepository field,
 * calling the provider separately for each write.
 */
package com.briletia.car.driver.home.old;

import com.briletia.lib.base.ActivityRepositoryInjector;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import com.briletia.base.dagger.AndroidInjectionSupport;

import dagger.MembersInjector;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivityNew> {

  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public HomeActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public void injectMembers(HomeActivityNew instance) {
    // The Android injector is set before either repository write.
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());

    ActivityRepositoryInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // This is a second provider.get() call. Whether both writes receive the same UserRepository
    // depends on how that provider is scoped.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static MembersInjector<HomeActivityNew> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new HomeActivityMembersInjector(androidInjectorProvider, userRepositoryProvider);
  }

  public static void injectUserRepository(HomeActivityNew instance, UserRepository userRepository) {
    // This is a direct field write, so userRepository must stay visible to this package.
    instance.userRepository = userRepository;
  }
}
