/*
 * Dagger factory that builds a SupplyDemandPresenter from a provided SupplyDemandMapActivity.
 * Because get calls newInstance, which always uses new, each get call creates a new presenter.
 */
package com.briletia.car.driver.home.heatmap;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupplyDemandPresenter_Factory implements Factory<SupplyDemandPresenter> {
  public final Provider<SupplyDemandMapActivity> activityProvider;

  public SupplyDemandPresenter_Factory(Provider<SupplyDemandMapActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public SupplyDemandPresenter get() {
    // The activity is resolved from the provider at the moment of the call, not at construction.
    return newInstance(activityProvider.get());
  }

  public static SupplyDemandPresenter_Factory create(
      Provider<SupplyDemandMapActivity> activityProvider) {
    return new SupplyDemandPresenter_Factory(activityProvider);
  }

  public static SupplyDemandPresenter newInstance(SupplyDemandMapActivity activity) {
    return new SupplyDemandPresenter(activity);
  }
}
