/*
 * Registers how AccidentHistoryActivity gets injected: Dagger's dispatching injector looks up the
 * activity's class in its map, takes the factory bound here, builds a subcomponent and injects the
 * activity's fields.
 */
package binding;

import com.briletia.adriver.module.maintenance.ahistory.AccidentHistoryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The AccidentHistoryActivity activity's injector: a subcomponent keyed by AccidentHistoryActivity in the app component's
 * injector map.
 */
@Module(subcomponents = AccidentHistoryActivityModule.ActivitySubcomponent.class)
public abstract class AccidentHistoryActivityModule {
    @Binds
    @IntoMap
    @ClassKey(AccidentHistoryActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<AccidentHistoryActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AccidentHistoryActivity> {
        }
    }
}
