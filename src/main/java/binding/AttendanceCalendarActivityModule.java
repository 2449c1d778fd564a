/*
 * Registers a Dagger subcomponent that injects AttendanceCalendarActivity, so that a dispatching
 * Android injector can find its factory by the activity's class and build one injector for each
 * activity instance it is given.
 */
package binding;

import com.briletia.adriver.module.attendance.calendar.AttendanceCalendarActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The AttendanceCalendarActivity activity's injector: a subcomponent keyed by AttendanceCalendarActivity in the app component's
 * injector map.
 */
@Module(subcomponents = AttendanceCalendarActivityModule.ActivitySubcomponent.class)
public abstract class AttendanceCalendarActivityModule {
    /**
     * Binds the subcomponent's generated factory into the class-keyed map; a second entry under
     * the same class key would fail the Dagger build.
     */
    @Binds
    @IntoMap
    @ClassKey(AttendanceCalendarActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<AttendanceCalendarActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AttendanceCalendarActivity> {
        }
    }
}
