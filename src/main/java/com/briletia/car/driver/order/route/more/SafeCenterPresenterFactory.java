/*
 * A Dagger factory that builds SafeCenterPresenter around a SafeCenterDialogFragment. get() takes
 * a fragment from the provider on every call and passes it to createPresenter. createPresenter can
 * also be called directly with a fragment that already exists.
 */
package com.briletia.car.driver.order.route.more;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SafeCenterPresenterFactory implements Factory<SafeCenterPresenter>{
  public final Provider<SafeCenterDialogFragment> providerProvider;


  public SafeCenterPresenterFactory(Provider<SafeCenterDialogFragment> providerProvider) {
    this.providerProvider = providerProvider;

  }

  @Override
  public SafeCenterPresenter get() {
    return createPresenter(providerProvider.get());
  }

  public static SafeCenterPresenterFactory create(Provider<SafeCenterDialogFragment> providerProvider) {
    return new SafeCenterPresenterFactory(providerProvider);
  }

  public static SafeCenterPresenter createPresenter(SafeCenterDialogFragment provider) {
    return new SafeCenterPresenter(provider);
  }
}
