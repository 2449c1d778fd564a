/*
 * Dagger members injector for RalvaToTaskPresenter with a single step: injectMembers takes a
 * UserRepository from the provider and writes it into the presenter's public field.
 * RalvaToTaskPresenterFactory.get also calls the static injectUserRepository right after
 * construction, so both paths write the field the same way.
 */
package app.ralvato;

import com.briletia.car.driver.home.smartcruise.RalvaToTaskPresenter;
import com.briletia.lib.data.user.UserRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RalvaToTaskPresenterMembersInjector implements MembersInjector<RalvaToTaskPresenter> {

  public final Provider<UserRepository> userRepositoryProvider;

  public RalvaToTaskPresenterMembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<RalvaToTaskPresenter> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new RalvaToTaskPresenterMembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(RalvaToTaskPresenter instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Writes the field from another package, so RalvaToTaskPresenter.userRepository must stay
   * public.
   */
  public static void injectUserRepository(RalvaToTaskPresenter instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
