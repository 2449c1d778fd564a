/*
 * Makes SupplyDemandMapActivity injectable through Dagger Android. The nested subcomponent is
 * scoped to one activity, and the @Binds entry puts its factory in the injector map under the
 * activity's class, where the injection call looks it up to build the graph.
 */
package app.di.modules;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.home.heatmap.SupplyDemandMapActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SupplyDemandMapActivityModule.SupplyDemandMapActivitySubcomponent.class)
public abstract class SupplyDemandMapActivityModule {

    @ActivityScope
    @Subcomponent
    public interface SupplyDemandMapActivitySubcomponent extends AndroidInjector<SupplyDemandMapActivity> {

        /**
         * Dagger implements this factory; it binds the activity into each new subcomponent.
         */
        @Subcomponent.Factory
        interface SupplyDemandMapActivitySubcomponentBuilder extends AndroidInjector.Factory<SupplyDemandMapActivity> {}
    }


    @Binds
    @IntoMap
    @ClassKey(SupplyDemandMapActivity.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(SupplyDemandMapActivitySubcomponent.SupplyDemandMapActivitySubcomponentBuilder builder);

}
