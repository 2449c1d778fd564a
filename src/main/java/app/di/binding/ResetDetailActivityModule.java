/*
 * Registers ResetDetailActivity with dagger.android: its exact class selects this factory in the
 * map, and each injection builds a new subcomponent for that activity.
 */
package app.di.binding;

import com.briletia.adriver.module.attendance.reset.detail.ResetDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The ResetDetailActivity activity's injector: a subcomponent keyed by ResetDetailActivity in the app component's
 * injector map.
 */
@Module(subcomponents = ResetDetailActivityModule.ActivitySubcomponent.class)
public abstract class ResetDetailActivityModule {
    /**
     * Subclasses do not match this key; each concrete class needs its own entry.
     */
    @Binds
    @IntoMap
    @ClassKey(ResetDetailActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    /**
     * Carries no modules and injects only from the parent's bindings.
     */
    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<ResetDetailActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ResetDetailActivity> {
        }
    }
}
