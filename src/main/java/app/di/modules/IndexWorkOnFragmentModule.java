/*
 * Registers IndexWorkOnFragment with Dagger Android. Its fragment-scoped subcomponent factory goes
 * into the injector map under IndexWorkOnFragment.class, so injection finds it by the fragment's
 * runtime class and builds a new graph per injected instance.
 */
package app.di.modules;

import com.briletia.base.dagger.scope.FragmentScope;

import app.home.index.IndexWorkOnFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = IndexWorkOnFragmentModule.IndexWorkOnFragmentSubcomponent.class)
public abstract class IndexWorkOnFragmentModule {

    @FragmentScope
    @Subcomponent
    public interface IndexWorkOnFragmentSubcomponent extends AndroidInjector<IndexWorkOnFragment> {

        @Subcomponent.Factory
        interface IndexWorkOnFragmentSubcomponentBuilder extends AndroidInjector.Factory<IndexWorkOnFragment> {}
    }


    /**
     * The parameter type must be this subcomponent's own Factory so Dagger can supply the
     * generated one.
     */
    @Binds
    @IntoMap
    @ClassKey(IndexWorkOnFragment.class)
    public abstract AndroidInjector.Factory<?> bindInjectorFactory(IndexWorkOnFragmentSubcomponent.IndexWorkOnFragmentSubcomponentBuilder builder);

}
