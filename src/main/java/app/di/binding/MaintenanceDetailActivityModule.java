/*
 * Wires MaintenanceDetailActivity into dagger.android: when the activity asks to be injected, its
 * class picks this factory from the map and a new subcomponent fills its members.
 */
package app.di.binding;

import com.briletia.adriver.module.maintenance.detail.MaintenanceDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The MaintenanceDetailActivity activity's injector: a subcomponent keyed by MaintenanceDetailActivity in the app component's
 * injector map.
 */
@Module(subcomponents = MaintenanceDetailActivityModule.ActivitySubcomponent.class)
public abstract class MaintenanceDetailActivityModule {
    /**
     * The map value is the generated subcomponent factory, so a second binding under this key
     * would fail as a duplicate.
     */
    @Binds
    @IntoMap
    @ClassKey(MaintenanceDetailActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    /**
     * Has no modules of its own and uses only the parent's bindings.
     */
    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<MaintenanceDetailActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MaintenanceDetailActivity> {
        }
    }
}
