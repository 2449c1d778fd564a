/*
 * Registers how FixChargeListActivity is injected. Its class selects the factory bound here, which
 * creates a subcomponent for the activity instance; with no modules listed, that subcomponent can
 * only use bindings from its parent.
 */
package app.di.binding;

import com.briletia.adriver.module.maintenance.charge.FixChargeListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The FixChargeListActivity activity's injector: a subcomponent keyed by FixChargeListActivity in the app component's
 * injector map.
 */
@Module(subcomponents = FixChargeListActivityModule.ActivitySubcomponent.class)
public abstract class FixChargeListActivityModule {
    /**
     * The map value is typed with a wildcard so that factories for different screen classes share
     * one map.
     */
    @Binds
    @IntoMap
    @ClassKey(FixChargeListActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<FixChargeListActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FixChargeListActivity> {
        }
    }
}
