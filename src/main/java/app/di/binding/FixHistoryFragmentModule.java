/*
 * FixHistoryFragment is injected through this module. Looking up its class yields the factory
 * bound here, which makes a subcomponent around the fragment instance and injects it from the
 * parent component's bindings.
 */
package app.di.binding;

import com.briletia.adriver.module.maintenance.fhistory.FixHistoryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The FixHistoryFragment fragment's injector: a subcomponent keyed by FixHistoryFragment in the app component's
 * injector map.
 */
@Module(subcomponents = FixHistoryFragmentModule.FragmentSubcomponent.class)
public abstract class FixHistoryFragmentModule {
    @Binds
    @IntoMap
    @ClassKey(FixHistoryFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    /**
     * The subcomponent declares no modules, so anything it injects must be bound in an ancestor
     * component.
     */
    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<FixHistoryFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FixHistoryFragment> {
        }
    }
}
