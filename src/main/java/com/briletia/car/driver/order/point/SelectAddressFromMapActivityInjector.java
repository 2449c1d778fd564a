/*
 * Fills a SelectAddressFromMapActivity's injected members. On each injectMembers call it reads the
 * Android-injector provider and the SelectAddressFromMapPresenter provider. It applies both
 * through the shared helpers.
 */
package com.briletia.car.driver.order.point;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import com.briletia.base.dagger.AndroidInjectionSupport;

import javax.inject.Provider;
import com.briletia.base.mvp.PresenterInjection;


public final class SelectAddressFromMapActivityInjector implements MembersInjector<SelectAddressFromMapActivity> {

    public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public final Provider<SelectAddressFromMapPresenter> presenterProvider;

    public SelectAddressFromMapActivityInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
                                                       Provider<SelectAddressFromMapPresenter> presenterProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * The static factory does no work beyond storing the providers; values are fetched later.
     */
    public static MembersInjector<SelectAddressFromMapActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
                                                                              Provider<SelectAddressFromMapPresenter> presenterProvider) {
        return new SelectAddressFromMapActivityInjector(androidInjectorProvider, presenterProvider);
    }

    @Override
    public void injectMembers(SelectAddressFromMapActivity instance) {
        // Values are pulled from the providers at injection time, not at construction, so this
        // injector can be reused across activity instances.
        AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
        PresenterInjection.injectPresenter(instance, presenterProvider.get());
    }
}
