/*
 * Makes MaintenanceHistoryActivity injectable through dagger.android: the injector matches the
 * activity's exact class to this factory and builds a new subcomponent for each activity instance.
 */
package app.di.binding;

import com.briletia.adriver.module.maintenance.mhistory.MaintenanceHistoryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The MaintenanceHistoryActivity activity's injector: a subcomponent keyed by MaintenanceHistoryActivity in the app component's
 * injector map.
 */
@Module(subcomponents = MaintenanceHistoryActivityModule.ActivitySubcomponent.class)
public abstract class MaintenanceHistoryActivityModule {
    /**
     * The factory is bound through its generated implementation; map keys must be unique, so this
     * class may be bound only once per component.
     */
    @Binds
    @IntoMap
    @ClassKey(MaintenanceHistoryActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    /**
     * Declares no modules and draws every binding from its parent.
     */
    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<MaintenanceHistoryActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MaintenanceHistoryActivity> {
        }
    }
}
