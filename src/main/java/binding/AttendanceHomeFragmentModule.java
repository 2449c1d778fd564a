/*
 * Declares a Dagger subcomponent that injects AttendanceHomeFragment and publishes its factory
 * under the fragment's class, so a dispatching injector can look the factory up when that fragment
 * asks to be injected.
 */
package binding;

import com.briletia.adriver.module.attendance.calendar.home.AttendanceHomeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The AttendanceHomeFragment fragment's injector: a subcomponent keyed by AttendanceHomeFragment in the app component's
 * injector map.
 */
@Module(subcomponents = AttendanceHomeFragmentModule.FragmentSubcomponent.class)
public abstract class AttendanceHomeFragmentModule {
    /**
     * Dagger generates the factory implementation; this binding only exposes it as the map value
     * for AttendanceHomeFragment.
     */
    @Binds
    @IntoMap
    @ClassKey(AttendanceHomeFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<AttendanceHomeFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AttendanceHomeFragment> {
        }
    }
}
