/*
 * Lets Dagger's dispatching injector inject AskForLeaveActivity by class key, using the factory
 * bound here to build a subcomponent that sets the activity's fields.
 */
package binding;

import com.briletia.adriver.module.attendance.leave.AskForLeaveActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The AskForLeaveActivity activity's injector: a subcomponent keyed by AskForLeaveActivity in the app component's
 * injector map.
 */
@Module(subcomponents = AskForLeaveActivityModule.ActivitySubcomponent.class)
public abstract class AskForLeaveActivityModule {
    @Binds
    @IntoMap
    @ClassKey(AskForLeaveActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    /**
     * This subcomponent lists no modules of its own, so it injects AskForLeaveActivity from its
     * parent's bindings.
     */
    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<AskForLeaveActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AskForLeaveActivity> {
        }
    }
}
