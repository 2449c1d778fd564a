/*
 * Lets AccidentReportDetailActivity be injected through Dagger's dispatching injector. The
 * injector looks up the activity's class among its map keys and builds a subcomponent from the
 * factory entered here to set the activity's fields.
 */
package binding;

import com.briletia.adriver.module.maintenance.accident.AccidentReportDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The AccidentReportDetailActivity activity's injector: a subcomponent keyed by AccidentReportDetailActivity in the app component's
 * injector map.
 */
@Module(subcomponents = AccidentReportDetailActivityModule.ActivitySubcomponent.class)
public abstract class AccidentReportDetailActivityModule {
    @Binds
    @IntoMap
    @ClassKey(AccidentReportDetailActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    /**
     * The subcomponent's only job is member injection of AccidentReportDetailActivity through
     * AndroidInjector.inject.
     */
    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<AccidentReportDetailActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AccidentReportDetailActivity> {
        }
    }
}
