package orderbinding;

import misc.SimpleFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The simple fragment's injector: a subcomponent keyed by SimpleFragment; it has no members to inject.
 */
@Module(subcomponents = SimpleFragmentModule.Injector.class)
public abstract class SimpleFragmentModule {
    @Binds
    @IntoMap
    @ClassKey(SimpleFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(Injector.Factory factory);

    @Subcomponent
    public interface Injector extends AndroidInjector<SimpleFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SimpleFragment> {
        }
    }
}
