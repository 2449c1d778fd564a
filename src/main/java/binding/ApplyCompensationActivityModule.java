/*
 * Lets Dagger's dispatching injector inject ApplyCompensationActivity: its class key maps to the
 * ActivitySubcomponent factory bound below, which builds a subcomponent that sets the activity's
 * @Inject fields.
 */
package binding;

import com.briletia.adriver.module.attendance.compensation.ApplyCompensationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The ApplyCompensationActivity activity's injector: a subcomponent keyed by ApplyCompensationActivity in the app component's
 * injector map.
 */
@Module(subcomponents = ApplyCompensationActivityModule.ActivitySubcomponent.class)
public abstract class ApplyCompensationActivityModule {
    @Binds
    @IntoMap
    @ClassKey(ApplyCompensationActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<ApplyCompensationActivity> {
        /**
         * Dagger implements this factory; create takes the activity to be injected.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ApplyCompensationActivity> {
        }
    }

    @Subcomponent
    public interface ApplyCompensationActivitySubcomponent extends AndroidInjector<ApplyCompensationActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ApplyCompensationActivity> {
        }
    }
}
