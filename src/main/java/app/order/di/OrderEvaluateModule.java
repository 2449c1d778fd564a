/*
 * Registers the injector for OrderEvaluateActivity. The nested subcomponent, held in activity
 * scope, injects each activity, and its factory is bound into the class-keyed map.
 */
package app.order.di;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.order.evaluate.OrderEvaluateActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 评价模块,Binds绑定评价Activity
 *
 */
@Module(
        subcomponents = {
                OrderEvaluateModule.OrderEvaluateSubcomponent.class
        }
)
public abstract class OrderEvaluateModule {
    @Subcomponent
    @ActivityScope
    public interface OrderEvaluateSubcomponent extends AndroidInjector<OrderEvaluateActivity> {
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<OrderEvaluateActivity> {
        }
    }
    // @Binds has no body. The map value is the subcomponent factory itself, with no wrapper object
    // around it.
    @Binds
    @IntoMap
    @ClassKey(OrderEvaluateActivity.class)
    public abstract AndroidInjector.Factory<?> bindOrderEvaluateActivityInjectorFactory(OrderEvaluateSubcomponent.Builder builder);
}
