/*
 * Builds a MaintenanceHomePresenter from a fragment view and a UserRepository. get() resolves both
 * providers each time it is called and passes them to the constructor. newInstance does the same
 * with arguments the caller has already resolved, and create only wraps the providers.
 */
package app.maintenance.di2;

import com.briletia.adriver.module.maintenance.home.MaintenanceHomeFragment;
import com.briletia.adriver.module.maintenance.home.MaintenanceHomePresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintenanceHomePresenter_Factory implements Factory<MaintenanceHomePresenter> {
  public final Provider<MaintenanceHomeFragment> viewProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public MaintenanceHomePresenter_Factory(Provider<MaintenanceHomeFragment> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MaintenanceHomePresenter get() {
    // Each call fetches fresh provider values and builds a new presenter. The factory caches
    // nothing.
    return new MaintenanceHomePresenter(viewProvider.get(), userRepositoryProvider.get());
  }

  public static MaintenanceHomePresenter_Factory create(
      Provider<MaintenanceHomeFragment> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MaintenanceHomePresenter_Factory(viewProvider, userRepositoryProvider);
  }

  /**
   * Proxies {@link MaintenanceHomePresenter#MaintenanceHomePresenter(MaintenanceHomeFragment, UserRepository)}.
   */
  public static MaintenanceHomePresenter newInstance(
      MaintenanceHomeFragment view, UserRepository userRepository) {
    // Direct constructor call for callers that already have both arguments.
    return new MaintenanceHomePresenter(view, userRepository);
  }
}
