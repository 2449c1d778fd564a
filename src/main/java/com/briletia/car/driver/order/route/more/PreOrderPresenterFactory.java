/*
 * A Dagger factory that builds PreOrderPresenter from a PreOrderDialogFragment and an
 * OrderRepository. get() takes both from their providers on every call and delegates to
 * createPresenter. createPresenter can be called directly when both objects are already available.
 */
package com.briletia.car.driver.order.route.more;

import com.briletia.lib.data.order.OrderRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PreOrderPresenterFactory implements Factory<PreOrderPresenter>{
  public final Provider<PreOrderDialogFragment> fragmentProvider;
  public final Provider<OrderRepository> repositoryProvider;

  public PreOrderPresenterFactory(Provider<PreOrderDialogFragment> fragmentProvider, Provider<OrderRepository> repositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PreOrderPresenter get() {
    // The argument order, fragment then repository, matches the PreOrderPresenter constructor.
    return createPresenter(fragmentProvider.get(),repositoryProvider.get());
  }

  public static PreOrderPresenterFactory create(Provider<PreOrderDialogFragment> fragmentProvider,
      Provider<OrderRepository> repositoryProvider) {
    return new PreOrderPresenterFactory(fragmentProvider,repositoryProvider);
  }

  public static PreOrderPresenter createPresenter(PreOrderDialogFragment provider,OrderRepository repository) {
    return new PreOrderPresenter(provider,repository);
  }
}
