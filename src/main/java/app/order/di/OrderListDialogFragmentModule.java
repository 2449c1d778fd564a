/*
 * Lets dagger.android inject OrderListDialogFragment by binding the Dagger-generated factory of
 * its fragment-scoped subcomponent into the injector map under the dialog's class.
 */
package app.order.di;

import com.briletia.base.dagger.scope.FragmentScope;
import com.briletia.car.driver.order.route.more.OrderListDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = OrderListDialogFragmentModule.OrderListDialogFragmentSubcomponent.class)
public abstract class OrderListDialogFragmentModule {

    @Binds
    @IntoMap
    @ClassKey(OrderListDialogFragment.class)
    public abstract AndroidInjector.Factory<?> bindOrderListDialogFragmentFactory(OrderListDialogFragmentSubcomponent.OrderListDialogFragmentSubcomponentBuilder builder);

    @FragmentScope
    @Subcomponent
    public interface OrderListDialogFragmentSubcomponent extends AndroidInjector<OrderListDialogFragment> {
        /**
         * Inherits create(instance); each call gives one subcomponent for that dialog.
         */
        @Subcomponent.Factory
        interface OrderListDialogFragmentSubcomponentBuilder extends AndroidInjector.Factory<OrderListDialogFragment> {
        }
    }
}
