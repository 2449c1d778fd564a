/*
 * Supplies IndexWorkOnPresenter objects built from a fragment, a user repository and an order
 * repository, each read from its own provider. get() resolves the three providers in that order on
 * every call and forwards them to newInstance, so this factory never reuses a presenter. create is
 * the static path to a factory.
 */
package app.home.index;

import com.briletia.car.driver.home.index.fragments.IndexWorkOnPresenter;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndexWorkOnPresenter_Factory implements Factory<IndexWorkOnPresenter> {

   public final Provider<IndexWorkOnFragment> fragmentProvider;

   public final Provider<UserRepository> userRepositoryProvider;

   public final Provider<OrderRepository> orderRepositoryProvider;

   public IndexWorkOnPresenter_Factory(Provider<IndexWorkOnFragment> fragmentProvider, Provider<UserRepository> userRepositoryProvider, Provider<OrderRepository> orderRepositoryProvider) {
      this.fragmentProvider = fragmentProvider;
      this.userRepositoryProvider = userRepositoryProvider;
      this.orderRepositoryProvider = orderRepositoryProvider;
   }

   @Override
   public IndexWorkOnPresenter get() {
      // If any provider throws, no presenter is built, because all three values are fetched before
      // the constructor runs.
      return newInstance(this.fragmentProvider.get(), this.userRepositoryProvider.get(), this.orderRepositoryProvider.get());
   }

   public static IndexWorkOnPresenter_Factory create(Provider<IndexWorkOnFragment> fragmentProvider, Provider<UserRepository> userRepositoryProvider, Provider<OrderRepository> orderRepositoryProvider) {
      return new IndexWorkOnPresenter_Factory(fragmentProvider, userRepositoryProvider, orderRepositoryProvider);
   }

   /**
    * Plain constructor call with no provider lookup.
    */
   public static IndexWorkOnPresenter newInstance(IndexWorkOnFragment fragment, UserRepository userRepository, OrderRepository orderRepository) {
      return new IndexWorkOnPresenter(fragment, userRepository, orderRepository);
   }
}
