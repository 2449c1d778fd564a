/*
 * Dagger members injector for WorkOnFragment. injectMembers sets the Android injector, then the
 * presenter through the shared PresenterInjection helper, then the fragment's own userRepository
 * field, in that order. Each value is taken from its provider at the moment of injection.
 */
package com.briletia.car.driver.home.old;

import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;


import dagger.MembersInjector;

import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class WorkOnActivityMembersInjector implements MembersInjector<WorkOnFragment> {

  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * The presenter is fetched from this provider on each injectMembers call, so an unscoped
   * provider gives each injection a new presenter.
   */
  public final Provider<WorkOnPresenter> workOnPresenterProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public WorkOnActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<WorkOnPresenter> workOnPresenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.workOnPresenterProvider = workOnPresenterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public void injectMembers(WorkOnFragment instance) {
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    PresenterInjection.injectPresenter(instance, workOnPresenterProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static MembersInjector<WorkOnFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<WorkOnPresenter> workOnPresenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Only stores the providers; nothing is fetched until injectMembers runs.
    return new WorkOnActivityMembersInjector(androidInjectorProvider, workOnPresenterProvider, userRepositoryProvider);
  }

  public static void injectUserRepository(WorkOnFragment instance, UserRepository userRepository) {
    // This is a direct field write, so userRepository must stay visible to this package.
    instance.userRepository = userRepository;
  }
}
