/*
 * Lets dagger.android inject a LeaveListFragment: the fragment's exact class selects this factory
 * in the injector map, and each injection gets its own new subcomponent.
 */
package app.di.binding;

import com.briletia.adriver.module.attendance.leaveList.LeaveListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The LeaveListFragment fragment's injector: a subcomponent keyed by LeaveListFragment in the app component's
 * injector map.
 */
@Module(subcomponents = LeaveListFragmentModule.FragmentSubcomponent.class)
public abstract class LeaveListFragmentModule {
    /**
     * A subclass of LeaveListFragment does not match this key and would find no injector.
     */
    @Binds
    @IntoMap
    @ClassKey(LeaveListFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    /**
     * Declares no modules of its own, so every binding it uses comes from the parent.
     */
    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<LeaveListFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LeaveListFragment> {
        }
    }
}
