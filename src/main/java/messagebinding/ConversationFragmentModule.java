/*
 * Injecting a ConversationFragment looks up its class in the map of injector factories. The
 * factory bound here then creates a FragmentSubcomponent that fills the fragment's members.
 */
package messagebinding;

import com.briletia.car.driver.msglib.conversation.ConversationFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The ConversationFragment fragment's injector: a subcomponent keyed by ConversationFragment in the app component's
 * injector map.
 */
@Module(subcomponents = ConversationFragmentModule.FragmentSubcomponent.class)
public abstract class ConversationFragmentModule {
    @Binds
    @IntoMap
    @ClassKey(ConversationFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<ConversationFragment> {
        /**
         * The empty Factory inherits create(instance) from AndroidInjector.Factory, and that
         * method is what the map entry exposes.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ConversationFragment> {
        }
    }
}
