/*
 * Hooks RalvaToTaskDetailDialogFragment into Dagger Android injection. A fragment-scoped
 * subcomponent is declared for it, and its factory is added to the class-keyed injector map, which
 * is how an injection request for this dialog finds the code that creates its dependency graph.
 */
package app.di.modules;

import com.briletia.base.dagger.scope.FragmentScope;

import app.ralvato.RalvaToTaskDetailDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = RalvaToTaskDetailDialogFragmentModule.RalvaToTaskDetailDialogFragmentSubcomponent.class)
public abstract class RalvaToTaskDetailDialogFragmentModule {

    @FragmentScope
    @Subcomponent
    public interface RalvaToTaskDetailDialogFragmentSubcomponent extends AndroidInjector<RalvaToTaskDetailDialogFragment> {

        /**
         * The create method receives the dialog instance and returns a new subcomponent for it.
         */
        @Subcomponent.Factory
        interface RalvaToTaskDetailDialogFragmentSubcomponentBuilder extends AndroidInjector.Factory<RalvaToTaskDetailDialogFragment> {}
    }


    @Binds
    @IntoMap
    @ClassKey(RalvaToTaskDetailDialogFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(RalvaToTaskDetailDialogFragmentSubcomponent.RalvaToTaskDetailDialogFragmentSubcomponentBuilder builder);

}
