/*
 * A Dagger factory that builds a OneReportPresenter around a OneReportDialogFragment. get() takes
 * a fragment from the provider on every call and passes it to newInstance. newInstance can also be
 * called directly when a fragment is already at hand.
 */
package com.briletia.car.driver.order.route.more;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class OneReportPresenterFactory implements Factory<OneReportPresenter>{
  public final Provider<OneReportDialogFragment> providerProvider;


  public OneReportPresenterFactory(Provider<OneReportDialogFragment> providerProvider) {
    this.providerProvider = providerProvider;

  }

  @Override
  public OneReportPresenter get() {
    return newInstance(providerProvider.get());
  }

  public static OneReportPresenterFactory create(Provider<OneReportDialogFragment> providerProvider) {
    return new OneReportPresenterFactory(providerProvider);
  }

  public static OneReportPresenter newInstance(OneReportDialogFragment provider) {
    return new OneReportPresenter(provider);
  }
}
