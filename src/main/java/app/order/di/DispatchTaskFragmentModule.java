/*
 * Registers how DispatchTaskFragment is injected: a fragment-scoped subcomponent whose Dagger-made
 * factory is stored in the injector map keyed by class.
 */
package app.order.di;

import com.briletia.base.dagger.scope.FragmentScope;
import app.di.dispatch.DispatchTaskFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = DispatchTaskFragmentModule.DispatchTaskFragmentSubcomponent.class)
public abstract class DispatchTaskFragmentModule {

    /**
     * Lookup uses the fragment's exact runtime class, so this entry serves DispatchTaskFragment
     * only.
     */
    @Binds
    @IntoMap
    @ClassKey(DispatchTaskFragment.class)
    public abstract AndroidInjector.Factory<?> bindDispatchTaskFragmentFactory(DispatchTaskFragmentSubcomponent.DispatchTaskFragmentSubcomponentBuilder builder);

    @FragmentScope
    @Subcomponent
    public interface DispatchTaskFragmentSubcomponent extends AndroidInjector<DispatchTaskFragment> {
        /**
         * Each create(instance) call builds a fresh subcomponent, so scoped objects are not shared
         * between fragment instances.
         */
        @Subcomponent.Factory
        interface DispatchTaskFragmentSubcomponentBuilder extends AndroidInjector.Factory<DispatchTaskFragment> {
        }
    }
}
