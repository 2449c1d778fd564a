/*
 * Makes SharingRouteServiceFragment injectable. Its fragment-scoped subcomponent injects the
 * fragment, and a @Binds method puts the subcomponent's factory into the map that the dispatching
 * injector reads by class.
 */
package app.order.di;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.route.SharingRouteServiceFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 拼驾的 Route Service Fragment Module,Binds绑定SharingRouteServiceFragment
 *
 */
@Module(
        subcomponents = {
            SharingRouteServiceFragmentModule.SharingRouteServiceFragmentSubcomponent.class
         }
)
public abstract class SharingRouteServiceFragmentModule {
    @Subcomponent
    @FragmentScope
    public interface SharingRouteServiceFragmentSubcomponent extends AndroidInjector<SharingRouteServiceFragment> {
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<SharingRouteServiceFragment> {
        }
    }
    // Kept under its own key, apart from RouteServiceFragment, because lookup uses the exact
    // runtime class of the fragment being injected.
    @Binds
    @IntoMap
    @ClassKey(SharingRouteServiceFragment.class)
    public abstract AndroidInjector.Factory<?> bindSharingRouteServiceFragmentInjectorFactory(SharingRouteServiceFragmentSubcomponent.Builder builder);
}
