/*
 * Lets Dagger's dispatching injector inject AskForLeaveFragment by class key, using the factory
 * bound here to build a subcomponent that sets the fragment's fields.
 */
package binding;

import com.briletia.adriver.module.attendance.leave.AskForLeaveFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The AskForLeaveFragment fragment's injector: a subcomponent keyed by AskForLeaveFragment in the app component's
 * injector map.
 */
@Module(subcomponents = AskForLeaveFragmentModule.FragmentSubcomponent.class)
public abstract class AskForLeaveFragmentModule {
    @Binds
    @IntoMap
    @ClassKey(AskForLeaveFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    /**
     * It declares no modules, so everything it injects into AskForLeaveFragment comes from the
     * parent component.
     */
    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<AskForLeaveFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AskForLeaveFragment> {
        }
    }
}
