/*
 * Each ConversationListFragment injection goes through the factory registered here under its
 * class. That factory creates a fresh FragmentSubcomponent, which injects the fragment and is then
 * no longer needed.
 */
package messagebinding;

import com.briletia.car.driver.msglib.imnotifylist.ConversationListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The ConversationListFragment fragment's injector: a subcomponent keyed by ConversationListFragment in the app component's
 * injector map.
 */
@Module(subcomponents = ConversationListFragmentModule.FragmentSubcomponent.class)
public abstract class ConversationListFragmentModule {
    @Binds
    @IntoMap
    @ClassKey(ConversationListFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<ConversationListFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ConversationListFragment> {
        }
    }
}
