/*
 * FixDetailActivity instances are injected through the factory bound here. The injector map is
 * keyed by the activity class, and each injection creates a subcomponent that draws its
 * dependencies from the parent component.
 */
package app.di.binding;

import com.briletia.adriver.module.maintenance.fix.FixDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The FixDetailActivity activity's injector: a subcomponent keyed by FixDetailActivity in the app component's
 * injector map.
 */
@Module(subcomponents = FixDetailActivityModule.ActivitySubcomponent.class)
public abstract class FixDetailActivityModule {
    @Binds
    @IntoMap
    @ClassKey(FixDetailActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<FixDetailActivity> {
        /**
         * Generated by Dagger; create takes the activity to be injected.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FixDetailActivity> {
        }
    }
}
