/*
 * Builds VerifyCodePresenter instances for Dagger. get reads the fragment and the order repository
 * from their providers and passes them to newInstance, which calls the presenter constructor.
 */
package com.briletia.car.driver.order.route;

import com.briletia.lib.data.order.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyCodePresenterFactory implements Factory<VerifyCodePresenter> {
  public final Provider<VerifyCodeFragment> fragmentProvider;

  public final Provider<OrderRepository> repositoryProvider;

  public VerifyCodePresenterFactory(Provider<VerifyCodeFragment> fragmentProvider,
      Provider<OrderRepository> repositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static VerifyCodePresenterFactory create(
      Provider<VerifyCodeFragment> fragmentProvider, Provider<OrderRepository> repositoryProvider) {
    return new VerifyCodePresenterFactory(fragmentProvider, repositoryProvider);
  }

  /**
   * Static, so a presenter can be made from ready values without any providers.
   */
  public static VerifyCodePresenter newInstance(VerifyCodeFragment fragment,
      OrderRepository repository) {
    return new VerifyCodePresenter(fragment, repository);
  }

  @Override
  public VerifyCodePresenter get() {
    // Both providers are read on every get, and newInstance constructs a new presenter each time.
    return newInstance(fragmentProvider.get(), repositoryProvider.get());
  }
}
