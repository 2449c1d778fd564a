/*
 * Lets dagger.android inject a MaintenanceListFragment: its exact class selects this factory in
 * the injector map, and each fragment gets its own new subcomponent.
 */
package app.di.binding;

import maintenance.MaintenanceListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The MaintenanceListFragment fragment's injector: a subcomponent keyed by MaintenanceListFragment in the app component's
 * injector map.
 */
@Module(subcomponents = ScopedFragmentModule.FragmentSubcomponent.class)
public abstract class ScopedFragmentModule {
    /**
     * Only exact MaintenanceListFragment instances match; a subclass would find no entry.
     */
    @Binds
    @IntoMap
    @ClassKey(MaintenanceListFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    /**
     * Contributes no modules and relies on the parent for every dependency.
     */
    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<MaintenanceListFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MaintenanceListFragment> {
        }
    }
}
