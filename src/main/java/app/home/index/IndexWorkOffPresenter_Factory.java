/*
 * Creates IndexWorkOffPresenter instances from three providers: the fragment, the user repository
 * and the agreement repository. The constructor and create just keep the providers. Each get()
 * call resolves all three in that order and passes them to newInstance, which calls the
 * presenter's constructor, so every call returns a fresh presenter object.
 */
package app.home.index;

import com.briletia.car.driver.home.index.fragments.IndexWorkOffPresenter;
import com.briletia.lib.data.agreement.AgreementRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndexWorkOffPresenter_Factory implements Factory<IndexWorkOffPresenter> {
   public final Provider<IndexWorkOffFragment> fragmentProvider;

   public final Provider<UserRepository> userRepositoryProvider;

   public final Provider<AgreementRepository> agreementRepositoryProvider;

   /**
    * Providers are only stored here; none is resolved until get() runs, so construction never
    * touches the dependencies themselves.
    */
   public IndexWorkOffPresenter_Factory(Provider<IndexWorkOffFragment> fragmentProvider, Provider<UserRepository> userRepositoryProvider, Provider<AgreementRepository> agreementRepositoryProvider) {
      this.fragmentProvider = fragmentProvider;
      this.userRepositoryProvider = userRepositoryProvider;
      this.agreementRepositoryProvider = agreementRepositoryProvider;
   }

   @Override
   public IndexWorkOffPresenter get() {
      return newInstance(this.fragmentProvider.get(), this.userRepositoryProvider.get(), this.agreementRepositoryProvider.get());
   }

   public static IndexWorkOffPresenter_Factory create(Provider<IndexWorkOffFragment> fragmentProvider, Provider<UserRepository> userRepositoryProvider, Provider<AgreementRepository> agreementRepositoryProvider) {
      return new IndexWorkOffPresenter_Factory(fragmentProvider, userRepositoryProvider, agreementRepositoryProvider);
   }

   /**
    * Usable without providers when the caller already has all three dependencies.
    */
   public static IndexWorkOffPresenter newInstance(IndexWorkOffFragment fragment, UserRepository userRepository, AgreementRepository agreementRepository) {
      return new IndexWorkOffPresenter(fragment, userRepository, agreementRepository);
   }
}
