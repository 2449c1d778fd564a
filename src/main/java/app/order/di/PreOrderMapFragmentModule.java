/*
 * Registers how PreOrderMapFragment is injected: Dagger generates the nested factory, and this
 * module adds it to the injector map keyed by class.
 */
package app.order.di;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.preorderpool.preordermap.PreOrderMapFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = PreOrderMapFragmentModule.PreOrderMapFragmentSubcomponent.class)
public abstract class PreOrderMapFragmentModule {

    /**
     * This binding works only while the subcomponent is listed on the module, because that listing
     * is what lets Dagger implement the factory.
     */
    @Binds
    @IntoMap
    @ClassKey(PreOrderMapFragment.class)
    public abstract AndroidInjector.Factory<?> bindPreOrderMapFragmentFactory(PreOrderMapFragmentSubcomponent.PreOrderMapFragmentSubcomponentBuilder builder);

    @FragmentScope
    @Subcomponent
    public interface PreOrderMapFragmentSubcomponent extends AndroidInjector<PreOrderMapFragment> {
        /**
         * Each create(instance) call makes one subcomponent, so scoped bindings are kept per
         * fragment.
         */
        @Subcomponent.Factory
        interface PreOrderMapFragmentSubcomponentBuilder extends AndroidInjector.Factory<PreOrderMapFragment> {
        }
    }
}
