/*
 * Builds SubOrderBillConfirmPresenter instances. get reads the dialog fragment and the
 * OrderRepository from their providers and hands them to newInstance, which calls the presenter
 * constructor.
 */
package com.briletia.car.driver.order.bill.confirm;

import com.briletia.lib.data.order.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubOrderBillConfirmPresenterFactory implements Factory<SubOrderBillConfirmPresenter> {
  /**
   * This provider yields the SubOrderBillConfirmDialogFragment itself, which newInstance takes as
   * the presenter's view.
   */
  public final Provider<SubOrderBillConfirmDialogFragment> membersInjectorProvider;

  public final Provider<OrderRepository> repositoryProvider;

  public SubOrderBillConfirmPresenterFactory(
      Provider<SubOrderBillConfirmDialogFragment> membersInjectorProvider,
      Provider<OrderRepository> repositoryProvider) {
    this.membersInjectorProvider = membersInjectorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SubOrderBillConfirmPresenterFactory create(
      Provider<SubOrderBillConfirmDialogFragment> membersInjectorProvider,
      Provider<OrderRepository> repositoryProvider) {
    return new SubOrderBillConfirmPresenterFactory(membersInjectorProvider, repositoryProvider);
  }

  public static SubOrderBillConfirmPresenter newInstance(SubOrderBillConfirmDialogFragment view,
      OrderRepository repository) {
    return new SubOrderBillConfirmPresenter(view, repository);
  }

  @Override
  public SubOrderBillConfirmPresenter get() {
    // Every call builds a new presenter, because this factory keeps no instance of its own.
    return newInstance(membersInjectorProvider.get(), repositoryProvider.get());
  }
}
