/*
 * Registers an injector for OrderPanelFragment: a @FragmentScope subcomponent whose generated
 * factory is placed in the map keyed by class that is used during injection.
 */
package app.order.di;

import com.briletia.base.dagger.scope.FragmentScope;
import orderpanel.OrderPanelFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = OrderPanelFragmentModule.OrderPanelFragmentSubcomponent.class)
public abstract class OrderPanelFragmentModule {

    /**
     * Subclasses of OrderPanelFragment are not covered, since the lookup key is the exact class.
     */
    @Binds
    @IntoMap
    @ClassKey(OrderPanelFragment.class)
    public abstract AndroidInjector.Factory<?> bindOrderPanelFragmentFactory(OrderPanelFragmentSubcomponent.OrderPanelFragmentSubcomponentBuilder builder);

    @FragmentScope
    @Subcomponent
    public interface OrderPanelFragmentSubcomponent extends AndroidInjector<OrderPanelFragment> {
        /**
         * Adds nothing to the inherited create(instance).
         */
        @Subcomponent.Factory
        interface OrderPanelFragmentSubcomponentBuilder extends AndroidInjector.Factory<OrderPanelFragment> {
        }
    }
}
