/*
 * Makes HeatMapActivity injectable by class lookup. The factory bound here creates a subcomponent
 * for each activity instance and injects its members using bindings from the parent component.
 */
package app.di.binding;

import com.briletia.adriver.module.heatmap.HeatMapActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The HeatMapActivity activity's injector: a subcomponent keyed by HeatMapActivity in the app component's
 * injector map.
 */
@Module(subcomponents = HeatMapActivityModule.ActivitySubcomponent.class)
public abstract class HeatMapActivityModule {
    @Binds
    @IntoMap
    @ClassKey(HeatMapActivity.class)
    public abstract AndroidInjector.Factory<?> bindFactory(ActivitySubcomponent.Factory factory);

    @Subcomponent
    public interface ActivitySubcomponent extends AndroidInjector<HeatMapActivity> {
        /**
         * Dagger generates this factory; create receives the activity instance and returns its
         * injector.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<HeatMapActivity> {
        }
    }
}
