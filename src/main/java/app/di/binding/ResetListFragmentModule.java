/*
 * Lets dagger.android inject a ResetApplyListFragment: the injector maps the fragment's exact
 * class to this factory and builds a new subcomponent for each instance.
 */
package app.di.binding;

import com.briletia.adriver.module.attendance.reset.list.ResetApplyListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The ResetApplyListFragment fragment's injector: a subcomponent keyed by ResetApplyListFragment in the app component's
 * injector map.
 */
@Module(subcomponents = ResetListFragmentModule.FragmentSubcomponent.class)
public abstract class ResetListFragmentModule {
    /**
     * The key is the fragment class, not this module's name; a second binding with it would be a
     * duplicate.
     */
    @Binds
    @IntoMap
    @ClassKey(ResetApplyListFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(FragmentSubcomponent.Factory factory);

    /**
     * Has no modules, so all its bindings come from the parent component.
     */
    @Subcomponent
    public interface FragmentSubcomponent extends AndroidInjector<ResetApplyListFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ResetApplyListFragment> {
        }
    }
}
