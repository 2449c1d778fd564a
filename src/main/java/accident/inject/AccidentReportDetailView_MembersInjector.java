package accident.inject;

import com.briletia.adriver.module.maintenance.accident.AccidentReportDetailFragment;
import com.briletia.adriver.module.maintenance.accident.AccidentReportDetailPresenter;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import inject.BaseFragmentInjector;

import sp.b;

import mvp.PresenterInjection;

/**
 * Fills in the fields of an AccidentReportDetailFragment that already exists. It never creates the
 * fragment itself.
 */
public final class AccidentReportDetailView_MembersInjector implements b<AccidentReportDetailFragment> {
    public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    public final Provider<AccidentReportDetailPresenter> presenterProvider;

    public AccidentReportDetailView_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<AccidentReportDetailPresenter> presenterProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.presenterProvider = presenterProvider;
    }

    public static b<AccidentReportDetailFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<AccidentReportDetailPresenter> presenterProvider) {
        return new AccidentReportDetailView_MembersInjector(androidInjectorProvider, presenterProvider);
    }

    /**
     * Both providers are asked again on every call. The Android injector is set before the
     * presenter.
     */
    @Override
    public void injectMembers(AccidentReportDetailFragment fragment) {
        BaseFragmentInjector.injectAndroidInjector(fragment, this.androidInjectorProvider.get());
        PresenterInjection.injectPresenter(fragment, this.presenterProvider.get());
    }
}
