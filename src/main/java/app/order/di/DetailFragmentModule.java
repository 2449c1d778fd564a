/*
 * Supplies the injector for OrderDetailFragment. Dagger builds the nested factory and stores it
 * under the fragment's class in the dagger.android injector map.
 */
package app.order.di;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.detail.OrderDetailFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = DetailFragmentModule.DetailFragmentSubcomponent.class)
public abstract class DetailFragmentModule {

    /**
     * Without the subcomponents entry on the module, Dagger would have no implementation to bind
     * here.
     */
    @Binds
    @IntoMap
    @ClassKey(OrderDetailFragment.class)
    public abstract AndroidInjector.Factory<?> bindDetailFragmentFactory(DetailFragmentSubcomponent.DetailFragmentSubcomponentBuilder builder);

    @FragmentScope
    @Subcomponent
    public interface DetailFragmentSubcomponent extends AndroidInjector<OrderDetailFragment> {
        /**
         * create(instance) comes from AndroidInjector.Factory and receives the fragment being
         * injected.
         */
        @Subcomponent.Factory
        interface DetailFragmentSubcomponentBuilder extends AndroidInjector.Factory<OrderDetailFragment> {
        }
    }
}
