/*
 * Connects MaintenanceHomeFragment to dagger.android: the fragment's exact class picks this
 * factory from the map, and each fragment gets a new subcomponent that sets its members.
 */
package app.di.binding;

import com.briletia.adriver.module.maintenance.home.MaintenanceHomeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The MaintenanceHomeFragment fragment's injector: a subcomponent keyed by MaintenanceHomeFragment in the app component's
 * injector map.
 */
@Module(subcomponents = MaintenanceHomeFragmentModule.FragmentSubcomponent.class)
public abstract class MaintenanceHomeFragmentModule {
    /**
     * The key is exact, so a subclass of this fragment would have no injector.
     */
    @Binds
    @IntoMap
    @ClassKey(MaintenanceHomeFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    /**
     * Adds no modules and relies entirely on the parent's bindings.
     */
    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<MaintenanceHomeFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MaintenanceHomeFragment> {
        }
    }
}
