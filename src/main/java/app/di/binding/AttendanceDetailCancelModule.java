/*
 * At injection time a CancelLeaveDetailFragment instance's class is looked up in the injector map.
 * The factory bound here then creates a subcomponent for that instance and injects its members
 * from the parent component's bindings.
 */
package app.di.binding;

import com.briletia.adriver.module.attendance.detail.cancel.CancelLeaveDetailFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The CancelLeaveDetailFragment fragment's injector: a subcomponent keyed by CancelLeaveDetailFragment in the app component's
 * injector map.
 */
@Module(subcomponents = AttendanceDetailCancelModule.FragmentSubcomponent.class)
public abstract class AttendanceDetailCancelModule {
    @Binds
    @IntoMap
    @ClassKey(CancelLeaveDetailFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<CancelLeaveDetailFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CancelLeaveDetailFragment> {
        }
    }
}
