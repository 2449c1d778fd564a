/*
 * Wires MaintenanceDetailFragment into dagger.android: the fragment's exact class selects this
 * factory, which builds one subcomponent per injected fragment to set its members.
 */
package app.di.binding;

import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The MaintenanceDetailFragment fragment's injector: a subcomponent keyed by MaintenanceDetailFragment in the app component's
 * injector map.
 */
@Module(subcomponents = MaintenanceDetailFragmentModule.FragmentSubcomponent.class)
public abstract class MaintenanceDetailFragmentModule {
    /**
     * A second binding under this class key in the same component would be a duplicate-key error.
     */
    @Binds
    @IntoMap
    @ClassKey(MaintenanceDetailFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    /**
     * Contributes no modules, so the parent component must supply all its dependencies.
     */
    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<MaintenanceDetailFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MaintenanceDetailFragment> {
        }
    }
}
