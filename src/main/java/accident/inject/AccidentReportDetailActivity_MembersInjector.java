/*
 * Supplies an AccidentReportDetailActivity with its dependencies. The injector holds two
 * providers, and injectMembers takes one value from each and hands it to a helper that sets it on
 * the activity. The Android injector is set first, then the user repository.
 */
package accident.inject;

import com.briletia.adriver.module.maintenance.accident.AccidentReportDetailActivity;
import com.briletia.lib.base.ActivityRepositoryInjector;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import com.briletia.base.dagger.AndroidInjectionSupport;

import dagger.MembersInjector;

public final class AccidentReportDetailActivity_MembersInjector implements MembersInjector<AccidentReportDetailActivity> {
    public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    public final Provider<UserRepository> userRepositoryProvider;

    public AccidentReportDetailActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<UserRepository> userRepositoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * Gives the same result as the constructor, but typed as the MembersInjector interface.
     */
    public static MembersInjector<AccidentReportDetailActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<UserRepository> userRepositoryProvider) {
        return new AccidentReportDetailActivity_MembersInjector(androidInjectorProvider, userRepositoryProvider);
    }

    @Override
    public void injectMembers(AccidentReportDetailActivity activity) {
        // Each injection calls get() on both providers, so whether the activity gets a shared or a
        // fresh object depends on how each provider was built.
        AndroidInjectionSupport.injectAndroidInjector(activity, this.androidInjectorProvider.get());
        ActivityRepositoryInjector.injectUserRepository(activity, this.userRepositoryProvider.get());
    }
}
