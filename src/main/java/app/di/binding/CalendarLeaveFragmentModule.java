/*
 * Gives LeaveSelectFragment a per-instance injector. Its class key selects the factory bound here,
 * which builds a subcomponent around the fragment and fills its injected members from bindings
 * visible in the parent component.
 */
package app.di.binding;

import com.briletia.adriver.module.attendance.calendar.leave.LeaveSelectFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The LeaveSelectFragment fragment's injector: a subcomponent keyed by LeaveSelectFragment in the app component's
 * injector map.
 */
@Module(subcomponents = CalendarLeaveFragmentModule.FragmentSubcomponent.class)
public abstract class CalendarLeaveFragmentModule {
    /**
     * A second entry with the same class key in the same component would fail Dagger's build-time
     * map check.
     */
    @Binds
    @IntoMap
    @ClassKey(LeaveSelectFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<LeaveSelectFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LeaveSelectFragment> {
        }
    }
}
