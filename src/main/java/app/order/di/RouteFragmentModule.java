/*
 * Registers a fragment-scoped injector for CancelRelayOrderFragment by binding the generated
 * factory of the nested subcomponent under that class in the injector map.
 */
package app.order.di;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.route.CancelRelayOrderFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = RouteFragmentModule.RouteFragmentSubcomponent.class)
public abstract class RouteFragmentModule {

    @Binds
    @IntoMap
    @ClassKey(CancelRelayOrderFragment.class)
    public abstract AndroidInjector.Factory<?> bindRouteFragmentFactory(RouteFragmentSubcomponent.RouteFragmentSubcomponentBuilder builder);

    @FragmentScope
    @Subcomponent
    public interface RouteFragmentSubcomponent extends AndroidInjector<CancelRelayOrderFragment> {
        /**
         * The inherited create(instance) builds one subcomponent for each fragment instance.
         */
        @Subcomponent.Factory
        interface RouteFragmentSubcomponentBuilder extends AndroidInjector.Factory<CancelRelayOrderFragment> {
        }
    }
}
