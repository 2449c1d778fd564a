/*
 * Connects PreOrderMapActivity to the dispatching injector. This module declares the
 * activity-scoped subcomponent and adds its factory to the class-keyed factory map.
 */
package app.order.di;

import com.briletia.base.dagger.scope.ActivityScope;
import com.briletia.car.driver.order.preorderpool.preordermap.PreOrderMapActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 预定单地图模块,Binds绑定预定单地图Activity
 *
 */
@Module(
        subcomponents = {
              PreOrderMapModule.PreOrderMapSubcomponent.class
        }
)
public abstract class PreOrderMapModule {
    @Subcomponent
    @ActivityScope
    public interface PreOrderMapSubcomponent extends AndroidInjector<PreOrderMapActivity> {
        /**
         * create takes the activity to inject and returns the subcomponent that performs the
         * injection into it.
         */
        @Subcomponent.Factory
        interface Builder extends AndroidInjector.Factory<PreOrderMapActivity> {
        }
    }
    @Binds
    @IntoMap
    @ClassKey(PreOrderMapActivity.class)
    public abstract AndroidInjector.Factory<?> bindPreOrderMapActivityInjectorFactory(PreOrderMapSubcomponent.Builder builder);
}
