/*
 * Registers an injector for BillConfirmFragment. The subcomponent below injects the fragment, and
 * the @Binds method adds its factory to the class-keyed map that a dispatching injector reads.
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

/**
 * 账单Bill Confirm Fragment,Binds绑定账单Fragment
 *
 */
@Module(
        subcomponents = {
                BillConfirmFragmentModule.BillConfirmFragmentSubcomponent.class
        }
)
public abstract class BillConfirmFragmentModule {
    // FragmentScope means scoped bindings exist once per injected fragment, since each injection
    // builds its own subcomponent.
    @Subcomponent
    @FragmentScope
    public interface BillConfirmFragmentSubcomponent extends AndroidInjector<BillConfirmFragment> {
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<BillConfirmFragment> {
        }
    }
    @Binds
    @IntoMap
    @ClassKey(BillConfirmFragment.class)
    public abstract AndroidInjector.Factory<?> bindBillConfirmFragmentInjectorFactory(BillConfirmFragmentSubcomponent.Builder builder);
}
