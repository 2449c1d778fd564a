/*
 * Dagger members injector that fills a WorkOnVerifyActivity from three providers. Each
 * injectMembers call asks every provider for a value and sets the Android injector, then the
 * presenter, then the user repository. create is the static way to build it from the providers,
 * and injectUserRepository writes the field directly so it can also be used without an injector
 * instance.
 */
package verify;

import com.briletia.car.driver.home.workonverify.WorkOnVerifyActivity;
import com.briletia.car.driver.home.workonverify.WorkOnVerifyPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import com.briletia.base.dagger.AndroidInjectionSupport;

import dagger.MembersInjector;

import com.briletia.base.mvp.PresenterInjection;

public final class WorkOnVerifyActivity_MembersInjector implements MembersInjector<WorkOnVerifyActivity> {
    public final Provider<DispatchingAndroidInjector<Object>> applicationInjectorProvider;

    public final Provider<WorkOnVerifyPresenter> presenterProvider;

    public final Provider<UserRepository> userRepositoryProvider;

    public WorkOnVerifyActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> applicationInjectorProvider,
            Provider<WorkOnVerifyPresenter> presenterProvider,
            Provider<UserRepository> userRepositoryProvider) {
        this.applicationInjectorProvider = applicationInjectorProvider;
        this.presenterProvider = presenterProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<WorkOnVerifyActivity> create(
            Provider<DispatchingAndroidInjector<Object>> applicationInjectorProvider,
            Provider<WorkOnVerifyPresenter> presenterProvider,
            Provider<UserRepository> userRepositoryProvider) {
        return new WorkOnVerifyActivity_MembersInjector(
                applicationInjectorProvider, presenterProvider, userRepositoryProvider);
    }

    @Override
    public void injectMembers(WorkOnVerifyActivity instance) {
        // get() runs once per provider on every injectMembers call, so whether the activity shares
        // values with others depends on the providers passed in.
        AndroidInjectionSupport.injectAndroidInjector(
                instance, applicationInjectorProvider.get());
        PresenterInjection.injectPresenter(
                instance, presenterProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
    }

    /**
     * Static so the repository can be set from outside; the value is assigned as given, null
     * included.
     */
    public static void injectUserRepository(
            WorkOnVerifyActivity instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
