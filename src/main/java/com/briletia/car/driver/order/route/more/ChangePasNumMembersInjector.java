/*
 * Fills the injectable members of a ChangePasNumView. injectMembers takes one value from each of
 * the two stored providers. It passes the dispatching injector to AndroidInjectionSupport, and
 * then the presenter to PresenterInjection, always together with the same view.
 */
package com.briletia.car.driver.order.route.more;

import dagger.android.DispatchingAndroidInjector;


import javax.inject.Provider;

import dagger.MembersInjector;
import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class ChangePasNumMembersInjector implements MembersInjector<ChangePasNumView> {
    public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

    public final Provider<ChangePasNumPresenter> presenterProvider;

    public ChangePasNumMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider, Provider<ChangePasNumPresenter> presenterProvider) {
        this.dispatchingInjectorProvider = dispatchingInjectorProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory that does the same as the constructor, returning the injector typed as the
     * MembersInjector interface.
     */
    public static MembersInjector<ChangePasNumView> create(Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider, Provider<ChangePasNumPresenter> presenterProvider) {
        return new ChangePasNumMembersInjector(dispatchingInjectorProvider, presenterProvider);
    }

    @Override
    public void injectMembers(ChangePasNumView instance) {
        AndroidInjectionSupport.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
        PresenterInjection.injectPresenter(instance, presenterProvider.get());
    }
}
