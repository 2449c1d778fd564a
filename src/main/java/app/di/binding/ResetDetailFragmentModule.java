/*
 * Lets dagger.android inject a ResetDetailFragment: the fragment's exact class finds this factory,
 * and one new subcomponent per fragment sets its members.
 */
package app.di.binding;

import com.briletia.adriver.module.attendance.reset.detail.ResetDetailFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The ResetDetailFragment fragment's injector: a subcomponent keyed by ResetDetailFragment in the app component's
 * injector map.
 */
@Module(subcomponents = ResetDetailFragmentModule.FragmentSubcomponent.class)
public abstract class ResetDetailFragmentModule {
    /**
     * Map keys must be unique, so only one module may bind this class.
     */
    @Binds
    @IntoMap
    @ClassKey(ResetDetailFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    /**
     * Declares no modules, so its dependencies all come from the parent.
     */
    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<ResetDetailFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ResetDetailFragment> {
        }
    }
}
