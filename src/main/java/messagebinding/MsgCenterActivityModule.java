/*
 * Looking up MsgCenterActivity in the injector-factory map finds the factory bound here. That
 * factory builds an ActivitySubcomponent that injects the one activity instance.
 */
package messagebinding;

import com.briletia.car.driver.msglib.center.MsgCenterActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The MsgCenterActivity activity's injector: a subcomponent keyed by MsgCenterActivity in the app component's
 * injector map.
 */
@Module(subcomponents = MsgCenterActivityModule.ActivitySubcomponent.class)
public abstract class MsgCenterActivityModule {
    /**
     * An abstract binding only: Dagger generates the map entry, and a repeated MsgCenterActivity
     * key fails the build.
     */
    @Binds
    @IntoMap
    @ClassKey(MsgCenterActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<MsgCenterActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MsgCenterActivity> {
        }
    }
}
