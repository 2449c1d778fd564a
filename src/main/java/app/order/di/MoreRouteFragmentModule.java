/*
 * Registers a fragment-scoped injector for ChangePasNumView and stores the factory Dagger
 * generates for the nested subcomponent under ChangePasNumView.class.
 */
package app.order.di;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.route.more.ChangePasNumView;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MoreRouteFragmentModule.MoreRouteFragmentSubcomponent.class)
public abstract class MoreRouteFragmentModule {

    /**
     * Only an object whose runtime class is exactly ChangePasNumView resolves to this factory.
     */
    @Binds
    @IntoMap
    @ClassKey(ChangePasNumView.class)
    public abstract AndroidInjector.Factory<?> bindMoreRouteFragmentFactory(MoreRouteFragmentSubcomponent.MoreRouteFragmentSubcomponentBuilder builder);

    @FragmentScope
    @Subcomponent
    public interface MoreRouteFragmentSubcomponent extends AndroidInjector<ChangePasNumView> {
        @Subcomponent.Factory
        interface MoreRouteFragmentSubcomponentBuilder extends AndroidInjector.Factory<ChangePasNumView> {
        }
    }
}
