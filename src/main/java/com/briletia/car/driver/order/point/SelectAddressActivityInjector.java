/*
 * Fills a SelectAddressActivity's injected members from two providers. On each injectMembers call
 * it fetches the Android injector and the SelectAddressPresenter. It passes them to the shared
 * injection helpers in that order.
 */
package com.briletia.car.driver.order.point;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import com.briletia.base.dagger.AndroidInjectionSupport;

import javax.inject.Provider;
import com.briletia.base.mvp.PresenterInjection;


public final class SelectAddressActivityInjector implements MembersInjector<SelectAddressActivity> {

    public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public final Provider<SelectAddressPresenter> presenterProvider;

    public SelectAddressActivityInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
                                                Provider<SelectAddressPresenter> presenterProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * The static factory only stores the providers; resolution is deferred until injectMembers
     * runs.
     */
    public static MembersInjector<SelectAddressActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
                                                                       Provider<SelectAddressPresenter> presenterProvider) {
        return new SelectAddressActivityInjector(androidInjectorProvider, presenterProvider);
    }

    @Override
    public void injectMembers(SelectAddressActivity instance) {
        // Both get() calls happen per injection, so a recreated activity gets fresh values from
        // the providers.
        AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
        PresenterInjection.injectPresenter(instance, presenterProvider.get());
    }
}
