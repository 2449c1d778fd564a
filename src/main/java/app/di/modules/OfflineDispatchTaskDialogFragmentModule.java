/*
 * Lets Dagger Android inject OfflineDispatchTaskDialogFragment. The module declares a
 * fragment-scoped subcomponent for that dialog fragment and binds the subcomponent's factory into
 * the map keyed by fragment class. Injection looks up the dialog's class there, creates the
 * subcomponent with the dialog, and injects it.
 */
package app.di.modules;

import com.briletia.base.dagger.scope.FragmentScope;

import app.ralvato.OfflineDispatchTaskDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = OfflineDispatchTaskDialogFragmentModule.OfflineDispatchTaskDialogFragmentSubcomponent.class)
public abstract class OfflineDispatchTaskDialogFragmentModule {

    /**
     * Objects bound with FragmentScope live as long as one dialog's subcomponent.
     */
    @FragmentScope
    @Subcomponent
    public interface OfflineDispatchTaskDialogFragmentSubcomponent extends AndroidInjector<OfflineDispatchTaskDialogFragment> {

        @Subcomponent.Factory
        interface OfflineDispatchTaskDialogFragmentSubcomponentBuilder extends AndroidInjector.Factory<OfflineDispatchTaskDialogFragment> {}
    }


    @Binds
    @IntoMap
    @ClassKey(OfflineDispatchTaskDialogFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(OfflineDispatchTaskDialogFragmentSubcomponent.OfflineDispatchTaskDialogFragmentSubcomponentBuilder builder);

}
