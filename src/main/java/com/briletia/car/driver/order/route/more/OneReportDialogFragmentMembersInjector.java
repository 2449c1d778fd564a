/*
 * Fills the injectable members of a OneReportDialogFragment. injectMembers takes one value from
 * each stored provider and hands the dispatching injector to AndroidInjectionSupport, then the
 * OneReportPresenter to PresenterInjection, always with the same fragment.
 */
package com.briletia.car.driver.order.route.more;

import dagger.android.DispatchingAndroidInjector;


import javax.inject.Provider;

import dagger.MembersInjector;
import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class OneReportDialogFragmentMembersInjector implements MembersInjector<OneReportDialogFragment> {
    public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

    public final Provider<OneReportPresenter> presenterProvider;

    public OneReportDialogFragmentMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider, Provider<OneReportPresenter> presenterProvider) {
        this.dispatchingInjectorProvider = dispatchingInjectorProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static factory that does the same as the constructor, returning the injector typed as the
     * MembersInjector interface.
     */
    public static MembersInjector<OneReportDialogFragment> create(Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider, Provider<OneReportPresenter> presenterProvider) {
        return new OneReportDialogFragmentMembersInjector(dispatchingInjectorProvider, presenterProvider);
    }

    @Override
    public void injectMembers(OneReportDialogFragment instance) {
        AndroidInjectionSupport.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
        PresenterInjection.injectPresenter(instance, presenterProvider.get());
    }
}
