/*
 * Wires WorkOnFragment into Dagger Android injection through a fragment-scoped subcomponent whose
 * factory is added to the class-keyed injector map. Injecting a WorkOnFragment takes that factory,
 * creates the subcomponent from the fragment, and fills its members.
 */
package app.di.modules;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.home.old.WorkOnFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = WorkOnFragmentModule.WorkOnFragmentSubcomponent.class)
public abstract class WorkOnFragmentModule {

    @FragmentScope
    @Subcomponent
    public interface WorkOnFragmentSubcomponent extends AndroidInjector<WorkOnFragment> {

        /**
         * The implementation of this factory is generated by Dagger.
         */
        @Subcomponent.Factory
        interface WorkOnFragmentSubcomponentBuilder extends AndroidInjector.Factory<WorkOnFragment> {}
    }


    @Binds
    @IntoMap
    @ClassKey(WorkOnFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(WorkOnFragmentSubcomponent.WorkOnFragmentSubcomponentBuilder builder);

}
