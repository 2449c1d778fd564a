/*
 * Registers a fragment-scoped injector for OrderSettingDialog and stores the factory Dagger
 * generates for the nested subcomponent under OrderSettingDialog.class.
 */
package app.order.di;

import com.briletia.base.dagger.scope.FragmentScope;
import dispatch.OrderSettingDialog;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = OrderSettingDialogModule.OrderSettingDialogSubcomponent.class)
public abstract class OrderSettingDialogModule {

    /**
     * Dagger can bind this factory only because the module declares the subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(OrderSettingDialog.class)
    public abstract AndroidInjector.Factory<?> bindOrderSettingDialogFactory(OrderSettingDialogSubcomponent.OrderSettingDialogSubcomponentBuilder builder);

    @FragmentScope
    @Subcomponent
    public interface OrderSettingDialogSubcomponent extends AndroidInjector<OrderSettingDialog> {
        /**
         * Every create(instance) call returns a separate subcomponent, so scoped objects belong to
         * one dialog.
         */
        @Subcomponent.Factory
        interface OrderSettingDialogSubcomponentBuilder extends AndroidInjector.Factory<OrderSettingDialog> {
        }
    }
}
