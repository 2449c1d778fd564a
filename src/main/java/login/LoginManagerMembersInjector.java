/*
 * Field injector for OneKeyLoginManager that writes the user repository, agreement repository and
 * preference helper straight into its public fields. injectMembers takes one value from each
 * Provider, in that fixed order. The static inject methods let component code set a field from an
 * already-resolved value without a Provider.
 */
package login;

import app.storage.SharedPrefsHelper;

import com.briletia.lib.data.agreement.AgreementRepository;
import com.briletia.lib.data.user.UserRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LoginManagerMembersInjector implements MembersInjector<OneKeyLoginManager> {
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<AgreementRepository> agreementRepositoryProvider;

  public final Provider<SharedPrefsHelper> cacheProvider;

  public LoginManagerMembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<AgreementRepository> agreementRepositoryProvider,
      Provider<SharedPrefsHelper> cacheProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.agreementRepositoryProvider = agreementRepositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<OneKeyLoginManager> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AgreementRepository> agreementRepositoryProvider,
      Provider<SharedPrefsHelper> cacheProvider) {
    return new LoginManagerMembersInjector(userRepositoryProvider, agreementRepositoryProvider, cacheProvider);
  }

  @Override
  public void injectMembers(OneKeyLoginManager instance) {
    // Each call asks the provider anew, so whether instances are shared depends only on how the
    // provider is bound.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectAgreementRepository(instance, agreementRepositoryProvider.get());
    injectCache(instance, cacheProvider.get());
  }

  public static void injectUserRepository(OneKeyLoginManager instance,
      UserRepository userRepository) {
    // No null check here; a null value is stored as-is, so callers validate first, as
    // DaggerLoginComponent does with checkNotNull.
    instance.userRepository = userRepository;
  }

  public static void injectAgreementRepository(OneKeyLoginManager instance,
      AgreementRepository agreementRepository) {
    instance.agreementRepository = agreementRepository;
  }

  public static void injectCache(OneKeyLoginManager instance, SharedPrefsHelper cache) {
    instance.cache = cache;
  }
}
