/*
 * Gives EvaluateFragment its own @FragmentScope injector. dagger.android reaches it through the
 * factory map keyed by class when the fragment is injected.
 */
package app.order.di;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.evaluate.EvaluateFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = EvaluateFragmentModule.EvaluateFragmentSubcomponent.class)
public abstract class EvaluateFragmentModule {

    /**
     * The bound factory is generated by Dagger from the subcomponent named on the module.
     */
    @Binds
    @IntoMap
    @ClassKey(EvaluateFragment.class)
    public abstract AndroidInjector.Factory<?> bindEvaluateFragmentFactory(EvaluateFragmentSubcomponent.EvaluateFragmentSubcomponentBuilder builder);

    @FragmentScope
    @Subcomponent
    public interface EvaluateFragmentSubcomponent extends AndroidInjector<EvaluateFragment> {
        /**
         * Declares no methods of its own; create(instance) is inherited.
         */
        @Subcomponent.Factory
        interface EvaluateFragmentSubcomponentBuilder extends AndroidInjector.Factory<EvaluateFragment> {
        }
    }
}
