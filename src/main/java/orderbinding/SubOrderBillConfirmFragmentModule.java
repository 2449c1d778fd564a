/*
 * Dagger generates the factory of Injector; this module puts it into the app component's injector
 * map under SubOrderBillConfirmDialogFragment, where AndroidInjector looks it up by the fragment's
 * class.
 */
package orderbinding;

import com.briletia.car.driver.order.bill.confirm.SubOrderBillConfirmDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The sub-order bill confirm dialog's injector: a subcomponent keyed by SubOrderBillConfirmDialogFragment.
 */
@Module(subcomponents = SubOrderBillConfirmFragmentModule.Injector.class)
public abstract class SubOrderBillConfirmFragmentModule {
    /**
     * The class key must be the fragment's exact class, or injecting the dialog finds no factory
     * in the map.
     */
    @Binds
    @IntoMap
    @ClassKey(SubOrderBillConfirmDialogFragment.class)
    public abstract AndroidInjector.Factory<?> bindFactory(Injector.Factory factory);

    @Subcomponent
    public interface Injector extends AndroidInjector<SubOrderBillConfirmDialogFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SubOrderBillConfirmDialogFragment> {
        }
    }
}
