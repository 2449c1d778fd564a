/*
 * Dagger members injector for WorkPanelFragment. injectMembers sets the Android injector, then the
 * presenter through PresenterInjection, then the user repository, then the SharedPrefsHelper, in
 * that order. Each value is fetched from its provider when injectMembers runs. The static inject
 * methods write one field each and can be called on their own.
 */
package com.briletia.car.driver.home.old;

import app.storage.SharedPrefsHelper;

import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;


import dagger.MembersInjector;

import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class WorkPanelMembersInjector implements MembersInjector<WorkPanelFragment> {

  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * The presenter is fetched on each injectMembers call, so an unscoped provider gives each
   * injection a new presenter.
   */
  public final Provider<WorkPanelPresenter> workPanelPresenterProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  /**
   * Supplies the SharedPrefsHelper that injectService writes into the fragment.
   */
  public final Provider<SharedPrefsHelper> serviceProvider;

  public WorkPanelMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<WorkPanelPresenter> workPanelPresenterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SharedPrefsHelper> serviceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.workPanelPresenterProvider = workPanelPresenterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(WorkPanelFragment instance) {
    // The Android injector and the presenter are set before either of the repository-like fields.
    AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
    PresenterInjection.injectPresenter(instance, workPanelPresenterProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    // The SharedPrefsHelper is stored in the fragment's sharedPrefs field, not in a field named
    // service.
    injectService(instance, serviceProvider.get());
  }

  public static MembersInjector<WorkPanelFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<WorkPanelPresenter> workPanelPresenterProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SharedPrefsHelper> serviceProvider) {
    // Only stores the providers; nothing is fetched until injectMembers runs.
    return new WorkPanelMembersInjector(androidInjectorProvider, workPanelPresenterProvider, userRepositoryProvider, serviceProvider);
  }

  public static void injectService(WorkPanelFragment instance, SharedPrefsHelper service) {
    // These are direct field writes, so sharedPrefs and userRepository must stay non-private in
    // WorkPanelFragment.
    instance.sharedPrefs = service;
  }

  public static void injectUserRepository(WorkPanelFragment instance, UserRepository userRepository) {
    // This is a direct field write, so userRepository must stay visible to this package.
    instance.userRepository = userRepository;
  }
}
