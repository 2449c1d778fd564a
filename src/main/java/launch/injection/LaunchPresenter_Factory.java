/*
 * Produces LaunchPresenter objects from a LaunchActivity provider and a user repository provider.
 * Each get() resolves both and calls newInstance, giving a new presenter per call. create and the
 * constructor only keep the two providers.
 */
package launch.injection;

import com.briletia.adriver.module.launch.LaunchActivity;
import com.briletia.adriver.module.launch.LaunchPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchPresenter_Factory implements Factory<LaunchPresenter> {
  public final Provider<LaunchActivity> activityProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public LaunchPresenter_Factory(Provider<LaunchActivity> activityProvider, Provider<UserRepository> userRepositoryProvider) {
    this.activityProvider = activityProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LaunchPresenter get() {
    // The activity is fetched before the repository.
    return newInstance(this.activityProvider.get(), this.userRepositoryProvider.get());
  }

  public static LaunchPresenter_Factory create(Provider<LaunchActivity> activityProvider, Provider<UserRepository> userRepositoryProvider) {
    return new LaunchPresenter_Factory(activityProvider, userRepositoryProvider);
  }

  /**
   * Static constructor wrapper for callers that already hold the activity and the repository,
   * skipping provider lookups.
   */
  public static LaunchPresenter newInstance(LaunchActivity activity, UserRepository userRepository) {
    return new LaunchPresenter(activity, userRepository);
  }
}
