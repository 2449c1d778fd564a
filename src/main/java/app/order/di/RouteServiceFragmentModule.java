/*
 * Makes RouteServiceFragment injectable by the dispatching injector through a fragment-scoped
 * subcomponent whose factory is bound in the class-keyed map.
 */
package app.order.di;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.route.RouteServiceFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Route Service Fragment Module,Binds绑定RouteServiceFragment
 *
 */
@Module(
        subcomponents = {
                RouteServiceFragmentModule.RouteServiceFragmentSubcomponent.class
        }
)
public abstract class RouteServiceFragmentModule {
    @Subcomponent
    @FragmentScope
    public interface RouteServiceFragmentSubcomponent extends AndroidInjector<RouteServiceFragment> {
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<RouteServiceFragment> {
        }
    }
    // Only the exact class RouteServiceFragment matches this key. SharingRouteServiceFragment has
    // its own module and its own entry.
    @Binds
    @IntoMap
    @ClassKey(RouteServiceFragment.class)
    public abstract AndroidInjector.Factory<?> bindRouteServiceFragmentInjectorFactory(RouteServiceFragmentSubcomponent.Builder builder);
}
