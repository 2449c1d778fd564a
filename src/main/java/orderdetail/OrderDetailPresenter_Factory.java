/*
 * Dagger factory for OrderDetailPresenter: get() asks both providers for values and hands them to
 * newInstance, which calls the presenter constructor with the fragment and the order repository.
 * create wraps the two providers.
 */
package orderdetail;

import com.briletia.car.driver.order.detail.OrderDetailFragment;
import com.briletia.car.driver.order.detail.OrderDetailPresenter;
import com.briletia.lib.data.order.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailPresenter_Factory implements Factory<OrderDetailPresenter> {
    public final Provider<OrderDetailFragment> activityProvider;

    public final Provider<OrderRepository> orderRepositoryProvider;

    public OrderDetailPresenter_Factory(
            Provider<OrderDetailFragment> activityProvider,
            Provider<OrderRepository> orderRepositoryProvider) {
        this.activityProvider = activityProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
    }

    @Override
    public OrderDetailPresenter get() {
        return newInstance(activityProvider.get(), orderRepositoryProvider.get());
    }

    public static OrderDetailPresenter_Factory create(
            Provider<OrderDetailFragment> activityProvider,
            Provider<OrderRepository> orderRepositoryProvider) {
        return new OrderDetailPresenter_Factory(activityProvider, orderRepositoryProvider);
    }

    /**
     * Static so a presenter can be built from ready values without providers; each call makes a
     * new presenter and nothing is cached here.
     */
    public static OrderDetailPresenter newInstance(
            OrderDetailFragment activity, OrderRepository orderRepository) {
        return new OrderDetailPresenter(activity, orderRepository);
    }
}
