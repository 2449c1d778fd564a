/*
 * Wires BillConfirmFragment into dagger.android by binding the generated factory of its own
 * fragment-scoped subcomponent into the map keyed by the fragment's class.
 */
package app.order.di;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.bill.confirm.BillConfirmFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = BillConfirmFragmentModule2.BillConfirmFragmentSubcomponent.class)
public abstract class BillConfirmFragmentModule2 {

    @Binds
    @IntoMap
    @ClassKey(BillConfirmFragment.class)
    public abstract AndroidInjector.Factory<?> bindBillConfirmFragmentFactory(BillConfirmFragmentSubcomponent.BillConfirmFragmentSubcomponentBuilder builder);

    @FragmentScope
    @Subcomponent
    public interface BillConfirmFragmentSubcomponent extends AndroidInjector<BillConfirmFragment> {
        /**
         * The inherited create(instance) yields one subcomponent for each fragment instance.
         */
        @Subcomponent.Factory
        interface BillConfirmFragmentSubcomponentBuilder extends AndroidInjector.Factory<BillConfirmFragment> {
        }
    }
}
