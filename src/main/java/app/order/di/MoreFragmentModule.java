/*
 * Registers a fragment-scoped injector for OneReportDialogFragment by binding the Dagger-generated
 * factory of the nested subcomponent under that class in the injector map.
 */
package app.order.di;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.route.more.OneReportDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MoreFragmentModule.MoreFragmentSubcomponent.class)
public abstract class MoreFragmentModule {

    /**
     * The key is OneReportDialogFragment, so this entry is found only when that exact class is
     * injected.
     */
    @Binds
    @IntoMap
    @ClassKey(OneReportDialogFragment.class)
    public abstract AndroidInjector.Factory<?> bindMoreFragmentFactory(MoreFragmentSubcomponent.MoreFragmentSubcomponentBuilder builder);

    @FragmentScope
    @Subcomponent
    public interface MoreFragmentSubcomponent extends AndroidInjector<OneReportDialogFragment> {
        /**
         * create(instance) is inherited and builds one subcomponent for each dialog instance.
         */
        @Subcomponent.Factory
        interface MoreFragmentSubcomponentBuilder extends AndroidInjector.Factory<OneReportDialogFragment> {
        }
    }
}
