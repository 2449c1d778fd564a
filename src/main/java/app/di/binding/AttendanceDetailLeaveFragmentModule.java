/*
 * Supplies LeaveDetailFragment's member injection. The map entry bound here yields a factory, the
 * factory creates a subcomponent holding the fragment instance, and that subcomponent injects it
 * using only bindings inherited from its parent, since it lists no modules.
 */
package app.di.binding;

import com.briletia.adriver.module.attendance.detail.leave.LeaveDetailFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The LeaveDetailFragment fragment's injector: a subcomponent keyed by LeaveDetailFragment in the app component's
 * injector map.
 */
@Module(subcomponents = AttendanceDetailLeaveFragmentModule.FragmentSubcomponent.class)
public abstract class AttendanceDetailLeaveFragmentModule {
    @Binds
    @IntoMap
    @ClassKey(LeaveDetailFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<LeaveDetailFragment> {
        /**
         * Dagger implements this; its create method receives the fragment to inject.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LeaveDetailFragment> {
        }
    }
}
