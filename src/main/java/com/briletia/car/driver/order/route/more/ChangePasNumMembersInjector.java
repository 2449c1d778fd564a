package com.briletia.car.driver.order.route.more;

import dagger.android.DispatchingAndroidInjector;

import base.MvpInjector;

import javax.inject.Provider;

import sp.b;

/**
 * Fills a ChangePasNumView: first the dispatching injector, then the presenter. Each is obtained
 * from its provider when injectMembers runs.
 */
public final class ChangePasNumMembersInjector implements b<ChangePasNumView> {
    public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

    public final Provider<ChangePasNumPresenter> presenterProvider;

    public ChangePasNumMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider, Provider<ChangePasNumPresenter> presenterProvider) {
        this.dispatchingInjectorProvider = dispatchingInjectorProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory, equivalent to calling the constructor.
     */
    public static b<ChangePasNumView> create(Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider, Provider<ChangePasNumPresenter> presenterProvider) {
        return new ChangePasNumMembersInjector(dispatchingInjectorProvider, presenterProvider);
    }

    @Override
    public void injectMembers(ChangePasNumView instance) {
        MvpInjector.injectDispatchingInjector(instance, dispatchingInjectorProvider.get());
        MvpInjector.injectPresenter(instance, presenterProvider.get());
    }
}
