/*
 * Fills three TimHelper fields from providers: user, shared preferences and config. injectMembers
 * calls get on each Provider once per call, in that order. The static setters let AppComponentImpl
 * supply values it has already fetched without creating an instance of this class.
 */
package app.im;

import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.storage.SharedPrefsHelper;

public final class RepositoryMembersInjector implements MembersInjector<TimHelper> {
  private final Provider<UserRepository> userRepository;

  private final Provider<SharedPrefsHelper> sessionRepository;

  private final Provider<ConfigRepository> configRepository;

  public RepositoryMembersInjector(
      Provider<UserRepository> userRepository,
      Provider<SharedPrefsHelper> sessionRepository,
      Provider<ConfigRepository> configRepository) {
    this.userRepository = userRepository;
    this.sessionRepository = sessionRepository;
    this.configRepository = configRepository;
  }

  public static MembersInjector<TimHelper> create(
      Provider<UserRepository> userRepository,
      Provider<SharedPrefsHelper> sessionRepository,
      Provider<ConfigRepository> configRepository) {
    return new RepositoryMembersInjector(userRepository, sessionRepository, configRepository);
  }

  public static void injectUser(TimHelper instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectSession(TimHelper instance, SharedPrefsHelper sessionRepository) {
    // The SharedPrefsHelper argument, named sessionRepository here, is stored in the
    // sharedPrefsHelper field.
    instance.sharedPrefsHelper = sessionRepository;
  }

  public static void injectConfig(TimHelper instance, ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  @Override
  public void injectMembers(TimHelper instance) {
    // If a Provider throws, the later fields stay unset while the earlier ones keep their new
    // values.
    injectUser(instance, userRepository.get());
      injectSession(instance, sessionRepository.get());
    injectConfig(instance, configRepository.get());
  }
}
