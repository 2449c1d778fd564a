/*
 * Connects FixHistoryActivity to class-keyed injection. The factory bound here builds a
 * subcomponent per activity instance, and its inject call fills the activity's members from
 * bindings the parent component provides.
 */
package app.di.binding;

import com.briletia.adriver.module.maintenance.fhistory.FixHistoryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The FixHistoryActivity activity's injector: a subcomponent keyed by FixHistoryActivity in the app component's
 * injector map.
 */
@Module(subcomponents = FixHistoryActivityModule.ActivitySubcomponent.class)
public abstract class FixHistoryActivityModule {
    /**
     * Binds rather than provides, so Dagger uses its generated factory instead of code in this
     * module.
     */
    @Binds
    @IntoMap
    @ClassKey(FixHistoryActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<FixHistoryActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FixHistoryActivity> {
        }
    }
}
