/*
 * Registers an injector for SafeCenterDialogFragment. The fragment-scoped subcomponent injects it,
 * and its factory is bound into the map under SafeCenterDialogFragment.class.
 */
package app.order.di;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.route.more.SafeCenterDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Route More Fragment Module,Binds绑定更多的Dialog
 *
 */
@Module(
        subcomponents = {
                RouteMoreFragmentModule.RouteMoreFragmentSubcomponent.class
        }
)
public abstract class RouteMoreFragmentModule {
    @Subcomponent
    @FragmentScope
    public interface RouteMoreFragmentSubcomponent extends AndroidInjector<SafeCenterDialogFragment> {
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<SafeCenterDialogFragment> {
        }
    }
    // The map key is the injected fragment's class, not the module's name, so lookups for
    // SafeCenterDialogFragment resolve to this factory.
    @Binds
    @IntoMap
    @ClassKey(SafeCenterDialogFragment.class)
    public abstract AndroidInjector.Factory<?> bindRouteMoreFragmentInjectorFactory(RouteMoreFragmentSubcomponent.Builder builder);
}
