/*
 * Builds CompensationPresenter instances for Dagger from a fragment and a user repository. get()
 * reads both providers and passes the values to newInstance, which callers that already hold the
 * two objects can also use directly.
 */
package app.di.compensation;

import com.briletia.adriver.module.attendance.detail.compensation.CompensationFragment;
import com.briletia.adriver.module.attendance.detail.compensation.CompensationPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompensationPresenterFactory implements Factory<CompensationPresenter> {
  public final Provider<CompensationFragment> fragmentProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public CompensationPresenterFactory(Provider<CompensationFragment> fragmentProvider, Provider<UserRepository> userRepositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Only wraps the constructor; the providers are stored and not read until get is called.
   */
  public static CompensationPresenterFactory create(
      Provider<CompensationFragment> fragmentProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new CompensationPresenterFactory(fragmentProvider, userRepositoryProvider);
  }

  public static CompensationPresenter newInstance(CompensationFragment fragment,
      UserRepository userRepository) {
    return new CompensationPresenter(fragment, userRepository);
  }

  /**
   * Each call asks both providers again and constructs a new presenter, so this factory caches
   * nothing itself.
   */
  @Override
  public CompensationPresenter get() {
    return newInstance(fragmentProvider.get(), userRepositoryProvider.get());
  }
}
