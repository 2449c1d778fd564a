/*
 * Dagger members injector that fills an OrderDetailFragment from three providers. Each
 * injectMembers call asks every provider for a value and sets the Android injector, then the
 * presenter, then the user repository. create is the static way to build it from the providers,
 * and injectUserRepository writes the field directly so it can also be used without an injector
 * instance.
 */
package orderdetail;

import com.briletia.car.driver.order.detail.OrderDetailFragment;
import com.briletia.car.driver.order.detail.OrderDetailPresenter;
import com.briletia.lib.data.user.UserRepository;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;


import dagger.MembersInjector;

import com.briletia.base.mvp.PresenterInjection;
import com.briletia.base.dagger.AndroidInjectionSupport;

public final class OrderDetailActivity_MembersInjector implements MembersInjector<OrderDetailFragment> {
    public final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

    public final Provider<OrderDetailPresenter> presenterProvider;

    public final Provider<UserRepository> userRepositoryProvider;

    public OrderDetailActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
            Provider<OrderDetailPresenter> presenterProvider,
            Provider<UserRepository> userRepositoryProvider) {
        this.dispatchingInjectorProvider = dispatchingInjectorProvider;
        this.presenterProvider = presenterProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<OrderDetailFragment> create(
            Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
            Provider<OrderDetailPresenter> presenterProvider,
            Provider<UserRepository> userRepositoryProvider) {
        return new OrderDetailActivity_MembersInjector(
                dispatchingInjectorProvider, presenterProvider, userRepositoryProvider);
    }

    @Override
    public void injectMembers(OrderDetailFragment instance) {
        // get() runs once per provider on every injectMembers call, so whether the fragment shares
        // values with others depends on the providers passed in.
        AndroidInjectionSupport.injectAndroidInjector(instance, dispatchingInjectorProvider.get());
        PresenterInjection.injectPresenter(instance, presenterProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
    }

    /**
     * Static so the repository can be set from outside; the value is assigned as given, null
     * included.
     */
    public static void injectUserRepository(
            OrderDetailFragment instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
