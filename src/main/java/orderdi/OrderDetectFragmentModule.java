/*
 * Dagger generates the subcomponent and its factory; the module files that factory in the app
 * component's injector map under OrderDetectFragment, so AndroidInjector can inject the fragment
 * by its class.
 */
package orderdi;

import detect.OrderDetectFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The order-detect setting fragment's injector: a subcomponent keyed by OrderDetectFragment.
 */
@Module(subcomponents = OrderDetectFragmentModule.OrderDetectFragmentSubcomponent.class)
public abstract class OrderDetectFragmentModule {
    /**
     * The key must be the fragment's exact class; the parameter's type is the subcomponent's
     * factory that Dagger implements.
     */
    @Binds
    @IntoMap
    @ClassKey(OrderDetectFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(OrderDetectFragmentSubcomponent.OrderDetectFragmentSubcomponentBuilder factory);

    @Subcomponent
    public interface OrderDetectFragmentSubcomponent extends AndroidInjector<OrderDetectFragment> {
        @Subcomponent.Factory
        interface OrderDetectFragmentSubcomponentBuilder extends AndroidInjector.Factory<OrderDetectFragment> {
        }
    }
}
