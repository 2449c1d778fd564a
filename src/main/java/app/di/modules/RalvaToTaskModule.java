/*
 * Connects RalvaToTaskActivity to Dagger Android. The activity-scoped subcomponent builds that
 * activity's graph, and its generated factory is bound into the injector map so that injecting the
 * activity creates a subcomponent and fills its injected members.
 */
package app.di.modules;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.home.smartcruise.RalvaToTaskActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = RalvaToTaskModule.RalvaToTaskSubcomponent.class)
public abstract class RalvaToTaskModule {

    /**
     * ActivityScope bindings here are shared within one activity instance and rebuilt for the
     * next.
     */
    @ActivityScope
    @Subcomponent
    public interface RalvaToTaskSubcomponent extends AndroidInjector<RalvaToTaskActivity> {

        @Subcomponent.Factory
        interface RalvaToTaskSubcomponentBuilder extends AndroidInjector.Factory<RalvaToTaskActivity> {}
    }


    /**
     * The key must be the exact injected class; a subclass of RalvaToTaskActivity finds no
     * factory.
     */
    @Binds
    @IntoMap
    @ClassKey(RalvaToTaskActivity.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(RalvaToTaskSubcomponent.RalvaToTaskSubcomponentBuilder builder);

}
