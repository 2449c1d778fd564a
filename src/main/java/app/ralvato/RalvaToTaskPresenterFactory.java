/*
 * Dagger factory for RalvaToTaskPresenter that uses constructor injection plus field injection.
 * The fragment goes to the constructor, and the UserRepository is written afterwards through
 * RalvaToTaskPresenterMembersInjector's static helper. The repository provider is held here even
 * though newInstance never takes it.
 */
package app.ralvato;

import com.briletia.car.driver.home.smartcruise.RalvaToTaskFragment;
import com.briletia.car.driver.home.smartcruise.RalvaToTaskPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RalvaToTaskPresenterFactory implements Factory<RalvaToTaskPresenter> {

  public final Provider<RalvaToTaskFragment> fragmentProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public RalvaToTaskPresenterFactory(Provider<RalvaToTaskFragment> fragmentProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static RalvaToTaskPresenterFactory create(Provider<RalvaToTaskFragment> fragmentProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new RalvaToTaskPresenterFactory(fragmentProvider, userRepositoryProvider);
  }

  /**
   * Builds the presenter from the fragment alone; a presenter made only through this method gets
   * no repository from this class.
   */
  public static RalvaToTaskPresenter newInstance(RalvaToTaskFragment fragment) {
    return new RalvaToTaskPresenter(fragment);
  }

  @Override
  public RalvaToTaskPresenter get() {
    RalvaToTaskPresenter instance = newInstance(fragmentProvider.get());
    // The field is written after the constructor returns, so on this path the presenter's
    // constructor runs before userRepository is assigned.
    RalvaToTaskPresenterMembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    return instance;
  }
}
