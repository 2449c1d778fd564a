/*
 * Registers OrderPageFragment with the dispatching injector. A fragment-scoped subcomponent
 * injects the fragment, and its factory goes into the injector map keyed by the fragment class.
 */
package app.order.di;

import com.briletia.base.dagger.scope.FragmentScope;
import orderpage.OrderPageFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds绑定 OrderPageFragment 与 OrderPageFragmentSubcomponent
 *
 */
@Module(
    subcomponents = {
            OrderPageFragmentModule.OrderPageFragmentSubcomponent.class
    }
)
public abstract class OrderPageFragmentModule {

    @Subcomponent
    @FragmentScope
    public interface OrderPageFragmentSubcomponent extends AndroidInjector<OrderPageFragment> {
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<OrderPageFragment> {
        }
    }
    // Without this entry, injecting an OrderPageFragment through the dispatching injector fails
    // because no factory is found for its class.
    @Binds
    @IntoMap
    @ClassKey(OrderPageFragment.class)
    public abstract AndroidInjector.Factory<?> bindOrderPageFragmentInjectorFactory(OrderPageFragmentSubcomponent.Builder builder);
}
