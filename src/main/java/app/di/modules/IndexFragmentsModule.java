/*
 * Registers Dagger Android injection for IndexFragment only. A fragment-scoped subcomponent's
 * factory is bound into the class-keyed injector map, so injecting an IndexFragment builds that
 * subcomponent from the fragment and fills its members.
 */
package app.di.modules;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.home.index.fragments.IndexFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = IndexFragmentsModule.IndexFragmentsSubcomponent.class)
public abstract class IndexFragmentsModule {

    @FragmentScope
    @Subcomponent
    public interface IndexFragmentsSubcomponent extends AndroidInjector<IndexFragment> {

        @Subcomponent.Factory
        interface IndexFragmentsSubcomponentBuilder extends AndroidInjector.Factory<IndexFragment> {}
    }


    /**
     * If two modules bound the same class key, Dagger would stop the build with a duplicate map
     * key error.
     */
    @Binds
    @IntoMap
    @ClassKey(IndexFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(IndexFragmentsSubcomponent.IndexFragmentsSubcomponentBuilder builder);

}
