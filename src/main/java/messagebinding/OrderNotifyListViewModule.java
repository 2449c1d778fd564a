/*
 * OrderNotifyListView is injected as a fragment. Its class selects the factory bound here, and
 * that factory builds a FragmentSubcomponent to fill the view's members.
 */
package messagebinding;

import com.briletia.car.driver.msglib.ordernotifylist.OrderNotifyListView;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The OrderNotifyListView fragment's injector: a subcomponent keyed by OrderNotifyListView in the app component's
 * injector map.
 */
@Module(subcomponents = OrderNotifyListViewModule.FragmentSubcomponent.class)
public abstract class OrderNotifyListViewModule {
    @Binds
    @IntoMap
    @ClassKey(OrderNotifyListView.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<OrderNotifyListView> {
        /**
         * The factory's create(instance) is inherited from AndroidInjector.Factory, and the
         * generated component supplies the body.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<OrderNotifyListView> {
        }
    }
}
