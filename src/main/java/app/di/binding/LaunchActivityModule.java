/*
 * LaunchActivity is injected by class lookup. The factory bound here creates a subcomponent for
 * the activity instance and fills its injected members from the parent component's bindings.
 */
package app.di.binding;

import com.briletia.adriver.module.launch.LaunchActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The launch screen's injector: a subcomponent keyed by LaunchActivity in the app component's
 * injector map.
 */
@Module(subcomponents = LaunchActivityModule.ActivitySubcomponent.class)
public abstract class LaunchActivityModule {
    @Binds
    @IntoMap
    @ClassKey(LaunchActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<LaunchActivity> {
        /**
         * Dagger generates this; its create method takes the activity to inject.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LaunchActivity> {
        }
    }
}
