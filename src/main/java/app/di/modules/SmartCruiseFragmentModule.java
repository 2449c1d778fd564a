/*
 * Provides Dagger Android injection for RalvaToTaskFragment. The fragment-scoped subcomponent
 * defines that fragment's graph, and the @Binds method adds the subcomponent's factory to the
 * class-keyed injector map. Injecting a RalvaToTaskFragment creates a subcomponent from the
 * fragment and injects its members.
 */
package app.di.modules;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.home.smartcruise.RalvaToTaskFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SmartCruiseFragmentModule.SmartCruiseFragmentSubcomponent.class)
public abstract class SmartCruiseFragmentModule {

    /**
     * FragmentScope bindings in this graph exist once per injected fragment instance.
     */
    @FragmentScope
    @Subcomponent
    public interface SmartCruiseFragmentSubcomponent extends AndroidInjector<RalvaToTaskFragment> {

        @Subcomponent.Factory
        interface SmartCruiseFragmentSubcomponentBuilder extends AndroidInjector.Factory<RalvaToTaskFragment> {}
    }


    /**
     * The key is RalvaToTaskFragment.class, which is what injection looks up; the module and
     * subcomponent names play no part.
     */
    @Binds
    @IntoMap
    @ClassKey(RalvaToTaskFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(SmartCruiseFragmentSubcomponent.SmartCruiseFragmentSubcomponentBuilder builder);

}
