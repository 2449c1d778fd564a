/*
 * Wires AppointmentDetailActivity into Dagger's dispatching injector, which looks up the
 * activity's class, creates a subcomponent from the factory entered here and injects the
 * activity's fields.
 */
package binding;

import com.briletia.adriver.module.maintenance.appointment.AppointmentDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The AppointmentDetailActivity activity's injector: a subcomponent keyed by AppointmentDetailActivity in the app component's
 * injector map.
 */
@Module(subcomponents = AppointmentDetailActivityModule.ActivitySubcomponent.class)
public abstract class AppointmentDetailActivityModule {
    @Binds
    @IntoMap
    @ClassKey(AppointmentDetailActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<AppointmentDetailActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AppointmentDetailActivity> {
        }
    }
}
