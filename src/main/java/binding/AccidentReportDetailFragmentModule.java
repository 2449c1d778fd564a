/*
 * Makes AccidentReportDetailFragment injectable by Dagger's dispatching injector. The fragment's
 * class is the map key, the generated factory bound here is the value, and the subcomponent it
 * builds sets the fragment's @Inject fields.
 */
package binding;

import com.briletia.adriver.module.maintenance.accident.AccidentReportDetailFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The AccidentReportDetailFragment fragment's injector: a subcomponent keyed by AccidentReportDetailFragment in the app component's
 * injector map.
 */
@Module(subcomponents = AccidentReportDetailFragmentModule.FragmentSubcomponent.class)
public abstract class AccidentReportDetailFragmentModule {
    /**
     * The factory is bound rather than an instance, so each injection builds a fresh subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(AccidentReportDetailFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<AccidentReportDetailFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AccidentReportDetailFragment> {
        }
    }
}
