/*
 * Sets DriverSocketServer's userRepository field from a Provider. create wraps the provider, and
 * injectMembers fetches a UserRepository and assigns it through the static injectUserRepository,
 * which can also be called directly with an instance.
 */
package driver.socket;

import com.briletia.lib.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocketServerMembersInjector implements MembersInjector<DriverSocketServer> {
  public final Provider<UserRepository> userRepositoryProvider;

  public SocketServerMembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<DriverSocketServer> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SocketServerMembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(DriverSocketServer instance) {
    // Calls get on every injection, so whether instances share one repository depends on the
    // provider's scope.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(DriverSocketServer instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
