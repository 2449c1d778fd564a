/*
 * Registers SelectFromMapActivity for Android injection by declaring its activity-scoped
 * subcomponent and binding that subcomponent's factory under the activity class.
 */
package app.order.di;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.order.point.SelectFromMapActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 选择从地图Module,Binds绑定从地图Activity
 *
 */
@Module(
        subcomponents = {
                SelectFromMapModule.SelectFromMapSubcomponent.class
        }
)
public abstract class SelectFromMapModule {

        // Listing this subcomponent in the module's annotation is what lets the @Binds method
        // below request its factory.
        @Subcomponent
        @ActivityScope
        public interface SelectFromMapSubcomponent extends AndroidInjector<SelectFromMapActivity> {
                @Subcomponent.Factory
                interface Builder extends AndroidInjector.Factory<SelectFromMapActivity> {
                }
        }
        @Binds
        @IntoMap
        @ClassKey(SelectFromMapActivity.class)
        public abstract AndroidInjector.Factory<?> bindSelectFromMapActivityInjectorFactory(SelectFromMapSubcomponent.Builder builder);
}
