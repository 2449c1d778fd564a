/*
 * Registers LeaveDetailActivity for class-keyed injection. The bound factory creates a
 * subcomponent around each activity instance, and that subcomponent injects it with bindings from
 * its parent, having no modules of its own.
 */
package app.di.binding;

import com.briletia.adriver.module.attendance.detail.LeaveDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The LeaveDetailActivity activity's injector: a subcomponent keyed by LeaveDetailActivity in the app component's
 * injector map.
 */
@Module(subcomponents = LeaveDetailActivityModule.ActivitySubcomponent.class)
public abstract class LeaveDetailActivityModule {
    /**
     * The activity class literal is the map key and is matched against the injected instance's
     * runtime class.
     */
    @Binds
    @IntoMap
    @ClassKey(LeaveDetailActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<LeaveDetailActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LeaveDetailActivity> {
        }
    }
}
