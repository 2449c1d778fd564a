/*
 * Builds NewAdvanceDutyPresenter instances. get reads an AdvanceDutyFragment and an
 * OrderRepository from their providers and passes both to newInstance, which calls the presenter
 * constructor with the fragment as view.
 */
package com.briletia.car.driver.order.bill.confirm.newadvanceduty;

import com.briletia.lib.data.order.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewAdvanceDutyPresenterFactory implements Factory<NewAdvanceDutyPresenter> {
  public final Provider<AdvanceDutyFragment> fragmentProvider;

  public final Provider<OrderRepository> repositoryProvider;

  public NewAdvanceDutyPresenterFactory(Provider<AdvanceDutyFragment> fragmentProvider,
      Provider<OrderRepository> repositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static NewAdvanceDutyPresenterFactory create(
      Provider<AdvanceDutyFragment> fragmentProvider,
      Provider<OrderRepository> repositoryProvider) {
    return new NewAdvanceDutyPresenterFactory(fragmentProvider, repositoryProvider);
  }

  /**
   * Static, so callers holding the fragment and repository can build a presenter without
   * providers.
   */
  public static NewAdvanceDutyPresenter newInstance(AdvanceDutyFragment view,
      OrderRepository repository) {
    return new NewAdvanceDutyPresenter(view, repository);
  }

  @Override
  public NewAdvanceDutyPresenter get() {
    // Returns a new presenter on every call, since nothing is cached.
    return newInstance(fragmentProvider.get(), repositoryProvider.get());
  }
}
