/*
 * Makes IndexWorkOffFragment injectable by Dagger Android. The nested subcomponent holds that
 * fragment's graph, and the @Binds method maps IndexWorkOffFragment.class to the subcomponent's
 * factory; the map is read when the fragment asks for injection.
 */
package app.di.modules;

import com.briletia.base.dagger.scope.FragmentScope;

import app.home.index.IndexWorkOffFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = IndexWorkOffFragmentModule.IndexWorkOffFragmentSubcomponent.class)
public abstract class IndexWorkOffFragmentModule {

    @FragmentScope
    @Subcomponent
    public interface IndexWorkOffFragmentSubcomponent extends AndroidInjector<IndexWorkOffFragment> {

        /**
         * Dagger generates this factory's implementation; its create method receives the fragment
         * instance.
         */
        @Subcomponent.Factory
        interface IndexWorkOffFragmentSubcomponentBuilder extends AndroidInjector.Factory<IndexWorkOffFragment> {}
    }


    @Binds
    @IntoMap
    @ClassKey(IndexWorkOffFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(IndexWorkOffFragmentSubcomponent.IndexWorkOffFragmentSubcomponentBuilder builder);

}
