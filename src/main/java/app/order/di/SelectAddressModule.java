/*
 * Wires SelectAddressActivity into Android injection through its own activity-scoped subcomponent,
 * whose factory is bound under the activity's class.
 */
package app.order.di;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.order.point.SelectAddressActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 选择OrderAddress Module,Binds绑定OrderAddress Activity
 *
 */
@Module(
        subcomponents = {
               SelectAddressModule.SelectAddressSubcomponent.class
        }
)
public abstract class SelectAddressModule {
    @Subcomponent
    @ActivityScope
    public interface SelectAddressSubcomponent extends AndroidInjector<SelectAddressActivity> {
        /**
         * The factory receives the activity being injected and builds a fresh subcomponent for it,
         * so nothing scoped carries over from one activity to the next.
         */
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<SelectAddressActivity> {
        }
    }
    @Binds
    @IntoMap
    @ClassKey(SelectAddressActivity.class)
    public abstract AndroidInjector.Factory<?> bindSelectAddressActivityInjectorFactory(SelectAddressSubcomponent.Builder builder);
}
