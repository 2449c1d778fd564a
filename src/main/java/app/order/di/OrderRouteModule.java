/*
 * Provides Android injection for OrderRouteActivity through an activity-scoped subcomponent whose
 * factory is bound into the map keyed by activity class.
 */
package app.order.di;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.order.route.OrderRouteActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 路线展示Module,Binds绑定路线Activity
 *
 */
@Module(
        subcomponents = {
                OrderRouteModule.OrderRouteSubcomponent.class
        }
)
public abstract class OrderRouteModule {
    // One subcomponent exists per injected activity, so ActivityScope bindings are not shared
    // between two OrderRouteActivity instances.
    @Subcomponent
    @ActivityScope
    public interface OrderRouteSubcomponent extends AndroidInjector<OrderRouteActivity> {
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<OrderRouteActivity> {
        }
    }
    @Binds
    @IntoMap
    @ClassKey(OrderRouteActivity.class)
    public abstract AndroidInjector.Factory<?> bindOrderRouteActivityInjectorFactory(OrderRouteSubcomponent.Builder builder);
}
