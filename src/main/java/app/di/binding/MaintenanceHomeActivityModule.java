/*
 * Connects MaintenanceHomeActivity to dagger.android: the activity's exact class selects this
 * factory in the injector map, and a new subcomponent is built for each injected activity.
 */
package app.di.binding;

import com.briletia.adriver.module.maintenance.home.MaintenanceHomeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The MaintenanceHomeActivity activity's injector: a subcomponent keyed by MaintenanceHomeActivity in the app component's
 * injector map.
 */
@Module(subcomponents = MaintenanceHomeActivityModule.ActivitySubcomponent.class)
public abstract class MaintenanceHomeActivityModule {
    /**
     * A second binding under this key would be a duplicate-key error, and subclasses do not match
     * it.
     */
    @Binds
    @IntoMap
    @ClassKey(MaintenanceHomeActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    /**
     * Has no modules, so all injected types come from the parent.
     */
    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<MaintenanceHomeActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MaintenanceHomeActivity> {
        }
    }
}
