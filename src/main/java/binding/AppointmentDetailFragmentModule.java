/*
 * Wires AppointmentDetailFragment into Dagger's dispatching injector: the fragment's class keys
 * the factory bound here, and the subcomponent that factory builds injects the fragment's fields.
 */
package binding;

import com.briletia.adriver.module.maintenance.appointment.AppointmentDetailFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The AppointmentDetailFragment fragment's injector: a subcomponent keyed by AppointmentDetailFragment in the app component's
 * injector map.
 */
@Module(subcomponents = AppointmentDetailFragmentModule.FragmentSubcomponent.class)
public abstract class AppointmentDetailFragmentModule {
    /**
     * Only the factory is bound; Dagger creates a new subcomponent from it for each fragment
     * instance it injects.
     */
    @Binds
    @IntoMap
    @ClassKey(AppointmentDetailFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<AppointmentDetailFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AppointmentDetailFragment> {
        }
    }
}
