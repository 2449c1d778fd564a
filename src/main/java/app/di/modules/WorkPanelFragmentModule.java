/*
 * Registers WorkPanelFragment with Dagger Android injection. Its fragment-scoped subcomponent
 * holds the fragment's graph, and the @Binds method adds the subcomponent's factory to the
 * injector map keyed by WorkPanelFragment.class, which is read when the fragment is injected.
 */
package app.di.modules;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.home.old.WorkPanelFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = WorkPanelFragmentModule.WorkPanelFragmentSubcomponent.class)
public abstract class WorkPanelFragmentModule {

    @FragmentScope
    @Subcomponent
    public interface WorkPanelFragmentSubcomponent extends AndroidInjector<WorkPanelFragment> {

        @Subcomponent.Factory
        interface WorkPanelFragmentSubcomponentBuilder extends AndroidInjector.Factory<WorkPanelFragment> {}
    }


    /**
     * Dagger reports a duplicate map key at build time if another module also binds
     * WorkPanelFragment.class.
     */
    @Binds
    @IntoMap
    @ClassKey(WorkPanelFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(WorkPanelFragmentSubcomponent.WorkPanelFragmentSubcomponentBuilder builder);

}
