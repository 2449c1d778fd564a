/*
 * Lets dagger.android inject a SupplementDetailFragment: the fragment's exact class picks this
 * factory, which builds a new subcomponent per fragment to fill its members.
 */
package app.di.binding;

import com.briletia.adriver.module.attendance.detail.supplement.SupplementDetailFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The SupplementDetailFragment fragment's injector: a subcomponent keyed by SupplementDetailFragment in the app component's
 * injector map.
 */
@Module(subcomponents = SupplementFragmentModule.FragmentSubcomponent.class)
public abstract class SupplementFragmentModule {
    /**
     * A second binding under this class key in the same component would fail as a duplicate map
     * key.
     */
    @Binds
    @IntoMap
    @ClassKey(SupplementDetailFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    /**
     * Lists no modules, so everything it injects must be bound in the parent.
     */
    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<SupplementDetailFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SupplementDetailFragment> {
        }
    }
}
