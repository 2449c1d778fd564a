/*
 * Registers how CompensationFragment is injected. Looking up its class returns the factory bound
 * here, which creates a subcomponent for the fragment instance and injects it with dependencies
 * from the enclosing component.
 */
package app.di.binding;

import com.briletia.adriver.module.attendance.detail.compensation.CompensationFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The CompensationFragment fragment's injector: a subcomponent keyed by CompensationFragment in the app component's
 * injector map.
 */
@Module(subcomponents = CompensationFragmentModule.FragmentSubcomponent.class)
public abstract class CompensationFragmentModule {
    @Binds
    @IntoMap
    @ClassKey(CompensationFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<CompensationFragment> {
        /**
         * Dagger generates the implementation; its create method binds the fragment instance into
         * the new subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CompensationFragment> {
        }
    }
}
