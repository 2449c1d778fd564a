/*
 * Supplies an AccidentReportDetailFragment with an Android injector and its presenter.
 * injectMembers takes one value from each provider and passes it to a helper that sets it on the
 * fragment. The injector is set first, then the presenter.
 */
package accident.inject;

import com.briletia.adriver.module.maintenance.accident.AccidentReportDetailFragment;
import com.briletia.adriver.module.maintenance.accident.AccidentReportDetailPresenter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;


import dagger.MembersInjector;

import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class AccidentReportDetailView_MembersInjector implements MembersInjector<AccidentReportDetailFragment> {
    public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    public final Provider<AccidentReportDetailPresenter> presenterProvider;

    public AccidentReportDetailView_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<AccidentReportDetailPresenter> presenterProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AccidentReportDetailFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<AccidentReportDetailPresenter> presenterProvider) {
        return new AccidentReportDetailView_MembersInjector(androidInjectorProvider, presenterProvider);
    }

    @Override
    public void injectMembers(AccidentReportDetailFragment fragment) {
        AndroidInjectionSupport.injectAndroidInjector(fragment, this.androidInjectorProvider.get());
        // If this provider is backed by AccidentReportDetailPresenter_Factory, each injection
        // builds a new presenter around a view taken from that factory's own provider.
        PresenterInjection.injectPresenter(fragment, this.presenterProvider.get());
    }
}
