/*
 * Lets dagger.android inject VerifyingActivity. The parent component looks up the activity's class
 * in its injector map and gets this subcomponent's factory.
 */
package binding;

import com.briletia.adriver.module.authorize.verifying.VerifyingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The VerifyingActivity activity's injector: a subcomponent keyed by VerifyingActivity in the app component's
 * injector map.
 */
@Module(subcomponents = VerifyingActivityModule.ActivitySubcomponent.class)
public abstract class VerifyingActivityModule {
    @Binds
    @IntoMap
    @ClassKey(VerifyingActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    /**
     * Declares no modules of its own, so the activity's injector sees only the bindings the parent
     * component already offers.
     */
    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<VerifyingActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<VerifyingActivity> {
        }
    }
}
