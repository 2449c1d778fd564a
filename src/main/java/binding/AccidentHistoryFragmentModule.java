package binding;

import accident.FragmentDialogs;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The FragmentDialogs fragment's injector: a subcomponent keyed by FragmentDialogs in the app component's
 * injector map.
 */
@Module(subcomponents = AccidentHistoryFragmentModule.FragmentSubcomponent.class)
public abstract class AccidentHistoryFragmentModule {
    @Binds
    @IntoMap
    @ClassKey(FragmentDialogs.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<FragmentDialogs> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FragmentDialogs> {
        }
    }
}
