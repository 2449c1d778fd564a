/*
 * Dagger factory for MaintenanceHistoryPresenter. get() asks viewProvider for the
 * MaintenanceListFragment and userRepositoryProvider for the repository, then passes both to the
 * presenter's constructor through newInstance. Nothing is cached, so each get() builds a new
 * presenter.
 */
package maintenance;

import com.briletia.adriver.module.maintenance.mhistory.MaintenanceHistoryPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintenanceHistoryPresenterFactory implements Factory<MaintenanceHistoryPresenter> {

  /**
   * The presenter's view is a MaintenanceListFragment from this package.
   */
  public final Provider<MaintenanceListFragment> viewProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public MaintenanceHistoryPresenterFactory(
      Provider<MaintenanceListFragment> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MaintenanceHistoryPresenterFactory create(
      Provider<MaintenanceListFragment> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MaintenanceHistoryPresenterFactory(viewProvider, userRepositoryProvider);
  }

  public static MaintenanceHistoryPresenter newInstance(MaintenanceListFragment view,
      UserRepository userRepository) {
    return new MaintenanceHistoryPresenter(view, userRepository);
  }

  @Override
  public MaintenanceHistoryPresenter get() {
    // The view is fetched before the repository, because Java evaluates arguments left to right.
    return newInstance(viewProvider.get(), userRepositoryProvider.get());
  }
}
