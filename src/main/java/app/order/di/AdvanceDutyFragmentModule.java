/*
 * Lets dagger.android inject AdvanceDutyFragment. The subcomponent listed on the module gets a
 * factory built by Dagger, and that factory is bound into the injector map keyed by class.
 */
package app.order.di;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.bill.confirm.newadvanceduty.AdvanceDutyFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AdvanceDutyFragmentModule.AdvanceDutyFragmentSubcomponent.class)
public abstract class AdvanceDutyFragmentModule {

    /**
     * Dagger can implement this parameter only because the module lists the subcomponent. Lookup
     * matches the exact runtime class.
     */
    @Binds
    @IntoMap
    @ClassKey(AdvanceDutyFragment.class)
    public abstract AndroidInjector.Factory<?> bindAdvanceDutyFragmentFactory(AdvanceDutyFragmentSubcomponent.AdvanceDutyFragmentSubcomponentBuilder builder);

    @FragmentScope
    @Subcomponent
    public interface AdvanceDutyFragmentSubcomponent extends AndroidInjector<AdvanceDutyFragment> {
        @Subcomponent.Factory
        interface AdvanceDutyFragmentSubcomponentBuilder extends AndroidInjector.Factory<AdvanceDutyFragment> {
        }
    }
}
