/*
 * Provides the injector for NearbyGarageDialog by binding its subcomponent's generated factory
 * into the dagger.android map keyed by class.
 */
package app.order.di;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.point.NearbyGarageDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = PointFragmentModule.PointFragmentSubcomponent.class)
public abstract class PointFragmentModule {

    @Binds
    @IntoMap
    @ClassKey(NearbyGarageDialog.class)
    public abstract AndroidInjector.Factory<?> bindPointFragmentFactory(PointFragmentSubcomponent.PointFragmentSubcomponentBuilder builder);

    @FragmentScope
    @Subcomponent
    public interface PointFragmentSubcomponent extends AndroidInjector<NearbyGarageDialog> {
        @Subcomponent.Factory
        interface PointFragmentSubcomponentBuilder extends AndroidInjector.Factory<NearbyGarageDialog> {
        }
    }
}
