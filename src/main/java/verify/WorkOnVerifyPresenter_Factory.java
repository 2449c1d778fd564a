/*
 * Dagger factory for WorkOnVerifyPresenter: get() asks both providers for values and hands them to
 * newInstance, which calls the presenter constructor with the activity and the user repository.
 * create wraps the two providers.
 */
package verify;

import com.briletia.car.driver.home.workonverify.WorkOnVerifyActivity;
import com.briletia.car.driver.home.workonverify.WorkOnVerifyPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkOnVerifyPresenter_Factory implements Factory<WorkOnVerifyPresenter> {
    public final Provider<WorkOnVerifyActivity> activityProvider;

    public final Provider<UserRepository> userRepositoryProvider;

    public WorkOnVerifyPresenter_Factory(
            Provider<WorkOnVerifyActivity> activityProvider,
            Provider<UserRepository> userRepositoryProvider) {
        this.activityProvider = activityProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public WorkOnVerifyPresenter get() {
        return newInstance(activityProvider.get(), userRepositoryProvider.get());
    }

    public static WorkOnVerifyPresenter_Factory create(
            Provider<WorkOnVerifyActivity> activityProvider,
            Provider<UserRepository> userRepositoryProvider) {
        return new WorkOnVerifyPresenter_Factory(activityProvider, userRepositoryProvider);
    }

    /**
     * Static so a presenter can be built from ready values without providers; each call makes a
     * new presenter and nothing is cached here.
     */
    public static WorkOnVerifyPresenter newInstance(
            WorkOnVerifyActivity activity, UserRepository userRepository) {
        return new WorkOnVerifyPresenter(activity, userRepository);
    }
}
