/*
 * Registers WorkOffFragment with Dagger Android. A fragment-scoped subcomponent is declared for
 * it, and its factory is bound into the map keyed by WorkOffFragment.class, which injection reads
 * to build that fragment's graph.
 */
package app.di.modules;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.home.old.WorkOffFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = WorkOffFragmentModule.WorkOffFragmentSubcomponent.class)
public abstract class WorkOffFragmentModule {

    @FragmentScope
    @Subcomponent
    public interface WorkOffFragmentSubcomponent extends AndroidInjector<WorkOffFragment> {

        @Subcomponent.Factory
        interface WorkOffFragmentSubcomponentBuilder extends AndroidInjector.Factory<WorkOffFragment> {}
    }


    /**
     * Without this entry, injecting a WorkOffFragment fails at runtime because no factory is found
     * for its class.
     */
    @Binds
    @IntoMap
    @ClassKey(WorkOffFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(WorkOffFragmentSubcomponent.WorkOffFragmentSubcomponentBuilder builder);

}
