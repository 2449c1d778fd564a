/*
 * Lets dagger.android inject a LeaveListActivity: the injector looks up the instance's exact class
 * in the map and uses the bound factory to build a fresh subcomponent for that one activity.
 */
package app.di.binding;

import com.briletia.adriver.module.attendance.leaveList.LeaveListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The LeaveListActivity activity's injector: a subcomponent keyed by LeaveListActivity in the app component's
 * injector map.
 */
@Module(subcomponents = LeaveListActivityModule.ActivitySubcomponent.class)
public abstract class LeaveListActivityModule {
    /**
     * Map keys must be unique, so no other module in the same component may bind this class key.
     */
    @Binds
    @IntoMap
    @ClassKey(LeaveListActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    /**
     * Names no modules, so it can inject only what the parent component already binds.
     */
    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<LeaveListActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LeaveListActivity> {
        }
    }
}
