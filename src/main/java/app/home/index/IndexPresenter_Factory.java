/*
 * Builds IndexPresenter objects from a provider of the fragment and a provider of the user
 * repository. get() resolves both providers on every call and passes the results to newInstance,
 * so each call yields a new presenter. create and the constructor only store the providers.
 */
package app.home.index;

import com.briletia.car.driver.home.index.fragments.IndexFragment;
import com.briletia.car.driver.home.index.fragments.IndexPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndexPresenter_Factory implements Factory<IndexPresenter> {

  public final Provider<IndexFragment> fragmentProvider;

  public final Provider<UserRepository> userRepositoryProvider;


  public IndexPresenter_Factory(Provider<IndexFragment> fragmentProvider, Provider<UserRepository> userRepositoryProvider) {
    this.fragmentProvider = fragmentProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public IndexPresenter get() {
    return newInstance(this.fragmentProvider.get(), this.userRepositoryProvider.get());
  }

  public static IndexPresenter_Factory create(Provider<IndexFragment> fragmentProvider, Provider<UserRepository> userRepositoryProvider) {
    return new IndexPresenter_Factory(fragmentProvider, userRepositoryProvider);
  }

  /**
   * Direct construction path that skips the providers, for callers already holding both
   * dependencies.
   */
  public static IndexPresenter newInstance(IndexFragment fragment, UserRepository userRepository) {
    return new IndexPresenter(fragment, userRepository);
  }
}
