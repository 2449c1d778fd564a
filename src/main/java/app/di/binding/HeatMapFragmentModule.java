/*
 * Makes HeatMapFragment injectable by class lookup. The factory bound here creates a subcomponent
 * holding the fragment instance, which then injects its members from the enclosing component.
 */
package app.di.binding;

import com.briletia.adriver.module.heatmap.HeatMapFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The HeatMapFragment fragment's injector: a subcomponent keyed by HeatMapFragment in the app component's
 * injector map.
 */
@Module(subcomponents = HeatMapFragmentModule.FragmentSubcomponent.class)
public abstract class HeatMapFragmentModule {
    /**
     * Keyed by the exact class, so an instance of a subclass of HeatMapFragment would not match
     * this entry.
     */
    @Binds
    @IntoMap
    @ClassKey(HeatMapFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<HeatMapFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<HeatMapFragment> {
        }
    }
}
