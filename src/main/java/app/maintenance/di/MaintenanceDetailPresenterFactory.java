/*
 * Builds a MaintenanceDetailPresenter from a MaintenanceDetailFragment and a UserRepository. get()
 * resolves both providers on every call and passes the results to newInstance, so each get()
 * yields a new presenter. create wraps the constructor, and newInstance accepts ready-made
 * arguments.
 */
package app.maintenance.di;

import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailFragment;
import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintenanceDetailPresenterFactory implements Factory<MaintenanceDetailPresenter> {
  /**
   * Supplies the MaintenanceDetailFragment that becomes the presenter's first constructor
   * argument.
   */
  public final Provider<MaintenanceDetailFragment> activityProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public MaintenanceDetailPresenterFactory(
      Provider<MaintenanceDetailFragment> activityProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.activityProvider = activityProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MaintenanceDetailPresenterFactory create(
      Provider<MaintenanceDetailFragment> activityProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MaintenanceDetailPresenterFactory(activityProvider, userRepositoryProvider);
  }

  public static MaintenanceDetailPresenter newInstance(MaintenanceDetailFragment activity,
      UserRepository userRepository) {
    return new MaintenanceDetailPresenter(activity, userRepository);
  }

  @Override
  public MaintenanceDetailPresenter get() {
    // The fragment provider is resolved before the user repository provider, matching the
    // constructor's argument order.
    return newInstance(activityProvider.get(), userRepositoryProvider.get());
  }
}
