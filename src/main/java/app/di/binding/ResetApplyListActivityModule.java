/*
 * Registers ResetApplyListActivity with dagger.android: the injector matches the activity's exact
 * class to this factory and builds a separate subcomponent for each instance.
 */
package app.di.binding;

import com.briletia.adriver.module.attendance.reset.list.ResetApplyListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The ResetApplyListActivity activity's injector: a subcomponent keyed by ResetApplyListActivity in the app component's
 * injector map.
 */
@Module(subcomponents = ResetApplyListActivityModule.ActivitySubcomponent.class)
public abstract class ResetApplyListActivityModule {
    /**
     * A duplicate binding under this class key in the same component would be rejected.
     */
    @Binds
    @IntoMap
    @ClassKey(ResetApplyListActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    /**
     * Declares no modules, so the parent must provide everything it injects.
     */
    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<ResetApplyListActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ResetApplyListActivity> {
        }
    }
}
