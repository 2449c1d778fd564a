/*
 * Dagger factory that builds a WorkPanelPresenter from a WorkPanelFragment and a UserRepository.
 * get asks both providers for values on every call and builds a new presenter each time, while
 * newInstance builds one directly from values that are already resolved.
 */
package com.briletia.car.driver.home.old;

import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkPanelPresenterFactory implements Factory<WorkPanelPresenter> {

  public final Provider<WorkPanelFragment> workPanelViewProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public WorkPanelPresenterFactory(Provider<WorkPanelFragment> workPanelViewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.workPanelViewProvider = workPanelViewProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public WorkPanelPresenter get() {
    // Arguments follow the constructor's order: fragment first, then repository. A change to that
    // constructor has to be made here and in newInstance.
    return new WorkPanelPresenter(workPanelViewProvider.get(), userRepositoryProvider.get());
  }

  public static WorkPanelPresenterFactory create(Provider<WorkPanelFragment> workPanelViewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new WorkPanelPresenterFactory(workPanelViewProvider, userRepositoryProvider);
  }

  public static WorkPanelPresenter newInstance(WorkPanelFragment workPanelView,
      UserRepository userRepository) {
    // Skips the providers, so the caller supplies both dependencies.
    return new WorkPanelPresenter(workPanelView, userRepository);
  }
}
