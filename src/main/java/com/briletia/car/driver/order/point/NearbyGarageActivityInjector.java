/*
 * Supplies a NearbyGarageDialog's injected members. Each injectMembers call reads both providers
 * at that moment. It hands the Android injector and the presenter to shared helpers that set them
 * on the dialog.
 */
package com.briletia.car.driver.order.point;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;


import javax.inject.Provider;
import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class NearbyGarageActivityInjector implements MembersInjector<NearbyGarageDialog> {

    public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public final Provider<NearbyGaragePresenter> presenterProvider;

    public NearbyGarageActivityInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
                                               Provider<NearbyGaragePresenter> presenterProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Only wraps the two providers, so nothing is resolved until injectMembers runs.
     */
    public static MembersInjector<NearbyGarageDialog> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
                                                                    Provider<NearbyGaragePresenter> presenterProvider) {
        return new NearbyGarageActivityInjector(androidInjectorProvider, presenterProvider);
    }

    @Override
    public void injectMembers(NearbyGarageDialog instance) {
        // Each provider's get() is called on every injection, so the instance receives whatever
        // the provider yields at that point rather than a value held from construction.
        AndroidInjectionSupport.injectAndroidInjector(instance, androidInjectorProvider.get());
        PresenterInjection.injectPresenter(instance, presenterProvider.get());
    }
}
