package com.briletia.car.driver.order.route.more;

import dagger.android.DispatchingAndroidInjector;

import base.MvpInjector;

import javax.inject.Provider;

import sp.b;

/**
 * Fills a OneReportDialogFragment: first the dispatching injector, then the presenter. Each is
 * obtained from its provider when injectMembers runs.
 */
public final class OneReportDialogFragmentMembersInjector implements b<OneReportDialogFragment> {
    public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

    public final Provider<OneReportPresenter> presenterProvider;

    public OneReportDialogFragmentMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider, Provider<OneReportPresenter> presenterProvider) {
        this.dispatchingInjectorProvider = dispatchingInjectorProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory, equivalent to calling the constructor.
     */
    public static b<OneReportDialogFragment> create(Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider, Provider<OneReportPresenter> presenterProvider) {
        return new OneReportDialogFragmentMembersInjector(dispatchingInjectorProvider, presenterProvider);
    }

    @Override
    public void injectMembers(OneReportDialogFragment instance) {
        MvpInjector.injectDispatchingInjector(instance, dispatchingInjectorProvider.get());
        MvpInjector.injectPresenter(instance, presenterProvider.get());
    }
}
