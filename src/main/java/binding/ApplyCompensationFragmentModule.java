/*
 * Lets ApplyCompensationFragment be injected through Dagger's dispatching injector: its class is
 * the map key, and the factory bound here builds the subcomponent that sets the fragment's fields.
 */
package binding;

import com.briletia.adriver.module.attendance.compensation.ApplyCompensationFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The ApplyCompensationFragment fragment's injector: a subcomponent keyed by ApplyCompensationFragment in the app component's
 * injector map.
 */
@Module(subcomponents = ApplyCompensationFragmentModule.FragmentSubcomponent.class)
public abstract class ApplyCompensationFragmentModule {
    @Binds
    @IntoMap
    @ClassKey(ApplyCompensationFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    /**
     * Extending AndroidInjector gives this subcomponent its one method, inject, for
     * ApplyCompensationFragment.
     */
    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<ApplyCompensationFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ApplyCompensationFragment> {
        }
    }
}
