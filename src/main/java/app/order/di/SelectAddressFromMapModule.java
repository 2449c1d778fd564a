/*
 * Registers the injector for SelectAddressFromMapActivity. The activity-scoped subcomponent
 * injects each instance, and the @Binds method places the subcomponent's factory in the map keyed
 * by activity class.
 */
package app.order.di;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.order.point.SelectAddressFromMapActivity;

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
                SelectAddressFromMapModule.SelectAddressFromMapSubcomponent.class
        }
)
public abstract class SelectAddressFromMapModule {
    @Subcomponent
    @ActivityScope
    public interface SelectAddressFromMapSubcomponent extends AndroidInjector<SelectAddressFromMapActivity> {
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<SelectAddressFromMapActivity> {
        }
    }
    // Keyed by SelectAddressFromMapActivity.class, which is separate from SelectAddressActivity;
    // that activity has its own module and key.
    @Binds
    @IntoMap
    @ClassKey(SelectAddressFromMapActivity.class)
    public abstract AndroidInjector.Factory<?> bindSelectAddressFromMapActivityInjectorFactory(SelectAddressFromMapSubcomponent.Builder builder);
}
