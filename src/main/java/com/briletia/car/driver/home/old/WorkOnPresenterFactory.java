/*
 * Dagger factory that builds a WorkOnPresenter from a WorkOnFragment and the user and order
 * repositories. get asks each provider for a value on every call and builds a new presenter each
 * time. create wraps the providers, and newInstance builds a presenter directly from values that
 * are already resolved.
 */
package com.briletia.car.driver.home.old;

import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkOnPresenterFactory implements Factory<WorkOnPresenter> {

  /**
   * Supplies the fragment that the presenter receives as its first constructor argument.
   */
  public final Provider<WorkOnFragment> workOnActivityProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  public WorkOnPresenterFactory(
      Provider<WorkOnFragment> workOnActivityProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.workOnActivityProvider = workOnActivityProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public WorkOnPresenter get() {
    // Arguments follow the constructor's order: fragment, user, order. A change to the
    // WorkOnPresenter constructor has to be made in both get and newInstance.
    return new WorkOnPresenter(
        workOnActivityProvider.get(), userRepositoryProvider.get(), orderRepositoryProvider.get());
  }

  public static WorkOnPresenterFactory create(
      Provider<WorkOnFragment> workOnActivityProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    // Only stores the providers; none of them is called until get runs.
    return new WorkOnPresenterFactory(
        workOnActivityProvider, userRepositoryProvider, orderRepositoryProvider);
  }

  public static WorkOnPresenter newInstance(
      WorkOnFragment workOnActivity,
      UserRepository userRepository,
      OrderRepository orderRepository) {
    // Skips the providers entirely, so the caller supplies every dependency.
    return new WorkOnPresenter(workOnActivity, userRepository, orderRepository);
  }
}
