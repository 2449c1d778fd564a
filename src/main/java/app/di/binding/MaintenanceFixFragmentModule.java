/*
 * Makes FixDetailFragment injectable through dagger.android: its exact class keys this factory in
 * the injector map, and each injection builds a new subcomponent that fills its members.
 */
package app.di.binding;

import com.briletia.adriver.module.maintenance.fix.FixDetailFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The FixDetailFragment fragment's injector: a subcomponent keyed by FixDetailFragment in the app component's
 * injector map.
 */
@Module(subcomponents = MaintenanceFixFragmentModule.FragmentSubcomponent.class)
public abstract class MaintenanceFixFragmentModule {
    /**
     * Only exact FixDetailFragment instances match; subclasses need their own key.
     */
    @Binds
    @IntoMap
    @ClassKey(FixDetailFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    /**
     * Lists no modules, so every dependency must already be bound in the parent.
     */
    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<FixDetailFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FixDetailFragment> {
        }
    }
}
