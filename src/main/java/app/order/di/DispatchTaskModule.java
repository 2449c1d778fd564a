/*
 * Wires DispatchTaskActivity into Android injection by declaring its subcomponent and binding that
 * subcomponent's factory into the map keyed by activity class.
 */
package app.order.di;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.order.dispatch.DispatchTaskActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 派单任务Module,Binds绑定派单任务Activity
 *
 */
@Module(
        subcomponents = {
                DispatchTaskModule.DispatchTaskSubcomponent.class
        }
)
public abstract class DispatchTaskModule {
    @Subcomponent
    @ActivityScope
    public interface DispatchTaskSubcomponent extends AndroidInjector<DispatchTaskActivity> {
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<DispatchTaskActivity> {
        }
    }
    // The key must be the exact runtime class, because lookup uses the injected instance's own
    // class.
    @Binds
    @IntoMap
    @ClassKey(DispatchTaskActivity.class)
    public abstract AndroidInjector.Factory<?> bindDispatchTaskActivityInjectorFactory(DispatchTaskSubcomponent.Builder builder);
}
