/*
 * Wires IndexActivity into Dagger Android injection. The subcomponent is the per-activity graph,
 * its Factory builds it from the activity instance, and the binding puts that factory into the
 * multibound map that injection consults by the activity's class.
 */
package app.di.modules;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.home.index.IndexActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = IndexActivityModule.IndexActivitySubcomponent.class)
public abstract class IndexActivityModule {

    @ActivityScope
    @Subcomponent
    public interface IndexActivitySubcomponent extends AndroidInjector<IndexActivity> {

        /**
         * The factory's create method binds the IndexActivity itself into the new graph.
         */
        @Subcomponent.Factory
        interface IndexActivitySubcomponentBuilder extends AndroidInjector.Factory<IndexActivity> {}
    }


    @Binds
    @IntoMap
    @ClassKey(IndexActivity.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(IndexActivitySubcomponent.IndexActivitySubcomponentBuilder builder);

}
