/*
 * Gives ApplyFragment its Dagger Android injector through a fragment-scoped subcomponent plus a
 * map entry from ApplyFragment.class to its factory, which the fragment-level injection lookup
 * reads.
 */
package app.di.modules;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.home.index.apply.ApplyFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = IndexApplyFragmentModule.IndexApplyFragmentSubcomponent.class)
public abstract class IndexApplyFragmentModule {

    /**
     * FragmentScope ties scoped bindings to one fragment instance; a new fragment gets a new
     * subcomponent and new scoped objects.
     */
    @FragmentScope
    @Subcomponent
    public interface IndexApplyFragmentSubcomponent extends AndroidInjector<ApplyFragment> {

        @Subcomponent.Factory
        interface IndexApplyFragmentSubcomponentBuilder extends AndroidInjector.Factory<ApplyFragment> {}
    }


    @Binds
    @IntoMap
    @ClassKey(ApplyFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(IndexApplyFragmentSubcomponent.IndexApplyFragmentSubcomponentBuilder builder);

}
