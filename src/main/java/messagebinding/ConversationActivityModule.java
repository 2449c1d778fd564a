/*
 * When a ConversationActivity is injected, Dagger Android finds its class in the multibound map of
 * injector factories. It uses the factory bound here to build an ActivitySubcomponent for that one
 * instance.
 */
package messagebinding;

import com.briletia.car.driver.msglib.conversation.ConversationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The ConversationActivity activity's injector: a subcomponent keyed by ConversationActivity in the app component's
 * injector map.
 */
@Module(subcomponents = ConversationActivityModule.ActivitySubcomponent.class)
public abstract class ConversationActivityModule {
    /**
     * Dagger generates the map entry from this abstract method, and a duplicate
     * ConversationActivity key fails the build.
     */
    @Binds
    @IntoMap
    @ClassKey(ConversationActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<ConversationActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ConversationActivity> {
        }
    }
}
