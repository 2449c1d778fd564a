/*
 * Dagger factory that builds a WorkOffPresenter from a WorkOffFragment and the user, agreement and
 * order repositories. get asks each provider for a value on every call and builds a new presenter
 * each time. create wraps the four providers in a factory, and newInstance builds a presenter
 * directly from values that are already resolved.
 */
package com.briletia.car.driver.home.old;

import com.briletia.lib.data.agreement.AgreementRepository;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkOffPresenterFactory implements Factory<WorkOffPresenter> {

  /**
   * The fragment is passed to the presenter as its first constructor argument, the view.
   */
  public final Provider<WorkOffFragment> workOffViewProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<AgreementRepository> agreementRepositoryProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  public WorkOffPresenterFactory(
      Provider<WorkOffFragment> workOffViewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AgreementRepository> agreementRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.workOffViewProvider = workOffViewProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.agreementRepositoryProvider = agreementRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public WorkOffPresenter get() {
    // Arguments follow the constructor's order: view, user, agreement, order. A change to the
    // WorkOffPresenter constructor has to be made in both get and newInstance.
    return new WorkOffPresenter(
        workOffViewProvider.get(),
            userRepositoryProvider.get(),
            agreementRepositoryProvider.get(),
            orderRepositoryProvider.get());
  }

  public static WorkOffPresenterFactory create(
      Provider<WorkOffFragment> workOffViewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AgreementRepository> agreementRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    // Only stores the providers; none of them is called until get runs.
    return new WorkOffPresenterFactory(
        workOffViewProvider,
        userRepositoryProvider,
        agreementRepositoryProvider,
        orderRepositoryProvider);
  }

  /**
   * Skips the providers entirely, so the caller supplies every dependency.
   */
  public static WorkOffPresenter newInstance(
      WorkOffFragment workOffView,
      UserRepository userRepository,
      AgreementRepository agreementRepository,
      OrderRepository orderRepository) {
    return new WorkOffPresenter(workOffView, userRepository, agreementRepository, orderRepository);
  }
}
