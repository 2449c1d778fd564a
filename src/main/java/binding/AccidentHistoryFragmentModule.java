/*
 * Lets Dagger's dispatching injector inject AccidentHistoryView: it finds this class key in its
 * map, creates a subcomponent from the factory bound here and injects the view's fields.
 */
package binding;

import history.AccidentHistoryView;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The AccidentHistoryView fragment's injector: a subcomponent keyed by AccidentHistoryView in the app component's
 * injector map.
 */
@Module(subcomponents = AccidentHistoryFragmentModule.FragmentSubcomponent.class)
public abstract class AccidentHistoryFragmentModule {
    @Binds
    @IntoMap
    @ClassKey(AccidentHistoryView.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<AccidentHistoryView> {
        /**
         * Dagger generates this factory; its create takes the AccidentHistoryView instance to
         * inject.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AccidentHistoryView> {
        }
    }
}
